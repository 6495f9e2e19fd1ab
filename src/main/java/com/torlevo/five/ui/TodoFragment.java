package com.torlevo.five.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import almanac.ItemAdapter2;
import app.base.ItemChildClickListener;
import app.base.ItemChildLongClickListener;
import app.base.ItemClickListener;
import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.EventBus;
import app.calendar.CalendarDay;
import app.calendar.CalendarMonthAdapter;
import app.calendar.CalendarUtils;
import app.callback.CallbackRouter;
import app.dao.TodoDao2;
import app.ui2.ChoiceDialog;
import app.event.TodoChangedEvent;
import app.habit.PlanItem;
import app.callback3.MultiCallback;
import app.base2.HintHost;
import com.lxj.xpopup.core.PopupInfo;
import app.user.UserSession;
import common.SortComparator;
import app.toast.ToastUtil;

import com.torlevo.five.R;
import com.torlevo.five.room.MyDataBase;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.widget.HintLayout;
import com.torlevo.five.widget.MyGridView;
import com.torlevo.five.widget.ThreeGroup;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.lxj.xpopup.impl.CenterListPopupView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class TodoFragment extends LazyLoadFragment implements ItemChildLongClickListener, HintHost, ItemClickListener, ItemChildClickListener {
    public HintLayout hintLayout;

    /**
     * Zero-padded year, month and day; year 5, month 3, day 9 would format as 0005-03-09.
     */
    public final String dateFormat = "%04d-%02d-%02d";
    /**
     * Today's date string is read once, when the fragment object is created.
     */
    public String todayDate = AppUtils.getTodayDate();
    {
        int weekStart = CalendarUtils.weekStartSunday;
    }
    public int wkday;
    public int gridSpacing = 10;

    /**
     * Page index passed to CalendarUtils.getWeekDays as the month argument; the three grids start
     * at pages 497, 498 and 499.
     */
    public int centerPage = 498;
    public Button todayButton, addTodoButton;

    public ThreeGroup monthPager;
    public MyGridView prevMonthGrid, currentMonthGrid, nextMonthGrid;
    public LinearLayout weekTopLayout;
    public CalendarMonthAdapter prevAdapter = null;
    public CalendarMonthAdapter currentAdapter = null;
    public CalendarMonthAdapter nextAdapter = null;
    public ArrayList days  = null;
    public ArrayList cachedDays  = null;

    public TodoDao2 todoDao;
    public ArrayList todoList;
    public ItemAdapter2 todoAdapter;
    public WrapRecyclerView recyclerView;
    public boolean hasLoaded;
    public boolean initialized;
    public boolean swipeForward;
    public int columnCount;

    public int contentWidth;

    /**
     * 实例化：数据请求、视图加载。
     */
    @Override
    public final void onLazyVisible(boolean isFirstVisible) {
        if (isFirstVisible) {
            // The three grids are bound in pager order, centred on centerPage, each with selection
            // offset 0.
            bindMonthGrid(centerPage-1, 0, prevMonthGrid);
            bindMonthGrid(centerPage, 0, currentMonthGrid);
            bindMonthGrid(centerPage+1, 0, nextMonthGrid);

            if (monthPager != null) {
                // Height is one seventh of the width, matching one row of seven cells; a 700 px
                // width gives a 100 px tall pager.
                LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(contentWidth, contentWidth / 7);
                para.gravity = Gravity.CENTER;
                monthPager.setLayoutParams(para);
            }
            // 初始化数据
            todoDao = MyDataBase.getInstance(getContext()).getRecordDao();
            loadTodos(todayDate);
        }
    }

    /** 绑定月份网格视图 */
    public final void bindMonthGrid(int month, int flag, GridView monthGrid) {
        try {
            // On failure the message is toasted and days keeps the list from the previous bind.
            days = CalendarUtils.getWeekDays(new org.joda.time.LocalDate(), month);

        } catch (Exception e) {
            ToastUtil.show("" + e.getMessage());
        }

        Iterator<CalendarDay> iterator = days.iterator();
        // select counts leading out-of-month days minus one; the loop also consumes the first
        // in-month day. With three leading days it ends at 2, the index of the last leading day;
        // with none it stays at -1.
        int select = -1;
        // 统计当前月第一天之前的项数（从-1起计）
        while (iterator.hasNext() && !iterator.next().isThisMonth()) {
            select++;
        }
        CalendarMonthAdapter monthAdapter = (CalendarMonthAdapter)monthGrid.getAdapter();
        // flag shifts that index; every shown call passes 0.
        monthAdapter.setSelectedPosition(select+flag);
        monthAdapter.items = days;
        monthAdapter.notifyDataSetChanged();

        // A new click listener tied to this grid replaces the old one on each bind.
        monthGrid.setOnItemClickListener(new CalendarItemClickListener(this, monthGrid));
    }

    /** 加载指定日期的待办事项 */
    public final void loadTodos(String date) {
        // The list from the DAO becomes the adapter's list, sorted with SortComparator(4) before
        // display.
        todoList = todoDao.getByDate(date);
        if (todoList.size() > 0) {
            com.tencent.mm.opensdk.modelbiz.AppUtils.hideHint(this);
            recyclerView.setVisibility(View.VISIBLE);
            Collections.sort(todoList, new SortComparator(4));
            todoAdapter.setItems(todoList);
        } else {
            recyclerView.setVisibility(View.GONE);
            // The empty hint's button uses TabClickListener id 0.
            com.tencent.mm.opensdk.modelbiz.AppUtils.showIconHint(this, R.drawable.bg_event_empty2, R.string.todo_empty, new TabClickListener(this, 0));
        }
    }

    @Override
    public final void setButtonListener(int btnRes, View.OnClickListener listener) {
        // Shows the failure icon with the given text resource and click action in the hint layout.
        com.tencent.mm.opensdk.modelbiz.AppUtils.showIconHint(this, R.drawable.img_loading_fail, btnRes, listener);
    }

    @Override
    public final void showHint(Drawable icon, String hintText, View.OnClickListener listener) {
        com.tencent.mm.opensdk.modelbiz.AppUtils.applyHint(this, icon, hintText, listener);
    }

    @Override
    public final HintLayout getHintLayout() {
        return hintLayout;
    }

    public PlanItem selectedItem;
    @Override
    public final void onItemClick(RecyclerView recyclerView, int position) {//待办单击,改变完成状态
        selectedItem = (PlanItem) todoAdapter.items.get(position);

        if (selectedItem.status == 1) selectedItem.status = 0;
        else selectedItem.status = 1;

        // The change is saved before the event is posted, so subscribers that re-read the database
        // see the new status.
        todoDao.update(selectedItem);

        EventBus.getDefault().post(new TodoChangedEvent());
        todoAdapter.notifyDataSetChanged();
    }

    @Override
    public final boolean onItemChildLongClick(View view, int position) {//子项长按,编辑删除分享
        FragmentActivity activity = hostActivity;
        PopupInfo options = new PopupInfo();
        Boolean enabled = Boolean.TRUE;
        // The popup closes on back, on a touch outside and after a choice is made.
        options.dismissOnBackPressed = enabled;
        options.dismissOnTouchOutside = enabled;
        options.autoDismiss = enabled;
        options.atView = null;
        options.watchView = null;
        options.xPopupCallback = null;
        options.enableDrag = false;
        String[] items = {"编辑", "删除", "分享"};
        // Choices arrive at ThemeImageHelper with the pressed position and view; the item order
        // 编辑, 删除, 分享 is the order of indexes 0, 1 and 2.
        ThemeImageHelper selectListener = new ThemeImageHelper(this, position, view, 4);
        CenterListPopupView popupView = new CenterListPopupView(activity);
        // -1 leaves every row unchecked.
        popupView.checkedPosition = -1;
        popupView.addInnerContent();
        popupView.title = "";
        popupView.data = items;
        popupView.checkedPosition = -1;
        popupView.selectListener = selectListener;
        popupView.popupInfo = options;
        popupView.show();
        // Returning true consumes the long press so no ordinary click follows it.
        return true;
    }

    @Override
    public final void onItemChildClick(View view, int position) {//子项单击
        // selectedItem is set before the confirmation dialog opens, so it stays available after
        // the dialog returns through CallbackRouter id 26.
        selectedItem = (PlanItem) todoAdapter.items.get(position);
        int viewId = view.getId();
        // Only the delete button is handled; initView registers only that child id.
        if (viewId == R.id.btnDelete) {
            ChoiceDialog dialog = new ChoiceDialog(hostActivity, "确认删除该条记录", "");
            dialog.callback = new CallbackRouter(26, this);
            dialog.build().show();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_todo;
    }

    @Override
    public final void initView() {
        // 初始化尺寸
        contentWidth = AppUtils.getScreenWidth(hostActivity) - AppUtils.dp2px(getContext(), 3*4);
        gridSpacing = AppUtils.dp2px(hostActivity, 12);

        todayButton = (Button) getViewById(R.id.today);
        addTodoButton = (Button) getViewById(R.id.addTodo);
        monthPager = (ThreeGroup) getViewById(R.id.threeGroup);
        LinearLayout weekLayout = (LinearLayout) getViewById(R.id.llWeek);
        // 初始化UI组件
        recyclerView = (WrapRecyclerView) getViewById(R.id.rvTodo);
        hintLayout = (HintLayout) getViewById(R.id.hl_status_hint);
        weekTopLayout = (LinearLayout) getViewById(R.id.llWeekTop);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        todoAdapter = new ItemAdapter2(this.getActivity(), 2);
        // 已绑定RecyclerView后不允许再设置监听
        if (todoAdapter.recyclerView != null) {
            throw new IllegalStateException("are you ok?");
        }
        todoAdapter.itemClickListener = this;
        todoAdapter.itemLongClickListener = this;
        todoAdapter.addChildClickListener(R.id.btnDelete, this);

        recyclerView.setAdapter(todoAdapter);

        // Cleared first so the pager holds exactly the previous, current and next grids, in that
        // order.
        monthPager.removeAllViews();

        // 初始化GridViews
        prevMonthGrid = new MyGridView(hostActivity);
        currentMonthGrid = new MyGridView(hostActivity);
        nextMonthGrid = new MyGridView(hostActivity);

        // 初始化适配器
        prevAdapter = new CalendarMonthAdapter(hostActivity);
        currentAdapter = new CalendarMonthAdapter(hostActivity);
        nextAdapter = new CalendarMonthAdapter(hostActivity);

        prevMonthGrid.setAdapter(prevAdapter);
        // Seven columns, one per weekday.
        prevMonthGrid.setNumColumns(7);
        prevMonthGrid.setVerticalSpacing(gridSpacing);
        prevMonthGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        prevMonthGrid.setGravity(Gravity.CENTER);
        currentMonthGrid.setAdapter(currentAdapter);
        currentMonthGrid.setNumColumns(7);
        currentMonthGrid.setVerticalSpacing(gridSpacing);
        currentMonthGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        currentMonthGrid.setGravity(Gravity.CENTER);
        nextMonthGrid.setAdapter(nextAdapter);
        nextMonthGrid.setNumColumns(7);
        nextMonthGrid.setVerticalSpacing(gridSpacing);
        nextMonthGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        nextMonthGrid.setGravity(Gravity.CENTER);

        // 添加月份网格到ThreeGroup
        monthPager.addView(prevMonthGrid);
        monthPager.addView(currentMonthGrid);
        monthPager.addView(nextMonthGrid);

        // TabClickListener ids 1 and 2 map to the today and add buttons.
        todayButton.setOnClickListener(new TabClickListener(this, 1));
        addTodoButton.setOnClickListener(new TabClickListener(this, 2));

        // Month page changes from the ThreeGroup come back through MultiCallback id 28.
        monthPager.listener = new MultiCallback(28, this);

        // A week start of 0 picks one header layout; any other value picks the other.
        if (UserSession.instance.getWeekStart() == 0) {
            weekTopLayout.addView(inflater.inflate(R.layout.view_wnlfirstday_ri,weekTopLayout,false));
        } else {
            weekTopLayout.addView(inflater.inflate(R.layout.view_wnlfirstday_one,weekTopLayout,false));
        }
    }

}
