/*
 * Handles taps on the controls of a FragmentQianGuanyin screen; the action fixed at construction
 * chooses what a tap does. Actions 0 to 3 each toggle one topic. The topic's marker image is shown
 * and its text field set to the topic word, or the image is hidden and the field cleared, so
 * visibility and text always change together. Action 4 toggles the sound, and every other action,
 * 5 included, starts the shake through FragmentQianGuanyin.startShake. All state read and written
 * lives on the fragment.
 */
package com.torlevo.five.ui;

import android.view.View;

import com.torlevo.five.R;

public final class GuanyinClickListener implements View.OnClickListener {
    public final FragmentQianGuanyin guanyin;

    public final int action;

    public GuanyinClickListener(FragmentQianGuanyin guanyin, int action) {
        this.action = action;
        this.guanyin = guanyin;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                FragmentQianGuanyin fragmentQianGuanyin = this.guanyin;
                // The image's visibility is the toggle state. Visible means selected, so a tap
                // clears the topic text and hides the image; otherwise it sets "姻缘" and shows the
                // image.
                if (fragmentQianGuanyin.yinyuanImage.getVisibility() == View.VISIBLE) {
                    fragmentQianGuanyin.yinyuanImage.setVisibility(View.GONE);
                    fragmentQianGuanyin.yinyuanText = "";
                } else {
                    fragmentQianGuanyin.yinyuanImage.setVisibility(View.VISIBLE);
                    fragmentQianGuanyin.yinyuanText = "姻缘";
                }
                return;
            case 1:
                FragmentQianGuanyin fragmentQianGuanyin2 = this.guanyin;
                // Same toggle as action 0, for 财富. The other topic fields are left untouched, so
                // several topics can be selected at once.
                if (fragmentQianGuanyin2.caifuImage.getVisibility() == View.VISIBLE) {
                    fragmentQianGuanyin2.caifuImage.setVisibility(View.GONE);
                    fragmentQianGuanyin2.caifuText = "";
                } else {
                    fragmentQianGuanyin2.caifuImage.setVisibility(View.VISIBLE);
                    fragmentQianGuanyin2.caifuText = "财富";
                }
                return;
            case 2:
                FragmentQianGuanyin fragmentQianGuanyin3 = this.guanyin;
                if (fragmentQianGuanyin3.shiyeImage.getVisibility() == View.VISIBLE) {
                    fragmentQianGuanyin3.shiyeImage.setVisibility(View.GONE);
                    fragmentQianGuanyin3.shiyeText = "";
                } else {
                    fragmentQianGuanyin3.shiyeImage.setVisibility(View.VISIBLE);
                    fragmentQianGuanyin3.shiyeText = "事业";
                }
                return;
            case 3:
                FragmentQianGuanyin fragmentQianGuanyin4 = this.guanyin;
                if (fragmentQianGuanyin4.jiankangImage.getVisibility() == View.VISIBLE) {
                    fragmentQianGuanyin4.jiankangImage.setVisibility(View.GONE);
                    fragmentQianGuanyin4.jiankangText = "";
                } else {
                    fragmentQianGuanyin4.jiankangImage.setVisibility(View.VISIBLE);
                    fragmentQianGuanyin4.jiankangText = "健康";
                }
                return;
            case 4:
                FragmentQianGuanyin fragmentQianGuanyin5 = this.guanyin;
                // soundEnabled is the sound state; the icon is swapped to match it on every toggle.
                if (fragmentQianGuanyin5.soundEnabled) {
                    MultiActionHandler.getInstance(fragmentQianGuanyin5.getContext()).stopSound();
                    fragmentQianGuanyin5.soundImage.setImageDrawable(fragmentQianGuanyin5.getResources().getDrawable(R.drawable.icon_shengyin_guan));
                    fragmentQianGuanyin5.soundEnabled = false;
                } else {
                    // Turning sound on plays the qiuqian sound only while rotateAnimation exists;
                    // the flag and icon switch to on either way.
                    if (fragmentQianGuanyin5.rotateAnimation != null) {
                        MultiActionHandler.getInstance(fragmentQianGuanyin5.getContext()).playSound(R.raw.qiuqian);
                    }
                    fragmentQianGuanyin5.soundEnabled = true;
                    fragmentQianGuanyin5.soundImage.setImageDrawable(fragmentQianGuanyin5.getResources().getDrawable(R.drawable.icon_shengyin_kai));
                }
                return;
            case 5:
                FragmentQianGuanyin.startShake(this.guanyin);
                return;
            // Any action outside 0 to 5 lands here and does the same as action 5.
            default:
                FragmentQianGuanyin.startShake(this.guanyin);
                return;
        }
    }
}
