package app.ui2;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.torlevo.five.R;

/**
 * Transparent, undimmed loading dialog with a 5-second countdown. The timer is cancelled and
 * cleared on cancel, dismiss and stop. Clearing it lets onViewCreated start a new one the next
 * time the view is created, and onStart start a new one when the dialog returns after a stop.
 */
public class LoadingDialog extends DialogFragment {
    public TextView countView;
    public View rootView;
    public LoadingCountdown timer;

    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The no-title feature has to be requested before the content view exists.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setDimAmount(0.0f);
        getDialog().setOnKeyListener(new BackKeyListener());
        this.rootView = inflater.inflate(R.layout.loading_timer, container, false);
        return this.rootView;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (this.timer == null && this.countView != null) {
            (this.timer = new LoadingCountdown(this)).start();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        (this.countView = (TextView)this.rootView.findViewById(R.id.tv_loading)).setVisibility(View.VISIBLE);
        setCancelable(false);
        if (getDialog() != null) {
            // Cancellation is turned off. The timer's finish, or an explicit dismiss, ends the
            // dialog.
            getDialog().setCancelable(false);
        }
        // The null check prevents a second timer if the view is recreated while one is still
        // running.
        if (this.timer == null) {
            (this.timer = new LoadingCountdown(this)).start();
        }
    }
}
