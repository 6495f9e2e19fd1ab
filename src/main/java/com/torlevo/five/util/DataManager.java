/*
 * Keeps one keyboard watcher per activity in a weak map, so an entry goes away once its activity
 * is no longer referenced. getInstance looks up or creates the watcher, and creating one hooks it
 * onto the decor view's layout passes. Each pass compares the visible frame with the view height
 * and calls the callback only when the keyboard state flips. Callers set callback after
 * getInstance; until then, changes are tracked but nobody is told. Detaching the decor view
 * unhooks both listeners and drops the map entry.
 */
package com.torlevo.five.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.WeakHashMap;

/**
 * Watches one activity's window for the soft keyboard. When the keyboard opens, callback.onFailure
 * runs (screens hide their bottom bar or emoji panel); when it closes, callback.onSuccess runs.
 */
public final class DataManager implements ViewTreeObserver.OnGlobalLayoutListener {
    public static final WeakHashMap<Activity, DataManager> instances = new WeakHashMap<>();

    public final View rootView;
    public LoadCallback callback;
    public boolean keyboardShown;

    public DataManager(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnGlobalLayoutListener(DataManager.this);
                v.removeOnAttachStateChangeListener(this);
                synchronized (DataManager.class) {
                    // The entry is removed only while it still maps to this manager, so a
                    // different manager stored for the same activity is left alone.
                    if (instances.get(activity) == DataManager.this) {
                        instances.remove(activity);
                    }
                }
            }
        });
    }

    public static synchronized DataManager getInstance(Activity activity) {
        DataManager manager = instances.get(activity);
        if (manager == null) {
            manager = new DataManager(activity);
            instances.put(activity, manager);
        }
        return manager;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int height = rootView.getHeight();
        // A keyboard covers more than a quarter of the window.
        boolean shown = height > 0 && height - visible.bottom > height / 4;
        // Repeated layout passes in the same state return here, so each open or close fires the
        // callback once.
        if (shown == keyboardShown) {
            return;
        }
        keyboardShown = shown;
        if (callback != null) {
            if (shown) {
                callback.onFailure();
            } else {
                callback.onSuccess();
            }
        }
    }
}
