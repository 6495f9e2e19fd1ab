/*
 * Click listener for ActivityQianResultGua with the same effect as ShareGuaClickListener. It opens
 * guaData's url through AdMsgRouter.openWebPage, titled with the id, the name in book-title marks
 * and the guayi text.
 */
package com.torlevo.five.ui;

import android.view.View;

import com.torlevo.five.util.AdMsgRouter;

/**
 * 卦象结果页的点击事件
 */
public final class ShareQianClickListener implements View.OnClickListener {

    public final ActivityQianResultGua activity;

    public ShareQianClickListener(ActivityQianResultGua activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityQianResultGua activity = this.activity;
        final String appUrl = activity.guaData.getUrl();
        AdMsgRouter.openWebPage(activity, appUrl, "第" + activity.guaData.getId() + "卦" + "  《" + activity.guaData.getName() + "》" + "  " + activity.guaData.getGuayi());
    }

}
