/*
 * Shows a sideways-scrolling vote list and sends taps to vote details, to login or to the vote
 * creation screen. The list is fetched through ApiClient.getVoteList with a VoteListCallback when
 * the fragment first becomes visible, after a login returns, and on any bus event other than
 * "update". userId caches the session uid at each of those points, and 0 means no user is logged
 * in. selectedVote remembers the last vote opened, so an "update" event can raise its count
 * locally without a new fetch.
 */
package app.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespVoteList;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.wish.Vote.ActivityAddVote;
import com.torlevo.five.ui.wish.Vote.ActivityVoteDetail;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.torlevo.five.widget.recyclerViewScrollBar.RecyclerViewScrollBar;
import com.torlevo.five.util.AdMsgRouter;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintTextView;

import app.base.ItemClickListener;
import app.base.LazyLoadFragment;
import app.event.EventMessage;
import app.api.ApiClient;
import app.user.UserSession;
import app.toast.ToastUtil;
import org.greenrobot.eventbus.Subscribe;

public class VoteListFragment extends LazyLoadFragment implements ItemClickListener {

    public VoteListAdapter adapter;

    public TextView loadingText;

    public LinearLayout networkErrorLayout;


    public RespVoteList voteList;

    public RespVoteList.Vote selectedVote;

    public TintTextView moreText;


    public RecyclerViewScrollBar scrollBar;

    public WrapRecyclerView recyclerView;


    public int userId;

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void onLazyVisible(boolean z) {
        if (z) {
            // Loads only when z is true; the uid read here is kept in userId for the click
            // handlers.
            int uid = UserSession.instance.getUid();
            this.userId = uid;
            ApiClient api = ApiClient.getInstance();
            VoteListCallback callback = new VoteListCallback(this);
            api.getClass();
            ApiClient.getVoteList(1, uid, 0, callback);
        }
    }

    @Override
    public final void onItemClick(RecyclerView recyclerView, int i) {
        int uid = UserSession.instance.getUid();
        this.userId = uid;
        // With a logged-in user, the tapped item is read from the adapter by position and stored
        // as selectedVote before the detail screen opens.
        if (uid != 0) {
            this.selectedVote = (RespVoteList.Vote) this.adapter.items.get(i);
            Intent intent = new Intent();
            intent.putExtra("Vote", this.selectedVote);
            intent.putExtra("_uid", 0);
            intent.setClass(getActivity(), ActivityVoteDetail.class);
            startActivity(intent);
            return;
        }
        // Without a user, login starts with request code 1000; when a parent fragment exists, it
        // starts the request, so the result goes to the parent's onActivityResult rather than to
        // this one.
        if (getParentFragment() != null) {
            getParentFragment().startActivityForResult(new Intent().setClass(getActivity(), ActivityLogin.class), 1000);
        } else {
            startActivityForResult(new Intent().setClass(getActivity(), ActivityLogin.class), 1000);
        }
        ToastUtil.show("请先登录");
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only the login request code 1000 is handled here, and the list reloads only if the
        // session now has a user.
        if (i != 1000) {
            return;
        }
        int uid = UserSession.instance.getUid();
        this.userId = uid;
        if (uid == 0) {
            return;
        }
        ApiClient api = ApiClient.getInstance();
        VoteListCallback callback = new VoteListCallback(this);
        api.getClass();
        ApiClient.getVoteList(1, uid, 0, callback);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        int i = R.id.btn_add;
        if (id != i) {
            if (id == R.id.tvMore) {
                AdMsgRouter.startNormalFragment(this.hostActivity, "投票");
                return;
            }
            return;
        }
        // This check reads the userId cached at the last load, tap or event, not the session
        // itself.
        if (this.userId == 0) {
            startActivityForResult(new Intent().setClass(getActivity(), ActivityLogin.class), 1000);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), ActivityAddVote.class);
        // The add screen uses request code 100, which onActivityResult here ignores.
        if (getParentFragment() != null) {
            getParentFragment().startActivityForResult(intent, 100);
        } else {
            startActivityForResult(intent, 100);
        }
    }

    @Subscribe
    public void onEventMainThread(EventMessage eventMessage) {
        String str = eventMessage.action;
        // An "update" action adds one to the selected vote's count and redraws, and does nothing
        // if no vote has been opened yet; any other action, including an empty one, refreshes the
        // uid and reloads the list.
        if (!TextUtils.isEmpty(str) && str.equals("update")) {
            if (this.selectedVote != null) {
                this.selectedVote.setVotenum(this.selectedVote.getVotenum() + 1);
                this.adapter.notifyDataSetChanged();
                return;
            }
            return;
        }
        int uid = UserSession.instance.getUid();
        this.userId = uid;
        ApiClient api = ApiClient.getInstance();
        VoteListCallback callback = new VoteListCallback(this);
        api.getClass();
        ApiClient.getVoteList(1, uid, 0, callback);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.emuifragmenthomevote;
    }

    @Override
    public final void initView() {
        this.networkErrorLayout = (LinearLayout) getViewById(R.id.netError);
        FrameLayout frameLayout = (FrameLayout) getViewById(R.id.swipe_container);
        this.loadingText = (TextView) getViewById(R.id.tv_loading);
        this.recyclerView = (WrapRecyclerView) getViewById(R.id.rcv_view);
        this.scrollBar = (RecyclerViewScrollBar) getViewById(R.id.scrollBar);
        this.moreText = (TintTextView) getViewById(R.id.tvMore);
        ((TintButton) getViewById(R.id.btn_add)).setOnClickListener(this);
        this.moreText.setOnClickListener(this);
        // Two-column grid
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        FragmentActivity activity = getActivity();
        // The adapter reports taps back to onItemClick, which reads the tapped item from
        // adapter.items by the same position.
        VoteListAdapter voteListAdapter = new VoteListAdapter(this, activity);
        this.adapter = voteListAdapter;
        voteListAdapter.setItemClickListener(this);
        this.recyclerView.setAdapter(this.adapter);
    }
}
