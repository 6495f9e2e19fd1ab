/*
 * Shows a horizontally scrolling, two-row list of votes on a home screen. Tapping opens a vote's
 * detail, an author's profile or the vote-creation screen, and users who are not logged in are
 * sent to the login screen first. The list is requested through ApiClient.getVoteList in three
 * cases: when the fragment turns visible, when a login started with request code 1000 returns with
 * a non-zero uid, and when a RefreshEvent arrives with any action other than "update". The
 * selectedVote field links item clicks to later events: an "update" event bumps that vote's count
 * in place and redraws without a new request. A uid of 0 stands for no logged-in user throughout.
 */
package com.torlevo.five.ui.emui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintTextView;
import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundRelativeLayout;
import com.torlevo.five.R;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.ActivityUserDetail;
import com.torlevo.five.ui.wish.Vote.ActivityAddVote;
import com.torlevo.five.ui.wish.Vote.ActivityVoteDetail;
import com.torlevo.five.widget.LeanTextView;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.torlevo.five.widget.recyclerViewScrollBar.RecyclerViewScrollBar;

import org.greenrobot.eventbus.Subscribe;

import app.user.UserSession;

import app.base.LazyLoadFragment;
import base.BaseRecyclerAdapter;
import base.BaseRecyclerAdapterHelper;

import com.torlevo.five.model.resp.RespVoteList;

import app.event.RefreshEvent;

import app.api.ApiClient;

import theme.ColorUtils;

import app.toast.ToastUtil;

import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;

public class EmuiFragmentHomeVote extends LazyLoadFragment implements BaseRecyclerAdapterHelper.OnItemClickListener {

    @BindView(R.id.tv_loading)
    public TextView tvLoading;
    @BindView(R.id.btn_add)
    public TintButton btnAdd;
    @BindView(R.id.swipe_container)
    public FrameLayout swipeContainer;
    @BindView(R.id.tvMore)
    public TintTextView tvMore;
    @BindView(R.id.rcv_view)
    public WrapRecyclerView rcvView;
    @BindView(R.id.scrollBar)
    public RecyclerViewScrollBar scrollBar;
    /**
     * Created once in initView; its data list is read by position in onItemClick and in bindData.
     */
    public VoteAdapter adapter;
    /**
     * Last uid read from UserSession, where 0 means logged out. The add button reads this cached
     * value, so it is only as fresh as the last load, item click or login result.
     */
    public int loginUid;
    public RespVoteList voteList;
    public LinearLayout netErrorLayout;
    /**
     * Vote opened most recently from the list, kept so that an "update" RefreshEvent can add one
     * to its count without reloading.
     */
    public RespVoteList.Vote selectedVote;

    @Override
    public int getLayoutId() {
        return R.layout.emuifragmenthomevote;
    }

    @Override
    public void initView() {
        // Views are looked up here directly as well as being declared for binding, so these fields
        // are set even if no binder has run.
        tvLoading = (TextView) getViewById(R.id.tv_loading);
        btnAdd = (TintButton) getViewById(R.id.btn_add);
        swipeContainer = (FrameLayout) getViewById(R.id.swipe_container);
        tvMore = (TintTextView) getViewById(R.id.tvMore);
        rcvView = (WrapRecyclerView) getViewById(R.id.rcv_view);
        scrollBar = (RecyclerViewScrollBar) getViewById(R.id.scrollBar);
        netErrorLayout = (LinearLayout) getViewById(R.id.netError);
        btnAdd.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        // A GridLayoutManager with span count 2 and horizontal orientation lays items out in two
        // rows that scroll sideways; the variable is typed as its superclass LinearLayoutManager.
        LinearLayoutManager lm = new GridLayoutManager(requireContext(), 2);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvView.setLayoutManager(lm);
        adapter = new VoteAdapter(requireContext());
        adapter.init();
        adapter.onItemClickListener = this;
        rcvView.setAdapter(adapter);
    }

    @Override
    public void onLazyVisible(boolean visible) {
        if (visible) {
            // Runs each time visible is true, so returning to the tab fetches the list again.
            loadVoteList();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login request code used in this fragment is handled. The list is fetched again
        // once a uid is present, and a login that ends with uid still 0 leaves the list unchanged.
        if (requestCode == 1000) {
            loginUid = UserSession.instance.getUid();
            if (loginUid != 0) {
                ApiClient.getVoteList(1, loginUid, 0, new VoteListCallback(this));
            }
        }
    }

    public void loadVoteList() {
        loginUid = UserSession.instance.getUid();
        // Unlike the login-result path, this requests the list even when the uid is 0.
        ApiClient.getVoteList(1, loginUid, 0, new VoteListCallback(this));
    }

    @Override
    public void onItemClick(RecyclerView parent, View itemView, int position) {
        loginUid = UserSession.instance.getUid();
        if (loginUid != 0) {
            // The position indexes adapter.data directly, so it must match the adapter's data
            // order, and the cast assumes every entry is a RespVoteList.Vote.
            selectedVote = (RespVoteList.Vote) adapter.data.get(position);
            Intent intent = new Intent();
            // putExtra with this object compiles only if Vote is Parcelable or Serializable.
            intent.putExtra("Vote", selectedVote);
            intent.putExtra("_uid", 0);
            intent.setClass(requireContext(), ActivityVoteDetail.class);
            startActivity(intent);
        } else {
            // The login screen is started from the parent fragment when there is one, otherwise
            // from this fragment, with request code 1000 either way.
            Fragment parentFragment = getParentFragment();
            if (parentFragment != null)
                parentFragment.startActivityForResult(new Intent().setClass(requireContext(), ActivityLogin.class),
                        1000);
            else
                startActivityForResult(new Intent().setClass(requireContext(), ActivityLogin.class),
                        1000);
            ToastUtil.show("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvMore:
                ToastUtil.show("");
                break;
            case R.id.btn_add:
                // Uses the cached loginUid rather than reading UserSession again. Before any load,
                // item click or login result it is 0, so the login screen opens.
                if (loginUid != 0) {
                    Intent intent = new Intent();
                    intent.setClass(requireContext(), ActivityAddVote.class);
                    Fragment parentFragment = getParentFragment();
                    // Request code 100 is not checked in this fragment's onActivityResult.
                    if (parentFragment != null)
                        parentFragment.startActivityForResult(intent, 100);
                    else
                        startActivityForResult(intent, 100);
                } else {
                    // Unlike the item-click path, this starts login from this fragment and never
                    // from the parent.
                    startActivityForResult(new Intent().setClass(requireContext(), ActivityLogin.class), 1000);
                }
                break;
        }
    }

    /**
     * An inner, non-static class, so its view holders can reach the fragment's context and start
     * activities from it.
     */
    public class VoteAdapter extends BaseRecyclerAdapter {
        public VoteAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            return getDataCount();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is ignored, so every row uses the same holder and layout.
            return new VoteAdapter.VoteViewHolder(parent);
        }

        public final class VoteViewHolder extends BaseRecyclerAdapterHelper.BaseViewHolder {
            public RoundRelativeLayout rlItem;
            public TextView title;
            public TextView content;
            public TextView time;
            public RoundImageView imgHead;
            public TextView tvAuthor;
            public TextView tvLevel;
            public TintTextView tvVoteNum;
            public LeanTextView tvState;

            public VoteViewHolder(ViewGroup parent) {
                // The parent argument is not used; only the layout id is passed to the base
                // holder.
                super(R.layout.list_item_vote2_home);
                rlItem = (RoundRelativeLayout) findViewById(R.id.rlItem);
                title = (TextView) findViewById(R.id.title);
                content = (TextView) findViewById(R.id.content);
                time = (TextView) findViewById(R.id.time);
                imgHead = (RoundImageView) findViewById(R.id.img_head);
                tvAuthor = (TextView) findViewById(R.id.tv_author);
                tvLevel = (TextView) findViewById(R.id.tv_level);
                tvVoteNum = (TintTextView) findViewById(R.id.votenum);
                tvState = (LeanTextView) findViewById(R.id.state);
            }

            @Override
            public void bindData(int position) {
                final RespVoteList.Vote vote = (RespVoteList.Vote) VoteAdapter.this.data.get(position);
                // Each bind resets the background, line counts, image and listeners, because a
                // recycled holder keeps whatever the previous vote set.
                rlItem.setBackgroundColor(ContextCompat.getColor(VoteAdapter.this.context, R.color.module4));
                title.setText("" + vote.getTitle() + "");
                title.setLines(2);
                content.setText("" + vote.getContent());
                content.setLines(2);
                content.setEllipsize(TextUtils.TruncateAt.END);
                time.setText("" + vote.getCloseTime());
                int points = vote.getPoints();
                // The level text is given the sum of gold coins and points; for example, 30 coins
                // and 12 points give 42.
                AppUtils.setPointsText(vote.getGoldCoin() + points, tvLevel);
                String author = vote.getNickName();
                tvAuthor.setText(author);
                String url = vote.getHeadPath();
                // Without a URL the drawable is cleared, so the default head background shows
                // instead of a recycled row's old image.
                if (!TextUtils.isEmpty(url)) {
                    ImageLoader.loadHeadImage(url, imgHead);
                } else {
                    imgHead.setImageDrawable(null);
                    imgHead.setBackgroundResource(R.drawable.default_head_head);
                }
                // The concatenation turns the number into a String, so the setText(int) overload
                // that takes a resource id is not chosen.
                tvVoteNum.setText("" + vote.getVotenum());
                // Both colours depend on the vote's close time: expired votes get the hint colour
                // and open ones the theme's primary colour.
                if (AppUtils.isExpired(vote.getCloseTime())) {
                    tvState.setTextColor(ContextCompat.getColor(VoteAdapter.this.context, R.color.txthintcolor));
                    tvState.setText("");
                } else {
                    tvState.setTextColor(ColorUtils.getThemeColor(EmuiFragmentHomeVote.this.getContext(), R.color.theme_color_primary));
                    tvState.setText("");
                }

                // The listeners capture this bind's final vote, so a recycled holder opens the
                // profile of the vote it now shows.
                imgHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.putExtra("uid", vote.getUid());
                        intent.setClass(EmuiFragmentHomeVote.this.requireContext(), ActivityUserDetail.class);
                        EmuiFragmentHomeVote.this.startActivity(intent);
                    }
                });
                tvAuthor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.putExtra("uid", vote.getUid());
                        intent.setClass(EmuiFragmentHomeVote.this.requireContext(), ActivityUserDetail.class);
                        EmuiFragmentHomeVote.this.startActivity(intent);
                    }
                });
            }
        }
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // An "update" action adds one to the locally held count (for example, 5 becomes 6) and
        // redraws, and does nothing if no vote has been opened yet. Any other action, including a
        // null or empty one, triggers a full reload.
        String action = event.action;
        if (!TextUtils.isEmpty(action) && action.equals("update")) {
            if (selectedVote != null) {
                selectedVote.setVotenum(selectedVote.getVotenum() + 1);
                adapter.notifyDataSetChanged();
            }
        } else {
            loadVoteList();
        }
    }
}
