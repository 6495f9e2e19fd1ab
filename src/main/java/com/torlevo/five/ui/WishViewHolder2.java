/*
 * Binds rows of a MultiTypeAdapter in one of two layouts, chosen by the constructor. The
 * one-argument constructor sets type 0, a habit row; the two-argument one sets type 1, a
 * text-message row with share actions. The six view fields point at different views in each
 * layout, so in the habit row weixinText is the time-of-day header and copyText the day total. Any
 * type other than 0 reads the item as a String. The habit picture comes from the record's pic name
 * through AppUtils.getDrawableId; without one, it falls back to a built-in icon chosen by the
 * habit name.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.util.AppUtils;

import net.csdn.roundview.RoundImageView;

import app.adapter.MultiTypeAdapter;
import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import app.habit.HabitRecord;
import app.ui2.ShareActionListener;

public final class WishViewHolder2 extends BaseViewHolder {
    public final View shareView;
    public final TextView contentText;
    public final TextView copyText;
    public final TextView smsText;
    public final TextView weixinText;
    public final LinearLayout itemLayout;
    public final BaseListAdapter adapter;
    /**
     * This is 0 for the habit layout and 1 for the message layout, and is fixed at construction.
     */
    public final int type;

    public WishViewHolder2(final MultiTypeAdapter adapter) {
        super(adapter, R.layout.list_item_habitedit);
        this.type = 0;

        this.adapter = adapter;

        shareView = itemView.findViewById(R.id.imgPic);
        contentText =  itemView.findViewById(R.id.tvName);
        copyText =  itemView.findViewById(R.id.tvTotalDay);
        smsText =  itemView.findViewById(R.id.tvText);
        weixinText =  itemView.findViewById(R.id.tvTimeType);
        itemLayout =  itemView.findViewById(R.id.llItem);
    }

    /**
     * The byte argument only selects this overload.
     */
    public WishViewHolder2(MultiTypeAdapter adapter, byte b) {
        super(adapter, R.layout.list_item_wish2_item);
        this.type = 1;

        this.adapter = adapter;

        itemLayout =  itemView.findViewById(R.id.llView);
        contentText =  itemView.findViewById(R.id.tvContent);
        copyText =  itemView.findViewById(R.id.tvCopy);
        smsText =  itemView.findViewById(R.id.tvSms);
        weixinText =  itemView.findViewById(R.id.tvWeixin);
        shareView =  itemView.findViewById(R.id.tvShare);
    }

    @Override
    public void bind(final int position) {
        switch (this.type) {
            case 0:
                final BaseListAdapter adapter = this.adapter;
                final MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) adapter;
                // adapter and multiTypeAdapter are the same object, so the current and previous
                // items come from one list.
                final HabitRecord rec = (HabitRecord) multiTypeAdapter.items.get(position);
                String habitPic = rec.getHname();
                int type = rec.getTimeType();
                // A header is shown only where the time type differs from the previous row's, and
                // the first row compares against -1, so it always shows one. For example, time
                // types [1, 1, 2] show headers at positions 0 and 2 and hide the one at 1. Rows
                // with the same time type share a single header only when they are adjacent.
                int previousIndex = position - 1;
                int previousTimeType = previousIndex >= 0 ? ((HabitRecord) adapter.items.get(previousIndex)).getTimeType() : -1;
                if (previousTimeType != type) {
                    weixinText.setVisibility(View.VISIBLE);
                    // A time type outside 0 to 6 leaves the header visible but with empty text.
                    String typeText = "";
                    if (type == 0) {
                        typeText = "任意时间";
                    } else if (type == 1) {
                        typeText = "起床之后";
                    } else if (type == 2) {
                        typeText = "晨间习惯";
                    } else if (type == 3) {
                        typeText = "中午时分";
                    } else if (type == 4) {
                        typeText = "午间习惯";
                    } else if (type == 5) {
                        typeText = "晚间习惯";
                    } else if (type == 6) {
                        typeText = "睡觉之前";
                    }

                    weixinText.setText(typeText + "");
                } else {
                    weixinText.setVisibility(View.GONE);
                }

                // An alert type other than 1, 2 or 3 leaves contentText unchanged, so a recycled
                // view keeps the text it showed before.
                if (rec.getIsAlertType() == 1) {
                    contentText.setText("每日习惯：" + rec.getHname());
                } else if (rec.getIsAlertType() == 2) {
                    contentText.setText("周习惯：" + rec.getHname());
                } else if (rec.getIsAlertType() == 3) {
                    contentText.setText("月习惯：" + rec.getHname());
                }

                // The note line is hidden when the record has no htext.
                if (TextUtils.isEmpty(rec.getHtext())) {
                    smsText.setVisibility(View.GONE);
                } else {
                    smsText.setVisibility(View.VISIBLE);
                    smsText.setText("" + rec.getHtext());
                }

                // 设置图片
                if (!TextUtils.isEmpty(rec.getPic())) {
                    ((RoundImageView) shareView).setBackgroundResource(AppUtils.getDrawableId(
                            multiTypeAdapter.context, rec.getPic()));
                } else if (habitPic.equals("早起打卡")) {
                    ((RoundImageView) shareView).setBackgroundResource(R.drawable.ic_habit_001);
                } else if (habitPic.equals("早睡打卡")) {
                    ((RoundImageView) shareView).setBackgroundResource(R.drawable.ic_habit_002);
                } else {
                    ((RoundImageView) shareView).setBackgroundResource(R.drawable.ic_habit_001);
                }

                // 已累计
                copyText.setText(rec.getTotalDays() + "天");

                // Tapping the habit row hands the record to SignDateClickListener.
                itemLayout.setOnClickListener(new SignDateClickListener(this, rec));
                break;
            default:
                // Each of the five views gets a ShareActionListener with the same message and its
                // own action code from 0 to 4, with 0 for the row layout itself.
                String message = (String) ((MultiTypeAdapter) this.adapter).items.get(position);
                contentText.setText(message);
                itemLayout.setOnClickListener(new ShareActionListener(this, message, 0));
                copyText.setOnClickListener(new ShareActionListener(this, message, 1));
                smsText.setOnClickListener(new ShareActionListener(this, message, 2));
                weixinText.setOnClickListener(new ShareActionListener(this, message, 3));
                shareView.setOnClickListener(new ShareActionListener(this, message, 4));
                break;
        }
    }
}
