/*
 * Shows one theme's notes as a vertical, lazily loaded list with pull-to-refresh and load-more.
 * initView must run first: it reads the theme and flag arguments and builds the layout manager,
 * adapter and refresh helper that the other methods use. When the fragment becomes visible with an
 * empty list, loadFirstPage caches the login id and points from the session and requests page 1
 * through requestNoteList, whose response goes to NoteListCallback2. Taps on a note or on the add
 * button check the login id. If it is set, they open the comment or add-note screen; otherwise
 * they open the login screen with request code 1000. Points changes arrive as SizeConfig events on
 * the event bus.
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

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespNoteList;
import com.torlevo.five.model.resp.RespThemeList;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.ui.wish.themeGroup.ActivityAddNote;
import com.torlevo.five.ui.wish.themeGroup.ActivityNoteComment;
import com.torlevo.five.widget.HintLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

import app.event.SizeConfig;
import app.base.ItemClickListener;
import app.base.LazyLoadFragment;
import app.base2.HintHost;
import app.api.ApiClient;
import app.user.UserSession;
import app.toast.ToastUtil;
import app.http.HttpClient;
import network.RequestFactory;
import app.ui2.MultiClickListener;
import org.greenrobot.eventbus.Subscribe;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoteListFragment extends LazyLoadFragment implements HintHost, ItemClickListener
{
  public HintLayout hintLayout;

  /**
   * The list kind, taken from the "flag" argument. It is sent with each request, passed to the
   * comment screen and compared with an event's spanCount.
   */
  public int flag;
  public NoteListAdapter adapter;
  public LinearLayoutManager layoutManager;
  /**
   * Login id from the session. Zero sends taps to the login screen instead of the requested
   * screen.
   */
  public int loginFlag;
  public String keyword = "";
  /**
   * Page to request next; loadFirstPage resets it to 1.
   */
  public int pageNum = 1;
  public DispatchHolder refreshListHelper;
  public SmartRefreshLayout refreshLayout;
  public RecyclerView recyclerView;
  public RespNoteList respNoteList;
  public RespThemeList.Theme theme;
  public int userPoints;

  public final void showPointsLabel(int points, TextView view)
  {
    // A non-zero count shows the remaining points as underlined text, with a MultiClickListener
    // (code 20) attached. Zero shows only the accepted icon, with no text, and sets no listener.
    if (points != 0)
    {
      view.setText("余" + points + "积分");
      view.setBackgroundResource(R.drawable.touming);
      view.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
      view.getPaint().setAntiAlias(true);
      view.setOnClickListener(new MultiClickListener(20, this));
      return;
    }
    view.setBackgroundResource(R.drawable.ic_accepted);
    view.setText("");
    // Setting the flags to anti-alias alone replaces the underline flag that the other branch
    // sets.
    view.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
    view.getPaint().setAntiAlias(true);
  }

  @Override
  public final void onItemClick(RecyclerView view, int position)
  {
    // The position indexes adapter.items directly and is forwarded as the "notePos" extra.
    openNoteComment((RespNoteList.Note)adapter.items.get(position), position);
  }

  @Override
  public final void onLazyVisible(boolean visible)
  {
    List items = adapter.items;
    // Only an empty list starts the loading animation and the first-page request, so showing the
    // fragment again keeps what is already loaded.
    if (items == null || items.size() <= 0)
    {
      AppUtils.setAnimationHint(this, R.raw.loading);
      loadFirstPage();
    }
  }

  public final void openNoteComment(RespNoteList.Note note, int position)
  {
    // The login id is read again at each tap, so a log-in made after the list loaded takes effect.
    loginFlag = UserSession.instance.getLoginId();
    if (loginFlag != 0)
    {
      Intent intent = new Intent();
      intent.putExtra("Note", note);
      intent.putExtra("notePos", position);
      intent.putExtra("noteFlag", flag);
      intent.putExtra("title", theme.getTitle());
      intent.setClass(hostActivity, ActivityNoteComment.class);
      hostActivity.startActivity(intent);
      return;
    }
    hostActivity.startActivityForResult(new Intent().setClass(hostActivity, ActivityLogin.class), 1000);
    ToastUtil.show("请先登录");
  }

  /**
   * Applies a points change to one row, but only when the event's spanCount equals this
   * fragment's flag. Rows with no laid-out view return before their model is updated.
   */
  @Subscribe
  public void onEventMainThread(SizeConfig event)
  {
    // widthPx is the points count shown on the label, heightPx is the value stored as the note's
    // givepoint, and columnCount is the row position.
    int points = event.widthPx;
    if (event.spanCount == flag)
    {
      int position = event.columnCount;
      View itemView = layoutManager.findViewByPosition(position);
      if (itemView == null) {
        return;
      }
      if (adapter != null)
      {
        List items = adapter.items;
        if (items != null && items.get(position) != null) {
          ((RespNoteList.Note)adapter.items.get(position)).setGivepoint(event.heightPx);
        }
      }
      TextView pointsView = (TextView)itemView.findViewById(R.id.tv_points2);
      if (pointsView == null) {
        return;
      }
      // The label is redrawn only when it is already visible. A hidden label keeps its old text
      // even though the model was updated.
      if (pointsView.getVisibility() == View.VISIBLE)
      {
        showPointsLabel(points, pointsView);
      }
    }
  }

  public final void loadFirstPage()
  {
    List items = adapter.items;
    if (items == null || items.size() <= 0)
    {
      // Login id and points are cached here and reused by onClick.
      CallbackAdapter2 session = UserSession.instance;
      loginFlag = session.getLoginId();
      userPoints = session.getAuth();
      pageNum = 1;
      requestNoteList(pageNum, theme.getId(), flag);
    }
  }

  @Override
  public final void onClick(View v)
  {
    // Only the add-note button is handled. It uses the loginFlag cached by loadFirstPage, or by
    // openNoteComment if that ran later.
    if (v.getId() == R.id.btn_AddNote)
    {
      if (loginFlag != 0)
      {
        Intent intent = new Intent();
        intent.putExtra("theme", theme);
        intent.setClass(getActivity(), ActivityAddNote.class);
        // Started from the fragment with request code 100 and the current theme as the "theme"
        // extra.
        startActivityForResult(intent, 100);
        return;
      }
      startActivityForResult(new Intent().setClass(getActivity(), ActivityLogin.class), 1000);
      ToastUtil.show("请先登录");
    }
  }

  @Override
  public final int getLayoutId()
  {
    return R.layout.notelistfragment2;
  }

  @Override
  public final HintLayout getHintLayout()
  {
    return hintLayout;
  }

  @Override
  public final void initView()
  {
    hintLayout = ((HintLayout)getViewById(R.id.hl_status_hint));
    refreshLayout = ((SmartRefreshLayout)getViewById(R.id.refreshLayout));
    recyclerView = ((RecyclerView)getViewById(R.id.recyclerView));
    Bundle arguments = getArguments();
    if (arguments != null)
    {
      theme = ((RespThemeList.Theme)arguments.getSerializable("theme"));
      // theme and flag come only from the arguments. loadFirstPage and openNoteComment read
      // theme's id and title, so theme must be set here.
      flag = arguments.getInt("flag", 0);
    }
    layoutManager = new LinearLayoutManager(getActivity());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new NoteListAdapter(this, hostActivity);
    adapter.setItemClickListener(this);
    recyclerView.setAdapter(adapter);
    // Pull-to-refresh goes to LoginCallback and load-more to LoginGuardedReplyAction; both are
    // given this fragment.
    refreshListHelper = DispatchHolder.forRefreshLayout(refreshLayout);
    refreshListHelper.setEnabledFlag(true);
    refreshListHelper.setRefreshListener(new LoginCallback(this));
    refreshListHelper.setLoadMoreListener(new LoginGuardedReplyAction(this));
  }

  @Override
  public final boolean usesEventBus()
  {
    return true;
  }

  @Override
  public final void setButtonListener(int paramInt, View.OnClickListener listener)
  {
    AppUtils.showIconHint(this, R.drawable.img_loading_fail, paramInt, listener);
  }

  @Override
  public final void showHint(Drawable d, String s, View.OnClickListener listener)
  {
    AppUtils.applyHint(this, d, s, listener);
  }
  public final void requestNoteList(int pageNum, int themeId, int flag)
  {
    ApiClient.getInstance();
    NoteListCallback2 callback = new NoteListCallback2(this);
    JSONObject request = new JSONObject();
    JSONObject data = new JSONObject();
    JSONArray dataList = new JSONArray();
    try
    {
      // Puts pageSize 15, the page number and the service id at the top level, and tid and flag in
      // a one-element dataList. For example, page 2 of theme 7 with flag 1 gives {serviceid:
      // GetNoteList, pageSize: 15, pageNum: 2, dataList: [{tid: 7, flag: 1}]}.
      request.put("serviceid", "GetNoteList");
      request.put("pageSize", 15);
      request.put("pageNum", pageNum);
      data.put("tid", themeId);
      data.put("flag", flag);
      dataList.put(0, data);
      request.put("dataList", dataList);
    }
    catch (JSONException e)
    {
      // A JSON error is only printed, and the request is still sent with the fields set so far.
      e.printStackTrace();
    }
    // The JSON becomes a GET request, and its response goes to a Dispatcher that holds
    // NoteListCallback2, code 13 and RespNoteList.class.
    HttpClient.getInstance().enqueue(
        RequestFactory.buildGetRequestFromJson(request, "http://api.service.example/api/ThemeGroup/GetNoteList.action?"),
        new DispatchHolder(new Dispatcher(13, callback, RespNoteList.class, false)));
  }
}
