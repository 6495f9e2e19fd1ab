/*
 * Delays the YzhsFragment search until typing pauses. Each edit cancels the pending run, stores
 * the trimmed text in pendingText and posts this runnable again on the main looper. run then
 * searches with whatever text was stored last. Clearing the box restores the full list at once.
 */
package app.listener;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.torlevo.five.ui.YzhsFragment;

/**
 * Search-as-you-type of the 阳宅化煞 list: 500 ms after the last change the list is filtered by the
 * typed text; clearing the box shows the whole list again.
 */
public final class DebounceTextWatcher2 implements TextWatcher, Runnable {
    public static final long DELAY_MILLIS = 500L;

    public final int kind;
    public final YzhsFragment fragment;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String pendingText = "";

    public DebounceTextWatcher2(int kind, YzhsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Dropping the earlier post first means only an edit followed by 500 ms of quiet reaches
        // run. It also stops a pending search from replacing the list just restored for empty
        // text.
        handler.removeCallbacks(this);
        pendingText = s == null ? "" : s.toString().trim();
        if (TextUtils.isEmpty(pendingText)) {
            if (fragment.dataList != null && fragment.adapter != null) {
                fragment.adapter.setItems(fragment.dataList);
            }
            return;
        }
        handler.postDelayed(this, DELAY_MILLIS);
    }

    @Override
    public void run() {
        // The post can fire after the fragment has left its activity.
        if (fragment.getActivity() != null) {
            YzhsFragment.search(fragment, pendingText);
        }
    }
}
