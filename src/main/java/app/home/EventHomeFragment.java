/*
 * Builds the home tab that shows today's date, progress through the year and month, and short
 * lists of to-dos, habits and dated events, and sends taps on to other screens. initView looks up
 * every view, points their clicks at onClick and builds the percentage formatter, which
 * onLazyVisible needs when it fills the date and progress views on first visibility. renderTodos
 * and renderHabits read from their DAOs and rebuild their containers with at most three rows each;
 * the static renderEvents rebuilds the event rows from a list passed in. Bus events keep these in
 * step: to-do and habit changes re-render with today's date, while config and profile changes
 * request the event list again from the API client.
 */
package app.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.api.ApiClient;
import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import app.calendar.CalendarUtils;
import androidx.core.content.ContextCompat;
import dao.HabitDao;
import app.dao.TodoDao2;
import app.event.ConfigChangedEvent;
import app.event.HabitChangedEvent;
import app.event.ProfileChangedEvent;
import app.event.TodoChangedEvent;
import app.habit.HabitRecord;
import app.habit.PlanItem;
import app.user.UserSession;
import common.SortComparator;
import app.base2.TextFormatter;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.EventBean;
import com.torlevo.five.model.resp.RespEventBean;
import com.torlevo.five.room.MyDataBase;
import com.torlevo.five.ui.ActivityEventAdd;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.CallbackDispatcher;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.AdMsgRouter;
import com.jolky.magicasakurax.widgets.TintTextView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import net.csdn.roundview.RoundLinearLayout;
import net.csdn.roundview.RoundTextView;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Every view field is filled once in initView and then reused by the render methods and onClick,
 * so all of them assume initView has already run.
 */
public class EventHomeFragment extends LazyLoadFragment {

    public LinearLayout addTodoButton;
    public LinearLayout addBirthButton;
    public LinearLayout addHabitButton;
    public LinearLayout todoContainer;
    public LinearLayout eventContainer;
    public LinearLayout habitContainer;
    public LinearLayout restDayContainer;
    public LinearLayout solarTermContainer;
    public ArrayList events;
    public TextView todoEmptyView;
    public TextView habitEmptyView;
    public TextView eventEmptyView;
    public TextView todoMoreView;
    public TextView habitMoreView;
    public TextView eventMoreView;
    public TextView restDayMoreView;
    public TextView weekText;
    public TextView dateText;
    public RoundLinearLayout lifeProgressLayout;
    public TextView dayPercentText;
    public TextView dayDescText;
    public ProgressBar dayProgressBar;
    public TextView weekPercentText;
    public TextView weekDescText;
    public ProgressBar weekProgressBar;
    public LinearLayout holidayLayout;
    public LinearLayout solarTermLayout;
    public LinearLayout hotHolidayLayout;
    public LinearLayout addHolidayButton;
    public RoundLinearLayout todoAllLayout;
    public RoundLinearLayout habitAllLayout;
    public LinearLayout healthLayout;
    public TintTextView moreButton;
    public RespEventBean respEvent;
    /**
     * These four fields are set from the current date only on first visibility and are not
     * refreshed afterwards; they feed the two progress bars.
     */
    public int year;
    public int month;
    public int dayOfYear;
    public int dayOfMonth;
    public MyDataBase database;

    public TextView memoMoreView;
    public TextView memoEmptyView;
    public LinearLayout memoContainer;
    public ArrayList memos;
    /**
     * Holds only the rows last shown by renderTodos, trimmed to at most three, not the whole list
     * for the date.
     */
    public ArrayList<PlanItem> todos;
    public ArrayList<HabitRecord> habits;
    public ArrayList birthdays;
    public ArrayList anniversaries;
    public ArrayList countdowns;
    public ArrayList holidays;
    public RoundTextView addTodoTextButton;
    public RoundTextView addHabitTextButton;
    public RoundTextView addMemoTextButton;
    public RoundTextView addEventTextButton;
    /**
     * renderTodos and renderHabits call these DAOs directly, so both must be set before either
     * render method runs.
     */
    public TodoDao2 todoDao;
    public HabitDao habitDao;
    public DecimalFormat percentFormat;
    public TextView quoteText;
    /**
     * Pool for the quote view; each tap shows one entry chosen uniformly by index, so an entry
     * that appears twice in the array comes up twice as often.
     */
    public final String[] quotes = {
            "⭐ 你本身就是光，无需凭借谁的光。",
            "🤝 莫愁前路无知己，天下谁人不识君。—— 高适",
            "💖 知之者不如好之者，好之者不如乐之者。—— 孔子",
            "👍 相信自己，你能够做到。—— 佚名",
            "🏆 坚持就是胜利。—— 佚名",
            "💡 成功是 99% 的汗水加上 1% 的灵感。—— 爱迪生 (Thomas Edison)",
            "⏰ 今天不走，明天要跑。—— 佚名",
            "☀️ 每天都是一场新的战斗，也是一个新的开始。—— 佚名",
            "🦁 拿出你全部的勇气，去过你渴望的生活。—— 佚名",
            "🌊 生活不是等待风暴过去，而是学会在雨中跳舞。—— 薇薇安·格林 (Vivian Greene)",
            "🌎 心有多大，舞台就有多大。—— 佚名",
            "➡️ 目标决定你将成为为什么样的人。—— 佚名",
            "💭 坚持下去，你的梦想终会实现。—— 佚名",
            "⚔️ 一个人可以被毁灭，但不能被打败。—— 海明威 (Ernest Hemingway)",
            "💭 坚持下去，你的梦想终会实现。—— 佚名",
            "💪 每一天都是一个新的机会。—— 荀子",
            "🌅 黎明前的黑暗总是最深的。—— 托马斯·富勒 (Thomas Fuller)",
            "🌱 慢慢来，比较快。—— 佚名",
            "🌱 所有的成长都源于不适区。—— 佚名",
            "📖 凡是过去，皆为序章。—— 莎士比亚 (William Shakespeare)",
            "💖 知之者不如好之者，好之者不如乐之者。—— 孔子",
            "🎨 生命的意义在于创造。—— 伯恩哈德",
            "🌱 种一棵树最好的时间是十年前，其次是现在。—— 非洲谚语",
            "💡 灵感总是在行动中产生。—— 佚名",
            "🚀 志在山顶的人，不会贪念山腰的风景。—— 佚名",
            "🌠 未来属于那些相信美梦成真的人。—— 埃莉诺·罗斯福 (Eleanor Roosevelt)",
            "▶️ 行动是成功的唯一途径。—— 毕加索 (Pablo Picasso)",
            "📚 你读过的书，走过的路，最终都会成为你身体的一部分。—— 佚名",
            "🏞️ 真正的发现之旅不在于寻找新景观，而在于拥有新的眼光。—— 马塞尔·普鲁斯特 (Marcel Proust)" ,
            "🎭 重要的不是你遭遇了什么，而是你如何应对。—— 爱比克泰德 (Epictetus)" ,
            "🔥 生命不息，奋斗不止。—— 列夫·托尔斯泰 (Leo Tolstoy)" ,
            "➡️ 目标决定你将成为为什么样的人。—— 佚名" ,
            "🚪 机会不会自己敲门，你得去建一扇门。—— 米尔顿·伯利 (Milton Berle)",
            "💡 灵感总是在行动中产生。—— 佚名",
            "🌎 心有多大，舞台就有多大。—— 佚名",
            "🤔 人生最困难的事情是认识自己。—— 泰勒斯 (Thales)",
            "🎭 重要的不是你遭遇了什么，而是你如何应对。—— 爱比克泰德 (Epictetus)"
    };
    /**
     * Captured once when the fragment is constructed. The to-do and habit handlers below re-render
     * against the current date instead.
     */
    public final String todayDate = AppUtils.getTodayDate();

    public EventHomeFragment() {
        new Intent();
    }

    /**
     * Layout whose view ids initView looks up.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.fragment_event_home;
    }

    @Override
    public final void initView() {
        // find views
        LinearLayout contentContainer = (LinearLayout) getViewById(R.id.ll_content);
        // Each lookup is cast to the widget type the layout declares; a mismatch throws
        // ClassCastException here, during initView.
        addTodoButton = (LinearLayout) getViewById(R.id.btnAddTodo);
        addBirthButton = (LinearLayout) getViewById(R.id.btnAddBirth);
        addHabitButton = (LinearLayout) getViewById(R.id.btnAddHabit);
        todoContainer = (LinearLayout) getViewById(R.id.llTodo);
        eventContainer = (LinearLayout) getViewById(R.id.llEvent);
        habitContainer = (LinearLayout) getViewById(R.id.llHabit);
        restDayContainer = (LinearLayout) getViewById(R.id.llRestDay);
        solarTermContainer = (LinearLayout) getViewById(R.id.llJieqi);
        todoEmptyView = (TextView) getViewById(R.id.tvTodo);
        habitEmptyView = (TextView) getViewById(R.id.tvHabit);
        eventEmptyView = (TextView) getViewById(R.id.tvEvent);
        todoMoreView = (TextView) getViewById(R.id.tvTodoMore);
        habitMoreView = (TextView) getViewById(R.id.tvHabitMore);
        eventMoreView = (TextView) getViewById(R.id.tvEventMore);
        restDayMoreView = (TextView) getViewById(R.id.tvRestDayMore);
        LinearLayout llTopLeft = (LinearLayout) getViewById(R.id.llTopLeft);
        weekText = (TextView) getViewById(R.id.tvWeek);
        dateText = (TextView) getViewById(R.id.tvDay);
        lifeProgressLayout = (RoundLinearLayout) getViewById(R.id.llLifeProgress);
        dayPercentText = (TextView) getViewById(R.id.tvDayPro);
        dayDescText = (TextView) getViewById(R.id.tvDayDes);
        dayProgressBar = (ProgressBar) getViewById(R.id.pbToday);
        weekPercentText = (TextView) getViewById(R.id.tvWeekPro);
        weekDescText = (TextView) getViewById(R.id.tvWeekDes);
        weekProgressBar = (ProgressBar) getViewById(R.id.pbWeek);
        holidayLayout = (LinearLayout) getViewById(R.id.llJiejiari);
        solarTermLayout = (LinearLayout) getViewById(R.id.llJieqi2);
        hotHolidayLayout = (LinearLayout) getViewById(R.id.llhotJieri);
        addHolidayButton = (LinearLayout) getViewById(R.id.btnAddJieri);
        todoAllLayout = (RoundLinearLayout) getViewById(R.id.llTodoAll);
        habitAllLayout = (RoundLinearLayout) getViewById(R.id.llHabitAll);
        healthLayout = (LinearLayout) getViewById(R.id.llyangsheng);
        moreButton = (TintTextView) getViewById(R.id.tvMore);
        RoundLinearLayout llJishiAll = (RoundLinearLayout) getViewById(R.id.llJishiAll);
        memoMoreView = (TextView) getViewById(R.id.tvJishiMore);
        memoEmptyView = (TextView) getViewById(R.id.tvJishi);
        memoContainer = (LinearLayout) getViewById(R.id.llJishi);
        addTodoTextButton = (RoundTextView) getViewById(R.id.tvTodoAdd);
        addHabitTextButton = (RoundTextView) getViewById(R.id.tvHabitAdd);
        addMemoTextButton = (RoundTextView) getViewById(R.id.tvJishiAdd);
        addEventTextButton = (RoundTextView) getViewById(R.id.tvEventAdd);
        quoteText = (TextView) getViewById(R.id.tvYulv);

        UserSession.current.getUserId();

        // add listeners
        addTodoButton.setOnClickListener(this);
        // Every view registered in this block shares the single onClick handler, which tells them
        // apart by id; a view left out of this block never reaches it.
        addBirthButton.setOnClickListener(this);
        addHabitButton.setOnClickListener(this);
        todoMoreView.setOnClickListener(this);
        eventMoreView.setOnClickListener(this);
        restDayMoreView.setOnClickListener(this);
        habitMoreView.setOnClickListener(this);
        memoMoreView.setOnClickListener(this);
        lifeProgressLayout.setOnClickListener(this);
        holidayLayout.setOnClickListener(this);
        solarTermLayout.setOnClickListener(this);
        hotHolidayLayout.setOnClickListener(this);
        addHolidayButton.setOnClickListener(this);
        healthLayout.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        addTodoTextButton.setOnClickListener(this);
        addHabitTextButton.setOnClickListener(this);
        addMemoTextButton.setOnClickListener(this);
        addEventTextButton.setOnClickListener(this);
        quoteText.setOnClickListener(this);

        // Built here because onLazyVisible formats both percentages with it, so initView must run
        // first. FLOOR never rounds up: 27.3972 becomes "27.39", not "27.40". "0.00" keeps a zero
        // integer part, so day 1 of 365 (0.2739) prints "0.27". A full year prints "100.00".
        percentFormat = new DecimalFormat("0.00");
        percentFormat.setRoundingMode(RoundingMode.FLOOR);
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onLazyVisible(boolean firstVisible) {
        // Work happens only on the first visibility; later returns to the fragment leave the date
        // text, the progress bars and the year and month fields as first set.
        if (firstVisible) {
            post(new ActionTask(3, this));
            // today
            DateTime today = DateTime.now();
            year = today.getYear();
            month = today.getMonthOfYear();
            dayOfYear = today.getDayOfYear();
            dayOfMonth = today.getDayOfMonth();
            int dayOfWeek = today.getDayOfWeek();
            int hour = today.getHourOfDay();
            int minute = today.getMinuteOfHour();
            weekText.setText("加油！" + AppUtils.getWeekText().replace("周", "星期"));
            dateText.setText(AppUtils.getTodayDate());

            // render year
            int prog = dayOfYear;
            // The bar's max is the number of days in the year, so the last day of the year fills
            // it. Example: day 200 of 366 gives 200/366*100 = 54.6448, shown as "54.64%" with
            // "200/366".
            int max = CalendarUtils.getDaysInYear(year);
            dayProgressBar.setMax(max);
            dayProgressBar.setProgress(prog);
            // The cast to double is needed; integer division would give 0 on every day but the
            // last.
            double pct = (double) prog / max * 100;
            dayPercentText.setText(percentFormat.format(pct) + "%");
            dayDescText.setText(prog + "" + "/" + max);

            // render month
            prog = dayOfMonth;
            // prog, max and pct are reused for the month: the week-named bar and texts show the
            // day of the month over the month's length. Example: day 10 of 31 gives 32.258, shown
            // as "32.25%" and "10/31".
            max = CalendarUtils.getDaysInMonth(year, month);
            weekProgressBar.setMax(max);
            weekProgressBar.setProgress(prog);
            pct = (double) prog / max * 100;
            weekPercentText.setText(percentFormat.format(pct) + "%");
            weekDescText.setText(prog + "" + "/" + max);
            // The to-do and habit wrappers are made visible here, on first visibility only.
            todoAllLayout.setVisibility(View.VISIBLE);
            habitAllLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the to-do rows for currentDate: it clears the container, loads that date's items,
     * then adds up to three rows or shows the empty view with a tap handler.
     */
    @SuppressLint({"SetTextI18n", "StringFormatInvalid"})
    public final void renderTodos(String currentDate) {
        // Clearing first stops repeated calls from stacking duplicate rows.
        todoContainer.removeAllViews();
        todos = todoDao.getByDate(currentDate);
        ArrayList<PlanItem> todosCopy;
        if (todos.size() > 0) {
            todoEmptyView.setVisibility(View.GONE);
            // Trimming runs before sorting: with five items, the rows come from the first three
            // the DAO returned, then comparator 7 orders those three.
            if (todos != null && todos.size() > 3) {
                todosCopy = new ArrayList<>(todos.subList(0, 3));
                todos = todosCopy;
            }
            Collections.sort(todos, new SortComparator(7));
            for (PlanItem todo : todos) {
                View view = this.getLayoutInflater().inflate(R.layout.view_event_item_home, (ViewGroup) null);
                LinearLayout llItem = (LinearLayout) view.findViewById(R.id.llItem);
                RoundTextView tvTitle = (RoundTextView) view.findViewById(R.id.tvTitle);
                TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
                TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
                tvTitle.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.eventColor5));
                // Status 0 rows get all three texts struck through (16 is
                // Paint.STRIKE_THRU_TEXT_FLAG); any other status clears that bit with & -17 and
                // keeps the other paint flags.
                if (todo.status == 0) {
                    tvTime.setPaintFlags(tvTime.getPaintFlags() | 16);
                    tvTitle.setPaintFlags(tvTitle.getPaintFlags() | 16);
                    tvContent.setPaintFlags(tvContent.getPaintFlags() | 16);
                } else {
                    tvTime.setPaintFlags(tvTime.getPaintFlags() & -17);
                    tvTitle.setPaintFlags(tvTitle.getPaintFlags() & -17);
                    tvContent.setPaintFlags(tvContent.getPaintFlags() & -17);
                }

                // Each row gets its own listener with action 4; the empty view below uses action
                // 5.
                llItem.setOnClickListener(new HomeActionClickListener(this, 4));
                tvTitle.setText("待办");
                // show only the time part of the "date time" value
                String[] parts = todo.dateTime.split(" ");
                if (parts != null && parts.length > 1) {
                    tvTime.setText(parts[1]);
                }
                // The title plus a trailing space and the content are handed, together with the
                // target view, to TextFormatter, which fills the content text.
                TextFormatter.setSplitText(new StringBuilder().append(todo.title).append(" "), todo.content, tvContent);
                this.todoContainer.addView(view);
            }
        } else {
            // With no items, no rows are added and the empty view becomes the tap target instead.
            this.todoEmptyView.setVisibility(View.VISIBLE);
            this.todoEmptyView.setOnClickListener(new HomeActionClickListener(this, 5));
        }
    }

    /**
     * Dispatches on view id, and several ids share one destination: the add-to-do button, its text
     * button and the more link all open the same to-do screen by title. Ids not listed fall to
     * default and do nothing.
     */
    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAddTodo:
            case R.id.tvTodoAdd:
            case R.id.tvTodoMore:
                AdMsgRouter.startNormalFragment(hostActivity, "待办");
                break;
            case R.id.btnAddBirth:
            case R.id.tvEventAdd:
            case R.id.tvEventMore:
                AdMsgRouter.startNormalFragment(hostActivity, "我的备忘");
                break;
            case R.id.tvMore:
                // A user id of 0 counts as signed out, so it opens the login screen instead of the
                // add-event screen.
                int userid = UserSession.current.getUserId();
                if (userid != 0) {
                    openActivity(ActivityEventAdd.class);
                } else {
                    openActivity(ActivityLogin.class);
                }
                break;
            case R.id.btnAddHabit:
            case R.id.tvHabitAdd:
            case R.id.tvHabitMore:
                AdMsgRouter.startNormalFragment(hostActivity, "习惯打卡");
                break;
            case R.id.tvJishiMore:
            case R.id.btnAddJieri:
            case R.id.tvJishiAdd:
                AdMsgRouter.startNormalFragment(hostActivity, "记事本");
                break;
            case R.id.llhotJieri:
            case R.id.tvRestDayMore:
                AdMsgRouter.openWebPage(hostActivity, "https://h5.almanac.example/calendar/#/pages/other/jrjq", "热门节日");
                break;
            case R.id.llJieqi2:
                AdMsgRouter.openWebPage(hostActivity, "http://h5.almanac.example:8091/solar/index.html", "二十四节气");
                break;
            case R.id.llJiejiari:
                AdMsgRouter.openWebPage(hostActivity, "http://h5.almanac.example:8091/holiday/index.html?from=app", "法定节假日");
                break;
            case R.id.llyangsheng:
                AdMsgRouter.openWebPage(hostActivity, "https://h5.almanac.example/calendar/#/pages/other/hourhealth", "时辰养生");
                break;
            case R.id.llLifeProgress:
                AdMsgRouter.startNormalFragment(hostActivity, "人生进度");
                break;
            case R.id.tvYulv:
                // nextInt(quotes.length) returns 0 to length-1, so idx is always a valid index;
                // the same quote can come up twice in a row.
                Random random = new Random();
                int idx = random.nextInt(quotes.length);
                String quote = quotes[idx];
                quoteText.setText(quote);
                break;
            default:
                break;
        }
    }

    /**
     * Config and profile changes both fetch the current user's event list again; the result goes
     * to a CallbackDispatcher with code 16 bound to this fragment, not straight to a render
     * method.
     */
    @Subscribe
    public void onEventMainThread(ConfigChangedEvent event) {
        int userid = UserSession.current.getUserId();
        ApiClient.getInstance().getEventList(userid, 0, new CallbackDispatcher(16, this));
    }

    @Subscribe
    public void onEventMainThread(ProfileChangedEvent event) {
        int userid = UserSession.current.getUserId();
        ApiClient.getInstance().getEventList(userid, 0, new CallbackDispatcher(16, this));
    }

    @Subscribe
    public void onEventMainThread(TodoChangedEvent event) {
        renderTodos(AppUtils.getTodayDate());
    }

    @Subscribe
    public void onEventMainThread(HabitChangedEvent event) {
        renderHabits(AppUtils.getTodayDate());
    }

    /**
     * Static, so it takes the fragment as a parameter; it rebuilds eventContainer from eventList,
     * whose elements must all be EventBean or the cast below throws ClassCastException. Unlike
     * to-dos and habits, the list is not trimmed, so every entry gets a row.
     */
    public static void renderEvents(EventHomeFragment fragment, ArrayList eventList) {
        fragment.eventContainer.removeAllViews();
        // For a null or empty list, no rows are added; the empty view is shown and gets a tap
        // handler.
        if (eventList == null || eventList.size() <= 0) {
            fragment.eventEmptyView.setVisibility(View.VISIBLE);
            fragment.eventEmptyView.setOnClickListener(new HomeActionClickListener(fragment, 2));
            return;
        }
        fragment.eventEmptyView.setVisibility(View.GONE);
        for (Object o : eventList) {
            final EventBean event = (EventBean) o;

            View view = fragment.getLayoutInflater().inflate(R.layout.view_event_item_home, null);
            LinearLayout llItem = (LinearLayout) view.findViewById(R.id.llItem);
            RoundTextView tvTitle = (RoundTextView) view.findViewById(R.id.tvTitle);
            TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
            TextView tvContent = (TextView) view.findViewById(R.id.tvContent);

            // Each row's tap passes its event, with code 0, to its own EventClickListener.
            llItem.setOnClickListener(new EventClickListener(fragment, event, 0));
            int notetype = event.getNotetype();
            switch (notetype) {
                // Birthday rows: count is the number of days until the birthday, and 0 switches to
                // the wording for today. A non-empty note is added to say whose birthday it is.
                case 1:
                    tvTitle.setText("生日");
                    tvTitle.setBackgroundColor(ContextCompat.getColor(fragment.getContext(), R.color.eventColor1));
                    // In the lunar branch the day number is written only when count is non-zero,
                    // so a row for today leaves the time view as inflated; the solar branch below
                    // always writes count, including "0".
                    if (event.getIsLunar() == 1) {
                        int day = event.getCount();
                        if (TextUtils.isEmpty(event.getNoteinfo())) {
                            if (day == 0) {
                                tvContent.setText("今天是" + event.getAge() + " 岁农历生日");
                            } else {
                                tvTime.setText(day + "");
                                tvContent.setText("天后的 " + event.getAge() + " 岁农历生日");
                            }
                        } else {
                            if (day == 0) {
                                tvContent.setText("今天是" + event.getNoteinfo() + "的 " + event.getAge() + " 岁农历生日");
                            } else {
                                tvTime.setText(day + "");
                                tvContent.setText("天后" + event.getNoteinfo() + "的 " + event.getAge() + " 岁农历生日");
                            }
                        }

                    } else {
                        int day = event.getCount();
                        tvTime.setText(day + "");
                        if (TextUtils.isEmpty(event.getNoteinfo())) {
                            if (day == 0) {
                                tvContent.setText("今天是" + event.getAge() + " 岁公历生日");
                            } else {
                                tvTime.setText(day + "");
                                tvContent.setText("天后的 " + event.getAge() + " 岁公历生日");
                            }
                        } else {
                            if (day == 0) {
                                tvContent.setText("今天是" + event.getNoteinfo() + "的 " + event.getAge() + " 岁公历生日");
                            } else {
                                tvTime.setText(day + "");
                                tvContent.setText("天后" + event.getNoteinfo() + "的 " + event.getAge() + " 岁公历生日");
                            }
                        }

                    }

                    break;
                case 2:
                    tvTitle.setText("纪念日");
                    tvTitle.setBackgroundColor(ContextCompat.getColor(fragment.getContext(), R.color.eventColor3));
                    if (!TextUtils.isEmpty(event.getNoteinfo())) {
                        tvContent.setText("「 " + event.getNoteinfo() + " 」");
                    } else {
                        tvContent.setText("「  」");
                    }
                    // An anniversary shows count as the day number, colored red through the HTML
                    // font tag.
                    int day = event.getCount();
                    tvTime.setText(AppUtils.fromHtml("第 <font color=\"red\">" + day + "</font> 天"));
                    break;
                case 3:
                    tvTitle.setText("倒数日");
                    tvTitle.setBackgroundColor(ContextCompat.getColor(fragment.getContext(), R.color.eventColor2));
                    // Countdown rows: a positive count means the date has passed and is shown as
                    // days elapsed; zero or a negative count means it lies ahead, and the sign is
                    // flipped for display. Example: -5 shows 5 days remaining, and 0 shows 0
                    // remaining.
                    int counts = event.getCount();
                    if (counts > 0) {
                        if (!TextUtils.isEmpty(event.getNoteinfo())) {
                            tvContent.setText("" + event.getNoteinfo());
                        } else {
                            tvContent.setText("");
                        }
                        tvTime.setText(AppUtils.fromHtml(" 已过去 <font color=\"red\">" + counts + "</font> 天"));
                    } else {
                        if (!TextUtils.isEmpty(event.getNoteinfo())) {
                            tvContent.setText("" + event.getNoteinfo());
                        } else {
                            tvContent.setText("");
                        }
                        tvTime.setText(AppUtils.fromHtml(" 还有 <font color=\"red\">" + (-counts) + "</font> 天"));
                    }
                    break;
                // Other note types keep the inflated title and texts but still get a row and a
                // click listener.
                default:
                    break;
            }

            fragment.eventContainer.addView(view);
        }
    }

    /**
     * Rebuilds the habit rows: it loads today's habits, keeps the first three, zeroes weekly or
     * monthly counts whose last check-in fell in an earlier period, sorts them, then adds one row
     * each. currentDate is used only for the strike-through test; the query uses
     * AppUtils.getTodayKey().
     */
    @SuppressLint({"SetTextI18n", "StringFormatInvalid"})
    public final void renderHabits(String currentDate) {
        habitContainer.removeAllViews();
        habits = habitDao.getHabitsByDay(AppUtils.getTodayKey());  //查询今日事务  习惯
        if (habits.size() > 0) {
            habitEmptyView.setVisibility(View.GONE);
            if (habits != null && habits.size() > 3) {
                habits = new ArrayList<>(habits.subList(0, 3));
            }
            // reset the finished count when the last check-in lies in another week or month
            for (HabitRecord habit : habits) {
                DateTimeFormatter mFormatter;

                int alertType = habit.getIsAlertType();
                // Alert type 2 counts per week. Week-of-weekyear and weekyear are compared before
                // the count is zeroed.
                if (alertType == 2) {
                    String signDate = habit.getSignDate();
                    if (!TextUtils.isEmpty(signDate)) {
                        // String.split drops trailing empty strings, so "a,b," yields two entries
                        // and "," yields none, which the length check then skips.
                        String[] signDay = signDate.split(",");
                        if (signDay != null && signDay.length > 0) {
                            // The last comma-separated entry is taken as the latest check-in.
                            String lastTime = signDay[signDay.length - 1];

                            DateTime now = DateTime.now();
                            mFormatter = DateTimeFormat.forPattern("YYYY-MM-dd HH:mm");
                            // The entry must match the "YYYY-MM-dd HH:mm" pattern; any other text
                            // makes DateTime.parse throw IllegalArgumentException, which nothing
                            // here catches.
                            DateTime signTime = DateTime.parse(lastTime, mFormatter);
                            // Example: a check-in in week 1 of one weekyear and now in week 1 of
                            // the next have equal week numbers but different weekyears, so the
                            // count is still zeroed.
                            if (now.getWeekOfWeekyear() != signTime.getWeekOfWeekyear() || now.getWeekyear() != signTime.getWeekyear()) {
                                // Only the in-memory record changes; nothing in this method writes
                                // it back.
                                habit.setFinishedNum(0);
                            }

                        }
                    }
                } else if (alertType == 3) {
                    String signDate = habit.getSignDate();
                    if (!TextUtils.isEmpty(signDate)) {
                        String[] signDay = signDate.split(",");
                        if (signDay != null && signDay.length > 0) {
                            String lastTime = signDay[signDay.length - 1];

                            DateTime now = DateTime.now();
                            mFormatter = DateTimeFormat.forPattern("YYYY-MM-dd HH:mm");
                            DateTime signTime = DateTime.parse(lastTime, mFormatter);
                            // Monthly counts reset when the month or the year differs; the year
                            // test means the same month a year later still resets.
                            if (now.getMonthOfYear() != signTime.getMonthOfYear() || now.getYear() != signTime.getYear()) {
                                habit.setFinishedNum(0);
                            }

                        }
                    }
                }
            }
            // Comparator 8 runs after the resets, so it sees the zeroed counts of at most three
            // habits.
            Collections.sort(habits, new SortComparator(8));
            for (final HabitRecord habit : habits) {
                String signDate = habit.getSignDate();
                View view = getLayoutInflater().inflate(R.layout.view_event_item_home_habit, null);
                LinearLayout llItem = (LinearLayout) view.findViewById(R.id.llItem);
                RoundTextView tvTitle = (RoundTextView) view.findViewById(R.id.tvTitle);
                TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
                TextView tvContent = (TextView) view.findViewById(R.id.tvContent);

                TextView tvAlertType = (TextView) view.findViewById(R.id.tvAlertType);
                tvTitle.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.eventColor4));
                // Every habit row gets the same action 0 listener; the habit itself is not passed
                // to it.
                llItem.setOnClickListener(new HomeActionClickListener(this, 0));
                tvTitle.setText("习惯");
                String weekA = "";
                // Time types 0 to 6 each map to a label; any other value leaves weekA empty, so
                // the time view shows an empty string.
                switch (habit.getTimeType()) {
                    case 0:
                        weekA = "任意时间";
                        break;
                    case 1:
                        weekA = "起床之后";
                        break;
                    case 2:
                        weekA = "晨间习惯";
                        break;
                    case 3:
                        weekA = "中午时分";
                        break;
                    case 4:
                        weekA = "午间习惯";
                        break;
                    case 5:
                        weekA = "晚间习惯";
                        break;
                    case 6:
                        weekA = "睡觉之前";
                        break;
                }
                tvTime.setText(weekA + "");
                tvContent.setText(habit.getHname());
                // strike through habits already checked in on the given date
                if (!TextUtils.isEmpty(signDate) && signDate.contains(currentDate)) {
                    tvContent.setText(habit.getHname());
                    tvContent.setPaintFlags(tvContent.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    tvContent.setText(habit.getHname());
                    tvContent.setPaintFlags(tvContent.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                }
                // Type 1 shows the current streak in days, and types 2 and 3 show finished over
                // total for the week or the month, for example 2/5; any other type leaves the
                // alert view as inflated.
                int alertType = habit.getIsAlertType();
                if (alertType == 1) {
                    tvAlertType.setText("连续打卡：" + habit.getCurDays() + "天");
                } else if (alertType == 2) {
                    tvAlertType.setText("本周打卡：" + habit.getFinishedNum() + "/" + habit.getTotalNum());
                } else if (alertType == 3) {
                    tvAlertType.setText("本月打卡：" + habit.getFinishedNum() + "/" + habit.getTotalNum());
                }

                habitContainer.addView(view);
            }
        } else {
            // With no habits for today, no rows are added and the empty view gets action 1.
            habitEmptyView.setVisibility(View.VISIBLE);
            habitEmptyView.setOnClickListener(new HomeActionClickListener(this, 1));
        }
    }
}
