/*
 * Click handler for items on a BaziPanel, with the action chosen by mode. Modes 0 and 1 open a
 * zodiac screen or a star-detail screen, passing content as an extra. Mode 2 composes a text from
 * content, the solar time, the gender and the four GanZhi pillars, copies it and shows a toast.
 * Mode 3 shows content in a dialog while the activity is alive. Any other mode shows content
 * alongside BaziThemeHelpers.tenGodMeaning of it.
 */
package com.torlevo.five.util;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torlevo.five.ui.shengxiao.ActivityShengxiaoHe;
import com.torlevo.five.ui.lorletro.ActivityStarDetail;

import app.ui2.ChoiceDialog;

import app.bazi2.LocalTimeCorrector;

import app.toast.ToastUtil;

public final class ResultItemClickListener implements View.OnClickListener {

    public final int
            mode;

    public final BaziPanel
            owner;

    public final String
            content;

    public ResultItemClickListener(
            final BaziPanel owner,
            final String clickLabel,
            final int mode) {

        this.mode = mode;
        this.owner = owner;
        // The clickLabel parameter is stored as content. Every mode reads this value.
        this.content = clickLabel;
    }

    @Override
    public final void onClick(View v) {

        switch (this.mode) {

            case 0: {

                final Intent
                    intent;

                final BaziPanel
                    panel;

                intent = new Intent();
                // Appending "" sends a null content as the text "null".
                intent.putExtra("shengxiao", this.content + "");
                panel = this.owner;
                intent.setClass(panel.activity, ActivityShengxiaoHe.class);
                panel.activity.startActivity(intent);

                break;
            }

            case 1: {

                final Intent
                    intent;

                final BaziPanel
                    ctx;

                intent = new Intent();
                intent.putExtra("star", this.content + "");
                ctx = this.owner;
                intent.setClass(ctx.activity, ActivityStarDetail.class);
                ctx.activity.startActivity(intent);

                break;
            }

            case 2: {

                final BaziPanel
                    target;

                String out;

                target = this.owner;
                out = "";

                // gender 1 gives "男" and 0 gives "女". Any other value, such as 2, falls back to
                // "男".
                if (target.gender == 1) {
                    // The four pillars are joined as year+"年", month+"月", day+"日" and time+"时",
                    // with no separators in between.
                    out = LocalTimeCorrector.compose(
                        this.content,
                        target.solar.toYmdHms(),
                        "男",
                        target.lunar.getYearInGanZhi() + "年" + target.lunar.getMonthInGanZhi() + "月"
                                + target.lunar.getDayInGanZhi() + "日" + target.lunar.getTimeInGanZhi() + "时"
                    );
                } else if (target.gender == 0) {
                    out = LocalTimeCorrector.compose(
                        this.content,
                        target.solar.toYmdHms(),
                        "女",
                        target.lunar.getYearInGanZhi() + "年" + target.lunar.getMonthInGanZhi() + "月"
                                + target.lunar.getDayInGanZhi() + "日" + target.lunar.getTimeInGanZhi() + "时"
                    );
                } else
                    out = LocalTimeCorrector.compose(
                        this.content,
                        target.solar.toYmdHms(),
                        "男",
                        target.lunar.getYearInGanZhi() + "年" + target.lunar.getMonthInGanZhi() + "月"
                                + target.lunar.getDayInGanZhi() + "日" + target.lunar.getTimeInGanZhi() + "时"
                    );
                // The composed text is copied through the panel's activity, then a confirmation
                // toast is shown.
                AppRouter.copyToClipboard(target.activity, out);
                ToastUtil.show("复制成功");

                break;
            }

            case 3: {

                final BaziPanel
                    target;

                target = this.owner;

                // The dialog is skipped when there is no activity or the activity is finishing.
                if (target.activity != null && !target.activity.isFinishing()) {
                    // content serves as both the title and the text of the dialog.
                    new ChoiceDialog(
                        (FragmentActivity) target.activity,
                        this.content,
                        this.content,
                        ""
                    ).build().show();
                }

                break;
            }

            default: {

                final BaziPanel
                    fragment;

                fragment = this.owner;
                // This uses the three-argument ChoiceDialog. content and its meaning are joined by
                // a full-width colon.
                new ChoiceDialog(
                    fragment.activity,
                    this.content + "：" + android.support.v4.media.session.BaziThemeHelpers.tenGodMeaning(this.content),
                    ""
                ).build().show();
            }
        }
    }
}
