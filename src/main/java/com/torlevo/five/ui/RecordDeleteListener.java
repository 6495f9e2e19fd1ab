/*
 * Carries out a confirmed delete from a dialog, with the record type and owner chosen by kind.
 * Kinds 0 and 1 post a delayed load, delete a saved record on the server for the fragment's user
 * id, and cancel the dialog. Kinds 2 and 5 delete an event on the server and pass the dialog to
 * their callback instead. Kinds 3, 4 and the default delete a local habit or plan item through a
 * DAO, then refresh by event bus or by reloading.
 */
package com.torlevo.five.ui;

import android.content.DialogInterface;

import app.api.ApiClient;
import app.bus.CallbackDispatcher;
import app.callback3.MultiCallback;
import app.calc.Dispatcher;
import app.event.HabitChangedEvent;
import app.event.TodoChangedEvent;
import app.habit.HabitRecord;
import app.habit.PlanItem;
import com.torlevo.five.model.resp.EventBean;
import com.torlevo.five.model.resp.RespSmRecode;

public final class RecordDeleteListener implements DialogInterface.OnClickListener {
    /**
     * Chooses the branch and fixes the runtime types that owner and data must have. A mismatch
     * throws ClassCastException in onClick.
     */
    public final int kind;
    public final Object owner;
    public final Object data;

    public RecordDeleteListener(Object owner, Object data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                BaziRecordViewHolder recordHolder = (BaziRecordViewHolder) this.owner;
                RespSmRecode.SmRecode smRecode = (RespSmRecode.SmRecode) this.data;
                FragmentBaziUser fragment = recordHolder.adapter.user;
                String id = smRecode.getId();
                // Called with an empty string before the request. The deletion result goes to the
                // dispatcher built with this fragment.
                fragment.postDelayedLoad("");
                ApiClient api = ApiClient.getInstance();
                int userId = fragment.userId;
                CallbackDispatcher dispatcher = new CallbackDispatcher(17, fragment);
                api.getClass();
                ApiClient.deleteSmRecord(userId, id, dispatcher);
                dialog.cancel();
                return;
            case 1:
                BaziNameViewHolder nameHolder = (BaziNameViewHolder) this.owner;
                RespSmRecode.SmRecode smRecode2 = (RespSmRecode.SmRecode) this.data;
                BaziUserFragment fragment2 = nameHolder.owner.host;
                String id2 = smRecode2.getId();
                fragment2.postDelayedLoad("");
                ApiClient api2 = ApiClient.getInstance();
                int currentUserId = fragment2.currentUserId;
                // Same flow as kind 0, but it uses the fragment's currentUserId and a
                // MultiCallback.
                MultiCallback callback = new MultiCallback(18, fragment2);
                api2.getClass();
                ApiClient.deleteSmRecord(currentUserId, id2, callback);
                dialog.cancel();
                return;
            case 2:
                ThemeImageHelper menuListener = (ThemeImageHelper) this.owner;
                EventBean eventBean = (EventBean) this.data;
                menuListener.getClass();
                int eventId = eventBean.getId();
                EventFragment fragment3 = (EventFragment) menuListener.data;
                fragment3.getClass();
                ApiClient api3 = ApiClient.getInstance();
                // The dialog is handed to the dispatcher and is not cancelled in this branch, and
                // the same holds for kind 5.
                Dispatcher dispatcher2 = new Dispatcher(fragment3, dialog, 6);
                api3.getClass();
                ApiClient.deleteEvent(eventId, dispatcher2);
                return;
            case 3:
                ThemeImageHelper menuListener2 = (ThemeImageHelper) this.owner;
                HabitRecord recordHabitData = (HabitRecord) this.data;
                menuListener2.getClass();
                ((HabitListFragment) menuListener2.data).habitDao.delete(recordHabitData);
                // Kind 3 only posts HabitChangedEvent, while kind 4 below reloads its own fragment
                // directly instead.
                org.greenrobot.eventbus.EventBus.getDefault().post(new HabitChangedEvent());
                return;
            case 4:
                ThemeImageHelper menuListener3 = (ThemeImageHelper) this.owner;
                HabitRecord habitData = (HabitRecord) this.data;
                menuListener3.getClass();
                FragmentHabitEdit fragment4 = (FragmentHabitEdit) menuListener3.data;
                fragment4.habitDao.delete(habitData);
                fragment4.loadHabits();
                return;
            case 5:
                ThemeImageHelper menuListener4 = (ThemeImageHelper) this.owner;
                EventBean eventBean2 = (EventBean) this.data;
                menuListener4.getClass();
                int eventId2 = eventBean2.getId();
                EventListFragment fragment5 = (EventListFragment) menuListener4.data;
                fragment5.getClass();
                ApiClient api4 = ApiClient.getInstance();
                app.calc.MultiCallback callback2 = new app.calc.MultiCallback(7, fragment5, dialog, false);
                api4.getClass();
                ApiClient.deleteEvent(eventId2, callback2);
                return;
            default:
                ThemeImageHelper menuListener5 = (ThemeImageHelper) this.owner;
                PlanItem todoData = (PlanItem) this.data;
                menuListener5.getClass();
                TodoFragment fragment6 = (TodoFragment) menuListener5.data;
                // The plan item is removed locally, then an event is posted and the fragment
                // reloads its list for todayDate.
                fragment6.todoDao.delete(todoData);
                org.greenrobot.eventbus.EventBus.getDefault().post(new TodoChangedEvent());
                fragment6.loadTodos(fragment6.todayDate);
                return;
        }
    }
}
