package status;

import android.view.View;

import com.torlevo.five.widget.HintLayout;

/**
 * A screen with a hint layout over its content that shows its loading, empty and error states.
 * The screen gives the layout; each state is drawn by StatusHelper. Several names mean the same
 * state, as the screens call them.
 */
public interface StatusView {

    /** The hint layout; by default the one getStatusHint gives. */
    default HintLayout getHintLayout() {
        return getStatusHint();
    }

    /** The same layout under the name some screens give it. */
    default HintLayout getStatusHint() {
        return null;
    }

    default void showLoading() {
        StatusHelper.showLoading(this);
    }

    /** Hides the hint, showing the content. */
    default void hideLoading() {
        StatusHelper.hideLoading(this);
    }

    default void showContent() {
        StatusHelper.hideLoading(this);
    }

    default void showEmpty() {
        StatusHelper.showEmpty(this);
    }

    default void showError() {
        StatusHelper.showError(this);
    }

    /** The failed-load hint; a tap on it goes to listener (a retry). */
    default void showRetry(View.OnClickListener listener) {
        StatusHelper.showRetry(this, listener);
    }

    default void showErrorView(View.OnClickListener listener) {
        StatusHelper.showRetry(this, listener);
    }

    default void showStatus(int iconResId, int stringResId, View.OnClickListener listener) {
        StatusHelper.showStatus(this, iconResId, stringResId, listener);
    }

    default void showHint(int iconResId, int stringResId, View.OnClickListener listener) {
        StatusHelper.showStatus(this, iconResId, stringResId, listener);
    }
}
