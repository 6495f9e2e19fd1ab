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

import com.bilibili.magicasakura.widgets.TintButton;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.csdn.roundview.RoundImageView;
import com.csdn.roundview.RoundRelativeLayout;
import com.torlevo.five.R;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.ActivityUserDetail;
import com.torlevo.five.ui.wish.Vote.ActivityAddVote;
import com.torlevo.five.ui.wish.Vote.ActivityVoteDetail;
import com.torlevo.five.widget.LeanTextView;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.torlevo.five.widget.recyclerViewScrollBar.RecyclerViewScrollBar;

import org.greenrobot.eventbus.Subscribe;

import e8.AppUserState;

import app.base.BaseFragment;
import base.BaseRecyclerAdapter;
import base.BaseRecyclerAdapterHelper;

import bean.Vote;

import event.UpdateEvent;

import app.http.HttpClient;

import theme.ThemeUtils;

import app.toast.ToastUtil;

import utils.DateUtil;
import utils.HtmlUtil;
import util.ImageLoader;
import utils.ToastUtils;

public class EmuiFragmentHomeVote extends BaseFragment implements BaseRecyclerAdapterHelper.OnItemClickListener {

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
    public VoteAdapter adapter;
    public int loginUid;
    public Vote voteList;
    public LinearLayout netErrorLayout;
    public Vote.VoteItem selectedVote;

    @Override
    public int getLayoutId() {
        return R.layout.emuifragmenthomevote;
    }

    @Override
    public void initViews() {
        netErrorLayout = (LinearLayout) findViewById(R.id.netError);
        btnAdd.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        LinearLayoutManager lm = new GridLayoutManager(u(), 2);
        lm.J1(0);
        rcvView.setLayoutManager(lm);
        adapter = new VoteAdapter(u());
        adapter.init();
        adapter.onItemClickListener = this;
        rcvView.setAdapter(adapter);
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            loadVoteList();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            loginUid = AppUserState.Account.LoginState.getUid();
            if (loginUid != 0) {
                HttpClient.getInstance().getVoteList(1, loginUid, 0, new VoteListCallback(this), Vote.class);
            }
        }
    }

    public void loadVoteList() {
        loginUid = AppUserState.Account.LoginState.getUid();
        HttpClient.getInstance().getVoteList(1, loginUid, 0, new VoteListCallback(this), Vote.class);
    }

    @Override
    public void onItemClick(RecyclerView parent, View itemView, int position) {
        loginUid = AppUserState.Account.LoginState.getUid();
        if (loginUid != 0) {
            selectedVote = adapter.list.get(position);
            Intent intent = new Intent();
            intent.putExtra("Vote", selectedVote);
            intent.putExtra("_uid", 0);
            intent.setClass(u(), ActivityVoteDetail.class);
            startActivity(intent);
        } else {
            Fragment parentFragment = y;
            if (parentFragment != null)
                parentFragment.startActivityForResult(new Intent().setClass(u(), ActivityLogin.class),
                        1000);
            else
                startActivityForResult(new Intent().setClass(u(), ActivityLogin.class),
                        1000);
            ToastUtil.show("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvMore:
                ToastUtils.show(mContext, "");
                break;
            case R.id.btn_add:
                if (loginUid != 0) {
                    Intent intent = new Intent();
                    intent.setClass(u(), ActivityAddVote.class);
                    Fragment parentFragment = y;
                    if (parentFragment != null)
                        parentFragment.startActivityForResult(intent, 100);
                    else
                        startActivityForResult(intent, 100);
                } else {
                    startActivityForResult(new Intent().setClass(u(), ActivityLogin.class), 1000);
                }
                break;
        }
    }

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
                final Vote.VoteItem vote = VoteAdapter.this.list.get(position);
                rlItem.setBackgroundColor(ContextCompat.getColor(VoteAdapter.this.context, R.color.module4));
                title.setText("" + vote.getTitle() + "");
                title.setLines(2);
                content.setText("" + vote.getContent());
                content.setLines(2);
                content.setEllipsize(TextUtils.TruncateAt.END);
                time.setText("" + vote.getCloseTime());
                int points = vote.getPoints();
                HtmlUtil.setLevel(vote.getGoldCoin() + points, tvLevel);
                String author = vote.getNickName();
                tvAuthor.setText(author);
                String url = vote.getHeadPath();
                if (!TextUtils.isEmpty(url)) {
                    ImageLoader.load(url, imgHead);
                } else {
                    imgHead.setBackgroundResource(R.drawable.default_head_head);
                }
                tvVoteNum.setText("" + vote.getVotenum());
                if (DateUtil.isExpired(vote.getCloseTime())) {
                    tvState.setTextColor(ContextCompat.getColor(VoteAdapter.this.context, R.color.txthintcolor));
                    tvState.setText("");
                } else {
                    tvState.setTextColor(ThemeUtils.getThemeColor(EmuiFragmentHomeVote.this.mContext));
                    tvState.setText("");
                }

                imgHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.putExtra("uid", vote.getUid());
                        intent.setClass(EmuiFragmentHomeVote.this.u(), ActivityUserDetail.class);
                        EmuiFragmentHomeVote.this.startActivity(intent);
                    }
                });
                tvAuthor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.putExtra("uid", vote.getUid());
                        intent.setClass(EmuiFragmentHomeVote.this.u(), ActivityUserDetail.class);
                        EmuiFragmentHomeVote.this.startActivity(intent);
                    }
                });
            }
        }
    }

    @Subscribe
    public void onEventMainThread(UpdateEvent event) {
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
