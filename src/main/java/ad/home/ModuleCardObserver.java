/*
 * Rx Observer that takes module messages one at a time and appends a card for each to
 * HomeAdFragment.mainLayout. Every module's fragment is queued into one transaction supplied at
 * construction. onComplete adds that transaction to the back stack and commits it, so fragments
 * are placed only after the stream ends, and an error leaves it uncommitted. Card visibility
 * follows UserSession flags, and the toggle and share listeners receive this observer so they can
 * reach the host fragment.
 */
package ad.home;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseFragment;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd.AdMsg;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;

import androidx.core.content.ContextCompat;

import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;

import app.user.UserSession;

import net.csdn.roundview.RoundLinearLayout;

public final class ModuleCardObserver implements Observer {
    public final HomeAdFragment fragment;
    /**
     * This transaction is shared across every onNext call and is committed only in onComplete.
     */
    public final androidx.fragment.app.FragmentTransaction transaction;

    public ModuleCardObserver(HomeAdFragment fragment, androidx.fragment.app.FragmentTransaction transaction) {
        this.fragment = fragment;
        this.transaction = transaction;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        String tt = fragment.moduleName;
    }

    @Override
    public final void onNext(Object o) {
        // Each emitted item must be an AdMsg, or this cast fails.
        AdMsg msg = (AdMsg) o;
        HomeAdFragment t = fragment;
        String tt = t.moduleName;
        msg.getCode();

        BaseFragment fragmentHolder = AdMsgRouter.createAdFragment(msg);

        RoundLinearLayout h_layout = new RoundLinearLayout(t.hostActivity, null);
        h_layout.setOrientation(LinearLayout.VERTICAL);
        h_layout.setDefaultRadius();
        h_layout.setBackgroundColor(ContextCompat.getColor(t.getContext(), R.color.white));
        ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        int m = AppUtils.dp(t.hostActivity, 6);
        // Margins are 6dp left and right and 10dp on top, converted to pixels.
        lp.setMargins(m, AppUtils.dp(t.hostActivity, 10), m, 0);
        h_layout.setLayoutParams(lp);
        View titleView = t.getLayoutInflater().inflate(R.layout.emui_view_fragment_title, null);
        TextView tvTitle = (TextView) titleView.findViewById(R.id.tvTitle);
        TextView tvRemark = (TextView) titleView.findViewById(R.id.tvRemark);
        TextView tvIsShow = (TextView) titleView.findViewById(R.id.tvIsShow);
        Button btnShare = (Button) titleView.findViewById(R.id.btnShare);

        FrameLayout fl = new FrameLayout(t.hostActivity);
        fl.setBackgroundColor(ContextCompat.getColor(t.getContext(), R.color.white));
        // A fresh id for each card lets the shared transaction target each frame separately.
        fl.setId(MemberUtils.nextRequestId());
        h_layout.removeAllViews();
        // A title bar is added only when the title is non-empty.
        if (!TextUtils.isEmpty(msg.getTitle())) {
            tvTitle.setText("" + msg.getTitle());
            if (!TextUtils.isEmpty(msg.getRemark())) {
                tvRemark.setText(AppUtils.fromHtml(msg.getRemark()));
            }
            btnShare.setOnClickListener(new ShareClickListener2(this, h_layout));
            h_layout.addView(titleView);
        }
        // The flag sets the visibility of the whole card, title bar included, not only the frame.
        boolean isShow = UserSession.instance.getFlag(msg.getCode());
        if (isShow) {
            tvIsShow.setText("折叠");
            h_layout.setVisibility(View.VISIBLE);
        } else {
            tvIsShow.setText("展开");
            h_layout.setVisibility(View.GONE);
        }
        // The frame is attached to mainLayout below, before onComplete commits the transaction.
        transaction.replace(fl.getId(), fragmentHolder);
        h_layout.addView(fl);
        tvIsShow.setOnClickListener(new ToggleClickListener(this, tvIsShow, msg, h_layout));
        t.mainLayout.addView(h_layout);
    }

    @Override
    public final void onError(Throwable e) {
        String tt = fragment.moduleName;
        e.toString();
    }

    @Override
    public final void onComplete() {
        HomeAdFragment t = fragment;
        String tt = t.moduleName;
        androidx.fragment.app.FragmentTransaction ft = transaction;
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }
}
