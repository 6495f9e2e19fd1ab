package com.torlevo.five.ui;

import android.view.View;
import android.widget.TextView;

import com.torlevo.five.util.AdMsgRouter;

/**
 * A tap on a festival or solar-term label of the home calendar: looks the label's text up in a
 * web search page, as the other festival labels of the app do (kind 0 is the only kind).
 */
public final class CancelClickListener implements View.OnClickListener {
    public final int kind;

    public CancelClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String word = ((TextView) view).getText().toString().trim();
        AdMsgRouter.openWebPage(view.getContext(), "https://m.baidu.com/s?word=" + word, word);
    }
}
