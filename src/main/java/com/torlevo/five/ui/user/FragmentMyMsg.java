/*
 * Shows the signed-in user's accepted messages as a paged list with pull-to-refresh and load-more.
 * initView wires the adapter and the refresh callbacks and reads the user id. loadPage sends a
 * JSON request for one page, and its callback either replaces the adapter's rows (page 1) or
 * appends them, then advances pageNum. pageNum is shared state: refresh, becoming visible, retry
 * and a result with request code 100 each reset it to 1, and load-more requests whatever value the
 * last successful page left. Tapping a row opens the user detail screen for that row's sender.
 */
package com.torlevo.five.ui.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.TypedResultCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torlevo.five.R;
import com.torlevo.five.ui.ActivityUserDetail;
import com.torlevo.five.widget.HintLayout;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.torlevo.five.widget.text.TweetTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.torlevo.five.util.ImageLoader;
import helper.SmartRefreshHelper;

import e8.AppUserState;

import app.base.BaseFragment;
import base.BaseRecyclerAdapter;
import base.BaseRecyclerAdapterHelper;

import status.StatusHelper;
import status.StatusView;

import app.http.HttpClient;


import callback.ResponseCallback;


import app.calc.DispatchHolder;
import app.calc.Dispatcher;

import com.torlevo.five.model.resp.RespAcceptmessageList;

import app.toast.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import network.RequestFactory;

public class FragmentMyMsg extends BaseFragment implements
        StatusView,
        BaseRecyclerAdapterHelper.OnItemClickListener,
        BaseRecyclerAdapterHelper.OnItemLongClickListener{

    @BindView(R.id.rv_events)
    public WrapRecyclerView rvEvents;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.hl_status_hint)
    public HintLayout hlStatusHint;
    /**
     * Next page to request, starting at 1. A successful non-empty page p with a non-zero row count
     * sets it to p + 1; otherwise it stays, so load-more asks for the same page again.
     */
    public int pageNum = 1;
    public SmartRefreshHelper refreshHelper;
    public MsgAdapter adapter;
    /**
     * Last decoded response, overwritten by every reply that reaches the success path, including
     * one whose result flag is false.
     */
    public RespAcceptmessageList msgResult;

    @Override
    public int getLayoutId(){
        return R.layout.fragment_mymsg;
    }

    @Override
    public void initView(){
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvEvents.setLayoutManager(llm);
        adapter = new MsgAdapter(getContext());
        adapter.init();
        adapter.onItemClickListener = this;
        rvEvents.setAdapter(adapter);
        refreshHelper = new SmartRefreshHelper(refreshLayout);
        refreshHelper.setRefreshEnabled(true);
        refreshHelper.setOnRefreshListener(new SmartRefreshHelper.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from the first page, so the reply replaces the list
                // instead of being appended to it.
                pageNum = 1;
                loadPage(pageNum);
            }
        });
        refreshHelper.setOnLoadMoreListener(new SmartRefreshHelper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the current pageNum; for example, it is 3 after pages 1 and 2 both came
                // back non-empty with non-zero row counts.
                loadPage(pageNum);
            }
        });

        // loadPage sends this value as tuid; until this line runs, the field holds Java's default
        // 0.
        userId = AppUserState.Account.LoginState.getUserId();
    }
    public int userId;

    /**
     * page is what gets sent, and a successful reply is handled by checking page; callers pass
     * the field.
     */
    public final void loadPage(int page){
        // makes sure the shared client exists
        HttpClient.getInstance();
        // The callback captures page, so the reply is handled as the page that was requested even
        // if pageNum changes while the request is in flight.
        ResponseCallback callback = new ResponseCallback() {

            @Override
            public void onSuccess(Object jsonObject) {
                // The refresh animation and the loading status end before the activity check, so
                // they stop on every successful reply.
                refreshHelper.finish();
                hideLoading();
                // A detached or finishing host skips all list and status updates.
                if(getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                msgResult = (RespAcceptmessageList)jsonObject;
                if(msgResult != null){
                    if(msgResult.isResult()) {
                        ArrayList<RespAcceptmessageList.MyAcceptMessage> list = msgResult.getDataList();
                        if (list != null && list.size() > 0) {
                            // Page 1 replaces the adapter's list with this response's list object,
                            // and later pages are appended into that same object by addData.
                            if (page == 1) {
                                adapter.data = list;
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.addData(list);
                            }
                            // Only a non-zero row count advances the page. With rowsNum 0 the rows
                            // are still shown, but the next load-more repeats this page number.
                            if(msgResult.getRowsNum() != 0){
                                pageNum = page + 1;
                            }
                        } else if (page == 1) {
                            showEmpty();
                        } else {
                            ToastUtil.show("暂无更多数据~");
                        }
                        return;
                    }
                }
                // Reached when the response is null or its result flag is false.
                ToastUtil.showTextRes(R.string.http_network_error);
            }

            @Override
            public void onFailure(Object error) {
                ToastUtil.showTextRes(R.string.http_network_error);
                refreshHelper.finish();

                // The retry view appears only while the field pageNum is 1, meaning no page has
                // succeeded since the last reset. A failed load-more keeps the current rows and
                // only shows the toast.
                if (pageNum == 1) {
                    // Retry resets to page 1 and reloads.
                    showRetry(v -> {
                        pageNum = 1;loadPage(pageNum);
                    });
                }
            }
        };
        // request body for the MyAcceptMessage service
        JSONObject params = new JSONObject();
        JSONObject userParams = new JSONObject();
        JSONArray dataArray = new JSONArray();
        // For page 2 and user 7 this builds
        // {"serviceid":"MyAcceptMessage","pageSize":20,"pageNum":2,"dataList":[{"tuid":7}]}.
        try {
            params.put("serviceid", "MyAcceptMessage");
            params.put("pageSize", 20);
            params.put("pageNum", page);
            userParams.put("tuid", this.userId);
            dataArray.put(0, userParams);
            params.put("dataList", dataArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is turned into a GET request, and the callback above is wrapped with
        // RespAcceptmessageList as the expected reply type.
        HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(params, "http://api.example/app/ThemeGroup/MyAcceptMessage.action?"),
                new DispatchHolder(new Dispatcher(13, new TypedResultCallback(callback, RespAcceptmessageList.class), RespAcceptmessageList.class, false)));
    }




    @Override
    public boolean onItemLongClick(RecyclerView parent, View itemView, int position) {
        return false;
    }

    @Override
    public void onItemClick(RecyclerView parent, View itemView, int position) {
        // position indexes adapter.data directly, and the row's fuid is passed as the uid extra.
        RespAcceptmessageList.MyAcceptMessage item = adapter.data.get(position);
        Intent intent = new Intent();
        intent.putExtra("uid",item.getFuid());
        intent.setClass(getActivity(),ActivityUserDetail.class);
        startActivity(intent);
    }

    @Override
    public void onStop(){
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, the list reloads from page 1.
        if(isVisibleToUser){
            pageNum = 1;
            loadPage(pageNum);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 100 reloads from page 1, whatever resultCode is.
        if(requestCode == 100){

            pageNum = 1;
            loadPage(pageNum);
        }
    }

    @Override
    public void showStatus(int iconResId, int stringResId, View.OnClickListener action) {
        StatusHelper.showStatus(this,iconResId,stringResId,action);
    }

    @Override
    public void showRetry(View.OnClickListener onClickListener) {
        StatusHelper.showRetry(this,onClickListener);
    }

    @Override
    public void hideLoading() {
        StatusHelper.hideLoading(this);
    }

    @Override
    public void showEmpty() {
        StatusHelper.showEmpty(this);
    }

    /**
     * Content is shown only by hiding the loading status.
     */
    @Override
    public void showContent() {
        StatusHelper.hideLoading(this);
    }

    @Override
    public HintLayout getHintLayout() {
        return hlStatusHint;
    }

    /**
     * Rows live in the inherited data list, which loadPage replaces wholesale for page 1.
     */
    public class MsgAdapter extends BaseRecyclerAdapter<RespAcceptmessageList.MyAcceptMessage>{

        public MsgAdapter(Context context) {
            super(context);
        }

        /** Appends a later page's rows. */
        public void addData(ArrayList<RespAcceptmessageList.MyAcceptMessage> more) {
            data.addAll(more);
            // Redraws the whole list instead of notifying a range insert.
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MsgViewHolder(parent);
        }

        @Override
        public int getItemCount() {
            return getDataCount();
        }

        public final class MsgViewHolder extends BaseRecyclerAdapterHelper.BaseViewHolder{

            public ImageView avatarView;
            public TextView nameView,timeView;
            public TweetTextView contentView;

            public MsgViewHolder(ViewGroup parent) {
                super(R.layout.list_item_acceptmsg);
                LinearLayout topView = (LinearLayout) findViewById(R.id.top);
                avatarView = (ImageView) findViewById(R.id.img_head);
                nameView = (TextView) findViewById(R.id.tv_author);
                timeView = (TextView) findViewById(R.id.tv_time);
                contentView = (TweetTextView) findViewById(R.id.tv_content);

            }

            @Override
            public void bindData(int position) {
                RespAcceptmessageList.MyAcceptMessage item = data.get(position);
                nameView.setText(item.getNickName());
                contentView.setText(item.getContent());
                String imgPath = item.getHeadPath();
                // An empty or null head path clears the image and falls back to the default head
                // background, so a recycled holder does not keep the previous row's avatar.
                if(!TextUtils.isEmpty(imgPath)){
                    ImageLoader.load(imgPath,avatarView);
                }else{
                    avatarView.setImageDrawable(null);
                    avatarView.setBackgroundResource(R.drawable.default_head_head);
                }
                timeView.setText(item.getOperateTime());
            }
        }

    }
}
