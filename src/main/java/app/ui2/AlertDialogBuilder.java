package app.ui2;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.torlevo.five.model.resp.RespBusiness;

/**
 * The membership sheet as the member-only screens open it (a non-member taps a paid item): the
 * same sheet as SettingsFragment, with the names those screens and BusinessCallback use. The
 * member business comes back through BusinessCallback, which fills the title, content and
 * discount lines and shows the packages, the free offer or the plain sheet.
 */
public class AlertDialogBuilder extends SettingsFragment {
    public TextView tvTitle;
    public TextView tvContent;
    public TextView tvDiscount;
    /** The member business last answered by the server. */
    public RespBusiness respBusiness;
    /** The view the purchase was started from. */
    public View anchorView;

    public AlertDialogBuilder(Activity activity) {
        super(activity);
    }

    @Override
    public void initViews() {
        super.initViews();
        tvTitle = titleText;
        tvContent = contentText;
        tvDiscount = discountText;
    }

    /** Asks the server for the member business; BusinessCallback fills the sheet. */
    @Override
    public void refreshPrices() {
        initViews();
        pricesRequested = true;
        app.api.ApiClient.getBusiness("1", new BusinessCallback(this));
    }

    /** No usable answer: the sheet without packages. */
    public void showDefault() {
        showEmptyState();
    }

    /** The business is free for a while: the account may claim the given months. */
    public void openFree(int userId, int months) {
        this.userId = userId;
        showFreeTrial(months, 1);
    }

    /** A paid answer for the purchase started from the given view: the purchase is booked. */
    public void startPayment(int paidType, View anchor) {
        onPaySuccess(paidType, anchor != null ? anchor : payItem);
    }
}
