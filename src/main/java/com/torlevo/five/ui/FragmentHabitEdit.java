/*
 * Shows the stored habits as a list and lets the user act on a row. initView binds the list and
 * two buttons and installs a MultiTypeAdapter. Each time the fragment becomes visible,
 * onLazyVisible fetches the DAO and loadHabits reads every Habit row through a raw Room query,
 * builds HabitRecord objects, sorts them and hands them to the adapter. A long press on a row
 * opens a centered three-item menu whose choice goes to MenuItemClickListener together with the
 * row position. loadHabits depends on initView having created habitAdapter and on habitDao being
 * set before it runs. An inner drawer popup shows a given habit list with HabitDrawerAdapter.
 */
package com.torlevo.five.ui;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.torlevo.five.R;
import com.torlevo.five.room.MyDataBase;
import com.torlevo.five.room.MyDataBase_Impl;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.widget.PopupDrawerLayout;

import app.adapter.MultiTypeAdapter;
import app.base.BaseListAdapter;
import app.base.ItemChildLongClickListener;
import app.base.LazyLoadFragment;
import dao.HabitDao;
import app.habit.HabitRecord;
import common.SortComparator;

import java.util.ArrayList;
import java.util.Collections;

public class FragmentHabitEdit extends LazyLoadFragment implements ItemChildLongClickListener
{
  public RecyclerView recyclerView;
  //更多、新建按钮
  public TintTextView addHabitButton;

  public TintTextView moreButton;

  public HabitDao habitDao;
  
  /**
   * Holds the same list object that is passed to the adapter, so after loadHabits it contains the
   * sorted records; it is null until the first load.
   */
  public ArrayList habitList;
  public MultiTypeAdapter habitAdapter;

  public FragmentHabitEdit()
  {
    AppUtils.getUserId();
  }
  
  @Override
  public final void onLazyVisible(boolean isVisible)
  {
    // Runs on every visible transition, so the list is read again from the database each time the
    // page is shown; an invisible call does nothing.
    if(isVisible) {
      habitDao = MyDataBase.getInstance(getContext()).getEntryDao();
	  // 查询数据库
      loadHabits();
    }
  }
  
  @Override
  public final int getLayoutId()
  {
    return R.layout.activity_habitlist;
  }
  
  @Override
  public final void initView()
  {
    recyclerView = (RecyclerView) getViewById(R.id.rcvHabit);
    addHabitButton = (TintTextView) getViewById(R.id.addHabit);
    moreButton = (TintTextView) getViewById(R.id.tvMore);
   // 设置布局管理器
    LinearLayoutManager layout = new LinearLayoutManager(getContext());
	
    layout.setOrientation(RecyclerView.VERTICAL);
	recyclerView.setLayoutManager(layout);
    habitAdapter = new MultiTypeAdapter(this, getContext(), 5);
    // 设置子项长按监听
    if (habitAdapter.itemClickListener != null) {
      throw new IllegalStateException("are you ok?");
    }
    // A newly built adapter must have no item click listener yet; if it already has one, the check
    // above throws IllegalStateException before the long-click listener is attached.
    habitAdapter.itemLongClickListener = this;
    recyclerView.setAdapter(habitAdapter);
    // Both buttons share HabitCheckInClickListener, and the int code tells them apart: 0 for the
    // add button and 1 for the more button.
    addHabitButton.setOnClickListener(new HabitCheckInClickListener(this, 0));
    moreButton.setOnClickListener(new HabitCheckInClickListener(this, 1));
  }
  
  public final void loadHabits(){
    
    // Raw query with zero bind arguments; acquire hands out a RoomSQLiteQuery that must be
    // released, which the finally block does.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Habit ", 0);
    // The cast to MyDataBase_Impl only checks the runtime type; the value is then used as a plain
    // RoomDatabase.
    RoomDatabase db = (MyDataBase_Impl) habitDao.db;
    // Room throws here if the call happens inside a suspending transaction, which keeps this
    // blocking read out of coroutine transactions.
    db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread; false means the cursor is not copied, and null
    // means no cancellation signal is used.
    Cursor cursor = DBUtil.query(db, query, false, null);
    ArrayList list;
    try {
      // Each lookup throws IllegalArgumentException if the Habit table lacks that column, so a
      // schema mismatch fails before any row is read, and the finally block still closes the
      // cursor.
      int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int hnameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "hname");
      int htextColumn = CursorUtil.getColumnIndexOrThrow(cursor, "htext");
      int picColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pic");
      int creDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "creDate");
      int signDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "signDate");
      int repeatTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "repeatTime");
      int signStartTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "signStartTime");
      int signEndTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "signEndTime");
      int remindTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "remindTime");
      int totalDaysColumn = CursorUtil.getColumnIndexOrThrow(cursor, "totalDays");
      int curDaysColumn = CursorUtil.getColumnIndexOrThrow(cursor, "curDays");
      int highDaysColumn = CursorUtil.getColumnIndexOrThrow(cursor, "highDays");
      int isshowColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isshow");
      int isAlertTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isAlertType");
      int timeTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timeType");
      int totalNumColumn = CursorUtil.getColumnIndexOrThrow(cursor, "totalNum");
      int finishedNumColumn = CursorUtil.getColumnIndexOrThrow(cursor, "finishedNum");
      // The capacity is the row count; an empty table yields an empty list, which is still sorted
      // and given to the adapter.
      list = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        int id = cursor.getInt(idColumn);
        // Text columns are null-checked, so an SQL NULL becomes a Java null; the integer columns
        // below are read without a null check.
        String hname = cursor.isNull(hnameColumn) ? null : cursor.getString(hnameColumn);
        String htext = cursor.isNull(htextColumn) ? null : cursor.getString(htextColumn);
        String pic = cursor.isNull(picColumn) ? null : cursor.getString(picColumn);
        String creDate = cursor.isNull(creDateColumn) ? null : cursor.getString(creDateColumn);
        String signDate = cursor.isNull(signDateColumn) ? null : cursor.getString(signDateColumn);
        String repeatTime = cursor.isNull(repeatTimeColumn) ? null : cursor.getString(repeatTimeColumn);
        String signStartTime = cursor.isNull(signStartTimeColumn) ? null : cursor.getString(signStartTimeColumn);
        String signEndTime = cursor.isNull(signEndTimeColumn) ? null : cursor.getString(signEndTimeColumn);
        String remindTime = cursor.isNull(remindTimeColumn) ? null : cursor.getString(remindTimeColumn);
        int totalDays = cursor.getInt(totalDaysColumn);
        int curDays = cursor.getInt(curDaysColumn);
        int highDays = cursor.getInt(highDaysColumn);
        int isshow = cursor.getInt(isshowColumn);
        int isAlertType = cursor.getInt(isAlertTypeColumn);
        int timeType = cursor.getInt(timeTypeColumn);
        int totalNum = cursor.getInt(totalNumColumn);
        int finishedNum = cursor.getInt(finishedNumColumn);
        // repeatTime is passed before signDate, the reverse of the read order. The arguments must
        // follow the HabitRecord constructor, not the column list.
        list.add(new HabitRecord(id, hname, htext, pic, creDate, repeatTime, signDate, signStartTime, signEndTime,
                remindTime, totalDays, curDays, highDays, isshow, isAlertType, timeType, totalNum, finishedNum));
      }
    } finally {
      // Closing and releasing in finally keeps the cursor and the query object from leaking when a
      // column lookup or a constructor throws.
      cursor.close();
      query.release();
    }
    // habitList and list are the same object, so the in-place sort below also orders habitList.
    habitList = list;
    
    // The list is sorted before setItems, so the adapter receives it already ordered by
    // SortComparator built with argument 3.
    Collections.sort(list, new SortComparator(3));
    // 更新数据
    habitAdapter.setItems(habitList);
    
} 

  // 长按弹出编辑、删除、分享菜单
  @Override
    public final boolean onItemChildLongClick(View view, int position)
    {
	Context context = getContext();
	// The popup options are set by hand: it closes on back press, on a touch outside and after a
	// selection, and it has no anchor view, no touch point, no fixed position and no status bar
	// shadow.
	com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
	Boolean enabled = Boolean.TRUE;
	popupInfo.dismissOnBackPressed = enabled;
	popupInfo.dismissOnTouchOutside = enabled;
	popupInfo.autoDismiss = enabled;
	popupInfo.atView = null;
	popupInfo.touchPoint = null;
	popupInfo.popupPosition = null;
	popupInfo.hasStatusBarShadow = false;
	String[] items = {"编辑","删除","分享"};
	// The listener carries the long-pressed position and view, so the selection handler knows
	// which row was pressed; the 2 is passed through as given.
	MenuItemClickListener listener = new MenuItemClickListener(this, position, view, 2);
	CenterListPopupView popupView = new CenterListPopupView(context);
	// -1 leaves no menu row marked as checked.
	popupView.checkedPosition = -1;
	popupView.addInnerContent();
	popupView.title = "";
	popupView.data = items;
	popupView.checkedPosition = -1;
	popupView.selectListener = listener;
	popupView.popupInfo = popupInfo;
	popupView.show();
	// Returning true consumes the long press.
	return true;

  }
  

  /**
   * A drawer popup that lists the habits given to its constructor; because it is an inner class,
   * it needs an enclosing FragmentHabitEdit to read hostActivity.
   */
  public class CustomDrawerPopupView extends DrawerPopupView {

	public final ArrayList habits;

    public CustomDrawerPopupView(Context context, ArrayList habits) {
      super(context);
      new Paint();
      new ArgbEvaluator();
      // The drawer layout and its content container are looked up by the popup library's own view
      // IDs.
      drawerLayout = (PopupDrawerLayout) findViewById(com.lxj.xpopup.R.id.drawerLayout);
      drawerContentContainer = (FrameLayout) findViewById(com.lxj.xpopup.R.id.drawerContentContainer);
      this.habits = habits;
    }

    @Override
    public final int getImplLayoutId() {
      return R.layout.custom_drawer_popup2;
    }

    @Override
    public final void onCreate() {
      WrapRecyclerView habitView = (WrapRecyclerView) findViewById(R.id.rv);
      // A GridLayoutManager with one column lays out the items like a vertical list.
      LinearLayoutManager layout = new GridLayoutManager(getContext(), 1);
      layout.setOrientation(RecyclerView.VERTICAL);
      habitView.setLayoutManager(layout);
      androidx.fragment.app.FragmentActivity activity = FragmentHabitEdit.this.hostActivity;
      BaseListAdapter adapter = new HabitDrawerAdapter(activity);
      habitView.setAdapter(adapter);
      // The adapter receives the same list reference that was passed to the constructor.
      adapter.setItems(habits);
    }
  
  }
  
}
