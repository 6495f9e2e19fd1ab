/*
 * Handles clicks in MineFragment by opening a detail screen for the given text. Kinds 0 and 2
 * start the named screen through AdMsgRouter with the text as its parameter. Kind 1 and any other
 * kind use TextFormatter to put the text into an Intent as the star extra, then start
 * ActivityStarDetail.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.ui.lorletro.ActivityStarDetail;
import com.torlevo.five.util.AdMsgRouter;

import app.base2.TextFormatter;
public final class StarClickListener implements View.OnClickListener {
    public final int kind;
    public final MineFragment fragment;
    public final String text;

    /**
     * The parameter order differs from the field order: kind comes last here.
     */
    public StarClickListener(MineFragment fragment, String text, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                AdMsgRouter.startNormalFragmentWithParam(fragment.hostActivity, "生肖详解", text);
                break;
            case 1:
                Intent intent = new Intent();
                StringBuilder sb = new StringBuilder();
                TextFormatter.appendAndPutExtra(sb, text, "", intent, "star");
                MineFragment frag = fragment;
                intent.setClass(frag.hostActivity, ActivityStarDetail.class);
                frag.startActivity(intent);
                break;
            case 2:
                AdMsgRouter.startNormalFragmentWithParam(fragment.hostActivity, "生肖详解", text);
                break;
            default:
                // The default branch reuses intent, sb and frag from case 1, because switch cases
                // share one scope. Each one is assigned again here.
                intent = new Intent();
                sb = new StringBuilder();
                TextFormatter.appendAndPutExtra(sb, text, "", intent, "star");
                frag = fragment;
                intent.setClass(frag.hostActivity, ActivityStarDetail.class);
                frag.startActivity(intent);
                break;
        }
    }
}
