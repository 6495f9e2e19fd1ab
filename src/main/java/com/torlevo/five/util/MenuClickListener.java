/*
 * Routes a tap on a menu row to a screen. A menu with a non-empty link opens as a web page titled
 * with the menu name. Without a link, the name picks the destination: either an activity started
 * with an explicit Intent or a fragment screen opened through AdMsgRouter. Names not listed fall
 * through to AdMsgRouter.startNormalFragment with the name as the key.
 */
package com.torlevo.five.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torlevo.five.model.resp.RespSystemSet;
import com.torlevo.five.ui.nameTx.ActivityMakeName;
import com.torlevo.five.ui.lorletro.ActivityStarDetail;
import com.torlevo.five.ui.lorletro.ActivityStarFeature;
import com.torlevo.five.ui.lorletro.shengxiao.ActivityShengxiao;
import com.torlevo.five.ui.lorletro.star.ActivityLorletro;
import com.torlevo.five.ui.lorletro.xuexing.ActivityXuexing;

public final class MenuClickListener implements View.OnClickListener {
    public final MenuAdapter adapter;
    public final RespSystemSet.Menu menu;

    public MenuClickListener(MenuAdapter adapter, RespSystemSet.Menu menu) {
        this.adapter = adapter;
        this.menu = menu;
    }

    @Override
    public final void onClick(View view) {
        Activity act = this.adapter.activity;
        Intent it = new Intent();
        RespSystemSet.Menu item = this.menu;
        // An empty name does nothing, even when a link is set; the name must not be null, because
        // equals is called on it.
        if (!item.getName().equals("")) {
            String menuName = item.getName();
            // A null or empty link selects the name-based switch; any other link skips it and
            // reaches openWebPage below.
            if (item.getLink() == null || item.getLink().equals("")) {
                switch (menuName) {
                    case "老黄历":
                        // This entry opens the 黄历 fragment with today's date from AppUtils as its
                        // parameter.
                        AdMsgRouter.startNormalFragmentWithParam(act, "黄历", AppUtils.getTodayDate());
                        return;
                    case "星座分析":
                        // Two names share ActivityStarFeature and differ only in the type extra,
                        // which carries the menu name itself.
                        it.setClass(act, ActivityStarFeature.class);
                        it.putExtra("type", "星座分析");
                        act.startActivity(it);
                        return;
                    case "星座详解":
                        it.setClass(act, ActivityStarFeature.class);
                        it.putExtra("type", "星座详解");
                        act.startActivity(it);
                        return;
                    case "星座配对":
                        it.setClass(act, ActivityLorletro.class);
                        act.startActivity(it);
                        return;
                    case "深度剖析":
                        it.setClass(act, ActivityStarDetail.class);
                        act.startActivity(it);
                        return;
                    case "生肖配对":
                        it.setClass(act, ActivityShengxiao.class);
                        act.startActivity(it);
                        return;
                    case "血型配对":
                        it.setClass(act, ActivityXuexing.class);
                        act.startActivity(it);
                        return;
                    case "起名大师":
                        it.setClass(act, ActivityMakeName.class);
                        act.startActivity(it);
                        return;
                    case "面相分析":
                        AdMsgRouter.startNormalFragment(act, "面相分析");
                        return;
                    default:
                        // Any name not matched above goes to the generic fragment route keyed by
                        // that name.
                        AdMsgRouter.startNormalFragment(act, menuName);
                        return;
                }
            }
            AdMsgRouter.openWebPage(act, item.getLink(), menuName);
        }
    }
}
