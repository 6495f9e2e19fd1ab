/*
 * A single dialog class serves several layouts, and the int type fixed at construction decides how
 * onClick reads the shared public fields. The convenience constructors inflate a layout, store the
 * two action views in firstView and secondView, and register this dialog as their click listener.
 * onClick compares the clicked view to those two fields by reference, dismisses, and then calls
 * whatever object sits in callback. Type 0 applies a theme pick back onto a ThemePickerDialog,
 * type 2 drives a permission prompt, and every other type reports cancel or confirm to a
 * DialogCallback.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torlevo.five.R;
import com.torlevo.five.model.ThemeBean;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.jolky.magicasakurax.widgets.TintRelativeLayout;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

import almanac.ItemAdapter2;
import app.action.TaggedAction;
import app.base.BaseActivity;
import app.base.BaseDialog;
import app.base.BaseListAdapter;
import org.greenrobot.eventbus.EventBus;
import app.calc.TaggedDispatcher;
import app.home.MultiClickListener;
import androidx.core.content.ContextCompat;
import app.event.ThemeChangedEvent;
import app.listener.PermissionDialogListener;
import app.ui2.DialogCallback;
import app.runner.ActionRunner;

import java.util.ArrayList;
import java.util.Iterator;

public final class CommonDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Cast in onClick according to type: a TaggedDispatcher for 0, a PermissionDialogListener for
     * 2, and a DialogCallback for every other value. Nothing in this class assigns it, so it stays
     * null until a caller sets it.
     */
    public Object callback;
    public final int type;
    /**
     * Matched by reference against the clicked view. The casts in onClick expect a TextView for
     * type 0 and the default branch, and a LinearLayout for type 2.
     */
    public Object firstView;
    public Object secondView;

    /**
     * Stores only the type. No layout is inflated, no listeners are registered, and firstView,
     * secondView and callback all stay null here.
     */
    public CommonDialog(Activity activity, int i) {
        super(activity);
        this.type = i;
    }

    private final void ignoreClick(View view) {
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                if (view == (TextView) this.firstView) {
                    dismiss();
                } else if (view == (TextView) this.secondView) {
                    dismiss();
                    // Here callback pairs the tapped ThemeBean (first) with the ThemePickerDialog
                    // that listed it (second). With no callback the confirm button just closes the
                    // dialog.
                    TaggedDispatcher holder = (TaggedDispatcher) this.callback;
                    if (holder != null) {
                        ThemePickerDialog dialog = (ThemePickerDialog) holder.second;
                        Iterator iterator = dialog.themeBeans.iterator();
                        ThemeBean selected;
                        // Select only the chosen theme
                        while (true) {
                            // The loop re-reads holder.first on every pass, so on exit selected
                            // holds the chosen bean even when themeBeans is empty. Beans are
                            // matched by reference, so a bean that is not in the list leaves every
                            // entry unselected.
                            boolean hasNext = iterator.hasNext();
                            selected = (ThemeBean) holder.first;
                            if (!hasNext) {
                                break;
                            }
                            ThemeBean bean = (ThemeBean) iterator.next();
                            if (bean == selected) {
                                bean.setSelect(true);
                                continue;
                            }
                            bean.setSelect(false);
                        }
                        // Redraws the grid so the new check marks show, then tints the picker's
                        // title bar with the chosen color resource.
                        dialog.themeAdapter.notifyDataSetChanged();
                        TintRelativeLayout titleLayout = dialog.titleLayout;
                        int colorId = selected.getColorId();
                        titleLayout.setBackgroundColor(ContextCompat.getColor(dialog.context, colorId));
                        Context context = AppUtils.findActivity(dialog);
                        int currentTheme = dialog.currentTheme;
                        // commit() writes synchronously before the action runs and the event is
                        // posted. The value stored is the picker's currentTheme field as it stands
                        // at this point.
                        context.getSharedPreferences("zysm_theme", Context.MODE_PRIVATE).edit().putInt("theme_current", currentTheme).commit();
                        // Hands the same dispatcher to ActionRunner as a tagged action, then posts
                        // ThemeChangedEvent so EventBus subscribers can restyle.
                        ActionRunner.run(AppUtils.findActivity(dialog), new TaggedAction(5, holder));
                        EventBus.getDefault().post(new ThemeChangedEvent());
                        return;
                    }
                }
                return;
            case 1:
                break;
            case 2:
                // Yes dismisses and calls onConfirm, and no dismisses and calls onCancel. A null
                // listener still lets the dialog close.
                if (view == (LinearLayout) this.firstView) {
                    dismiss();
                    PermissionDialogListener listener = (PermissionDialogListener) this.callback;
                    if (listener != null) {
                        listener.onConfirm();
                    }
                    break;
                }
                if (view == (LinearLayout) this.secondView) {
                    dismiss();
                    PermissionDialogListener listener = (PermissionDialogListener) this.callback;
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
                break;
            default:
                // The null check wraps both branches, so without a callback neither button reacts,
                // not even by dismissing. For the save layout, firstView is the cancel button and
                // secondView the OK button.
                if ((DialogCallback) this.callback != null) {
                    if (view == (TextView) this.firstView) {
                        dismiss();
                        ((DialogCallback) this.callback).onCancel();
                    } else if (view == (TextView) this.secondView) {
                        dismiss();
                        ((DialogCallback) this.callback).onConfirm();
                    }
                }
                return;
        }
    }

    /**
     * Type 3 save prompt. A third view gets its own MultiClickListener instead of this dialog's
     * handler, so onClick never sees it.
     */
    public CommonDialog(BaseActivity baseActivity) {
        super(baseActivity);
        this.type = 3;
        this.setContentLayout(R.layout.dialog_save);
        this.setAnimStyle(R.style.IOSAnimStyle);
        this.setGravity(Gravity.CENTER);
        View cancelView = (TextView) this.findView(R.id.btn_cancle);
        this.firstView = cancelView;
        View okView = (TextView) this.findView(R.id.btn_ok);
        this.secondView = okView;
        View vipView = (TextView) this.findView(R.id.tvVip);
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        // Width is 90% of the screen using integer math: a display 1080 px wide gives 1080 * 9 /
        // 10 = 972 px.
        this.setWidth(displayMetrics.widthPixels * 9 / 10);
        vipView.setOnClickListener(new MultiClickListener(21, this));
    }

    /**
     * Type 2 permission prompt listing the given items. title must be non-null because concat is
     * called on it.
     */
    public CommonDialog(Activity activity, String title, ArrayList list) {
        super(activity);
        this.type = 2;
        this.setStyle(R.style.TransparentWindowBackground);
        this.setContentLayout(R.layout.dialog_permission);
        this.setAnimStyle(R.style.IOSAnimStyle);
        this.setGravity(Gravity.CENTER);
        View yesView = (LinearLayout) this.findView(R.id.yes);
        this.firstView = yesView;
        View noView = (LinearLayout) this.findView(R.id.no);
        this.secondView = noView;
        TextView textView = (TextView) this.findView(R.id.tvTitle);
        WrapRecyclerView wrapRecyclerView = (WrapRecyclerView) this.findView(R.id.wrvPermission);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        this.setWidth(displayMetrics.widthPixels * 9 / 10);
        textView.setText(title.concat(""));
        // Back presses and outside taps are both disabled, so the dialog closes only through the
        // yes or no view.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(AppUtils.findActivity(this), LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        wrapRecyclerView.setLayoutManager(layoutManager);
        Activity listActivity = AppUtils.findActivity(this);
        BaseListAdapter adapter = new ItemAdapter2(listActivity, 7);
        wrapRecyclerView.setAdapter(adapter);
        // With an empty list, setItems is never called.
        if (list.size() > 0) {
            adapter.setItems(list);
        }
        // The no view is forced visible, so this constructor always offers both choices.
        noView.setVisibility(View.VISIBLE);
        yesView.setOnClickListener(this);
        noView.setOnClickListener(this);
    }
}
