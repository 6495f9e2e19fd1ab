/*
 * Shows one note with its header (text, author, images, points) above a paged list of replies, and
 * lets the user post a reply. onCreate reads the note from the "Note" intent extra and binds the
 * header and input views. It wires the refresh and load-more helpers and the emoji/keyboard panel,
 * then posts a delayed runnable that loads the replies. loadReplyList and sendReply each send a
 * JSON request whose "dataList" array wraps a single object, with callbacks that hold this
 * activity. The reply target (targetUid/targetNickname) is shared state: onClick reads it to
 * address a reply, and dispatchTouchEvent resets it to the note author when the input is empty.
 */
package com.torlevo.five.ui.wish.themeGroup;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.RespNoteList;
import com.torlevo.five.model.resp.RespWishComment;
import com.torlevo.five.ui.ActivityNormalFragment;
import com.torlevo.five.ui.ActivityUserDetail;
import com.torlevo.five.ui.MultiActionCallback;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.DataManager;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.util.LoadCallback;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.util.WeChatShareTask;
import com.torlevo.five.widget.MultiImageViewLayout;
import com.torlevo.five.widget.emoji.EmojiEditText;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.base.BaseActivity;

import app.api.ApiClient;

import app.http.HttpClient;

import java.util.ArrayList;

import app.ui2.ChoiceDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.calc.Dispatcher;
import app.calc.DispatchHolder;

import emoji.EmojiCallback;
import app.emoji.EmojiItem;

import app.keyboard.SoftKeyboardPanel;
import app.location.LocationHelper;

import app.notes.NoteCommentAdapter;
import app.notes.BaziClickListener;
import app.notes.TipClickListener;
import app.notes.NoteCommentCallback;
import app.notes.CommentPostCallback;
import app.notes.CustomerServiceClickListener;
import app.notes.RetryCallback;
import app.notes.ImageClickListener;
import app.notes.NoteCopyLongClickListener;
import app.notes.NoteAuthorDialogClickListener;
import app.notes.LoadNotesRunnable;
import app.notes.UserDetailClickListener;
import app.notes.RefreshCallback;

import network.RequestFactory;

import app.user.UserSession;

import app.text.ImageSpanHelper;
import app.text.LinkMovement;

import app.toast.ToastUtil;

/**
 * onEmojiClick and onDelete edit the comment box, and onFailure resets the input type button and
 * hides the emoji grid. Every view field is only usable after onCreate has run.
 */
@SuppressLint("NewApi")
public class ActivityNoteComment extends BaseActivity implements LoadCallback, View.OnClickListener, EmojiCallback {

    public static final int DEFAULT_FLAG = 0;
    public TextView pointsText;
    public TextView points2Text;
    public ImageView headImage;
    public TextView noDataMsg;
    public TextView bottomAlert;
    public TextView contentText;
    public TextView authorText;
    public TextView timeText;
    public TextView interpretView;
    public Button dsButton;
    public TextView levelText;
    public LinearLayout contentLayout;
    public MultiImageViewLayout imagesLayout;
    public LinearLayout imagesPrivacyLayout;
    public FrameLayout contentFrame;
    public SmartRefreshLayout statusRefresh;
    public WrapRecyclerView noteList;
    public TextView baziButton;
    public TextView ziweiButton;
    public LinearLayout bottomLayout;
    public EmojiEditText commentInput;
    public TintButton typeButton;
    public TintButton commentButton;
    public LinearLayout emojiLayout;
    public GridView emojiGrid;
    public LinearLayout deleteLayout;
    public View headerView;
    public NoteCommentAdapter noteAdapter;
    public RespWishComment wishCommentResp;
    public RespNoteList.Note note;
    public DispatchHolder refreshHelper;
    /**
     * Dropped in onDestroy together with the header, footer and adapter.
     */
    public ArrayList items;
    /**
     * One Intent instance is reused for every click that opens the interpretation screen; its
     * "flag" extra is overwritten each time rather than accumulating.
     */
    public final Intent normalIntent = new Intent();
    /**
     * Built at the end of onCreate's view setup; dispatchTouchEvent and onBackPressed dereference
     * it, so it must exist before any touch or back event.
     */
    public SoftKeyboardPanel inputHelper;

    public View footerView;


    /**
     * Login id of the current user, read again before each privacy check; compared with
     * note.getUid() to decide what this user may see and whether the reply gate applies.
     */
    public int currentUid;
    /**
     * tid comes from note.getTid() and noteId from note.getId(); nid is the reply being answered
     * and is sent as "rid" only when targetUid is nonzero.
     */
    public int tid;
    public int nid;
    public String extraText = "";
    public String nowTime = "";
    public int fromUid;
    public String fromNickname = "";
    /**
     * 0 means the reply goes to the note author; any other value sends a reply addressed to that
     * user with targetNickname.
     */
    public int targetUid;
    public String targetNickname = "";
    public int page = 1;
    /**
     * Bounty points still unawarded: note.getXspoint() minus note.getGivepoint(), e.g. 100 - 40 =
     * 60.
     */
    public int remainingPoints;
    public String title = "";
    public int noteFlag;
    public int notePos;
    public String serviceId = "";
    public int replyPos;
    public int commentPos;
    public int noteId;


    /**
     * 加载回复列表
     */
    public final void loadReplyList(int pageNum, int noteId) {
        ApiClient.getInstance();
        NoteCommentCallback callback = new NoteCommentCallback(this);
        // The request body is {serviceid, pageSize: 15, pageNum, dataList: [{nid: noteId}]}, so
        // pageNum 1 asks for the first 15 replies.
        JSONObject request = new JSONObject();
        JSONObject data = new JSONObject();
        JSONArray dataList = new JSONArray();
        // The org.json signatures force this catch; with literal keys and index 0 these puts do
        // not throw it, and a failure would only be printed while the request is still sent.
        try {
            request.put("serviceid", "GetReplyNoteList_qq");
            request.put("pageSize", 15);
            request.put("pageNum", pageNum);
            data.put("nid", noteId);
            dataList.put(0, data);
            request.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as a GET built from the JSON; the response is parsed into RespWishComment and
        // delivered to NoteCommentCallback, which holds this activity.
        HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(request, "http://api.app.example/app/ThemeGroup/GetReplyNoteList_qq.action?"),
                new DispatchHolder(new Dispatcher(13, callback, RespWishComment.class, false)));
    }


    /**
     * Here nid is sent as "rid" and noteId as "nid"; onClick passes rid 0, target uid 0 and an
     * empty nickname when the reply goes to the note author.
     */
    public final void sendReply(int tid, int nid, int noteId, int fromUid, String fromNickname,
                          int targetUid, String targetNickname, String content)
    {
        ApiClient.getInstance();
        // The callback keeps the posted text together with the activity.
        CommentPostCallback callback = new CommentPostCallback(this, content);
        JSONObject request = new JSONObject();
        JSONObject data = new JSONObject();
        JSONArray dataList = new JSONArray();
        try {
            request.put("serviceid", "ReplyNoteCom");
            // The app version name is sent with every reply request.
            request.put("version", AppUtils.getVersionName(MultiActionCallback.getAppContext()));
            data.put("rid", nid);
            data.put("nid", noteId);
            data.put("fuid", fromUid);
            data.put("fnickname", fromNickname);
            data.put("tuid", targetUid);
            data.put("tnickname", targetNickname);
            data.put("content", content);
            data.put("tid", tid);
            // picUrl and area are always empty, so replies carry text only.
            data.put("picUrl", "");
            data.put("area", "");
            dataList.put(0, data);
            request.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as a POST; the answer is parsed only into the generic BaseRespBean.
        HttpClient.getInstance().enqueue(RequestFactory.buildPostRequest(request, "http://api.app.example/app/ThemeGroup/ReplyNoteCom.action?"),
                new DispatchHolder(new Dispatcher(13, callback, BaseRespBean.class, false)));
    }

    /**
     * Any nonzero value, negative included, shows an underlined clickable "remaining N points"
     * label opening TipClickListener mode 0; zero swaps in the accepted icon with no text.
     * setFlags(ANTI_ALIAS_FLAG) replaces the whole flag set, which drops the underline.
     */
    @SuppressLint("SetTextI18n")
    public final void setPointsDisplay(final int points) {
        if (points != 0) {
            points2Text.setText("余" + points + "积分");
            points2Text.setBackgroundResource(R.drawable.touming);
            points2Text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            points2Text.getPaint().setAntiAlias(true);
            points2Text.setOnClickListener(new TipClickListener(this, 0));
        } else {
            points2Text.setBackgroundResource(R.drawable.ic_accepted);
            points2Text.setText("");
            points2Text.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            points2Text.getPaint().setAntiAlias(true);
        }
    }

    @Override
    public final void onEmojiClick(EmojiItem item) {
        // Inserts the chosen emoji into the comment box.
        commentInput.insertEmoji(item);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_MOVE is inspected: a drag whose finger is above the comment box closes the
        // emoji panel and keyboard, e.g. box top at y=1500 and a move at rawY 900 closes both. The
        // event is always passed to super, so list scrolling still works.
        int eventAction = ev.getAction();

        switch (eventAction) {
            case MotionEvent.ACTION_MOVE:
                // 获得输入框
                if (commentInput != null) {
                    // 得到输入框在屏幕中的位置
                    int[] loc = new int[2];
                    // loc[1] is the box top in screen coordinates, the same space as getRawY, so
                    // the two can be compared directly.
                    commentInput.getLocationOnScreen(loc);
                    // 移动的y点在输入框顶部之上
                    if (ev.getRawY() < loc[1]) {
                        // 隐藏输入法和Emoji
                        inputHelper.hidePanel();
                        // The token is taken from the panel's own edit text so the keyboard
                        // attached to that window is hidden.
                        IBinder windowToken = inputHelper.editText.getWindowToken();
                        inputHelper.inputManager.hideSoftInputFromWindow(windowToken, 0);
                        // 输入框为空时
                        if (TextUtils.isEmpty(commentInput.getText().toString())) {
                            // With nothing typed, the pending reply target is dropped and the hint
                            // goes back to the note author.
                            targetUid = 0;
                            targetNickname = "";
                            commentInput.setHint("回复楼主");
                        }
                    }
                }
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onSuccess() {}

    @Override
    public final void onFailure() {
        typeButton.setBackgroundResource(R.drawable.icon_chat);
        emojiLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onBackPressed() {
        // While the emoji panel is open, the first back press only closes it; the next one leaves
        // the screen.
        if (inputHelper.emojiPanel.isShown()) {
            inputHelper.hidePanel();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btnComment:
                // Replying is blocked only when all of these hold: the note carries bounty points,
                // the user is not an activated member, auth is 0, and the user is not the note
                // author. E.g. xspoint 50, non-member, auth 0, someone else's note: the dialog
                // opens.
                if ((note.getXspoint() != 0) && (!MemberUtils.isActivated() && UserSession.user.getAuth() == 0 && note.getUid() != currentUid)) {
                    ChoiceDialog dlg = new ChoiceDialog(this, "暂无回复权限，为了提升回复质量，请联系客服微信开通！\n13000000000", "");
                    dlg.callback = new CustomerServiceClickListener(this);
                    dlg.build().show();
                    return;
                } else {
                    // Trimmed before checking; length counts Java chars, so 19 characters are
                    // rejected and 20 pass.
                    String comment = commentInput.getText().toString().trim();
                    if (TextUtils.isEmpty(comment)) {
                        ToastUtil.show("请输入评论内容");
                        return;
                    }
                    if (comment.length() < 20) {
                        ToastUtil.show("回复内容不得少于20个字");
                        return;
                    }

                    // The loading indicator is shown before the request is enqueued.
                    showLoadingDelayed("");
                    // A nonzero targetUid answers a specific reply using nid; otherwise the reply
                    // goes to the note author with rid 0.
                    if (targetUid != 0)
                        sendReply(tid, nid, noteId, fromUid, fromNickname, targetUid, targetNickname, comment);
                    else
                        sendReply(tid, 0, noteId, fromUid, fromNickname, 0, "", comment);
                    return;
                }
            case R.id.img_head:
                // Opens the user detail screen for the note author through the "uid" extra.
                Intent i = new Intent();
                i.putExtra("uid", note.getUid());
                i.setClass(this, ActivityUserDetail.class);
                startActivity(i);
                break;
            case R.id.share:
                // Shares a fixed promotional text; execute receives an empty string argument.
                WeChatShareTask iSendWX = new WeChatShareTask(this, "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.app.example/download.html");
                iSendWX.execute("");
                break;

            //打开系统解梦界面
            case R.id.xitongjiemeng:
                normalIntent.putExtra("flag", "解梦");
                normalIntent.setClass(this, ActivityNormalFragment.class);
                startActivity(normalIntent);
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The note must come in the "Note" extra: note.getTid() is dereferenced right away, before
        // any null check.
        super.onCreate(savedInstanceState);
        setTitle("帖子内容");
        CallbackAdapter2 user = UserSession.user;
        currentUid = user.getLoginId();
        note = (RespNoteList.Note) this.getIntent().getSerializableExtra("Note");
        notePos = this.getIntent().getIntExtra("notePos", 0);
        noteFlag = this.getIntent().getIntExtra("noteFlag", 0);
        title = this.getIntent().getStringExtra("title");
        serviceId = this.getIntent().getStringExtra("serviceid");
        tid = note.getTid();
        noteId = note.getId();

        LinearLayout swipeLayout = (LinearLayout) findViewById(R.id.swipe_container);

        TintLinearLayout toolBar = (TintLinearLayout) findViewById(R.id.ll_toolbar);
        contentFrame = (FrameLayout) this.findViewById(R.id.flContent);
        statusRefresh = (SmartRefreshLayout) this.findViewById(R.id.rlStatusRefresh);
        noteList = (WrapRecyclerView) this.findViewById(R.id.rvNoteList);
        baziButton = (TextView) this.findViewById(R.id.tvShowBazi);
        ziweiButton = (TextView) this.findViewById(R.id.tvShowZiwei);
        bottomLayout = (LinearLayout) this.findViewById(R.id.llButtom);
        commentInput = (EmojiEditText) this.findViewById(R.id.content);
        typeButton = (TintButton) this.findViewById(R.id.btnType);
        commentButton = (TintButton) this.findViewById(R.id.btnComment);
        emojiLayout = (LinearLayout) this.findViewById(R.id.llEmoji);
        emojiGrid = (GridView) this.findViewById(R.id.gvEmoji);
        deleteLayout = (LinearLayout) this.findViewById(R.id.llDelete);

        // A throwaway LinearLayout serves as parent so that inflate with attachToRoot false
        // resolves the layout params of the header and footer roots without attaching them.
        ViewManager parent = new LinearLayout(this);
        headerView = this.getLayoutInflater().inflate(R.layout.notecommentheader, (ViewGroup) parent, false);
        footerView = this.getLayoutInflater().inflate(R.layout.notecommentfooter, (ViewGroup) parent, false);
        bottomAlert = (TextView) this.footerView.findViewById(R.id.tv_bottom_alert);
        interpretView = (TextView) this.headerView.findViewById(R.id.xitongjiemeng);
        interpretView.setOnClickListener(this);
        contentLayout = (LinearLayout) headerView.findViewById(R.id.mh_content);
        contentText = (TextView) headerView.findViewById(R.id.tv_content);
        authorText = (TextView) headerView.findViewById(R.id.tv_author);
        dsButton = (Button) this.headerView.findViewById(R.id.btnDs);
        levelText = (TextView) this.headerView.findViewById(R.id.tv_level);
        timeText = (TextView) this.headerView.findViewById(R.id.tv_time);
        headImage = (ImageView) headerView.findViewById(R.id.img_head);
        pointsText = (TextView) this.headerView.findViewById(R.id.tv_points);
        points2Text = (TextView) this.headerView.findViewById(R.id.tv_points2);
        noDataMsg = (TextView) this.headerView.findViewById(R.id.commentNodataMsg);
        imagesLayout = (MultiImageViewLayout) this.headerView.findViewById(R.id.mlImgs);
        imagesPrivacyLayout = (LinearLayout) this.headerView.findViewById(R.id.mlImgsPrivacy);
        commentButton.setOnClickListener(this);
        // Caps the input at one third of the screen height, e.g. 1920 px gives 640 px, after which
        // it scrolls.
        commentInput.setMaxHeight(getResources().getDisplayMetrics().heightPixels / 3);

        LinearLayoutManager statusLayoutManager = new LinearLayoutManager(this);
        statusLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        noteList.setLayoutManager(statusLayoutManager);
        // The adapter is set before the header is added; the header then scrolls with the replies
        // as the list's first row.
        noteAdapter = new NoteCommentAdapter(this, this);
        noteList.setAdapter(noteAdapter);
        noteList.addHeaderView(headerView);

        // 注册回调
        DataManager.getInstance(this).callback = this;

        // The delete area uses TipClickListener in mode 1, while the points label uses mode 0.
        deleteLayout.setOnClickListener(new TipClickListener(this, 1));

        // Pull-to-refresh goes to RetryCallback and load-more to RefreshCallback, both holding
        // this activity.
        refreshHelper = DispatchHolder.forRefreshLayout(statusRefresh);
        refreshHelper.setEnabledFlag(true);
        refreshHelper.setRefreshListener(new RetryCallback(this));
        refreshHelper.setLoadMoreListener(new RefreshCallback(this));

        // The helper is filled with the content frame, emoji layout, comment box, type button and
        // input method manager before being handed to SoftKeyboardPanel, so those views must
        // already be bound.
        LocationHelper helper = new LocationHelper(this);
        helper.context = contentFrame;
        helper.callback = emojiLayout;
        helper.location = commentInput;
        helper.handlerThread = typeButton;
        helper.locationListener  = (InputMethodManager) getSystemService("input_method");
        // ADJUST_RESIZE shrinks the window when the keyboard opens so the bottom bar stays
        // visible; ALWAYS_HIDDEN keeps the keyboard closed on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        inputHelper = new SoftKeyboardPanel(helper);


        if (note != null) {
            String userTrueInput = note.getContent();
            // Only tids 13, 14, 15, 17 and 18 show the two chart buttons; both get the note text,
            // with mode 0 for the first and 1 for the second.
            if (note.getTid() == 13 || note.getTid() == 14 || note.getTid() == 15 || note.getTid() == 18 || note.getTid() == 17) {
                baziButton.setText("Ta的八字盘");
                baziButton.setVisibility(View.VISIBLE);
                baziButton.setOnClickListener(new BaziClickListener(this, userTrueInput, 0));
                ziweiButton.setText("Ta的紫微盘");
                ziweiButton.setVisibility(View.VISIBLE);
                ziweiButton.setOnClickListener(new BaziClickListener(this, userTrueInput, 1));
            } else {
                baziButton.setVisibility(View.GONE);
                ziweiButton.setVisibility(View.GONE);
            }
        }
        if (note != null) {
            // Newlines become <br/> so line breaks survive HTML parsing, which would otherwise
            // collapse them into spaces.
            Spanned spanned = Html.fromHtml(note.getContent()
                    .replace("\n", "<br/>")
                    .replace("\r\n", "<br/>"));
            // 让文本中的链接可点击
            if (LinkMovement.instance == null) {
                // One movement instance is created lazily and shared by every screen that uses it.
                LinkMovement.instance = new LinkMovement();
            }
            contentText.setMovementMethod(LinkMovement.instance);
            contentText.setText(spanned);
            // Image spans are applied after setText, working on the spanned text already shown.
            ImageSpanHelper.applyImageSpans(contentText, spanned);
            authorText.setText(note.getNickName());
            String path = note.getHeadPath();
            // An empty or null head path falls back to the default head drawable.
            if (!TextUtils.isEmpty(path)) {
                ImageLoader.loadHeadImage(path, headImage);
            } else {
                headImage.setBackgroundResource(R.drawable.default_head_head);
            }
            ArrayList<String> listNoteImages = note.getPicUrls();
            if (listNoteImages != null) {
                // 私密图片
                if (note.getPrivacy() == 1) {
                    currentUid = user.getLoginId();
                    if (currentUid != note.getUid() && user.getAuth() != 1) {
                        imagesPrivacyLayout.setVisibility(View.VISIBLE);
                    } else {
                        imagesPrivacyLayout.setVisibility(View.GONE);
                    }
                }
                imagesLayout.setVisibility(View.VISIBLE);
                imagesLayout.setImages(listNoteImages);
                imagesLayout.imageClickListener = new ImageClickListener(this, listNoteImages);
            } else {
                imagesLayout.setVisibility(View.GONE);
                imagesPrivacyLayout.setVisibility(View.GONE);
            }
            int points = note.getPoints();
            // The level shown is points plus gold coins, e.g. 120 + 30 = 150.
            int level = points + note.getGoldCoin();
            AppUtils.setLevelText(level, levelText);
            // 点击头像
            headImage.setOnClickListener(new UserDetailClickListener(this));
            contentText.setOnLongClickListener(new NoteCopyLongClickListener(this));
            // Privacy 0 shows the text; otherwise only the author or auth 1 sees it, and everyone
            // else sees contentLayout in its place.
            if (note.getPrivacy() == 0) {
                contentLayout.setVisibility(View.GONE);
                contentText.setVisibility(View.VISIBLE);
            } else {
                currentUid = user.getLoginId();
                if (currentUid == note.getUid() || user.getAuth() == 1) {
                    contentLayout.setVisibility(View.GONE);
                    contentText.setVisibility(View.VISIBLE);
                } else {
                    contentLayout.setVisibility(View.VISIBLE);
                    contentText.setVisibility(View.GONE);
                }
            }
        }
        // A zero bounty hides both point labels; otherwise, e.g. xspoint 100 with givepoint 100,
        // the total reads "100 points" and the remaining 0 shows the accepted icon.
        if (note.getXspoint() != 0) {
            remainingPoints = note.getXspoint() - note.getGivepoint();
            pointsText.setText(note.getXspoint() + "积分");
            this.setPointsDisplay(remainingPoints);
            pointsText.setVisibility(View.VISIBLE);
            points2Text.setVisibility(View.VISIBLE);
        } else {
            pointsText.setVisibility(View.GONE);
            points2Text.setVisibility(View.GONE);
        }

        // The button in the header opens the author dialog via NoteAuthorDialogClickListener.
        dsButton.setOnClickListener(new NoteAuthorDialogClickListener(this));


        // 延迟加载评论
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new LoadNotesRunnable(this), 200L);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared main menu into the action bar.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDelete() {
        // Deletes one unit from the comment box on the emoji panel's delete action.
        commentInput.backspace();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The global callback is cleared only if it still points at this activity, so a newer
        // screen's registration is not wiped.
        if (DataManager.getInstance(this).callback == this) {
            DataManager.getInstance(this).callback = null;
        }
        // Replacing the content view and nulling the header, footer, adapter and list drops this
        // activity's references to its views and data.
        setContentView(R.layout.view_null);
        headerView = null;
        footerView = null;
        noteAdapter = null;
        items = null;

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home closes the screen; the item is still passed to super afterwards.
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final int getLayoutId() {
        // Layout inflated for this screen, holding the views looked up in onCreate.
        return R.layout.notecomment2;
    }
}
