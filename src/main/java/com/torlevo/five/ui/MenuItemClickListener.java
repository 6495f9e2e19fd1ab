/*
 * onSelect handles the menu choice. 分享 captures the pressed row's view and shares it with
 * SHARE_TEXT. 删除 opens a confirmation whose positive button calls onClick here. 编辑 opens
 * AddHabitDialog on the habit. onClick deletes habits locally through the fragment's habitDao, but
 * asks the server through ApiClient for events; that answer returns to onResult3 or attachRequest
 * on this same object. Habits and events are looked up by position when the choice is made, not
 * when the row was pressed.
 */
package com.torlevo.five.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.lxj.xpopup.interfaces.OnSelectListener;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.EventBean;
import com.torlevo.five.util.BitmapHelper;
import com.torlevo.five.util.WeChatShareTask;

import org.greenrobot.eventbus.EventBus;

import app.alert.AlertBuilder;
import app.api.ApiClient;
import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.event.HabitChangedEvent;
import app.habit.HabitRecord;
import app.toast.ToastUtil;
import app.ui2.AddHabitDialog;
import dao.HabitDao;

/**
 * The long-press menu of a list row: 编辑 / 删除 / 分享 for a habit (kind 1 on the habit grid of
 * HabitListFragment, kind 2 on the habit list of FragmentHabitEdit), 分享 / 删除 for an event
 * (kind 3, EventListFragment). Entries are matched by their label; the position and view are
 * those of the pressed row.
 */
public final class MenuItemClickListener implements OnSelectListener, DialogInterface.OnClickListener, ResultCallback {

    public static final String SHARE_TEXT = "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.app.example/365xsg.html";

    /**
     * target is cast by kind: HabitListFragment for kind 1, FragmentHabitEdit for kind 2, and
     * EventListFragment for the event path.
     */
    public final Object target;
    public final int position;
    public final View view;
    public final int kind;

    public MenuItemClickListener(Object target, int position, View view, int kind) {
        this.target = target;
        this.position = position;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onSelect(int index, String text) {
        Activity activity = activity();
        // A fragment that is no longer attached has no activity, so the choice is ignored.
        if (activity == null) {
            return;
        }
        if ("分享".equals(text)) {
            new WeChatShareTask(activity, BitmapHelper.captureView(view, false), SHARE_TEXT).execute("");
        } else if ("删除".equals(text)) {
            AlertBuilder builder = new AlertBuilder(activity);
            builder.setTitle("温馨提示");
            builder.setMessage("确定删除该条数据?");
            builder.setPositiveButton("确认", this);
            builder.setNegativeButton("取消", null);
            builder.create().show();
        } else if ("编辑".equals(text) && kind != 3) {
            AddHabitDialog dialog = new AddHabitDialog((androidx.fragment.app.FragmentActivity) activity, habit());
            if (kind == 2) {
                // On the edit screen, saving reloads that screen's list directly. On the grid, the
                // change is announced through HabitChangedEvent instead.
                dialog.listener = ((FragmentHabitEdit) target)::loadHabits;
            } else {
                dialog.listener = () -> EventBus.getDefault().post(new HabitChangedEvent());
            }
            dialog.create().show();
        }
    }

    /** The positive button of the delete confirmation. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        switch (kind) {
            case 1: {
                HabitListFragment fragment = (HabitListFragment) target;
                fragment.habitDao.delete(habit());
                EventBus.getDefault().post(new HabitChangedEvent());
                break;
            }
            case 2: {
                FragmentHabitEdit fragment = (FragmentHabitEdit) target;
                fragment.habitDao.delete(habit());
                // Kind 2 reloads its own list at once and still posts the event for other
                // listeners.
                fragment.loadHabits();
                EventBus.getDefault().post(new HabitChangedEvent());
                break;
            }
            default: {
                EventListFragment fragment = (EventListFragment) target;
                // The event is read from the adapter at position and deleted on the server by its
                // id. The list refreshes only after the reply arrives.
                EventBean event = (EventBean) fragment.eventAdapter.items.get(position);
                ApiClient.getInstance().deleteEvent(event.getId(), this);
                break;
            }
        }
    }

    /** The server's answer to an event deletion: the list is loaded again. */
    @Override
    public void onResult3(Object result) {
        EventListFragment fragment = (EventListFragment) target;
        // Only a BaseRespBean whose result is false counts as a failure. Any other reply, null
        // included, is treated as success.
        if (result instanceof BaseRespBean && !((BaseRespBean) result).isResult()) {
            ToastUtil.show(((BaseRespBean) result).getMsg());
            return;
        }
        ToastUtil.show("删除成功");
        // Reloads the list for the current user and the fragment's current note type.
        fragment.loadEvents(app.AppContext.instance.getUserId(), fragment.noteType);
    }

    @Override
    public void attachRequest(ErrorInfo errorInfo) {
        ToastUtil.show("删除失败，请检查网络");
    }

    private HabitRecord habit() {
        if (kind == 2) {
            return (HabitRecord) ((FragmentHabitEdit) target).habitAdapter.items.get(position);
        }
        return (HabitRecord) ((HabitListFragment) target).habitAdapter.items.get(position);
    }

    private Activity activity() {
        return ((androidx.fragment.app.Fragment) target).getActivity();
    }
}
