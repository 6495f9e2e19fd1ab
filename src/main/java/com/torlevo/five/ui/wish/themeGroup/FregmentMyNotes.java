/*
 * Shows a paged list of notes for a user in a pull-to-refresh RecyclerView, choosing which list to
 * request from the service id passed in the fragment arguments. initView reads the arguments and
 * wires the adapter and refresh helper. Refresh, load-more, visibility changes and retries all go
 * through loadNotes, whose callback either replaces the adapter data on the first page or appends
 * to it, then advances the shared page counter. The fields page, userId, userType, nowTime and
 * serviceId are shared by the fragment, the nested adapter's view holders and the network
 * callback. A NoteEvent from the event bus updates one visible row's given points in place, and a
 * long press opens a dialog whose kind depends on the service id.
 */
package com.torlevo.five.ui.wish.themeGroup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.TypedResultCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.dialog.DialogCancelListener;
import c7.DialogContentClickListener;
import c7.NoteDialogClickListener;
import c7.PointsClickListener;

import com.csdn.roundview.RoundImageView;
import com.torlevo.five.R;
import com.torlevo.five.aop.SingleClick;
import com.torlevo.five.ui.ActivityImageBrower;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.widget.HintLayout;
import com.torlevo.five.widget.MultiImageViewLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import util.DateUtil;
import d8.HtmlUtil;
import com.torlevo.five.util.ImageLoader;
import helper.SmartRefreshHelper;

import e8.AppUserState;

import f7.BaseAdapter;
import app.base.BaseDialog;
import app.base.BaseFragment;
import base.BaseRecyclerAdapter;

import g6.NoteEvent;

import status.StatusHelper;
import status.StatusView;

import java.util.ArrayList;


import m8.TextViewHelper;

import callback.ResponseCallback;


import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import handler.JsonRequestCallback;

import t6.NoteListResponse;

import app.toast.ToastUtil;

import w4.DisplayHelper;

import w7.DeleteDialogClickListener;
import w7.NoteActionClickListener;
import network.RequestFactory;
import app.http.HttpClient;

/**
 * Acts as its own status view (loading, empty, retry) and as the click and long-click listener of
 * its adapter.
 */
public class FregmentMyNotes extends BaseFragment implements StatusView, BaseAdapter.OnItemClickListener, BaseAdapter.OnItemLongClickListener {

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.hl_status_hint)
    public HintLayout hlStatusHint;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public FregmentMyNotes.NoteAdapter adapter;
    public SmartRefreshHelper refreshHelper;
    /**
     * Next page to request, starting at 1; refresh resets it to 1, and a successful non-empty load
     * advances it.
     */
    public int page = 1;
    public NoteListResponse notesResult;
    /**
     * Server time from the last successful response; view holders measure each note's age against
     * it, and it stays empty until the first success.
     */
    public String nowTime = "";
    /**
     * Read from the "serviceid" argument and dereferenced with equals in loading, binding and
     * long-click handling, so it must be set by initView before any of these run.
     */
    public String serviceId;
    /**
     * uid comes from the arguments, userId is re-read from AppUserState before most actions and 0
     * means no logged-in user, and userType is cached by refreshNotes for the privacy checks in
     * binding.
     */
    public int uid, userId, userType;


    /**
     * The keys "serviceid" and "uid" written here are the ones initView reads back.
     */
    public static FregmentMyNotes newInstance(String mToolSericeId, int uid) {
        FregmentMyNotes rf = new FregmentMyNotes();
        Bundle bundle = new Bundle();
        bundle.putString("serviceid", mToolSericeId);
        bundle.putInt("uid", uid);
        rf.setArguments(bundle);
        return rf;
    }

    @Override
    public boolean isLoadWhenVisible() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.usernotelistfragment2;
    }

    @Override
    public void initView() {
        // Without arguments serviceId stays null and uid stays 0.
        Bundle bundle = j;
        if (bundle != null) {
            serviceId = bundle.getString("serviceid");
            uid = bundle.getInt("uid", 0);
        }
        layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NoteAdapter(mActivity);
        adapter.beforeSetListener();
        adapter.onItemClickListener = this;
        adapter.beforeSetListener();
        adapter.onItemLongClickListener = this;
        recyclerView.setAdapter(adapter);


        // Load-more is enabled so that reaching the bottom requests the page that the page field
        // now points at.
        refreshHelper = new SmartRefreshHelper(refreshLayout);
        refreshHelper.setEnableLoadMore(true);
        refreshHelper.setOnRefreshListener(new SmartRefreshHelper.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the success callback replace the list instead of
                // appending to it.
                page = 1;
                // userId is re-read on each refresh because the user may have logged in or out
                // since the last load.
                userId = AppUserState.Holder.INSTANCE.getUserId();
                if (userId != 0) {
                    loadNotes(page);
                } else {
                    // Without a login the login screen is opened with request code 1000, and
                    // onActivityResult then only refreshes userId.
                    startActivityForResult(new Intent().setClass(mActivity, ActivityLogin.class), 1000);
                    ToastUtil.show("");
                }
            }
        });
        refreshHelper.setOnLoadMoreListener(new SmartRefreshHelper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more uses the cached userId rather than re-reading it, so it relies on the
                // value set by the last refresh, refreshNotes, openComment or login result.
                if (userId != 0) {
                    loadNotes(page);
                } else {
                    startActivityForResult(new Intent().setClass(mActivity, ActivityLogin.class), 1000);
                    ToastUtil.show("");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 reloads from the first page; request code 1000 only updates userId and
        // loads nothing. The result code is not checked in either case.
        if (requestCode == 100) {
            page = 1;
            loadNotes(page);
        } else if (requestCode == 1000) {
            userId = AppUserState.Holder.INSTANCE.getUserId();
        }
    }

    @Override
    public void onVisibleChanged(boolean isVisibleToUser) {
        // Loads only while the list is empty, so returning to a fragment that already shows notes
        // keeps its data.
        if (adapter.data == null || adapter.data.size() <= 0) {
            if (uid != 0 || userId!=0) {
                // The loading indicator is shown only when an id is known, since loadNotes does
                // nothing when uid and userId are both 0.
                showLoading();
            }
            refreshNotes();
        }
    }

    public final void loadNotes(int pageNum) {
        // With both uid and userId at 0 no request is sent and no callback runs.
        if (uid != 0 || userId != 0) {
            // The endpoint is chosen by service id; an id matching none of the four branches keeps
            // the initial value.
            String resourceUrl = "";
            if (serviceId.equals("MyAddNotes")) {
                resourceUrl = "";
            } else if (serviceId.equals("MyAddNotesForPoint")) {
                resourceUrl = "";
            } else if (serviceId.equals("MyReplyNotes")) {
                resourceUrl = "";
            } else if (serviceId.equals("MyCollectionNotes")) {
                resourceUrl = "";
            }
            ResponseCallback callback = new ResponseCallback() {
                @Override
                public void onFailure(Object error) {
                    ToastUtil.showTextRes(R.string.http_network_error);
                    refreshHelper.finishLoadFailed();
                    // The page field is read when the callback runs, not the pageNum sent. Only a
                    // failed first page replaces the list with a retry view, whose button goes
                    // through refreshNotes; a failed later page only shows the toast and the
                    // load-failed state.
                    if (page == 1) {
                        showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                refreshNotes();
                            }
                        });
                    }
                }

                @Override
                public void onSuccess(Object res) {
                    // The refresh indicator and loading view are finished before the activity
                    // check, so they stop even when the result is dropped.
                    refreshHelper.finishLoad();
                    hideLoading();
                    // A result arriving after the activity has gone or is finishing is discarded.
                    if (mActivity == null || mActivity.isFinishing()) {
                        return;
                    }
                    notesResult = (NoteListResponse) res;
                    if (notesResult != null) {
                        if (notesResult.isResult()) {
                            nowTime = notesResult.getNowTime();
                            ArrayList<NoteListResponse.NoteItem> notes = notesResult.getDataList();
                            if (notes != null && notes.size() > 0) {
                                // For example, a first refresh with page 1 receiving 20 notes
                                // replaces the list and moves page to 2; the next load-more sends
                                // pageNum 2 and appends its notes, moving page to 3.
                                if (page == 1) {
                                    adapter.data = notes;
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter.addData(notes);
                                }
                                // The page advances only when the reported row count is nonzero,
                                // so a response with notes but a zero count makes the next
                                // load-more request the same page again.
                                if (notesResult.getRowsNum() != 0)
                                    page++;
                            } else if (page == 1) {
                                showEmpty();
                            } else {
                                ToastUtil.show("暂无更多数据~");
                            }
                        } else {
                            ToastUtil.showTextRes(R.string.http_network_error);
                        }
                    } else {
                        ToastUtil.showTextRes(R.string.http_network_error);
                    }
                }

            };
            // The request body has the form {serviceid, pageSize, pageNum, dataList: [item]},
            // where dataList holds one object at index 0.
            JSONObject params = new JSONObject();
            JSONObject dataItem = new JSONObject();
            JSONArray dataList = new JSONArray();
            try {
                // Notes for points are requested from the "MyAddNotes" service with sType 1
                if (serviceId.equals("MyAddNotesForPoint")) {
                    params.put("serviceid", "MyAddNotes");
                } else {
                    params.put("serviceid", serviceId);
                }
                // The page size is fixed at 20 for every service.
                params.put("pageSize", 20);
                params.put("pageNum", pageNum);
                // The uid from the arguments is sent, not the logged-in userId.
                dataItem.put("uid", uid);
                if (serviceId.equals("MyAddNotesForPoint")) {
                    dataItem.put("sType", 1);
                }
                dataItem.put("", 0);
                dataList.put(0, dataItem);
                params.put("dataList", dataList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The JSON is turned into a GET request for resourceUrl, and the response is parsed as
            // NoteListResponse before it reaches the callback, which casts it back to that type.
            HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(params, resourceUrl),
                    new JsonRequestCallback(new TypedResultCallback(callback, NoteListResponse.class)));
        }
    }

    public final void openComment(NoteListResponse.NoteItem note, int notePos) {
        // userId is re-read so that a login completed elsewhere is seen before choosing between
        // the comment page and the login screen.
        userId = AppUserState.Holder.INSTANCE.getUserId();
        if(userId!=0) {
            Intent intent = new Intent();
            intent.putExtra("Note", note);
            intent.putExtra("notePos", notePos);
            // The comment screen receives the note, its list position, flag 2 and the service id,
            // which the NoteEvent handler later compares against this fragment's service id.
            intent.putExtra("noteFlag", 2);
            intent.putExtra("serviceid", serviceId);
            intent.setClass(u(), ActivityNoteComment.class);
            startActivity(intent);
        }else{
            startActivityForResult(new Intent().setClass(u(), ActivityLogin.class), 1000);
            ToastUtil.show("");
        }
    }

    /**
     * Refreshes both userId and userType, which binding uses for privacy checks, and reloads page
     * 1 only while the list is empty. The retry button of the error view comes here.
     */
    public void refreshNotes() {
        userId = AppUserState.Holder.INSTANCE.getUserId();
        userType = AppUserState.Holder.INSTANCE.getUserType();
        if (adapter.data == null || adapter.data.size() <= 0) {
            page = 1;
            loadNotes(page);
        }
    }

    @SingleClick
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The position indexes adapter.data directly, so it must match the bound list.
        openComment(adapter.data.get(position), position);
    }

    @Override
    public boolean onItemLongClick(RecyclerView recyclerView, View itemView, int position) {
        final NoteListResponse.NoteItem note = adapter.data.get(position);
        Dialog deleteDialog;
        // Both lists of the user's own notes get the custom delete dialog; every other service
        // gets an AlertDialog whose positive button is handled by NoteDialogClickListener.
        if (serviceId.equals("MyAddNotes")) {
            deleteDialog = new DeleteNoteDialog(mActivity, note);
            deleteDialog.show();
        } else if (serviceId.equals("MyAddNotesForPoint")) {
            deleteDialog = new DeleteNoteDialog(mActivity, note);
            deleteDialog.show();

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(z());
            builder.setTitle("");
            builder.setMessage("");
            builder.setCancelable(true);
            builder.setPositiveButton("", new NoteDialogClickListener(this, note));
            builder.setNegativeButton("", DialogCancelListener.INSTANCE);
            deleteDialog = builder.create();
            deleteDialog.show();
        }
        return false;
    }


    /*
     * Updates the given points of a note in the list after a points event
     */
    @Subscribe
    public void onEventMainThread(NoteEvent event) {
        // Only events of type 2 whose service id equals this fragment's are handled; the local
        // serviceId shadows the field, hence this.serviceId below.
        int givePoint = event.givePoint;
        int pointNum = event.pointNum;
        int itemPosition = event.position;
        int itemBack = event.type;
        String serviceId = event.serviceId;
        if (itemBack == 2) {
            if (this.serviceId == null || !serviceId.equals(this.serviceId)) {
                return;
            }
            // When the row is not laid out no view is found and the method returns early, so the
            // data item is updated only for rows whose view was found.
            View itemView = layoutManager.N(itemPosition);
            if (itemView == null)
                return;
            if (adapter != null && adapter.data != null && adapter.data.get(itemPosition) != null)
                adapter.data.get(itemPosition).setGivepoint(givePoint);
            TextView pointsView2 = (TextView) itemView.findViewById(R.id.tv_points2);
            if (pointsView2 == null)
                return;
            // The points view is visible only for notes with nonzero xspoint (see onBindView), so
            // rows without points are left alone.
            if (pointsView2.getVisibility() == View.VISIBLE) {
                setPointsView(pointsView2, pointNum);
            }
        }
    }

    /**
     * A nonzero count is shown as underlined, clickable text on a transparent background. Zero
     * shows the accepted icon, and setting the paint flags to ANTI_ALIAS_FLAG alone clears the
     * underline left by an earlier nonzero bind of a recycled view.
     */
    public final void setPointsView(TextView pointsView2, int pointNum) {
        if (pointNum != 0) {
            pointsView2.setText("" + pointNum + "");
            pointsView2.setBackgroundResource(R.drawable.touming);
            pointsView2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            pointsView2.getPaint().setAntiAlias(true);
            pointsView2.setOnClickListener(new PointsClickListener(this));
        } else {
            pointsView2.setBackgroundResource(R.drawable.ic_accepted);
            pointsView2.setText("");
            pointsView2.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            pointsView2.getPaint().setAntiAlias(true);

        }
    }

    /**
     * An inner class rather than a static one, so that its view holders can read the fragment's
     * serviceId, uid, userId, userType and nowTime and call openComment and setPointsView.
     */
    public class NoteAdapter extends BaseRecyclerAdapter<NoteListResponse.NoteItem> {

        public NoteAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NoteViewHolder(parent);
        }


        /**
         * Looks up every view of a list_item_note row once when the holder is created, so
         * onBindView only sets values and listeners.
         */
        public final class NoteViewHolder extends BaseAdapter.BaseViewHolder {
            public RoundImageView headImage;
            public TextView authorView;
            public TextView levelView;
            public TextView timeView;
            public TextView pointsView;
            public TextView givePointsView;
            public TextView contentView;
            public TextView loveCountView;
            public LinearLayout loveLayout;
            public TextView collectionView;
            public LinearLayout collectionLayout;
            public TextView commentCountView;
            public TextView areaView;
            public LinearLayout contentContainer;
            public MultiImageViewLayout imagesLayout;
            public LinearLayout imagesPrivacyLayout;

            public NoteViewHolder(ViewGroup parent) {
                super(R.layout.list_item_note);
                LinearLayout container = findViewById(R.id.ll_content);
                RelativeLayout top = findViewById(R.id.top);
                headImage = findViewById(R.id.img_head);
                authorView = findViewById(R.id.tv_author);
                levelView = findViewById(R.id.tv_level);
                timeView = findViewById(R.id.tv_time);
                areaView = findViewById(R.id.tv_area);
                pointsView = findViewById(R.id.tv_points);
                givePointsView = findViewById(R.id.tv_points2);
                contentView = findViewById(R.id.tv_content);
                contentContainer = findViewById(R.id.mh_content);
                imagesLayout = findViewById(R.id.mlImgs);
                imagesPrivacyLayout = findViewById(R.id.mlImgsPrivacy);
                LinearLayout bottom = findViewById(R.id.bottom);
                loveLayout = findViewById(R.id.llLove);
                ImageView loveImg = findViewById(R.id.love);
                loveCountView = findViewById(R.id.tv_love);
                LinearLayout commentLayout = findViewById(R.id.llComments);
                ImageView commentImg = findViewById(R.id.comments);
                commentCountView = findViewById(R.id.tv_comments);
                collectionLayout = findViewById(R.id.llCollectionNote);
                collectionView = findViewById(R.id.tv_collection);
            }

            @Override
            public void onBindView(final int position) {
                // Every visibility and text is set in every branch of this method because recycled
                // holders keep whatever the previous bind left.
                final NoteListResponse.NoteItem item = NoteAdapter.this.data.get(position);
                if (serviceId.equals("MyAddNotes")) {
                    collectionView.setText("");
                } else if (serviceId.equals("MyReplyNotes")) {
                    collectionView.setText("");
                } else if (serviceId.equals("MyCollectionNotes")) {
                    // In the collection list the label depends on whether the list's uid equals
                    // the logged-in userId.
                    if (uid != userId) {
                        collectionView.setText("");
                    } else
                        collectionView.setText("");
                }
                // An area that is null, empty or the literal text "null" is treated as missing.
                if (item.getArea() == null || item.getArea().equals("") || item.getArea().equals("null")) {
                    areaView.setText("");
                } else
                    areaView.setText("" + item.getArea());
                // The plain content is shown when the note is public (privacy 0), belongs to the
                // logged-in user or the cached userType is 1; otherwise the alternate container
                // replaces it.
                if (item.getPrivacy() == 0 || userId == item.getUid() || userType == 1) {
                    contentContainer.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                } else {
                    contentContainer.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                }
                if (item.getXspoint() == 0) {
                    pointsView.setVisibility(View.GONE);
                    givePointsView.setVisibility(View.GONE);

                } else {
                    pointsView.setVisibility(View.VISIBLE);
                    givePointsView.setVisibility(View.VISIBLE);
                    // For example, xspoint 50 and givepoint 20 show "50" in the first view and an
                    // underlined, clickable 30 in the second; givepoint 50 leaves 0 and shows the
                    // accepted icon instead.
                    int points3 = item.getXspoint() - item.getGivepoint();
                    pointsView.setText(item.getXspoint() + "");
                    setPointsView(givePointsView, points3);
                }
                int points = item.getPoints();
                int coin = item.getGoldCoin();
                // The level comes from points plus gold coins; for example, 120 points and 30
                // coins pass 150 to HtmlUtil.setLevel.
                points = points + coin;
                HtmlUtil.setLevel(points, levelView);
                String content = item.getContent();
                if (!TextUtils.isEmpty(content)) {
                    // "\r\n" is removed before "\n"; in the reverse order each "\r\n" would leave
                    // a stray "\r" in the text passed to the HTML parser.
                    content = content.replace("\r\n", "");
                    content = content.replace("\n", "");
                    Spanned span = HtmlUtil.fromHtml(content);
                    // LinkMovementMethod makes links in the parsed HTML clickable, while taps
                    // elsewhere on the text open the comment page through the listener below.
                    contentView.setMovementMethod(LinkMovementMethod.getInstance());
                    contentView.setText(span);
                    TextViewHelper.applyLinks(contentView, span);
                } else {
                    contentView.setText("");
                }
                contentView.setOnClickListener(new View.OnClickListener() {
                    @SingleClick
                    @Override
                    public void onClick(View arg0) {
                        openComment(item, position);
                    }
                });
                String name = item.getNickName();
                authorView.setText(name);
                String imgUrl = item.getHeadPath();
                // Without a head image path the previous drawable is cleared, so a recycled row
                // does not keep another user's avatar, and the default head background is shown.
                if (!TextUtils.isEmpty(imgUrl)) {
                    ImageLoader.load(imgUrl, headImage);
                } else {
                    headImage.setImageDrawable(null);
                    headImage.setBackgroundResource(R.drawable.default_head_head);
                }


                final ArrayList<String> pictures = item.getPicUrls();
                if (pictures != null) {
                    // The privacy overlay covers the images only for private notes owned by
                    // someone else when the user type, read fresh from AppUserState here rather
                    // than the cached field, is not 1. The images themselves are set whenever a
                    // picture list exists.
                    if(item.getPrivacy()==1){
                        if(userId!=item.getUid()&& AppUserState.Holder.INSTANCE.getUserType()!=1){
                            imagesPrivacyLayout.setVisibility(View.VISIBLE);
                        }else
                            imagesPrivacyLayout.setVisibility(View.GONE);
                    } else
                        imagesPrivacyLayout.setVisibility(View.GONE);
                    imagesLayout.setVisibility(View.VISIBLE);
                    imagesLayout.setList(pictures);
                    // Tapping a picture opens the image browser with the whole list and the tapped
                    // index.
                    imagesLayout.onItemClickListener = new MultiImageViewLayout.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int pos) {
                            Intent intent = new Intent();
                            intent.putExtra("urls", pictures);
                            intent.putExtra("position", pos);
                            intent.setClass(NoteAdapter.this.context, ActivityImageBrower.class);
                            NoteAdapter.this.context.startActivity(intent);
                        }
                    };
                } else {
                    imagesLayout.setVisibility(View.GONE);
                    imagesPrivacyLayout.setVisibility(View.GONE);

                }

                int upNum = item.getUpNum();
                // A like count of zero shows empty text, while the reply count is shown even when
                // it is 0.
                if (upNum != 0) {
                    loveCountView.setText("" + upNum);
                } else
                    loveCountView.setText("");
                commentCountView.setText("" + item.getReplyNum());

                // The age is computed against the server's nowTime rather than the device clock.
                String strPastTime = DateUtil.getPastTime(nowTime, item.getOperateTime());
                timeView.setText(strPastTime);
                // The love, head and collection areas share one listener class, told apart by the
                // action codes 0, 1 and 2.
                loveLayout.setOnClickListener(new NoteActionClickListener(this, item, 0));
                headImage.setOnClickListener(new NoteActionClickListener(this, item, 1));
                collectionLayout.setOnClickListener(new NoteActionClickListener(this, item, 2));

            }
        }
    }


    /**
     * The delete confirmation shown on long press for the user's own notes; it keeps the activity
     * and the note for the button listeners.
     */
    public class DeleteNoteDialog extends BaseDialog {

        public final Activity activity;

        public final NoteListResponse.NoteItem note;

        public Button yesButton;
        public Button noButton;
        public TextView contentView;

        public static final int defaultFlag = 0;

        public DeleteNoteDialog(Activity context, NoteListResponse.NoteItem note) {
            super(context, R.style.BaseDialogTheme);

            this.activity = context;
            this.note = note;

            // Android requires window features to be requested before setContentView adds content,
            // or it throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_note_delete);
            yesButton = (Button) findViewById(R.id.yes);
            noButton = (Button) findViewById(R.id.no);
            contentView = (TextView) findViewById(R.id.content);

            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = new DisplayMetrics();
            DisplayHelper.getMetrics(context, d);
            lp.gravity = Gravity.CENTER;
            lp.x = 0;
            // The vertical offset is computed from the height attribute the window has at this
            // point, before the portrait branch changes that attribute.
            lp.y = d.heightPixels - lp.height;
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.BaseDialogTheme);
            int ori = context.getResources().getConfiguration().orientation;
            // In portrait the same attributes object is given the full screen width and a
            // wrap-content height.
            if (ori == Configuration.ORIENTATION_PORTRAIT) {
                lp.width = d.widthPixels;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            setCanceledOnTouchOutside(true);
            contentView.setOnClickListener(DialogContentClickListener.INSTANCE);
            // Both buttons share DeleteDialogClickListener, told apart by 0 for yes and 1 for no.
            yesButton.setOnClickListener(new DeleteDialogClickListener(this, 0));
            noButton.setOnClickListener(new DeleteDialogClickListener(this, 1));
        }
    }

    @Override
    public void showErrorView(View.OnClickListener clickListener) {
        // Each status method below delegates to StatusHelper with this fragment, which finds the
        // hint layout through getStatusHint.
        StatusHelper.showRetry(this, clickListener);
    }


    @Override
    public void hideLoading() {
        StatusHelper.hideLoading(this);
    }

    @Override
    public HintLayout getStatusHint() {
        return hlStatusHint;
    }

    @Override
    public void showEmpty() {
        StatusHelper.showEmpty(this);
    }

    @Override
    public void showLoading() {
        StatusHelper.showLoading(this);
    }

    @Override
    public void showHint(int imgRes, int strRes, View.OnClickListener listener) {
        StatusHelper.showStatus(this, imgRes, strRes, listener);
    }
}
