/*
 * Lazily loaded list of one user's notes for a service chosen by the "serviceid" argument: posted,
 * posted with points, replied to, or collected. initView reads the arguments and wires the
 * recycler, adapter and refresh helper. The first visible moment loads page 1 only when the list
 * is empty, and loadNotes hands responses to NoteListCallback. Taps open the comment screen after
 * a login check. Long presses offer delete on the user's own posted lists and copy elsewhere. An
 * EventBus subscriber patches the remaining points on a row already on screen.
 */
package app.notes;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alert.AlertDialogParams;
import app.api.ApiClient;
import app.base.ItemChildLongClickListener;
import app.base.ItemClickListener;
import app.base.LazyLoadFragment;
import app.base2.HintHost;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import app.alert.AlertBuilder;
import app.event.SizeConfig;
import app.http.HttpClient;
import network.RequestFactory;
import app.user.UserSession;
import app.toast.ToastUtil;
import app.ui2.DialogClickListener2;
import app.ui2.DispatchCallback;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespNoteList;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.DialogCancelListener;
import com.torlevo.five.ui.SwitchClickListener;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.ui.wish.themeGroup.ActivityNoteComment;
import com.torlevo.five.widget.HintLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoteListFragment2 extends LazyLoadFragment implements HintHost, ItemClickListener, ItemChildLongClickListener {
    /**
     * Picks the endpoint, the request serviceid, the long-press action and the holder's collection
     * label; equals is called on it, so initView must set it before any load.
     */
    public String serviceId;
    /**
     * User whose notes are listed, from the arguments; 0 when absent.
     */
    public int uid;
    public HintLayout hintLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public NoteAdapter adapter;
    public DispatchHolder refreshHelper;
    public LinearLayoutManager layoutManager;
    public RespNoteList noteList;
    /**
     * Format handed to AppUtils.formatTime by the view holder for each note's time.
     */
    public String timeFormat = "";
    /**
     * Logged-in viewer id and auth role, refreshed from UserSession; the holder compares them with
     * each note's owner to decide whether private content is masked.
     */
    public int myUid;
    public int myRole;
    public int page = 1;

    /**
     * Arguments are stored under "serviceid" and "uid", the same keys initView reads back.
     */
    public static NoteListFragment2 newInstance(int uid, String serviceid) {
        NoteListFragment2 fragment = new NoteListFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("serviceid", serviceid);
        bundle.putInt("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void onLazyVisible(boolean inViewPager) {
        List<Object> list = adapter.items;
        // A non-empty adapter keeps its list across visibility changes, so only an empty one shows
        // the loading animation and loads.
        if (list == null || list.size() <= 0) {
            if (uid != 0 || myUid != 0) {
                com.tencent.mm.opensdk.modelbiz.AppUtils.setAnimationHint(this, R.raw.loading);
            }
            loadIfEmpty();
        }
    }

    /**
     * Does nothing when both uid and myUid are 0. Unrecognised serviceIds keep the default
     * MyAddNotes endpoint. Example: serviceId "MyAddNotesForPoint", pageNum 2 sends serviceid
     * "MyAddNotes", pageSize 15, pageNum 2 and dataList [{uid, sType 1, tid 0}] to the MyAddNotes
     * endpoint.
     */
    public final void loadNotes(int pageNum) {
        if (uid != 0 || myUid != 0) {
            String url = "http://api.service.example/app/ThemeGroup/MyAddNotes.action?";
            if (serviceId.equals("MyAddNotes")) { // 我发布的
                url = "http://api.service.example/app/ThemeGroup/MyAddNotes.action?";
            } else if (serviceId.equals("MyAddNotesForPoint")) { // 我发布的
                url = "http://api.service.example/app/ThemeGroup/MyAddNotes.action?";
            } else if (serviceId.equals("MyReplyNotes")) { // 我回复的
                url = "http://api.service.example/app/ThemeGroup/MyReplyNotes.action?";
            } else if (serviceId.equals("MyCollectionNotes")) { // 我收藏的
                url = "http://api.service.example/app/ThemeGroup/MyCollectionNotes.action?";
            }
            ApiClient.getInstance();
            NoteListCallback callback = new NoteListCallback(this);
            JSONObject params = new JSONObject();
            JSONObject data = new JSONObject();
            JSONArray dataList = new JSONArray();
            try {
                // the point-filtered list is served by the MyAddNotes service with sType set
                if (serviceId.equals("MyAddNotesForPoint")) {
                    params.put("serviceid", "MyAddNotes");
                } else {
                    params.put("serviceid", serviceId);
                }
                params.put("pageSize", 15);
                params.put("pageNum", pageNum);
                data.put("uid", uid);
                if (serviceId.equals("MyAddNotesForPoint")) {
                    data.put("sType", 1);
                }
                data.put("tid", 0);
                dataList.put(0, data);
                params.put("dataList", dataList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The JSON parameters are turned into a GET request, and the response is parsed as
            // RespNoteList and delivered to NoteListCallback through the Dispatcher.
            HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(params, url),
                    new DispatchHolder(new Dispatcher(13, callback, RespNoteList.class, false)));
        }
    }

    /**
     * myUid is re-read at click time. A logged-out viewer is sent to login with request code 1000,
     * which onActivityResult handles. Otherwise the comment screen receives the note, its
     * position, noteFlag 2 and this list's serviceid.
     */
    public final void openComment(RespNoteList.Note note, int position) {
        myUid = UserSession.instance.getLoginId();
        if (myUid == 0) {
            startActivityForResult(new Intent().setClass(getActivity(), ActivityLogin.class), 1000);
            ToastUtil.show("请先登录");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("Note", note);
        intent.putExtra("notePos", position);
        intent.putExtra("noteFlag", 2);
        intent.putExtra("serviceid", serviceId);
        intent.setClass(getActivity(), ActivityNoteComment.class);
        startActivity(intent);

    }

    /**
     * Identity is refreshed before loading so that loadNotes' uid guard and the holder's privacy
     * checks use the current login.
     */
    public final void loadIfEmpty() {
        final CallbackAdapter2 session = UserSession.instance;
        myUid = session.getLoginId();
        myRole = session.getAuth();
        List<Object> list = adapter.items;
        if (list == null || list.size() <= 0) {
            page = 1;
            loadNotes(1);
        }
    }

    /**
     * A non-zero count shows the remaining points as underlined, clickable text. Zero swaps in the
     * accepted icon and clears the text and listener-driven look.
     */
    public final void showPoints(int count, TextView pointsText) {
        if (count != 0) {
            pointsText.setText("余" + count + "积分");
            pointsText.setBackgroundResource(R.drawable.touming);
            pointsText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            pointsText.getPaint().setAntiAlias(true);//抗锯齿
            pointsText.setOnClickListener(new SwitchClickListener(11, this));
        } else {
            pointsText.setBackgroundResource(R.drawable.ic_accepted);
            pointsText.setText("");
            // setFlags replaces every paint flag, which removes an underline left on a recycled
            // view by an earlier non-zero binding.
            pointsText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            pointsText.getPaint().setAntiAlias(true);//抗锯齿
        }

    }

    @Override
    public final void onItemClick(RecyclerView parent, int position) {
        List<Object> list = adapter.items;
        // position indexes adapter.items directly, so it must be a valid adapter position.
        RespNoteList.Note note = (RespNoteList.Note) list.get(position);
        openComment(note, position);
    }

    @Override
    public final boolean onItemChildLongClick(View child, int position) {
        List<Object> list = adapter.items;
        RespNoteList.Note note = (RespNoteList.Note) list.get(position);
        // Both posted-note services offer deletion. Every other list asks to confirm copying the
        // note through DialogClickListener2.
        if (serviceId.equals("MyAddNotes")) {
            DeleteNoteDialog dlg = new DeleteNoteDialog(this, hostActivity, note);
            dlg.show();
        } else if (serviceId.equals("MyAddNotesForPoint")) {
            DeleteNoteDialog dlg = new DeleteNoteDialog(this, hostActivity, note);
            dlg.show();
        } else {
            AlertBuilder b = new AlertBuilder(this.getContext());
            AlertDialogParams params = b.params;
            params.title = "温馨提示";
            params.message = "确认复制该内容？";
            b.setPositiveButton("确认", new DialogClickListener2(this, note, 1));
            b.setNegativeButton("取消", new DialogCancelListener(15));
            b.create().show();
        }
        return false;
    }

    @Override
    public final void setButtonListener(int resId, View.OnClickListener listener) {
        com.tencent.mm.opensdk.modelbiz.AppUtils.showIconHint(this, R.drawable.img_loading_fail, resId, listener);
    }

    @Override
    public final void showHint(Drawable drawable, String hintMsg, View.OnClickListener listener) {
        com.tencent.mm.opensdk.modelbiz.AppUtils.applyHint(this, drawable, hintMsg, listener);
    }

    @Override
    public final HintLayout getHintLayout() {
        return hintLayout;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 reloads from page 1, and the 1000 login request only refreshes myUid. Other
        // codes are ignored, and resultCode is not consulted.
        if (requestCode != 100) {
            if (requestCode != 1000) return;
            myUid = UserSession.instance.getLoginId();
        } else {
            page = 1;
            loadNotes(1);
        }
    }

    /**
     * Applies only when spanCount is 2 and label equals this list's serviceId. columnCount is the
     * item position, heightPx becomes the note's given points, and widthPx is the remaining count
     * shown.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(SizeConfig event) {
        int point = event.widthPx;
        if (event.spanCount == 2) {
            if (serviceId != null && event.label.equals(serviceId)) {
                View viewItem = layoutManager.findViewByPosition(event.columnCount);
                // findViewByPosition is null for rows not laid out, and this returns before the
                // note model is touched.
                if (viewItem == null) return;
                if (adapter != null && adapter.items != null && adapter.items.get(event.columnCount) != null) {
                    ((RespNoteList.Note) adapter.items.get(event.columnCount)).setGivepoint(event.heightPx);
                }

                TextView tv_points2 = viewItem.findViewById(R.id.tv_points2);
                if (tv_points2 == null) return;
                // tv_points2 is visible only for notes with non-zero xspoint, as set in bind, so
                // others are left alone.
                if (tv_points2.getVisibility() == View.VISIBLE) {
                    showPoints(point, tv_points2);
                }
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.usernotelistfragment2;
    }

    @Override
    public final void initView() {
        // Arguments are read first because loadNotes and the view holder depend on serviceId and
        // uid.
        Bundle args = getArguments();
        if (args != null) {
            serviceId = args.getString("serviceid");
            uid = args.getInt("uid", 0);
        }
        hintLayout = (HintLayout) getViewById(R.id.hl_status_hint);
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) getViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NoteAdapter(this, hostActivity);
        adapter.setItemClickListener(this);
        if (adapter.recyclerView != null) {
            throw new IllegalStateException("are you ok?");
        }
        adapter.itemLongClickListener = this;
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh goes through DispatchCallback and load-more through NoteLoadMoreAction,
        // both bound to this fragment.
        refreshHelper = DispatchHolder.forRefreshLayout(refreshLayout);
        refreshHelper.setEnabledFlag(true);
        refreshHelper.setRefreshListener(new DispatchCallback(22, this));
        refreshHelper.setLoadMoreListener(new NoteLoadMoreAction(this));
    }

}
