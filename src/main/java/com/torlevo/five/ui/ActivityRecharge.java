/*
 * Points-recharge screen that shows recharge packages in a two-column grid and, on submit,
 * registers a pending order with the server. onCreate binds the views, wires the listeners and
 * fires three requests: user info, the package list and an advert. Their callback objects receive
 * this activity and handle the replies. Tapping a package in onItemClick stores its price and
 * total points, which the submit branch of onClick then sends. PointsHolder bus events refresh the
 * points label from UserSession.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.alert.AlertBuilder;
import app.api.ApiClient;
import app.base.BaseActivity;
import app.base.ItemClickListener;
import org.greenrobot.eventbus.Subscribe;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.model.resp.RespRecharge;
import com.torlevo.five.ui.emui.EmuiIntegralTabExchange;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintImageView;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import decoration.GridSpacingDecoration;
import app.event.PointsHolder;
import app.http.HttpClient;
import app.weather.RefreshListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;
import network.RequestFactory;
import app.user.UserSession;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;

public class ActivityRecharge extends BaseActivity
  implements OnRefreshListener, ItemClickListener, RefreshListener
{

  public ImageView headImage;

  public TextView usernameText;

  public TintTextView pointText;

  public LinearLayout netErrorLayout;

  public TextView loadingText;

  public TintButton taskButton;

  public SwipeRefreshLayout swipeRefresh;

  public WrapRecyclerView recyclerView;

  public TintLinearLayout aliLayout;

  public TintImageView aliImage;

  public TintLinearLayout wxinLayout;

  public TintImageView wxinImage;

  public TintLinearLayout submitLayout;

  public TextView titleText;

  public TextView contentText;
  public RespLogin loginResp;
  public RespLogin.LoginBean loginBean;
  public RespRecharge rechargeResp;
  public ArrayList rechargeList;
  public BannerAdapter adapter;
  /**
   * Current user id, read once from UserSession in onCreate and used for the user-info request and
   * inside each order number.
   */
  public int uid;
  public int points;
  /**
   * Price and total points of the chosen package. Only onItemClick sets them, so they stay at
   * their zero default until a package is tapped, even though position 0 is drawn as selected.
   */
  public int price;
  public int page = 1;
  /**
   * Order number built by the most recent submit; empty until the first one.
   */
  public String orderNo = "";

  // this screen receives bus events (see onEventMainThread)
  @Override
  public final boolean isEventDetail()
  {
    return true;
  }

  public final void initViews()
  {
    this.headImage = ((ImageView)findViewById(R.id.img_head));
    this.usernameText = ((TextView)findViewById(R.id.username));
    this.pointText = ((TintTextView)findViewById(R.id.point));
    this.netErrorLayout = ((LinearLayout)findViewById(R.id.netError));
    this.loadingText = ((TextView)findViewById(R.id.tv_loading));
    this.taskButton = ((TintButton)findViewById(R.id.btn_task));
    this.swipeRefresh = ((SwipeRefreshLayout)findViewById(R.id.swResresh));
    this.recyclerView = ((WrapRecyclerView)findViewById(R.id.rcv_view));
    this.aliLayout = ((TintLinearLayout)findViewById(R.id.ll_ali));
    this.aliImage = ((TintImageView)findViewById(R.id.img_ali));
    this.wxinLayout = ((TintLinearLayout)findViewById(R.id.ll_wxin));
    this.wxinImage = ((TintImageView)findViewById(R.id.img_wxin));
    this.submitLayout = ((TintLinearLayout)findViewById(R.id.ll_submit));
    this.titleText = ((TextView)findViewById(R.id.tv_title));
    this.contentText = ((TextView)findViewById(R.id.tv_content));
  }

  /**
   * Requests the package list. The body names the service and holds a dataList with one empty
   * object. A JSONException is only printed, so the request is still sent with whatever was added
   * before the failure. The reply is parsed as RespRecharge and handed to RechargeCallback, which
   * holds this activity. Both onCreate and pull-to-refresh call this method.
   */
  public final void loadRechargeInfo()
  {
    showLoadingDelayed("");
    RechargeCallback callback = new RechargeCallback(this);
    JSONObject request = new JSONObject();
    JSONObject data = new JSONObject();
    JSONArray dataList = new JSONArray();
    try
    {
      request.put("serviceid", "Recharge_new");
      dataList.put(0, data);
      request.put("dataList", dataList);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    HttpClient.getInstance()
        .enqueue(RequestFactory.buildGetRequestFromJson(request, "http://api.service.example/app/pay/Recharge_new.action?"),
        new DispatchHolder(new Dispatcher(13, callback, RespRecharge.class, false)));
  }

  @Override
  public final int getLayoutId()
  {
    return R.layout.activity_recharge;
  }

  @Override
  public void onClick(View view)
  {
    // The task button opens the exchange screen and the submit layout places an order. Any other
    // clicked view falls through and nothing happens.
    int id = view.getId();
    if (id != R.id.btn_task)
    {
      if (id == R.id.ll_submit)
      {
        // The order number joins a fixed prefix, the uid, a separator and a timestamp. For
        // example, uid 42 and timestamp T give "cz42vT". It is kept in orderNo as well as being
        // sent.
        StringBuilder orderNoBuilder = new StringBuilder();
        orderNoBuilder.append("cz");
        orderNoBuilder.append(this.uid);
        orderNoBuilder.append("v");
        orderNoBuilder.append(MemberUtils.getTimestamp());
        this.orderNo = orderNoBuilder.toString();
        int userId = this.uid;
        int payPrice = this.price;
        int payPoints = this.points;
        String operateTime = AppUtils.getNow();
        // The remark is the price followed by fixed text; a price of 600 gives "600分，充值".
        StringBuilder remarkBuilder = new StringBuilder();
        remarkBuilder.append(this.price);
        remarkBuilder.append("分，充值");
        String remark = remarkBuilder.toString();
        showLoadingDelayed("安全支付进行中...");
        // The callback gets the price at the time of submit, so it is unaffected if the selection
        // changes while the request is pending.
        RechargeOrderCallback callback = new RechargeOrderCallback(payPrice, this);
        JSONObject request = new JSONObject();
        JSONObject data = new JSONObject();
        JSONArray dataList = new JSONArray();
        try
        {
          request.put("serviceid", "Recharge_User_before");
          data.put("uid", userId);
          data.put("orderno", this.orderNo);
          data.put("price", payPrice);
          data.put("points", payPoints);
          data.put("operateTime", operateTime);
          // The order is always sent with state 0 and the fixed channel text, whichever payment
          // tab is selected.
          data.put("state", 0);
          data.put("channel", "支付宝");
          data.put("remark", remark);
          dataList.put(0, data);
          request.put("dataList", dataList);
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
        HttpClient.getInstance()
            .enqueue(RequestFactory.buildGetRequestFromJson(request, "http://api.service.example/app/pay/Recharge_User_before.action?"),
            new DispatchHolder(new Dispatcher(13, callback, BaseRespBean.class, false)));
      }
    }
    else
    {
      // Opens the exchange screen with extra "pos" set to 0.
      Intent intent = new Intent();
      intent.putExtra("pos", 0);
      intent.setClass(this, EmuiIntegralTabExchange.class);
      startActivity(intent);
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    initViews();
    setTitle("积分充值");
    this.submitLayout.setOnClickListener(this);
    this.taskButton.setOnClickListener(this);
    // refresh listener of the swipe layout
    this.swipeRefresh.setOnRefreshListener(this);
    this.uid = UserSession.instance.getUid();
    // A GridLayoutManager with span 2 is a LinearLayoutManager subclass, so the vertical
    // orientation applies to the grid and the packages fill two columns per row.
    LinearLayoutManager layoutManager = new GridLayoutManager(this, 2);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    this.recyclerView.setLayoutManager(layoutManager);
    this.recyclerView.addItemDecoration(new GridSpacingDecoration(AppUtils.dpToPx(this, 5), 0));
    this.adapter = new BannerAdapter(this);
    // Position 0 starts highlighted before any data arrives; onItemClick moves the highlight
    // later.
    this.adapter.selectedPosition = 0;
    this.adapter.setItemClickListener(this);
    this.recyclerView.setAdapter(this.adapter);
    // Each payment layout gets its own listener instance carrying the tab index: 0 for the first
    // layout and 1 for the second.
    this.aliLayout.setOnClickListener(new RechargeTabClickListener(this, 0));
    this.wxinLayout.setOnClickListener(new RechargeTabClickListener(this, 1));
    int userId = this.uid;
    // The uid is passed both as the requesting user and as the user to look up;
    // RechargeLoginCallback receives the profile.
    showLoadingDelayed("");
    ApiClient.getInstance().getUserInfo(userId, userId, new RechargeLoginCallback(this));
    loadRechargeInfo();
    this.titleText.setText("温馨提示");
    // toHtml turns the <br> into a line break inside the notice text.
    this.contentText.setText(AppUtils.toHtml("充值前请确保您的网络通畅，充值过程中如遇到问题，请联系:<br>微信:13000000000"));
    ApiClient.getInstance().getAdverts("alert5", new RechargeAdCallback(this));
    initViews();
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.recharge, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Subscribe
  public void onEventMainThread(PointsHolder event)
  {
    // The event carries nothing that is read; the label always shows the latest points stored in
    // UserSession, and the empty prefix turns the int into text.
    int currentPoints = UserSession.instance.getPoints();
    StringBuilder pointsBuilder = new StringBuilder();
    pointsBuilder.append("");
    pointsBuilder.append(currentPoints);
    this.pointText.setText(pointsBuilder.toString());
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item)
  {
    int itemId = item.getItemId();
    // Home closes the screen and the menu's share item opens the recharge history screen. In every
    // case the item is still passed to the superclass.
    if (itemId != android.R.id.home)
    {
      if (itemId == R.id.share)
      {
        Intent intent = new Intent();
        intent.setClass(this, ActivityRechargeList.class);
        startActivity(intent);
      }
    }
    else
    {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void onItemClick(RecyclerView view, int position)
  {
    // The tapped package becomes the selection, and the whole grid is redrawn so the old highlight
    // clears. Points add three fields: 100 base plus 10 given plus 5 activity gives 115.
    RespRecharge.Recharge recharge = (RespRecharge.Recharge)this.adapter.items.get(position);
    this.adapter.selectedPosition = position;
    this.adapter.notifyDataSetChanged();
    this.points = (recharge.getPoints() + recharge.getGivepoints());
    this.points += recharge.getActivitypoints();
    this.price = recharge.getPrice();
  }

  /**
   * Required by RefreshListener but empty here; pull-to-refresh goes through onRefresh instead.
   */
  @Override
  public final void refresh()
  {
  }

  @Override
  public final void onRefresh()
  {
    // Only the package list is reloaded; the user info and advert are not requested again.
    loadRechargeInfo();
  }
}
