/*
 * Handles every tap on a bazi chart panel, picking one action by the integer tag fixed at
 * construction and working entirely through the shared BaziPanel it holds. Tag 0 expands or
 * collapses the shensha text rows, tags 1 and 5 gate content on MemberUtils.isActivated and
 * otherwise open a membership dialog, and tags 2 and 3 open a theme picker or start a share task.
 * Tags 4, 5 and 7 each show one of three containers (llXinxi, llWuxing, llMingpan), hide the other
 * two and move the selected state among btn01, btn03 and btn04 to match. Tag 4 builds the info
 * panel from the panel's lunar, solar and eightChar data and attaches new listeners with tags 6
 * and 8, which open zodiac and star detail pages; any other tag opens a ChoiceDialog.
 */
package com.torlevo.five.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import bazi.ChenguCalculator;
import app.ui2.AlertDialogBuilder;
import app.ui2.ChoiceDialog;
import app.adapter.ThemePickerDialog;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.chengu.ChenguBean;
import com.torlevo.five.ui.lorletro.ActivityStarDetail;
import com.nlf.calendar.JieQi;
import com.nlf.calendar.Solar;

import java.util.Map;

import gender.GenderConstants;

/**
 * 控件点击事件统一处理
 */
public final class ChenguClickListener implements View.OnClickListener {

    /**
     * Panel whose views, activity and chart data every branch reads or changes; one panel is
     * shared by all listeners made for it.
     */
    public final BaziPanel holder;
    /**
     * Selects the branch in onClick; it is final, so a listener always performs the same action.
     */
    public final int tag;

    public ChenguClickListener(BaziPanel holder, int tag) {
        this.tag = tag;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {

        // Every branch that casts holder.activity to FragmentActivity needs the panel's activity
        // to be one, or the cast throws ClassCastException.
        switch (tag) {
            case 0: {
                String shenshaStr = holder.tvShengShaLeft.getText().toString();
                TextView yearShengshas = (TextView) holder.llNianzhu.findViewById(R.id.tvShengsha);
                TextView monthShengshas = (TextView) holder.llYuezhu.findViewById(R.id.tvShengsha);
                TextView dayShengshas = (TextView) holder.llRizhu.findViewById(R.id.tvShengsha);
                TextView timeShengshas = (TextView) holder.llShizhu.findViewById(R.id.tvShengsha);
                TextView yunShengshas = (TextView) holder.llDayun.findViewById(R.id.tvShengsha);
                TextView nianShengshas = (TextView) holder.llLiunian.findViewById(R.id.tvShengsha);
                TextView yueShengshas = (TextView) holder.llLiuyue.findViewById(R.id.tvShengsha);
                TextView riShengshas = (TextView) holder.llLiuri.findViewById(R.id.tvShengsha);
                TextView shiShengshas = (TextView) holder.llLiushi.findViewById(R.id.tvShengsha);
                // The label works as a toggle: its arrow shows the current state. A down arrow
                // switches it to up and frees every non-empty shensha row to WRAP_CONTENT, so all
                // entries show; otherwise it switches back to down and clamps the rows to
                // holder.itemHeight.
                if (shenshaStr.contains("神煞↓")) {
                    holder.tvShengShaLeft.setText("神煞↑");
                    if (yearShengshas != null && !TextUtils.isEmpty(yearShengshas.getText())) {
                        // The left label is resized only when the year row has text, so it keeps
                        // the same height as the first column. Rows whose view is missing or whose
                        // text is empty keep their current layout params.
                        holder.tvShengShaLeft.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                        yearShengshas.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                    }
                    if (monthShengshas != null && !TextUtils.isEmpty(monthShengshas.getText()))
                        monthShengshas.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                    if (dayShengshas != null && !TextUtils.isEmpty(dayShengshas.getText()))
                        dayShengshas.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                    if (timeShengshas != null && !TextUtils.isEmpty(timeShengshas.getText()))
                        timeShengshas.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                    if (yunShengshas != null && !TextUtils.isEmpty(yunShengshas.getText()))
                        yunShengshas.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                    if (nianShengshas != null && !TextUtils.isEmpty(nianShengshas.getText()))
                        nianShengshas.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                    if (yueShengshas != null && !TextUtils.isEmpty(yueShengshas.getText()))
                        yueShengshas.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                    if (riShengshas != null && !TextUtils.isEmpty(riShengshas.getText()))
                        riShengshas.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                    if (shiShengshas != null && !TextUtils.isEmpty(shiShengshas.getText()))
                        shiShengshas.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));

                } else {
                    holder.tvShengShaLeft.setText("神煞↓");
                    // Collapsing uses the same guards as expanding, so a row skipped on expand is
                    // also skipped here and the two states stay symmetric.
                    if (yearShengshas != null && !TextUtils.isEmpty(yearShengshas.getText())) {
                        holder.tvShengShaLeft.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, holder.itemHeight));
                        yearShengshas.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, holder.itemHeight));
                    }
                    if (monthShengshas != null && !TextUtils.isEmpty(monthShengshas.getText()))
                        monthShengshas.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, holder.itemHeight));
                    if (dayShengshas != null && !TextUtils.isEmpty(dayShengshas.getText()))
                        dayShengshas.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, holder.itemHeight));
                    if (timeShengshas != null && !TextUtils.isEmpty(timeShengshas.getText()))
                        timeShengshas.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, holder.itemHeight));
                    if (yunShengshas != null && !TextUtils.isEmpty(yunShengshas.getText()))
                        yunShengshas.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, holder.itemHeight));
                    if (nianShengshas != null && !TextUtils.isEmpty(nianShengshas.getText()))
                        nianShengshas.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, holder.itemHeight));
                    if (yueShengshas != null && !TextUtils.isEmpty(yueShengshas.getText()))
                        yueShengshas.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, holder.itemHeight));
                    if (riShengshas != null && !TextUtils.isEmpty(riShengshas.getText()))
                        riShengshas.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, holder.itemHeight));
                    if (shiShengshas != null && !TextUtils.isEmpty(shiShengshas.getText()))
                        shiShengshas.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, holder.itemHeight));
                }
                break;
            }
            case 1: {
                // Members only get the overlay hidden; nothing else changes and no dialog is
                // shown.
                if (MemberUtils.isActivated())
                    holder.flIsAllVip.setVisibility(View.GONE);
                else {
                    // The isFinishing guard keeps a dialog from being shown on an activity that is
                    // closing, whose window can no longer host it.
                    if (holder.activity != null && !holder.activity.isFinishing()) {
                        new AlertDialogBuilder((FragmentActivity) holder.activity).build().show();
                    }
                }
                break;
            }

            case 2: {
                if (holder.activity != null && !holder.activity.isFinishing()) {
                    new ThemePickerDialog((FragmentActivity) holder.activity).show();
                }
                break;
            }

            case 3: {
                if (holder.activity != null && !holder.activity.isFinishing()) {
                    // The share task receives the whole chart container, llBaziMain, as the view
                    // to share.
                    new WeChatShareTask(holder.activity, holder.llBaziMain).execute(new String[]{""});
                }

                break;
            }
            case 4: {

                holder.llXinxi.setVisibility(View.VISIBLE);
                holder.llMingpan.setVisibility(View.GONE);
                holder.llWuxing.setVisibility(View.GONE);
                // Old children are removed first, so clicking the tab again replaces the info
                // panel instead of stacking a second copy under it.
                holder.llXinxi.removeAllViews();
                ViewGroup infoView = holder.llXinxi;
                View pan2 = holder.inflater.inflate(R.layout.view_pan2_xinxi_item, null);
                ImageView imgChengu = (ImageView) pan2.findViewById(R.id.imgChengu);
                TextView tvTotalw = (TextView) pan2.findViewById(R.id.tvTotalw);
                TextView tvTotaldetail = (TextView) pan2.findViewById(R.id.tvTotaldetail);
                TextView tvJieqi = (TextView) pan2.findViewById(R.id.tvJieqi);

                TextView tvShengxiao = (TextView) pan2.findViewById(R.id.tvShengxiao);
                TextView tvStar = (TextView) pan2.findViewById(R.id.tvStar);
                TextView tvXiu = (TextView) pan2.findViewById(R.id.tvXingsu);

                TextView tvMinggua = (TextView) pan2.findViewById(R.id.tvMinggua);
                TextView tvMinggong = (TextView) pan2.findViewById(R.id.tvMinggong);
                TextView tvShengong = (TextView) pan2.findViewById(R.id.tvShenggong);
                TextView tvTaiyuan = (TextView) pan2.findViewById(R.id.tvTaiyuan);
                TextView tvRikong = (TextView) pan2.findViewById(R.id.tvRikong);

                if (holder.activity != null) {
                    // The image spans the screen width minus 32dp, and its height keeps a 1041:265
                    // ratio in integer math. For example, a 1080px screen at density 3 gives 1080
                    // - 96 = 984, and 984 * 265 / 1041 = 250 after truncation. Without an
                    // activity, the image keeps its inflated size.
                    int chenguH = AppUtils.getScreenWidth(holder.activity) - AppUtils.dpToPx(holder.activity, 32);
                    LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(chenguH, chenguH * 265 / 1041);
                    ps.gravity = Gravity.CENTER_HORIZONTAL;
                    imgChengu.setLayoutParams(ps);
                }
                // The weighing result is computed from the year stem plus branch and the lunar
                // month, day and hour; a null result leaves both weight views blank.
                ChenguBean.ChenguResult chengubean= ChenguCalculator.calculate(holder.activity,holder.eightChar.getYearGan() + holder.eightChar.getYearZhi(), holder.lunar.getMonth(), holder.lunar.getDay(), holder.lunar.getHour());
                if(chengubean!=null) {
                    if (!TextUtils.isEmpty(chengubean.getTotalweight())) {
                        String tmpStr = chengubean.getTotalweight();
                        String resWeight="";
                        // The weight string is split at the dot into two units: "3.5" becomes 3两5钱
                        // and "4" becomes 4两. A value such as "3." splits into a single element,
                        // so resWeight stays empty.
                        if(tmpStr.contains(".")){
                            String [] tmpArray=tmpStr.split("\\.");
                            if(tmpArray!=null&&tmpArray.length>1){
                                resWeight= tmpArray[0]+"两"+tmpArray[1]+"钱";
                            }
                        }else{
                            resWeight=tmpStr+"两";
                        }
                       tvTotalw.setText(new StringBuilder().append("重量：")
                                .append(resWeight)
                                .append(" \n")
                                .append(chengubean.getChengguzhongliang())
                                .toString());
                    }
                    // Full-width semicolons become line breaks so each clause of the text shows on
                    // its own line. getChenggushige must not return null here.
                    tvTotaldetail.setText(chengubean.getChenggushige().replace("；", "\n"));
                }
                if (holder.solarParts != null && holder.solarParts.length > 1) {
                    Map<String, Solar> table = holder.lunar.getJieQiTable();
                    JieQi prevJieQi = holder.lunar.getPrevJieQi();
                    JieQi nextJieQi = holder.lunar.getNextJieQi();
                    StringBuffer stringBuffer = new StringBuffer();
                    int prev = 0;
                    // The 24 solar terms in order starting at 立春, so the even positions (0, 2, …
                    // 22) are the first term of each month pair; the term-table lookups below need
                    // these exact names.
                    String[] jqStr ={"立春","雨水","惊蛰","春分","清明","谷雨","立夏","小满","芒种","夏至","小暑","大暑",
                            "立秋","处暑","白露","秋分","寒露","霜降","立冬","小雪","大雪","冬至","小寒","大寒"};
                    // Counts up to the index of the previous term's name in jqStr; if the name is
                    // not found, the loop stops at 24.
                    for(int i=0;i<24&&!jqStr[i].equals(prevJieQi.getName());i++){
                        prev++;
                    }
                    int next = 0;
                    for(int i=0;i<24&&!jqStr[i].equals(nextJieQi.getName());i++){
                        next++;
                    }
                    // An even previous term prints it and the term two positions later, wrapping
                    // to 立春 after 小寒. For example, 惊蛰 at index 2 is followed by 清明 at index 4. The
                    // Solar returned by table.get must be non-null for toYmdHms.
                    if(prev%2==0){
                        if(prev<22) {
                            stringBuffer.append(prevJieQi.getSolar().toYmdHms() + "　　" + prevJieQi.toString() + "\n");
                            Solar l = table.get(jqStr[prev+2]);
                            stringBuffer.append(l.toYmdHms() + "　　" + jqStr[prev+2]);
                        }else{
                            stringBuffer.append(prevJieQi.getSolar().toYmdHms() + "　　" + prevJieQi.toString() + "\n");
                            Solar l = table.get("立春");
                            stringBuffer.append(l.toYmdHms() + "　　" +"立春");
                        }
                    }
                    // An even next term prints the term two positions earlier, then the next term
                    // itself. An index below 2 means the next term is 立春, so the earlier term
                    // wraps back to 小寒.
                    if(next%2==0){
                        if(next<2) {
                            Solar l = table.get("小寒");
                            stringBuffer.append(l.toYmdHms() + "　　" + "小寒\n");
                            stringBuffer.append(nextJieQi.getSolar().toYmdHms() + "　　" + nextJieQi.toString());
                        }else{
                            Solar l = table.get(jqStr[next-2]);
                            stringBuffer.append(l.toYmdHms() + "　　" +jqStr[next-2]+"\n");
                            stringBuffer.append(nextJieQi.getSolar().toYmdHms() + "　　" + nextJieQi.toString());
                        }
                    }

                    String tmpShou = holder.lunar.getShou();
                    if (tmpShou.equals("青龙")) {
                    } else if (tmpShou.equals("朱雀")) {
                    } else if (tmpShou.equals("白虎")) {
                    } else if (tmpShou.equals("玄武")) {
                    }

                    tvJieqi.setText(stringBuffer.toString());
                    tvShengxiao.setText(holder.lunar.getYearShengXiaoExact());
                    // Tapping the zodiac text reuses this listener with tag 6 on the same panel.
                    tvShengxiao.setOnClickListener(new ChenguClickListener(holder, 6));

                    tvStar.setText(holder.solar.getXingZuo() + "座");
                    // Tag 8 opens the star detail page; it rebuilds the same "座" text shown here
                    // and passes it as an extra.
                    tvStar.setOnClickListener(new ChenguClickListener(holder, 8));

                    tvXiu.setText(holder.lunar.getXiu() + "宿");
                    tvMinggua.setText("");
                    tvMinggong.setText(holder.eightChar.getMingGong() + "【" + holder.eightChar.getMingGongNaYin() + "】");
                    tvShengong.setText(holder.eightChar.getShenGong() + "【" + holder.eightChar.getShenGongNaYin() + "】");
                    tvTaiyuan.setText(holder.eightChar.getTaiYuan() + "【" + holder.eightChar.getTaiYuanNaYin() + "】");
                    tvRikong.setText(holder.eightChar.getDayXunKong());

                    // Gender code 1 maps to man, 0 to woman, and any other value falls back to
                    // man.
                    GenderConstants genderEnum = holder.gender == 1 ? GenderConstants.man : (holder.gender == 0 ? GenderConstants.woman : GenderConstants.man);
                    // The trigram is looked up from the lunar year as a string plus the gender,
                    // and its group name is shown in brackets after it.
                    String yearGua = androidx.work.MiscUtils.getYearTrigram("" + holder.lunar.getYear(), genderEnum);
                    tvMinggua.setText(yearGua + "卦（" + androidx.work.MiscUtils.getGroupName(yearGua) + "）");
                }
                // The panel is attached even when the solar-term block was skipped, so the tab
                // always shows the image and weight views.
                infoView.addView(pan2);
                holder.btn01.setSelected(true);
                holder.btn03.setSelected(false);
                holder.btn04.setSelected(false);
                break;
            }
            case 5: {
                if (MemberUtils.isActivated()) {
                    holder.llWuxing.setVisibility(View.VISIBLE);
                    holder.llMingpan.setVisibility(View.GONE);
                    holder.llXinxi.setVisibility(View.GONE);
                    holder.llWuxing.removeAllViews();
                    // The five-element view is rebuilt on every click after the container is
                    // cleared, so it reflects the panel's current data.
                    View w5View = holder.buildWuXingView();
                    holder.llWuxing.addView(w5View);
                    holder.btn01.setSelected(false);
                    holder.btn03.setSelected(true);
                    holder.btn04.setSelected(false);
                } else
                    if (holder.activity != null && !holder.activity.isFinishing()) {
                    new AlertDialogBuilder((FragmentActivity) holder.activity).build().show();
                }
                break;
            }
            case 6: {
                // Opens a fragment page titled 生肖详解, passing holder.shengXiao as its parameter.
                AdMsgRouter.startNormalFragmentWithParam(holder.activity, "生肖详解", holder.shengXiao);
                break;
            }
            case 7: {
                // Unlike tag 1, this branch also shows the overlay again for non-members, because
                // the chart tab can be reopened after membership changes.
                if (MemberUtils.isActivated())
                    holder.flIsAllVip.setVisibility(View.GONE);
                else
                    holder.flIsAllVip.setVisibility(View.VISIBLE);

                holder.llMingpan.setVisibility(View.VISIBLE);
                holder.llWuxing.setVisibility(View.GONE);
                holder.llXinxi.setVisibility(View.GONE);
                holder.btn04.setSelected(true);
                holder.btn01.setSelected(false);
                holder.btn03.setSelected(false);
                break;
            }
            case 8: {
                // The star name is sent as the "star" extra; unlike the dialog branches, there is
                // no check for a null or finishing activity here.
                Intent intent = new Intent();
                intent.putExtra("star", holder.solar.getXingZuo() + "座");
                intent.setClass(holder.activity, ActivityStarDetail.class);
                holder.activity.startActivity(intent);
                break;
            }
            default: {
                // Any tag outside 0–8 lands here and opens the 日主 choice dialog.
                if (holder.activity != null && !holder.activity.isFinishing()) {
                    new ChoiceDialog((FragmentActivity) holder.activity, "日主", "日主", "").create().show();
                }
                break;
            }
        }
    }


}
