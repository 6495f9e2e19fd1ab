/*
 * Lists every stored habit record grouped by time type, and lets the user add a habit from a
 * button or edit, delete or share one from a long-press menu. onCreate builds the list and its
 * adapter, then fetches the DAO and calls refreshHabits. refreshHabits reloads all records, sorts
 * them by time type and hands them to the adapter. Both add and edit open a HabitEditDialog whose
 * onSave calls refreshHabits again, so the list is rebuilt from the database after each save. Rows
 * rely on that sort: a row shows its group label only when its time type differs from the row
 * above.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c7.DeleteHabitListener;
import c7.DismissClickListener;
import c7.TextViewHelper;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.csdn.roundview.RoundImageView;
import com.torlevo.five.R;
import com.torlevo.five.aop.SingleClick;
import com.torlevo.five.room.MyDataBase;
import com.lxj.xpopup.impl.CenterListPopupView;

import util.DateUtil;
import d8.ScreenshotUtil;
import util.ShareTask;
import d8.ToastUtils;

import app.base.BaseActivity;
import app.base.BaseDialog;
import base.BaseRecyclerAdapter;
import base.BaseRecyclerAdapterHelper;

import i8.HabitEditDialog;

import dao.HabitDao;
import app.habit.HabitRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ActivityHabitEdit extends BaseActivity implements BaseRecyclerAdapterHelper.OnItemLongClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_habitlist;
    }


    public HabitAdapter adapter;
    public ArrayList<HabitRecord> habits;
    public HabitDao habitDao;

    public TintTextView btnMore;
    public RecyclerView recyclerView;
    public TintTextView btnAddHabit;


    {
        // This runs in the instance initializer, once per activity object and before onCreate, so
        // DateUtil.init has run before any row is bound.
        DateUtil.init();

    }


    @Override
    public void onClick(View v) {

    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TintLinearLayout ll_toolbar = findViewById(R.id.ll_toolbar);
        recyclerView = findViewById(R.id.rcvHabit);
        btnAddHabit = findViewById(R.id.addHabit);
        btnMore = findViewById(R.id.tvMore);
        setTitle("全部习惯");
        setRightText("分享");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter must exist before refreshHabits runs, because refreshHabits writes straight
        // into adapter.data. Long presses on rows are routed back to this activity's
        // onItemLongClick.
        adapter = new HabitAdapter(this);
        adapter.init();
        adapter.onItemLongClickListener = this;
        recyclerView.setAdapter(adapter);


        // Repeated quick taps are filtered out by SingleClickAspect
        btnAddHabit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                // The add path passes null where the edit path passes the selected record. Either
                // way a save triggers refreshHabits.
                HabitEditDialog habitEditDialog = new HabitEditDialog(ActivityHabitEdit.this, null);
                habitEditDialog.listener = new i8.HabitDialogListener() {
                    @Override
                    public void onSave(BaseDialog constructDialog) {
                        refreshHabits();
                    }

                    @Override
                    public void onCancel(BaseDialog constructDialog) {

                    }
                };
                habitEditDialog.buildDialog().show();

            }
        });


        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                ToastUtils.show(ActivityHabitEdit.this, "习惯打卡");
            }
        });


        // The DAO comes from the database singleton and must be set before the first refreshHabits
        // call just below.
        habitDao = MyDataBase.getInstance(this).getEntryDao();
        refreshHabits();

    }


    public void refreshHabits() {
        // getAll's result is cast to ArrayList, so it must return that concrete type. The whole
        // list is replaced on each call rather than updated in place.
        habits = (ArrayList<HabitRecord>) habitDao.getAll();

        // Sorts ascending by time type so rows of one type sit together, which the group labels in
        // bind depend on. For example, types 2, 0, 2 become 0, 2, 2, and labels show at positions
        // 0 and 1. Collections.sort is stable, so records of equal type keep their DAO order.
        Collections.sort(habits, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                HabitRecord h1 = (HabitRecord) o1;
                HabitRecord h2 = (HabitRecord) o2;
                return h1.getTimeType() - h2.getTimeType();
            }
        });

        // notifyDataSetChanged rebinds every row, because one changed record can move a group
        // boundary and change which rows show a label.
        adapter.data = habits;
        adapter.notifyDataSetChanged();
    }


    @Override
    public boolean onItemLongClick(RecyclerView recyclerView, View itemView, final int position) {
        com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
        final String[] arr = new String[]{"编辑", "删除", "分享"};
        com.lxj.xpopup.interfaces.OnSelectListener selectListener = new com.lxj.xpopup.interfaces.OnSelectListener() {
            @Override
            public void onSelect(int index, String text) {
                final HabitRecord habit = (HabitRecord) adapter.getItem(position);
                // Options are matched by their label text, so these case strings must stay
                // identical to the entries in arr.
                switch (text) {
                    case "编辑":
                        HabitEditDialog habitEditDialog = new HabitEditDialog(ActivityHabitEdit.this, habit);
                        habitEditDialog.listener = new i8.HabitDialogListener() {
                            @Override
                            public void onSave(BaseDialog constructDialog) {
                                refreshHabits();
                            }

                            @Override
                            public void onCancel(BaseDialog constructDialog) {

                            }
                        };
                        habitEditDialog.buildDialog().show();

                        break;
                    case "删除":
                        // Confirming hands the record to DeleteHabitListener, and cancelling uses
                        // the shared DismissClickListener instance; setCancelable lets a tap
                        // outside dismiss too.
                        final AlertDialog alertDialog = new AlertDialog.Builder(ActivityHabitEdit.this)
                                .setTitle("温馨提示")
                                .setMessage("确定删除该条数据?")
                                .setCancelable(true)
                                .setPositiveButton("确认", new DeleteHabitListener(this, habit))
                                .setNegativeButton("取消", DismissClickListener.instance)
                                .create();

                        alertDialog.show();
                        break;
                    case "分享":
                        String shareText = "传承人文，乐享生活！你的贴心生活助手！" + "点击下载：" + "http://www.app.example/download.html";
                        // The shared image is a capture of the long-pressed row's view, sent
                        // through ShareTask together with the fixed share text.
                        new ShareTask(ActivityHabitEdit.this, shareText, ScreenshotUtil.captureView(itemView, false)).execute("");
                        break;
                }
            }
        };
        CenterListPopupView popupView = new CenterListPopupView(this, 0, 0);
        popupView.title = "";
        popupView.data = arr;
        popupView.iconIds = null;
        // A checkedPosition of -1 leaves no option marked in the popup.
        popupView.checkedPosition = -1;
        popupView.selectListener = selectListener;
        popupView.popupInfo = popupInfo;
        popupView.show();
        return true;
    }


    /**
     * Adapter over the sorted habit list; every row uses HabitViewHolder whatever view type is
     * requested.
     */
    public class HabitAdapter extends BaseRecyclerAdapter {

        @Override
        public int getItemCount() {
            btnMore.setVisibility(View.GONE);
            return super.getItemCount();
        }

        public HabitAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new HabitViewHolder(viewGroup);
        }

        public final class HabitViewHolder extends BaseRecyclerAdapterHelper.BaseViewHolder {
            public RoundImageView imgPic;
            public TextView tvName;
            public TextView tvTotalDay;
            public TextView tvText;
            public TextView tvTimeType;

            public HabitViewHolder(ViewGroup parent) {
                super(R.layout.list_item_habitedit);
                imgPic = (RoundImageView) findView(R.id.imgPic);
                tvName = (TextView) findView(R.id.tvName);
                tvTotalDay = (TextView) findView(R.id.tvTotalDay);
                tvText = (TextView) findView(R.id.tvText);
                tvTimeType = (TextView) findView(R.id.tvTimeType);
            }

            @Override
            public void bind(int position) {
                // Rows read from the adapter's data list, which refreshHabits replaced with the
                // sorted habits.
                final HabitRecord habit = data.get(position);
                String habitName = habit.getHname();

                // The first row has no predecessor and compares against -1, so it shows a label
                // for any non-negative time type.
                int lastTimeType = -1;
                int nowTimeType = habit.getTimeType();
                if (position - 1 >= 0) {
                    HabitRecord lasHabit = (HabitRecord) getItem(position - 1);
                    lastTimeType = lasHabit.getTimeType();
                }

                // Show the time-type label only on the first item of each group
                if (lastTimeType != nowTimeType) {
                    tvTimeType.setVisibility(View.VISIBLE);

                    String nLableName;
                    // Time types 0 to 6 each map to a fixed label. Any other value gets an empty
                    // label while the label view stays visible.
                    switch (nowTimeType) {
                        case 0:
                            nLableName = "任意时间";
                            break;
                        case 2:
                            nLableName = "晨间习惯";
                            break;
                        case 6:
                            nLableName = "睡觉之前";
                            break;
                        case 3:
                            nLableName = "中午时分";
                            break;
                        case 4:
                            nLableName = "午间习惯";
                            break;
                        case 5:
                            nLableName = "晚间习惯";
                            break;
                        case 1:
                            nLableName = "起床之后";
                            break;
                        default:
                            nLableName = "";
                            break;
                    }
                    TextViewHelper.setLabel(nLableName, "", tvTimeType);


                } else {
                    // Visibility is set in both branches because rows are recycled and may carry
                    // the previous row's state.
                    tvTimeType.setVisibility(View.GONE);
                }


                // Only alert types 1, 2 and 3 write the name line, each prefixing the habit name
                // with a daily, weekly or monthly tag.
                int isAlertType = habit.getIsAlertType();
                if (isAlertType == 1) {
                    tvName.setText("每日习惯：" + habit.getHname() + "");
                } else if (isAlertType == 2) {
                    tvName.setText("周习惯：" + habit.getHname() + "");
                } else if (isAlertType == 3) {
                    tvName.setText("月习惯：" + habit.getHname() + "");
                }


                // An empty or null note hides the note line entirely.
                if (TextUtils.isEmpty(habit.getHtext())) {
                    tvText.setVisibility(View.GONE);
                } else {
                    tvText.setVisibility(View.VISIBLE);
                    tvText.setText(habit.getHtext() + "");
                }

                // The icon is picked by exact match on two preset habit names, with a third
                // drawable for all others. getHname must not be null here.
                if (habitName.equals("早起打卡")){
                    imgPic.setBackgroundResource(R.drawable.habit_morning); }
                else if (habitName.equals("早睡打卡")){
                    imgPic.setBackgroundResource(R.drawable.habit_night); }
                else {
                    imgPic.setBackgroundResource(R.drawable.habit_sign); }



                // Total days get a day suffix, so 12 is shown as 12天.
                tvTotalDay.setText(habit.getTotalDays() + "天");


            }


        }


    }


}
