/*
 * Shows the signed-in user's received messages, loaded page by page from a JSON service at 15
 * items per page. initView wires the views, the adapter and the refresh helper and captures the
 * user id. The first time the fragment becomes visible, and after a return with request code 100,
 * pageNum is reset to 1 and page 1 is requested. Each reply goes to a MessageListCallback, which
 * writes into the public response, adapter and pageNum fields here. Tapping a row opens the
 * sender's detail screen, and the system-message row opens a routed page.
 */
package app.user.profile;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAcceptmessageList;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.ui.ActivityUserDetail;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.widget.HintLayout;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.api.ApiClient;
import app.base.ItemChildLongClickListener;
import app.base.ItemClickListener;
import app.base.LazyLoadFragment;
import app.base2.HintHost;
import app.calc.DispatchHolder;
import network.RequestFactory;
import app.user.UserSession;
import app.ui2.DispatchCallback;
import app.ui2.MultiCallback;

import net.csdn.roundview.RoundLinearLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.calc.Dispatcher;
import app.http.HttpClient;

public class MessageListFragment extends LazyLoadFragment implements HintHost, ItemClickListener, ItemChildLongClickListener {
  public RespAcceptmessageList response;

  public HintLayout hintLayout;
  public SmartRefreshLayout refreshLayout;
  public WrapRecyclerView recyclerView;
  public MessageAdapter adapter;
  public DispatchHolder refreshHelper;

  /**
   * Next page to request, starting at 1. MessageListCallback advances it after a non-empty page
   * and reads it to decide between replacing and appending.
   */
  public int pageNum = 1;
  /**
   * Captured once in initView from UserSession and sent as tuid in each request.
   */
  public int userId;

  @Override
  public final int getLayoutId() {
    return R.layout.fragment_mymsg;
  }

  @Override
  public final void initView() {
    hintLayout = (HintLayout) getViewById(R.id.hl_status_hint);
    refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
    recyclerView = (WrapRecyclerView) getViewById(R.id.rv_events);

    RoundLinearLayout llSystemMsg = (RoundLinearLayout) getViewById(R.id.llSystemMsg);
    llSystemMsg.setOnClickListener(this);

    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);

    adapter = new MessageAdapter(hostActivity);
    adapter.setItemClickListener(this);
    recyclerView.setAdapter(adapter);

    // The refresh helper owns pull-to-refresh and load-more on the layout; each of the two
    // listeners gets this fragment along with its own numeric code.
    refreshHelper = DispatchHolder.forRefreshLayout(refreshLayout);
    refreshHelper.setEnabledFlag(true);
    refreshHelper.setRefreshListener(new MultiCallback(18, this));
    refreshHelper.setLoadMoreListener(new DispatchCallback(17, this));

    userId = UserSession.instance.getUserId();
  }

  @Override
  public final void onLazyVisible(boolean isFirst) {
    if (isFirst) {
      pageNum = 1;
      loadMessages(1);
    }
  }

  /**
   * Builds a request object with the service id, page size 15, the given page number and a
   * dataList array holding one object whose tuid is the user id. It then queues the request as a
   * GET, and the reply is parsed into RespAcceptmessageList and handed to a fresh
   * MessageListCallback.
   */
  public final void loadMessages(int page) {
    ApiClient.getInstance();
    int userId = this.userId;
    MessageListCallback callback = new MessageListCallback(this);
    JSONObject request = new JSONObject();
    JSONObject data = new JSONObject();
    JSONArray dataList = new JSONArray();
    try {
      request.put("serviceid", "MyAcceptMessage");
      request.put("pageSize", 15);
      request.put("pageNum", page);
      data.put("tuid", userId);
      dataList.put(0, data);
      request.put("dataList", dataList);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    HttpClient.getInstance()
        .enqueue(RequestFactory.buildGetRequestFromJson(request, "http://api.example/app/ThemeGroup/MyAcceptMessage.action?"),
            new DispatchHolder(new Dispatcher(13, callback, RespAcceptmessageList.class, false)));
  }

  @Override
  public final void setButtonListener(int resId, View.OnClickListener listener) {
    com.tencent.mm.opensdk.modelbiz.AppUtils.showIconHint(this, R.drawable.img_loading_fail, resId, listener);
  }

  @Override
  public final void showHint(Drawable icon, String text, View.OnClickListener listener) {
    com.tencent.mm.opensdk.modelbiz.AppUtils.applyHint(this, icon, text, listener);
  }

  @Override
  public final HintLayout getHintLayout() {
    return hintLayout;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Returning with request code 100 resets to page 1 and reloads; other codes are ignored.
    if (requestCode == 100) {
      pageNum = 1;
      loadMessages(1);
    }
  }

  @Override
  public final void onItemClick(RecyclerView parent, int position) {
    // The position indexes the adapter's items directly, and each item is taken to be a
    // MyAcceptMessage whose fuid names the user to open.
    RespAcceptmessageList.MyAcceptMessage acceptMessage = (RespAcceptmessageList.MyAcceptMessage) adapter.items.get(position);

    Intent intent = new Intent();
    intent.putExtra("uid", acceptMessage.getFuid());
    intent.setClass(getActivity(), ActivityUserDetail.class);
    startActivity(intent);
  }

  @Override
  public final boolean onItemChildLongClick(View childView, int position) {
    return false;
  }

  @Override
  public final void onClick(View v) {
    if (v.getId() == R.id.llSystemMsg) {
      RespAd.AdMsg ad = new RespAd().new AdMsg();
      ad.setCode("公告板");
      AdMsgRouter.handleAdClick(hostActivity, ad);
    }
  }

}
