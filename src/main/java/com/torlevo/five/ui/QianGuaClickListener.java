/*
 * Handles the buttons of the stick-shaking screen, keyed by type. Type 4 toggles sound. Types 0 to
 * 3 toggle one topic image each, together with its text. Type 5 and any unlisted type fall through
 * to the shake. The shake shows the stick button, starts its frame animation, plays the shake
 * sound when sound is on, and posts a DelayedTask with code 26 on the fragment 2000 ms later. The
 * animation stored on the fragment is shared with the sound toggle.
 */
package com.torlevo.five.ui;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import app.clicks.DelayedTask;
import com.torlevo.five.R;

public final class QianGuaClickListener implements View.OnClickListener {
    /**
     * 0 to 3 are topic toggles, 4 is sound, and everything else starts the shake.
     */
    public final int type;
    public final FragmentQianGua owner;

    public QianGuaClickListener(FragmentQianGua fragmentQianGua, int n) {
        this.type = n;
        this.owner = fragmentQianGua;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            default: {
                break;
            }
            case 4: {
                FragmentQianGua fragment = this.owner;
                // Turning sound off stops any playing sound at once and swaps in the off icon.
                if (fragment.soundEnabled) {
                    MultiActionHandler.getInstance(fragment.getContext()).stopSound();
                    fragment.soundImage.setImageDrawable(fragment.getResources().getDrawable(R.drawable.icon_shengyin_guan));
                    fragment.soundEnabled = false;
                    return;
                }
                AnimationDrawable drawable = fragment.drawable;
                // Turning sound on plays the sound only while a shake animation is running, so the
                // sound never starts on an idle screen.
                if (drawable != null && drawable.isRunning()) {
                    MultiActionHandler.getInstance(fragment.getContext()).playSound(R.raw.yaogua);
                }
                fragment.soundEnabled = true;
                fragment.soundImage.setImageDrawable(fragment.getResources().getDrawable(R.drawable.icon_shengyin_kai));
                return;
            }
            case 3: {
                FragmentQianGua fragment = this.owner;
                // Types 0 to 3 all follow one rule. A visible image becomes GONE and its
                // text becomes "", and a hidden image becomes visible and gets its label.
                if (fragment.jiankangImage.getVisibility() == View.VISIBLE) {
                    fragment.jiankangImage.setVisibility(View.GONE);
                    fragment.jiankangText = "";
                    return;
                }
                fragment.jiankangImage.setVisibility(View.VISIBLE);
                fragment.jiankangText = "健康";
                return;
            }
            case 2: {
                FragmentQianGua fragment = this.owner;
                if (fragment.shiyeImage.getVisibility() == View.VISIBLE) {
                    fragment.shiyeImage.setVisibility(View.GONE);
                    fragment.caifuText = "";
                    return;
                }
                fragment.shiyeImage.setVisibility(View.VISIBLE);
                fragment.caifuText = "事业";
                return;
            }
            case 1: {
                FragmentQianGua fragment = this.owner;
                if (fragment.caifuImage.getVisibility() == View.VISIBLE) {
                    fragment.caifuImage.setVisibility(View.GONE);
                    fragment.shiyeText = "";
                    return;
                }
                fragment.caifuImage.setVisibility(View.VISIBLE);
                fragment.shiyeText = "财富";
                return;
            }
            case 0: {
                FragmentQianGua fragment = this.owner;
                if (fragment.yinyuanImage.getVisibility() == View.VISIBLE) {
                    fragment.yinyuanImage.setVisibility(View.GONE);
                    fragment.yinyuanText = "";
                    return;
                }
                fragment.yinyuanImage.setVisibility(View.VISIBLE);
                fragment.yinyuanText = "姻缘";
                return;
            }
            case 5:
        }
        // Reached from case 5 and from the default break.
        View stickButton = this.owner.stickButton;
        stickButton.setVisibility(View.VISIBLE);
        stickButton.setBackgroundResource(R.drawable.bg_anim_gua);
        // The background must be an AnimationDrawable for this cast. Storing it on the fragment
        // lets type 4 check whether a shake is still running.
        this.owner.drawable = (AnimationDrawable) stickButton.getBackground();
        this.owner.drawable.start();
        if (this.owner.soundEnabled) {
            MultiActionHandler.getInstance(this.owner.getContext()).playSound(R.raw.yaogua);
        }
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this.owner, new DelayedTask(26, this.owner), 2000L);
    }
}
