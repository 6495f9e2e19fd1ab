package listener;

import android.content.DialogInterface;

import com.torlevo.five.ui.ActivitySms;
import com.torlevo.five.ui.FragmentIntegralExchange;

/**
 * The 确认 of the exchange tab's "complete your phone first" prompt: opens the phone binding
 * screen (type 手机) through the tab's intent and cancels the prompt.
 */
public final class BindPhoneClickListener implements DialogInterface.OnClickListener {
    public final FragmentIntegralExchange fragment;

    public BindPhoneClickListener(FragmentIntegralExchange fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.intent.putExtra("type", "手机");
        fragment.intent.putExtra("name", "");
        fragment.intent.setClass(fragment.getActivity(), ActivitySms.class);
        fragment.startActivity(fragment.intent);
        dialog.cancel();
    }
}
