/*
 * Click listener for ActivityQianResultGua. It opens guaData's url through
 * AdMsgRouter.openWebPage, with a title built from the entry's id, its name in book-title marks
 * and its guayi text, separated by double spaces.
 */
package com.torlevo.five.ui;

import android.view.View;

import com.torlevo.five.util.AdMsgRouter;

/**
 * 卦象结果页的点击事件
 */
public final class ShareGuaClickListener implements View.OnClickListener {

    public final ActivityQianResultGua activity;

    public ShareGuaClickListener(ActivityQianResultGua activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityQianResultGua activity = this.activity;
        final String appUrl = activity.guaData.getUrl();
        AdMsgRouter.openWebPage(activity, appUrl, "第" + activity.guaData.getId() + "卦" + "  《" + activity.guaData.getName() + "》" + "  " + activity.guaData.getGuayi());
    }

}
