/*
 * Recharge-history screen for the current user, shown in a ListView. onCreate binds the views and
 * attaches a RechargeListAdapter. It then requests the user profile and the history list, but only
 * when UserSession reports a non-zero uid. The list request sends the uid inside a JSON dataList,
 * parses the reply as RespRechargeList and delivers it to an IndexedCallback that holds this
 * activity. Pull-to-refresh repeats the list request with the stored uid.
 */
package com.torlevo.five.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiClient;
import app.base.BaseActivity;
import callback.IndexedCallback;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.model.resp.RespRechargeList;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import app.http.HttpClient;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;
import network.RequestFactory;
import app.user.UserSession;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;

public class ActivityRechargeList extends BaseActivity
  implements OnRefreshListener
{

  public ImageView headImage;
  
  public TextView usernameText;

  public TintTextView pointText;

  public LinearLayout netErrorLayout;

  public TextView loadingText;

  public SwipeRefreshLayout swipeRefresh;

  public ListView listView;
  public RespLogin loginResp;
  public RespLogin.LoginBean loginBean;
  public RespRechargeList rechargeListResp;
  public ArrayList rechargeList;
  public RechargeListAdapter adapter;
  /**
   * User id read once in onCreate; zero means no request is made at startup.
   */
  public int uid;

  /**
   * Builds the request body from the service name and a dataList holding one object with the uid.
   * A JSONException is only printed and the request is still queued. The reply goes to an
   * IndexedCallback created with this activity, which is where the result lands.
   */
  public final void loadRechargeList(int userId)
  {
    showLoadingDelayed("");
    IndexedCallback callback = new IndexedCallback(14, this);
    JSONObject request = new JSONObject();
    JSONObject data = new JSONObject();
    JSONArray dataList = new JSONArray();
    try
    {
      request.put("serviceid", "Recharge_List");
      data.put("uid", userId);
      dataList.put(0, data);
      request.put("dataList", dataList);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    HttpClient.getInstance()
        .enqueue(RequestFactory.buildGetRequestFromJson(request, "http://api.service.example/app/pay/Recharge_List.action?"),
        new DispatchHolder(new Dispatcher(13, callback, RespRechargeList.class, false)));
  }

  @Override
  public final int getLayoutId()
  {
    return R.layout.activity_rechargelist;
  }

  @Override
  public void onClick(View view)
  {
    view.getId();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    TintLinearLayout toolbarLayout = ((TintLinearLayout)findViewById(R.id.ll_toolbar));
    this.headImage = ((ImageView)findViewById(R.id.img_head));
    this.usernameText = ((TextView)findViewById(R.id.username));
    this.pointText = ((TintTextView)findViewById(R.id.point));
    this.loadingText = ((TextView)findViewById(R.id.tv_loading));
    this.swipeRefresh = ((SwipeRefreshLayout)findViewById(R.id.swResresh));
    this.listView = ((ListView)findViewById(R.id.gv_data));
    setTitle("充值记录");
    this.netErrorLayout = ((LinearLayout)findViewById(R.id.netError));
    // refresh listener of the swipe layout
    this.swipeRefresh.setOnRefreshListener(this);
    // The adapter receives its LayoutInflater from this activity before it is attached to the
    // ListView, so it can inflate rows as soon as the list asks for them.
    RechargeListAdapter listAdapter = new RechargeListAdapter();
    listAdapter.inflater = null;
    listAdapter.inflater = LayoutInflater.from(this);
    this.adapter = listAdapter;
    this.listView.setAdapter(listAdapter);
    this.uid = UserSession.instance.getUid();
    // With uid 0 neither the profile nor the list is requested and the list stays empty. A later
    // pull-to-refresh would still send uid 0.
    if (this.uid != 0)
    {
      int userId = this.uid;
      showLoadingDelayed("");
      ApiClient.getInstance().getUserInfo(userId, userId, new RechargeLoginCallback2(this));
      loadRechargeList(this.uid);
    }
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.normal, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item)
  {
    // Home closes the screen; every item is then passed to the superclass.
    if (item.getItemId() == android.R.id.home)
      finish();
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void onRefresh()
  {
    // Reuses the uid captured in onCreate rather than reading the session again.
    loadRechargeList(this.uid);
  }
}
