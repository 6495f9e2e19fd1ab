/*
 * Handles clicks on a chart screen's controls, with the action number given per view deciding what
 * happens. Most actions highlight one palace. Two are members-only: action 3 gathers a reading for
 * each palace into a bottom dialog, and action 4 opens a time picker set to the current time.
 * Non-members get a toast and the members page instead. Action 5 opens a named page, and action 6
 * shares a titled capture of the chart.
 */
package com.torlevo.five.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseFragment;
import dialog.CommonDialog;
import app.ui2.LunarTimePickerDialog;
import app.toast.ToastUtil;
import picker.TimeSelectCallback;

import com.torlevo.five.R;
import com.torlevo.five.model.ZiweiGongBean;
import com.torlevo.five.model.ZiweiNew;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.BitmapHelper;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.util.WeChatShareTask;

import java.util.ArrayList;
import java.util.Calendar;

public final class ZiweiMenuClickListener implements View.OnClickListener {
    public final int action;
    public final ZiweiChartFragment ziweiFragment;

    public ZiweiMenuClickListener(ZiweiChartFragment ziweiFragment, int action) {
        this.action = action;
        this.ziweiFragment = ziweiFragment;
    }

    @Override
    public final void onClick(View v) {
        // Palace numbers are not action numbers: actions 0 to 2 pick 10 to 12, actions 7 to 14
        // pick 1 to 8, and any other value, negative or 15 and up, picks 9.
        switch (action) {
            case 0:
                ziweiFragment.highlightPalace(10);
                break;
            case 1:
                ziweiFragment.highlightPalace(11);
                break;
            case 2:
                ziweiFragment.highlightPalace(12);
                break;
            case 3: {
                // The members branch ends with its own break, so only non-members reach the toast
                // and members page after it.
                boolean isVip = MemberUtils.isVip();
                ZiweiChartFragment fragment = ziweiFragment;
                if (isVip) {
                    ArrayList<ZiweiNew> list = new ArrayList<>();
                    // Each of the twelve palace views adds at most one row: the first star whose
                    // name equals its star text, inside the first gong whose title contains its
                    // name.
                    for (int index = 0; index < 12; index++) {
                        ZiweiNew item = new ZiweiNew();
                        View palace = fragment.palaceViews[index];
                        TextView nameView = (TextView) palace.findViewById(R.id.tvname);
                        TextView starsView = (TextView) palace.findViewById(R.id.tvmajorStars);
                        TextView xianView = (TextView) palace.findViewById(R.id.tvXian);
                        TextView nianView = (TextView) palace.findViewById(R.id.tvNian);
                        TextView yueView = (TextView) palace.findViewById(R.id.tvYue);
                        TextView riView = (TextView) palace.findViewById(R.id.tvRi);
                        String name = nameView.getText().toString();
                        // Only the first two characters of the major-stars text are matched. A
                        // palace with no major star has no text, matches no reading and adds no row.
                        if (TextUtils.isEmpty(starsView.getText())) {
                            continue;
                        }
                        String star = starsView.getText().toString().substring(0, 2);
                        // With no selectedPalace, no rows are added and the dialog opens with an
                        // empty list.
                        ZiweiGongBean gongBean = fragment.selectedPalace;
                        if (gongBean != null) {
                            boolean found = false;
                            for (ZiweiGongBean.ZiweiGong gong : gongBean.getData()) {
                                if (gong.getTitle().contains(name)) {
                                    for (ZiweiGongBean.ZiweiGong.ZiweiXing xing : gong.getXings()) {
                                        if (!xing.getName().equals(star)) {
                                            continue;
                                        }
                                        item.setGong(name);
                                        item.setXing(star);
                                        item.setDetail(xing.getDetail());
                                        list.add(item);
                                        found = true;
                                        break;
                                    }
                                    // found ends the gong loop once a row is added. A gong whose
                                    // title matches but holds no equal star lets the search go on
                                    // to later gongs.
                                    if (found) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    FragmentActivity activity = fragment.getActivity();
                    // life palace first, then the spouse palace, then the rest in order
                    ZiweiNew lifeItem = null;
                    ZiweiNew spouseItem = null;
                    // Only the first item matching each title fragment is picked. An item taken
                    // for the first is skipped for the second, so one item never fills both
                    // places.
                    for (ZiweiNew item : list) {
                        if (item.getGong().contains("\u547d\u5bab") && lifeItem == null) {
                            lifeItem = item;
                            continue;
                        }
                        if (item.getGong().contains("\u592b\u59bb") && spouseItem == null) {
                            spouseItem = item;
                        }
                    }
                    ArrayList<ZiweiNew> sorted = new ArrayList<>();
                    if (lifeItem != null) {
                        sorted.add(lifeItem);
                    }
                    if (spouseItem != null) {
                        sorted.add(spouseItem);
                    }
                    // Other items keep their order. Example: [A, B, C, D], with B picked first and
                    // D second, becomes [B, D, A, C].
                    for (ZiweiNew item : list) {
                        if (!item.equals(lifeItem) && !item.equals(spouseItem)) {
                            sorted.add(item);
                        }
                    }
                    ArrayList<ZiweiNew> items = new ArrayList<>(sorted);
                    // The dialog is anchored at the bottom and as wide as the screen. Its list
                    // takes two thirds of the display height; for example, 1920 px gives 1280.
                    CommonDialog dialog = new CommonDialog(activity, 2);
                    dialog.setLayout(R.layout.dialog_baihua);
                    dialog.setAnimStyle(R.style.BottomAnimStyle);
                    dialog.setGravity(Gravity.BOTTOM);
                    dialog.setWidth(AppUtils.getScreenWidth(activity));
                    ImageView closeView = (ImageView) dialog.findView(R.id.img_close);
                    dialog.closeView = closeView;
                    ListView listView = (ListView) dialog.findView(R.id.lv_bh);
                    TextView titleView = (TextView) dialog.findView(R.id.tv_title);
                    TextView contentView = (TextView) dialog.findView(R.id.tv_content);
                    // The dialog itself handles clicks on the close icon.
                    closeView.setOnClickListener(dialog);
                    titleView.setText("\u5148\u5929\u547d\u76d8\u89e3\u6790");
                    // TextUtils.isEmpty(null) is true, so the content line is always hidden.
                    contentView.setVisibility(TextUtils.isEmpty(null) ? View.GONE : View.VISIBLE);
                    int height = AppUtils.getDisplayMetrics(dialog.context).heightPixels * 2 / 3;
                    listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
                    Activity dialogActivity = com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog);
                    // The adapter gets its inflater before being attached and its data before
                    // notifyDataSetChanged, so the rows are in place when the dialog shows.
                    MultiTypeAdapter adapter = new MultiTypeAdapter(1);
                    adapter.inflater = LayoutInflater.from(dialogActivity);
                    listView.setAdapter(adapter);
                    adapter.data = items;
                    adapter.notifyDataSetChanged();
                    dialog.create().show();
                    break;
                }
                ToastUtil.show("\u4f1a\u5458\u4e13\u4eab\u6a21\u5757");
                AdMsgRouter.startNormalFragment(fragment.hostActivity, "\u6211\u7684\u4f1a\u5458");
                break;
            }
            case 4: {
                boolean isVip = MemberUtils.isVip();
                BaseFragment fragment = ziweiFragment;
                // Non-members get a toast and the members page instead of the picker.
                if (!isVip) {
                    ToastUtil.show("\u9ed8\u8ba4\u662f\u51fa\u751f\u65e5\u671f\uff0c\u4f1a\u5458\u53ef\u4ee5\u9009\u62e9\u5176\u4ed6\u65f6\u95f4");
                    AdMsgRouter.startNormalFragment(fragment.hostActivity, "\u6211\u7684\u4f1a\u5458");
                } else {
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    // Calendar months count from zero, so 1 is added: March is 2 and becomes 3
                    // before it reaches the picker.
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    LunarTimePickerDialog picker = new LunarTimePickerDialog(fragment.hostActivity, year, month, day, hour, minute, 0);
                    // The chosen time is delivered to the fragment through this callback.
                    picker.listener = new TimeSelectCallback(24, fragment);
                    picker.create().show();
                }
                break;
            }
            case 5:
                AdMsgRouter.startNormalFragment(ziweiFragment.hostActivity, "\u8ba9365\u5c0f\u65f6\u5149\u66f4\u597d");
                break;
            case 6: {
                ZiweiChartFragment fragment = ziweiFragment;
                FragmentActivity activity = fragment.hostActivity;
                // The chart's content layout is captured to a bitmap and drawn with a title before
                // sharing. The share task then runs with a single empty string argument.
                Bitmap bitmap = BitmapHelper.drawTitledBitmap(fragment.getContext(), BitmapHelper.captureView(fragment.contentLayout, false),
                        "\u7d2b\u8587\u547d\u76d8");
                new WeChatShareTask(activity, bitmap,
                        "\u4f20\u627f\u4eba\u6587\uff0c\u4e50\u4eab\u751f\u6d3b\uff01\u60a8\u7684\u638c\u4e0a\u8fd0\u52bf\u52a9\u624b\uff01\u70b9\u51fb\u4e0b\u8f7d\uff1ahttp://www.calendar.example/365xsg.html")
                        .execute(new String[]{""});
                break;
            }
            case 7:
                ziweiFragment.highlightPalace(1);
                break;
            case 8:
                ziweiFragment.highlightPalace(2);
                break;
            case 9:
                ziweiFragment.highlightPalace(3);
                break;
            case 10:
                ziweiFragment.highlightPalace(4);
                break;
            case 11:
                ziweiFragment.highlightPalace(5);
                break;
            case 12:
                ziweiFragment.highlightPalace(6);
                break;
            case 13:
                ziweiFragment.highlightPalace(7);
                break;
            case 14:
                ziweiFragment.highlightPalace(8);
                break;
            default:
                ziweiFragment.highlightPalace(9);
                break;
        }
    }
}
