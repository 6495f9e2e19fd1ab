/*
 * Shows a paged list of notes for one theme passed in the fragment arguments, loading pages from a
 * JSON GET service and rendering each row through the inner NoteAdapter. initViews wires the
 * RecyclerView, adapter and refresh helper. When the fragment becomes visible with an empty list,
 * reloadData resets to page 1 and calls requestNoteList. Its callback either replaces the adapter
 * data (page 1) or appends to it, then advances the shared pageNum that the next load-more uses.
 * userId, userRole and nowTime are cached on the fragment and read by every bound row for privacy
 * masking and relative times, and a NoteEvent updates the remaining-points label of a visible row
 * in place.
 */
package com.torlevo.five.ui.wish.themeGroup;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import base.BaseRecyclerAdapter;
import base.BaseRecyclerAdapterHelper;

import butterknife.BindView;

import callback.ResponseCallback;

import app.http.HttpClient;

import com.csdn.roundview.RoundImageView;
import com.torlevo.five.R;
import com.torlevo.five.aop.SingleClick;
import com.torlevo.five.ui.ActivityImageBrower;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.widget.HintLayout;
import com.torlevo.five.widget.MultiImageViewLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import g6.NoteEvent;


import java.util.ArrayList;
import java.util.List;

import listener.NoteItemClickListener;

import t6.NoteListResponse;
import bean.ThemeData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import handler.JsonRequestCallback;

import status.StatusHelper;
import status.StatusView;

import textview.TextViewHelper;

import app.toast.ToastUtil;

import e8.AppUserState;

import util.DateUtil;
import utils.HtmlUtil;
import com.torlevo.five.util.ImageLoader;
import helper.SmartRefreshHelper;
import network.RequestFactory;

/** 
 * @Description 主题下的吐槽列表
 */ 
public class FregmentNoteList extends BaseFragment implements StatusView
        , BaseRecyclerAdapterHelper.OnItemClickListener{

    /**
     * Filled from the inflated layout by FregmentNoteList_ViewBinding, and set back to null by its
     * unbind.
     */
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.hl_status_hint)
    public HintLayout hlStatusHint;   //获取 加载中显示的控件

    public SmartRefreshHelper refreshHelper;  //刷新帮助类
    public LinearLayoutManager layoutManager;

    /**
     * Read from the "theme" argument in initViews. requestNoteList sends its id as tid and
     * openNoteComment passes its title, so the argument must be supplied before any load.
     */
    public ThemeData.Theme theme;
    /**
     * From the "flag" argument, default 0. It is sent with each request, forwarded to the detail
     * screen as noteFlag, and compared with NoteEvent.flag so an event only touches the list with
     * the same flag.
     */
    public int flag ;

    public NoteAdapter noteAdapter;     //吐槽列表

    /**
     * 0 means not logged in. It is re-read from AppUserState on refresh, on reload and when a note
     * is opened, and bindData compares it with each note's uid to decide masking.
     */
    public int userId;      //用户的userId
    /**
     * In bindData, role 1 sees private text unmasked like the author does.
     */
    public int userRole;    //权限

    /**
     * Server time from the last successful response, used by bindData as the reference for
     * DateUtil.getPastTime so relative times follow the server clock, not the device.
     */
    public String nowTime = "";   //服务器当前时间

    /**
     * Next page to request. Page 1 replaces the list. After a successful non-empty page with
     * nonzero rowsNum it is incremented, e.g. page 1 with 20 rows sets it to 2 so load-more asks
     * for page 2.
     */
    public int pageNum = 1;   //页码
    public NoteListResponse noteResponse;

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain recyclerView, refreshLayout and hl_status_hint, because the
        // binding class requires all three.
        return R.layout.notelistfragment2;
    }
    @Override
    public void initViews() {
        // With no arguments, theme stays null and flag stays 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            theme = (ThemeData.Theme) arguments.getSerializable("theme");
            flag = arguments.getInt("flag",0);

        }
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        noteAdapter = new NoteAdapter(activity);
        noteAdapter.init();
        // Routes row taps to onItemClick, which opens the detail screen for that position.
        noteAdapter.onItemClickListener = this;
        recyclerView.setAdapter(noteAdapter);

        refreshHelper = new SmartRefreshHelper(refreshLayout);
        refreshHelper.setEnableRefresh(true);
        refreshHelper.setOnRefreshListener(new SmartRefreshHelper.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 and re-reads the user id, so a login made
                // since the last load is picked up. When no user is logged in, it opens the login
                // screen with request code 1000 instead of loading.
                pageNum = 1;
                userId = AppUserState.Holder.INSTANCE.getUserId() ;
                if (userId != 0){
                    requestNoteList(pageNum,theme.getId(),flag);
                }else {
                    startActivityForResult(new Intent().setClass(activity,ActivityLogin.class), 1000);
                    ToastUtil.show("请先登录");
                }
            }
        });
        refreshHelper.setOnLoadMoreListener(new SmartRefreshHelper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more uses the cached userId and the pageNum already advanced by the
                // previous successful response.
                if (userId != 0){
                    requestNoteList(pageNum,theme.getId(),flag);
                }else {
                    startActivityForResult(new Intent().setClass(activity,ActivityLogin.class), 1000);
                    ToastUtil.show("请先登录");
                }

            }
        });

    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        // Runs on every visibility change but only loads while the adapter has no rows, so
        // returning to a filled list does not refetch.
        if (noteAdapter.data == null || noteAdapter.data.size() <= 0){
            showLoading();
            reloadData();
        }
    }

    public void reloadData() {
        // The same guard makes the retry button a no-op once rows exist.
        if (noteAdapter.data == null || noteAdapter.data.size() <= 0) {
            AppUserState userState = AppUserState.Holder.INSTANCE;
            userId = userState.getUserId();
            userRole = userState.getRole();
            pageNum = 1 ;
            requestNoteList(pageNum,theme.getId(),flag);
        }
    }

    /**
     *  网络请求 请求吐槽列表
     */
    public final void requestNoteList(int pageNum, int id, int flag){

        HttpClient.getInstance();
        ResponseCallback callback = new ResponseCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        // The refresh indicator is stopped and the loading hint hidden before the
                        // activity check, so both are cleared even when the screen is closing.
                        refreshHelper.finish();
                        hideLoading();
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        noteResponse = (NoteListResponse) object;

                        if (noteResponse != null) {
                            if (noteResponse.isResult()) {
                                nowTime = noteResponse.getNowTime() ;
                                ArrayList<NoteListResponse.NoteItem> list = noteResponse.getDataList();
                                if (list != null && list.size() > 0) {
                                    // Decides between replace and append from the field pageNum,
                                    // not the parameter. At page 1 the returned list becomes the
                                    // adapter data, so a pull-to-refresh drops the old rows.
                                    if (FregmentNoteList.this.pageNum == 1) {
                                        noteAdapter.data = list;
                                        noteAdapter.notifyDataSetChanged();
                                    } else {
                                        noteAdapter.addAll(list);
                                    }
                                    // Advances only when the response reports a nonzero rowsNum.
                                    // Otherwise the next load-more asks for the same page again.
                                    if(noteResponse.getRowsNum()!=0){
                                        FregmentNoteList.this.pageNum++;
                                    }

                                } else {
                                // An empty first page shows the empty status. An empty later page
                                // keeps the rows and only shows a no-more-data toast.
                                if (FregmentNoteList.this.pageNum == 1) {
                                    showEmpty();

                                } else {
                                    ToastUtil.show("暂无更多数据~");
                                }
                            }
                                // Every response with result true returns here. A null response or
                                // result false falls through to the network-error toast.
                                return;
                            }
                        }
                            ToastUtil.show(R.string.http_network_error);
                    }

                    @Override
                     public void onFailure(Object object) {
                         ToastUtil.show(R.string.http_network_error);
                         refreshHelper.finish();
                         // The retry view is shown only when the first page fails. A failed
                         // load-more keeps the existing rows and just shows the toast.
                         if(FregmentNoteList.this.pageNum == 1){
                             showRetry(new View.OnClickListener() {
                                 @Override
                                 public void onClick(View v) {
                                     reloadData();
                                 }
                             });
                         }
                    }
                };

        // Builds {serviceid, pageSize 20, pageNum, dataList:[{tid, flag}]}, which RequestFactory
        // turns into a GET request. For page 2 of theme 7 with flag 0, this gives pageNum 2 and
        // dataList [{"tid":7,"flag":0}]. A JSONException is only printed, and the request is still
        // sent with the fields put so far.
        JSONObject request = new JSONObject();
        JSONObject requestData = new JSONObject();
        JSONArray dataList = new JSONArray();
        try {
            request.put("serviceid", "GetNoteList");
            request.put("pageSize", 20);
            request.put("pageNum", pageNum);
            requestData.put("tid", id);
            requestData.put("flag", flag);
            dataList.put(0, requestData);
            request.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // TypedResultCallback is given NoteListResponse.class, matching the cast onSuccess makes
        // on the object it receives.
        HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(request, "http://api.notes.example/app/ThemeGroup/GetNoteList.action?"),
                new JsonRequestCallback(new androidx.fragment.app.TypedResultCallback(callback, NoteListResponse.class)));
    }

    /**
     *  打开吐槽详情，未登录时跳转登录
     * @param note  吐槽基类
     * @param notePos  吐槽列表数组的索引
     */
    public final void openNoteComment(NoteListResponse.NoteItem note, int  notePos) {

        // Re-reads the login state on every open rather than trusting the cached userId.
        userId = AppUserState.Holder.INSTANCE.getUserId();
        if (userId != 0){
            Intent intent = new Intent();
            // notePos and noteFlag carry the same position and flag values that onEventMainThread
            // later matches a NoteEvent against.
            intent.putExtra("Note",note);
            intent.putExtra("notePos",notePos);
            intent.putExtra("noteFlag",flag);
            intent.putExtra("title",theme.getTitle());
            intent.setClass(activity, ActivityNoteComment.class);
            activity.startActivity(intent);
        }else {
            activity.startActivityForResult(new Intent().setClass(activity,ActivityLogin.class),1000);
            ToastUtil.show("请先登录");
        }
    }


    @SingleClick
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The adapter position is used directly as the index into the adapter data.
        openNoteComment(noteAdapter.data.get(position),position);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // 新增吐槽
            case R.id.btn_AddNote:

                // Checks the userId cached by the last reload or refresh rather than re-reading
                // AppUserState. A logged-in user opens the add-note screen with request code 100.
                if (userId != 0){
                    Intent intent = new Intent();
                    intent.putExtra("theme",theme);
                    intent.setClass(getActivity(),ActivityAddNote.class );
                    startActivityForResult(intent,100);
                }else {
                    startActivityForResult(new Intent().setClass(getActivity(),ActivityLogin.class), 1000);
                    ToastUtil.show("请先登录");
                }
                break;
        }
    }

    /**
     * 接收数据  用EventBus的方法
     * 吐槽赠送积分返回结果
     * @param event 赠送积分事件
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(NoteEvent event) {
        // points is the remaining amount to display. givepoint is written onto the item so that a
        // later rebind computes the same remainder.
        int points = event.points ;
        int givepoint = event.givepoint;
        int position = event.position ;
        if (event.flag == flag){
            // findViewByPosition returns null for a row that is not laid out. In that case the
            // event is dropped entirely, including the givepoint update to the data.
            View view = layoutManager.findViewByPosition(position);
            if(view == null){
                return;
            }
            if( noteAdapter != null){
                List<NoteListResponse.NoteItem> list = noteAdapter.data;
                if(list != null && list.get(position) != null){
                    noteAdapter.data.get(position).setGivepoint(givepoint);
                }
            }

            TextView tv_points2 = view.findViewById(R.id.tv_points2);
            if(tv_points2 == null){
                return;
            }
            // The label is visible only for notes whose Xspoint is nonzero, as set in bindData, so
            // other rows are left unchanged.
            if(tv_points2.getVisibility()==View.VISIBLE){
                showPoints(tv_points2,points);
            }

        }
    }

    /**
     *  吐槽列表适配器
     */
    public class NoteAdapter extends BaseRecyclerAdapter {

        public NoteAdapter(Context context) {
            super(context);
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // There is a single row type, and every row is a NoteViewHolder.
            return new NoteAdapter.NoteViewHolder(parent);
        }

        public final class NoteViewHolder extends BaseRecyclerAdapterHelper.BaseViewHolder {
            public RoundImageView headImage ;              // 头像
            public TextView authorView;                    // 昵称
            public TextView levelView;                     // 等级
            public TextView timeView;                      // 时间
            public TextView areaView;                      // 区域
            public TextView pointsView;                    // 悬赏积分
            public TextView pointsTwoView;                 // 剩余积分
            public LinearLayout hiddenContentLayout ;      // 隐藏
            public TextView contentView;                   // 文本内容
            public MultiImageViewLayout imagesLayout;      // 图片
            public LinearLayout privacyImagesLayout;       // 隐私图片
            public LinearLayout loveLayout;               // 赞
            public TextView loveView;
            public LinearLayout collectionLayout;          // 收藏
            public TextView replyView;                     // 留言
            public NoteViewHolder(ViewGroup parent) {
                // Inflates list_item_note and looks up each child view once, keeping in fields
                // only those that bindData changes.
                super(R.layout.list_item_note);

                LinearLayout ll_content = (LinearLayout) findViewById(R.id.ll_content);
                RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.top);  //头部布局
                headImage = (RoundImageView) findViewById(R.id.img_head);
                authorView = (TextView) findViewById(R.id.tv_author);
                levelView = (TextView) findViewById(R.id.tv_level);
                timeView = (TextView) findViewById(R.id.tv_time);   //时间
                areaView = (TextView) findViewById(R.id.tv_area);   //区域
                pointsView = (TextView) findViewById(R.id.tv_points);   //积分
                pointsTwoView = (TextView) findViewById(R.id.tv_points2);   //积分
                contentView = (TextView) findViewById(R.id.tv_content); //内容
                hiddenContentLayout = (LinearLayout) findViewById(R.id.mh_content);        //隐藏布局
                imagesLayout  = (MultiImageViewLayout) findViewById(R.id.mlImgs);
                privacyImagesLayout = (LinearLayout) findViewById(R.id.mlImgsPrivacy);  //隐私图片布局

                LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.bottom);//尾布局
                loveLayout = (LinearLayout) findViewById(R.id.llLove);    //点赞布局
                ImageView imageView_one = (ImageView) findViewById(R.id.love) ;
                loveView = (TextView) findViewById(R.id.tv_love);           //点赞
                LinearLayout commentLayout = (LinearLayout) findViewById(R.id.llComments);   //留言布局
                ImageView imageView_two = (ImageView) findViewById(R.id.comments);
                replyView = (TextView) findViewById(R.id.tv_comments);      //留言
                collectionLayout = (LinearLayout) findViewById(R.id.llCollectionNote);      //收藏布局
                TextView collectionView = (TextView) findViewById(R.id.tv_collection);   //收藏

            }

            @Override
            public void bindData(int position) {

                NoteListResponse.NoteItem note = NoteAdapter.this.data.get(position);
                // An empty area, or the literal text "null" from the server, falls back to the
                // placeholder text.
                if (note.getArea() != null && !note.getArea().equals("") && !note.getArea().equals("null")) {
                    areaView.setText(""+note.getArea());
                } else {
                    areaView.setText("隐藏到月球");
                }

                // Text is masked when the note is private (any nonzero value), the viewer is not
                // its author and the viewer's role is not 1. For example, privacy 1, uid 5, viewer
                // 8, role 0 shows the hidden layout.
                if(note.getPrivacy()!=0&&userId!= note.getUid()&&userRole!=1){
                    //秘密可见
                    hiddenContentLayout.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                }else {
                    hiddenContentLayout.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                }

                // Xspoint 0 hides both labels. Otherwise the remainder is Xspoint minus givepoint:
                // 50 and 20 shows 30 as an underlined, clickable label, while 50 and 50 gives 0
                // and showPoints switches to the accepted icon.
                if(note.getXspoint() == 0){
                    pointsView.setVisibility(View.GONE);
                    pointsTwoView.setVisibility(View.GONE);
                }else {
                    pointsView.setVisibility(View.VISIBLE);
                    pointsTwoView.setVisibility(View.VISIBLE);
                    int points = note.getXspoint()-note.getGivepoint() ;
                    pointsView.setText(note.getXspoint()+"积分");
                    showPoints(pointsTwoView,points);
                }

                // The level shown is computed from points plus gold coins together.
                int levelPoint = note.getPoints() + note.getGoldCoin() ;
                HtmlUtil.setLevel(levelPoint,levelView);

                //设置文本显示
                String content = note.getContent();
                if(!TextUtils.isEmpty(content)){

                    //  换行转为 <br/>
                    content = content.replace("\r\n","<br/>") ;
                    content = content.replace("\n","<br/>") ;
                    Spanned htmlContent = HtmlUtil.parseHtml(content);

                    // LinkMovementMethod makes links in the parsed HTML clickable.
                    contentView.setMovementMethod(LinkMovementMethod.getInstance());
                    contentView.setText(htmlContent);
                    TextViewHelper.setSpannedText(contentView,htmlContent);
                }else {
                    contentView.setText("");
                }

                // Tapping the text opens the same detail screen as tapping the row.
                contentView.setOnClickListener(new View.OnClickListener() {
                    @SingleClick
                    @Override
                    public void onClick(View view) {
                        openNoteComment(note, position) ;
                    }
                });

                //设置文字
                authorView.setText(note.getNickName());  //作者名字
                String head_Portaitr = note.getHeadPath();      //头像
                // With no head path, the previous drawable is cleared so a recycled holder does
                // not keep another user's avatar, and a default background is shown.
                if(!TextUtils.isEmpty(head_Portaitr)){
                    ImageLoader.load(head_Portaitr,headImage);
                }else {
                    headImage.setImageDrawable(null);
                    headImage.setBackgroundResource(R.drawable.default_head_head);
                }
                //图片
                ArrayList<String> picList = note.getPicUrls();
                // The image mask applies only when privacy equals exactly 1, and it reads the role
                // fresh from AppUserState rather than from userRole.
                if(picList != null){
                    //隐私图片遮罩
                    if(note.getPrivacy() == 1){
                        if (userId == note.getUid() || AppUserState.Holder.INSTANCE.getRole() ==1){
                            privacyImagesLayout.setVisibility(View.GONE);
                        }else {
                            privacyImagesLayout.setVisibility(View.VISIBLE);
                        }
                    }else {
                        privacyImagesLayout.setVisibility(View.GONE);
                    }

                    imagesLayout.setVisibility(View.VISIBLE);
                    imagesLayout.setImages(picList);
                    // The listener is replaced on each bind so that clicks use this note's
                    // picList. Its position parameter is the image index, not the row position,
                    // and opens the image browser at that index.
                    imagesLayout.onImageClickListener = new  MultiImageViewLayout.OnImageClickListener() {
                        @Override
                        public void onImageClick(View view, int position) {
                            Intent intent = new Intent();
                            intent.putExtra("urls",picList);
                            intent.putExtra("position",position);
                            intent.setClass(NoteAdapter.this.context,ActivityImageBrower.class);
                            NoteAdapter.this.context.startActivity(intent);
                        }
                    };
                }else {
                    //隐藏图片布局
                    imagesLayout.setVisibility(View.GONE);
                    privacyImagesLayout.setVisibility(View.GONE);
                }

                int upNum = note.getUpNum();   //  点赞数
                // With zero likes, the label is shown without a count.
                if(upNum != 0){
                    loveView.setText("超赞" +" "+upNum);
                }else {
                    loveView.setText("超赞"+" ");
                }

                replyView.setText("留言 "+note.getReplyNum());
                // The age of the note is computed against the server nowTime from the latest
                // response, not the device clock.
                timeView.setText(DateUtil.getPastTime(nowTime,note.getOperateTime()) ) ;

                //点赞
                View.OnClickListener onClickListener = new NoteItemClickListener(this, note, 0);
                loveLayout.setOnClickListener(onClickListener);

                //点击头像
                headImage.setOnClickListener(new NoteItemClickListener(this, note, 1));

                //收藏吐槽
                collectionLayout.setOnClickListener((new NoteItemClickListener(this, note, 2)));
            }
        }
    }
    /**
     * With a nonzero remainder, the label shows the amount underlined, and a click opens a tip
     * dialog. With zero it shows the accepted icon and no text. setFlags replaces all paint flags,
     * so the zero branch drops the underline set earlier on a reused view.
     */
    public final void showPoints(TextView pointsView, final int points) {
        //未赠送积分
        if(points != 0){
            pointsView.setText("余"+points+"积分");
            pointsView.setBackgroundResource(R.drawable.touming);
            pointsView.getPaint().setFlags( Paint.UNDERLINE_TEXT_FLAG);
            pointsView.getPaint().setAntiAlias(true);
            pointsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                    dialog.setTitle("温馨提示");
                    dialog.setMessage("建议为大师的辛苦付出打赏积分哦");
                    dialog.setCancelable(true);
                    dialog.setPositiveButton("好的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    dialog.create().show();
                }
            });
        }else {
            pointsView.setBackgroundResource(R.drawable.ic_accepted);
            pointsView.setText("");
            pointsView.getPaint().setFlags( Paint.ANTI_ALIAS_FLAG);
            pointsView.getPaint().setAntiAlias(true);
        }
    }

    /**
     * All status calls go through StatusHelper, which draws into the HintLayout returned by
     * getHintLayout.
     */
    @Override
    public void showLoading() {
        StatusHelper.showLoading(this);
    }

    @Override
    public void showEmpty() {
        StatusHelper.showEmpty(this);
    }
    @Override
    public void showError() {
        StatusHelper.showError(this);
    }
    @Override
    public void showRetry(View.OnClickListener listener) {
        StatusHelper.showRetry(this,listener);
    }
    @Override
    public void showStatus(int iconResId, int titleResId, View.OnClickListener listener) {
        StatusHelper.showStatus(this,iconResId,titleResId,listener);
    }

    @Override
    public HintLayout getHintLayout() {
        // Returns the bound status view, so it is valid only between binding and unbind.
        return hlStatusHint;           //加载中要显示的 空间
    }

}
