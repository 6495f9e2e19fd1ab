/*
 * Builds one card per ad message that arrives on an RxJava stream and adds it to the host
 * fragment's container. Each ad fragment is queued into one shared FragmentTransaction, which is
 * committed once, in onComplete or onError, so all queued fragments attach together. Each card
 * starts shown or hidden from the per-code expanded flag in UserSession, and AdExpandClickListener
 * changes that state later.
 */
package ad.home;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;

import app.base.BaseFragment;
import androidx.core.content.ContextCompat;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import app.user.UserSession;

import net.csdn.roundview.RoundLinearLayout;

public final class AdModuleObserver implements Observer {
    public final AdListFragment host;
    /**
     * Every onNext call queues into this same transaction, and nothing is committed until the
     * stream ends.
     */
    public final androidx.fragment.app.FragmentTransaction loader;

    public AdModuleObserver(AdListFragment host, androidx.fragment.app.FragmentTransaction loader) {
        this.host = host;
        this.loader = loader;
    }

    @Override
    public void onComplete() {
        String logTag = host.logTag;
        androidx.fragment.app.FragmentTransaction transaction = loader;
        transaction.addToBackStack(null);
        // commitAllowingStateLoss lets the commit go through even if the activity has already
        // saved its state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onError(Throwable e) {
        String logTag = host.logTag;
        Log.e(logTag, "ad stream failed", e);
        // The fragments queued before the failure are still committed, so the cards already added
        // keep their content.
        loader.addToBackStack(null);
        loader.commitAllowingStateLoss();
    }

    @Override
    public void onNext(Object item) {
        // The item is cast without a check, so the stream must emit only RespAd.AdMsg objects or
        // this throws ClassCastException.
        RespAd.AdMsg msg = (RespAd.AdMsg) item;
        String logTag = host.logTag;
        msg.getCode();
        BaseFragment adFragment = AdMsgRouter.createAdFragment(msg);
        RoundLinearLayout contentContainer = new RoundLinearLayout(host.hostActivity, null);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setDefaultRadius();
        contentContainer.setBackgroundColor(ContextCompat.getColor(host.getContext(), R.color.white));
        // The margins are 6dp on both sides, 10dp on top and 0 at the bottom.
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int horizontalMargin = AppUtils.dpToPx(host.hostActivity, 6);
        params.setMargins(horizontalMargin, AppUtils.dpToPx(host.hostActivity, 10), horizontalMargin, 0);
        contentContainer.setLayoutParams(params);
        View titleContainer = host.getLayoutInflater().inflate(R.layout.emui_view_fragment_title, null);
        TextView titleView = (TextView) titleContainer.findViewById(R.id.tvTitle);
        TextView remarkView = (TextView) titleContainer.findViewById(R.id.tvRemark);
        TextView expandBtn = (TextView) titleContainer.findViewById(R.id.tvIsShow);
        Button shareBtn = (Button) titleContainer.findViewById(R.id.btnShare);
        FrameLayout frameLayout = new FrameLayout(host.hostActivity);
        // The frame needs an id because loader.replace targets its container by id. The id comes
        // from MemberUtils.nextRequestId.
        frameLayout.setId(MemberUtils.nextRequestId());
        contentContainer.removeAllViews();
        // With an empty title the title bar is never added. That bar holds the share and expand
        // buttons, so such a card gets no way to toggle itself from its own view.
        if (!TextUtils.isEmpty(msg.getTitle())) {
            titleView.setText("" + msg.getTitle());
            if (!TextUtils.isEmpty(msg.getRemark())) {
                remarkView.setText(AppUtils.fromHtml(msg.getRemark()));
            }

            // The share listener gets the whole card container, not just the ad fragment's frame.
            shareBtn.setOnClickListener(new ShareClickListener3(this, contentContainer));
            contentContainer.addView(titleContainer);
        }

        // The saved per-code flag applies to the whole card, title bar included.
        if (UserSession.instance.isCodeExpanded(msg.getCode())) {
            expandBtn.setText("折叠");
            contentContainer.setVisibility(View.VISIBLE);
        } else {
            expandBtn.setText("展开");
            contentContainer.setVisibility(View.GONE);
        }

        // This only queues the replace. The fragment attaches when onComplete or onError commits,
        // by which time the frame is in the view tree.
        loader.replace(frameLayout.getId(), adFragment);
        contentContainer.addView(frameLayout);
        // The listener keeps this observer so the hide dialog can use host's activity later.
        expandBtn.setOnClickListener(new AdExpandClickListener(this, expandBtn, msg, contentContainer));
        host.container.addView(contentContainer);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        String logTag = host.logTag;
    }
}
