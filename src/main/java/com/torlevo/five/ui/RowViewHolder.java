/*
 * Binds three kinds of list row through one holder, with a kind fixed by whichever constructor
 * ran. Each constructor inflates its own layout and maps that layout's views onto the same shared
 * fields. bind then reads the item at the position from the owning adapter and casts it to the
 * type that belongs to its kind. Since holders are reused, bind resets or overwrites every view
 * state it may have changed for an earlier item.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.adapter.MultiTypeAdapter;
import app.base.BaseViewHolder;
import app.bazi2.LunarMonthDTO;
import app.bazi2.SolarTerm;
import app.habit.HabitRecord;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.EventBean;

/**
 * Row of three MultiTypeAdapter lists; the constructor used fixes the kind. 0: a reminder event of
 * EventFragment (birthday, anniversary or countdown); 1: a lunar month of TaiSuiFragment with its
 * solar terms; 2: a habit cell of HabitListFragment, tapped (llHabit) to sign in.
 */
public final class RowViewHolder extends BaseViewHolder {
    /**
     * Set only by the constructors: 0, 1 or 2. bind switches on it, and any value other than 0 and
     * 1 takes the habit branch.
     */
    public final int kind;
    public final MultiTypeAdapter owner;
    /**
     * Points at a different view per kind: llItem for events, the whole row for lunar months, and
     * llHabit for habits.
     */
    public final View itemLayout;
    public final TextView titleText;
    public final TextView timeText;
    /**
     * Null for habit rows; only the event and lunar-month branches use it.
     */
    public final TextView contentText;
    /**
     * Null except in habit rows, whose branch is the only one that sets an image.
     */
    public final ImageView iconImage;

    public RowViewHolder(MultiTypeAdapter adapter) {
        super(adapter, R.layout.view_event_item_home);
        this.kind = 0;
        this.owner = adapter;
        this.itemLayout = itemView.findViewById(R.id.llItem);
        this.titleText = (TextView) itemView.findViewById(R.id.tvTitle);
        this.timeText = (TextView) itemView.findViewById(R.id.tvTime);
        this.contentText = (TextView) itemView.findViewById(R.id.tvContent);
        this.iconImage = null;
    }

    /**
     * The byte parameter is never read; it only picks this overload.
     */
    public RowViewHolder(MultiTypeAdapter adapter, byte unused) {
        super(adapter, R.layout.list_item_lunar_month);
        this.kind = 1;
        this.owner = adapter;
        this.itemLayout = itemView;
        this.titleText = (TextView) itemView.findViewById(R.id.tvMonth);
        this.timeText = (TextView) itemView.findViewById(R.id.tvDate);
        this.contentText = (TextView) itemView.findViewById(R.id.tvTerms);
        this.iconImage = null;
    }

    /**
     * The char parameter is never read; it only picks this overload.
     */
    public RowViewHolder(MultiTypeAdapter adapter, char unused) {
        super(adapter, R.layout.list_item_habit);
        this.kind = 2;
        this.owner = adapter;
        this.itemLayout = itemView.findViewById(R.id.llHabit);
        this.titleText = (TextView) itemView.findViewById(R.id.tvName);
        this.timeText = (TextView) itemView.findViewById(R.id.tvCount);
        this.contentText = null;
        this.iconImage = (ImageView) itemView.findViewById(R.id.imgIcon);
    }

    @Override
    public final void bind(int position) {
        Context context = owner.context;
        switch (kind) {
            case 0: {
                EventBean event = (EventBean) owner.items.get(position);
                // A null or empty note becomes "", so the texts built below never contain "null".
                String note = TextUtils.isEmpty(event.getNoteinfo()) ? "" : event.getNoteinfo();
                int count = event.getCount();
                // Cleared first because only birthdays in the future and the other typed events
                // set it. Without this, a reused row would keep the previous item's number.
                timeText.setText("");
                if (event.getNotetype() == 1) {
                    // count is the number of days until the birthday; 0 is today.
                    titleText.setText("生日");
                    titleText.setBackgroundColor(ContextCompat.getColor(context, R.color.eventColor1));
                    String calendar = event.getIsLunar() == 1 ? "农历" : "公历";
                    String who = note.isEmpty() ? "" : note + "的";
                    if (count == 0) {
                        // Example: count 0, note "Ann", age 30, lunar: "今天是Ann的 30 岁农历生日". With
                        // count 5 the time view shows 5 and the content begins "天后".
                        contentText.setText("今天是" + who + " " + event.getAge() + " 岁" + calendar + "生日");
                    } else {
                        timeText.setText(count + "");
                        contentText.setText("天后" + who + " " + event.getAge() + " 岁" + calendar + "生日");
                    }
                } else if (event.getNotetype() == 2) {
                    titleText.setText("纪念日");
                    titleText.setBackgroundColor(ContextCompat.getColor(context, R.color.eventColor3));
                    contentText.setText("「 " + note + " 」");
                    // Html.fromHtml is needed for the font tag that colours the day number red.
                    timeText.setText(Html.fromHtml("第 <font color=\"red\">" + count + "</font> 天"));
                } else if (event.getNotetype() == 3) {
                    // A positive count is days passed; zero or negative is days left.
                    titleText.setText("倒数日");
                    titleText.setBackgroundColor(ContextCompat.getColor(context, R.color.eventColor2));
                    contentText.setText(note);
                    // Example: count 5 gives "已过去 5 天". Count -3 gives "还有 3 天", and count 0 gives
                    // "还有 0 天".
                    timeText.setText(Html.fromHtml(count > 0
                            ? " 已过去 <font color=\"red\">" + count + "</font> 天"
                            : " 还有 <font color=\"red\">" + (-count) + "</font> 天"));
                } else {
                    // Any other note type gets no label and keeps whatever background colour the
                    // reused view had.
                    titleText.setText("");
                    contentText.setText(note);
                }
                return;
            }
            case 1: {
                LunarMonthDTO month = (LunarMonthDTO) owner.items.get(position);
                titleText.setText(month.monthDescription + "（" + month.dayCount + "天）");
                timeText.setText("初一 " + month.lunarDate);
                StringBuilder terms = new StringBuilder();
                if (month.solarTerms != null) {
                    for (SolarTerm term : month.solarTerms) {
                        // Adds a newline only between terms, so there is never a leading or
                        // trailing line break.
                        if (terms.length() > 0) {
                            terms.append("\n");
                        }
                        terms.append(term.termCode).append("  ").append(term.solarDate).append("  ").append(term.lunarDate);
                    }
                }
                contentText.setText(terms.toString());
                // A month with no terms, or a null list, hides the terms view so it leaves no
                // empty gap.
                contentText.setVisibility(terms.length() > 0 ? View.VISIBLE : View.GONE);
                return;
            }
            default: {
                HabitRecord habit = (HabitRecord) owner.items.get(position);
                titleText.setText(habit.getHname());
                // Daily habits count the current streak, weekly and monthly ones the sign-ins of
                // this period against their target.
                if (habit.getIsAlertType() == 2 || habit.getIsAlertType() == 3) {
                    timeText.setText(habit.getFinishedNum() + "/" + habit.getTotalNum());
                } else {
                    timeText.setText("连续" + habit.getCurDays() + "天");
                }
                int icon = 0;
                if (!TextUtils.isEmpty(habit.getPic())) {
                    // getIdentifier returns 0 when no drawable has that name, and that leads to
                    // the fallback icon below.
                    icon = context.getResources().getIdentifier(habit.getPic(), "drawable", context.getPackageName());
                }
                iconImage.setImageResource(icon != 0 ? icon : R.drawable.ic_habit_001);
                // Signed in today: the name is struck through.
                String signed = habit.getSignDate();
                // Today as yyyy-MM-dd in the device's default time zone. The sign date only needs
                // to contain it, so a longer timestamp still matches.
                String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
                if (signed != null && signed.contains(today)) {
                    titleText.setPaintFlags(titleText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    // The flag is cleared explicitly because a reused row may still carry the
                    // strike-through from an earlier signed habit.
                    titleText.setPaintFlags(titleText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }
                return;
            }
        }
    }
}
