package status;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.torlevo.five.R;
import com.torlevo.five.widget.HintLayout;

/**
 * Draws a StatusView's states into its hint layout: the loading animation, an icon with a text
 * (empty list, failed request), or nothing over the content. A screen without a hint layout shows
 * nothing.
 */
public final class StatusHelper {

    private StatusHelper() {
    }

    public static void showLoading(StatusView view) {
        HintLayout layout = view.getHintLayout();
        if (layout == null) {
            return;
        }
        layout.show();
        layout.imageView.setAnimation(R.raw.loading);
        layout.imageView.playAnimation();
        layout.textView.setText("");
        layout.setOnClickListener(null);
    }

    public static void hideLoading(StatusView view) {
        HintLayout layout = view.getHintLayout();
        if (layout != null && layout.isShow()) {
            layout.imageView.cancelAnimation();
            layout.hide();
        }
    }

    public static void showEmpty(StatusView view) {
        showStatus(view, R.drawable.bg_event_empty2, R.string.hint_layout_no_data, null);
    }

    public static void showError(StatusView view) {
        showRetry(view, null);
    }

    /** The network-off text when there is no connection, else the failed-request text. */
    public static void showRetry(StatusView view, View.OnClickListener listener) {
        HintLayout layout = view.getHintLayout();
        if (layout == null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) layout.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        int text = info != null && info.isConnected() ? R.string.hint_layout_error_request : R.string.hint_layout_error_network;
        showStatus(view, R.drawable.img_loading_fail, text, listener);
    }

    public static void showStatus(StatusView view, int iconResId, int stringResId, View.OnClickListener listener) {
        HintLayout layout = view.getHintLayout();
        if (layout == null) {
            return;
        }
        layout.show();
        layout.imageView.cancelAnimation();
        layout.imageView.setImageResource(iconResId);
        layout.textView.setText(stringResId);
        layout.setOnClickListener(listener);
    }

}
