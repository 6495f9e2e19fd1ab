/*
 * Shows a pull-to-refresh list of goods that can be exchanged, and checks each exchange against
 * the user's phone, point balance and stock. onActivityCreated sets up the refresh listener, a
 * vertical layout manager and an ExchangeAdapter. Each refresh calls loadGoodsList, which sends a
 * GetGoodsList JSON request; the callback then either fills the adapter or shows the error layout
 * with a message in tvLoading. The phone field is filled from EventUpdateEvent posts and read by
 * each row's submit button. userId is read in onCreate and passed both to the user-info reload
 * task and to the exchange dialog.
 */
package com.torlevo.five.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.TypedResultCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import base.BaseRecyclerAdapter;
import base.BaseRecyclerAdapterHelper;
import base.BaseTabFragment;

import butterknife.BindView;

import callback.ResponseCallback;

import com.torlevo.five.R;
import com.torlevo.five.ui.emui.EmuiIntegralTabExchange;

import app.ui2.ExchangeDialog;

import event.EventUpdateEvent;

import app.calc.DispatchHolder;
import app.calc.Dispatcher;


import listener.BindPhoneClickListener;
import listener.LoadUserInfoTask;

import com.torlevo.five.model.resp.RespGoods;
import com.torlevo.five.model.resp.RespLogin;


import app.toast.ToastUtil;

import e8.AppUserState;

import util.HtmlUtil;
import com.torlevo.five.util.ImageLoader;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import network.RequestFactory;
import app.http.HttpClient;

public class FragmentIntegralExchange extends BaseTabFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapterHelper.OnItemClickListener {

    @BindView(R.id.tv_loading)
    public TextView tvLoading;
    @BindView(R.id.swResresh)
    public SwipeRefreshLayout swResresh;
    @BindView(R.id.rcv_themes)
    public RecyclerView rcvThemes;

    /**
     * Sent as the type parameter of the goods request; onRefresh passes this field each time.
     */
    public int goodsType;
    public RespLogin userResponse;
    public RespLogin.LoginBean userInfo;
    /**
     * Holds the last parsed reply. goodsList below is the same list reference that the success
     * branch assigns to adapter.data.
     */
    public RespGoods goodsListResponse;
    public ArrayList<RespGoods.Goods> goodsList;
    public FragmentIntegralExchange.ExchangeAdapter adapter;
    public LinearLayout netErrorLayout;
    /**
     * Stays empty until an EventUpdateEvent carrying user info arrives; while empty, the submit
     * button shows the bind-phone prompt instead of running the points and stock checks.
     */
    public String phone = "";
    public int userId;
    public Intent intent = new Intent();

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.integralex;
    }

    @Override
    public void initView() {
        netErrorLayout = (LinearLayout) findView(R.id.netError);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A value of 0 stops onEventMainThread from scheduling the user-info reload.
        userId = AppUserState.Account.loginState.getUserId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe
    public void onEventMainThread(EventUpdateEvent event) {
        if (event.userInfo == null) {
            if (userId != 0) {
                com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new LoadUserInfoTask(FragmentIntegralExchange.this, userId), 300L);
            }
        } else {
            try {
                phone = event.userInfo.getPhone();
            } catch (Exception e) {

            }
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // netErrorLayout is assigned only in initView. The error and empty branches of
        // loadGoodsList rely on it being set.
        if (viewReady) {
            initView();
        }
        swResresh.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvThemes.setLayoutManager(manager);
        // The adapter must exist before a reply arrives, because the success branch writes
        // adapter.data; row clicks go to onItemClick, which does nothing.
        adapter = new FragmentIntegralExchange.ExchangeAdapter(getActivity());
        adapter.init();
        adapter.onItemClickListener = this;
        rcvThemes.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // Every swipe reloads the same goodsType; both callback paths stop the refresh indicator.
        loadGoodsList(goodsType);
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
    }

    /**
     * Shows the loading indicator, builds the request and enqueues it. The callback stops the
     * loading and refresh indicators, then shows one of three states: the list, an empty-goods
     * message, or a service-error message.
     */
    public final void loadGoodsList(int goodsType) {
        postDelayedLoad("");
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onFailure(Object data) {
                dismissLoading();
                if (swResresh != null) {
                    swResresh.setRefreshing(false);
                }
                netErrorLayout.setVisibility(View.VISIBLE);
                rcvThemes.setVisibility(View.GONE);
                tvLoading.setText("服务出错,请稍后重试");
            }

            @Override
            public void onSuccess(Object data) {
                // A reply that arrives after the activity is gone or finishing is dropped without
                // touching any view.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    dismissLoading();
                    swResresh.setRefreshing(false);
                    goodsListResponse = (RespGoods) data;
                    // A null reply, or one whose isResult is false, shows the service-error text
                    // in place of the list.
                    if (goodsListResponse == null) {
                        netErrorLayout.setVisibility(View.VISIBLE);
                        rcvThemes.setVisibility(View.GONE);
                        tvLoading.setText("服务出错,请稍后重试");
                        return;
                    }
                    if (goodsListResponse != null && goodsListResponse.isResult()) {

                        goodsList = goodsListResponse.getDataList();
                        // A successful reply with a null or empty list shows the no-goods text
                        // instead of an empty list. For example, result true with 0 goods leaves
                        // the error layout visible and rcvThemes gone.
                        if (goodsList != null && goodsList.size() > 0) {
                            netErrorLayout.setVisibility(View.GONE);
                            rcvThemes.setVisibility(View.VISIBLE);
                            adapter.data = goodsList;
                            adapter.notifyDataSetChanged();
                        } else {
                            netErrorLayout.setVisibility(View.VISIBLE);
                            rcvThemes.setVisibility(View.GONE);
                            tvLoading.setText("暂没有可兑换商品");
                        }

                    } else {
                        netErrorLayout.setVisibility(View.VISIBLE);
                        rcvThemes.setVisibility(View.GONE);
                        tvLoading.setText("服务出错,请稍后重试");
                    }
                }

            }
        };
        // The body is {"serviceid":"GetGoodsList","dataList":[{"type":goodsType}]}. A
        // JSONException is only printed, and the request is still sent with whatever fields were
        // already put.
        JSONObject request = new JSONObject();
        JSONObject params = new JSONObject();
        JSONArray dataList = new JSONArray();
        try {
            request.put("serviceid", "GetGoodsList");
            params.put("type", goodsType);
            dataList.put(0, params);
            request.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // RespGoods.class is given to both TypedResultCallback and Dispatcher so the reply is
        // parsed into the type that onSuccess casts to.
        HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(request, "http://api.shop.example/api/reportsCatacory/GetGoodsList.action?"),
                new DispatchHolder(new Dispatcher(13, new TypedResultCallback(callback, RespGoods.class), RespGoods.class, false)));

    }

    /**
     * Binds RespGoods.Goods rows from the inherited data list, creating one GoodViewHolder per row
     * with the view type taken from the base class.
     */
    public class ExchangeAdapter extends BaseRecyclerAdapter<RespGoods.Goods> {

        public ExchangeAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GoodViewHolder(parent);
        }

        public final class GoodViewHolder extends BaseRecyclerAdapterHelper.BaseViewHolder {
            /**
             * Java runs field initializers after the super constructor returns, so these lookups
             * happen after super(R.layout.list_item_good) in the constructor below.
             */
            public ImageView imageView = (ImageView) findViewById(R.id.img_yd);

            public TextView titleView = (TextView) findViewById(R.id.tv_title);
            public TextView pointView = (TextView) findViewById(R.id.tv_point);
            public Button submitButton = (Button) findViewById(R.id.btn_submit);
            public TextView inventoryView = (TextView) findViewById(R.id.tv_kuchuan);

            public GoodViewHolder(ViewGroup parent) {
                super(R.layout.list_item_good);

            }

            @Override
            public void bindData(int position) {

                // data is the list assigned in loadGoodsList, and position indexes into it.
                RespGoods.Goods goodsItem = ExchangeAdapter.this.data.get(position);
                String logo = goodsItem.getLogo();
                // change_price comes as a string and is parsed once here, then used for both the
                // price label and the balance check. A Float prints with a decimal, so "300" is
                // shown as 300.0.
                Float price = Float.parseFloat(goodsItem.getChange_price());

                // A null or empty logo sets the placeholder background instead of loading an
                // image.
                if (!TextUtils.isEmpty(logo)) {
                    ImageLoader.load(logo, imageView);
                } else {
                    imageView.setBackgroundResource(R.drawable.loading_img2);
                }


                inventoryView.setText("库存：" + goodsItem.getInventory() + "，已兑换：" + goodsItem.getExchanging());

                titleView.setText(HtmlUtil.fromHtml("" + goodsItem.getTitle()));

                // payType 0 labels the price in points; any other payType labels it in yuan.
                if (goodsItem.getPayType() == 0) {
                    pointView.setText("需要：" + price + "积分");
                } else pointView.setText("需要：" + price + "元");


                submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The checks run in order: phone, then balance, then stock. With a balance
                        // of 500 and a price of 300.0, an inventory of 0 gives the out-of-stock
                        // toast. With a balance of 200, the not-enough-points toast appears
                        // whatever the inventory.
                        if (!TextUtils.isEmpty(phone)) {
                            // The balance is read from a static field on EmuiIntegralTabExchange,
                            // so it reflects whatever that class last stored there.
                            if (EmuiIntegralTabExchange.lastTotalPoints >= price) {
                                if (goodsItem.getInventory() > 0) {
                                    new ExchangeDialog(FragmentIntegralExchange.this.getActivity(), userId, goodsItem, phone).create().show();
                                } else {
                                    ToastUtil.show("库存不足，正在备货");
                                }
                            }
                            else {
                                ToastUtil.show("积分不够，加油赚取积分吧");
                            }

                        } else {
                            // With no phone yet, a cancelable prompt appears; confirm hands this
                            // fragment to BindPhoneClickListener, and cancel only dismisses the
                            // dialog.
                            AlertDialog.Builder builder = new AlertDialog.Builder(FragmentIntegralExchange.this.getActivity());
                            builder.setTitle("温馨提示");
                            builder.setMessage("您还未完善手机信息，请先去完善手机信息。");
                            builder.setCancelable(true);
                            builder.setPositiveButton("确认", new BindPhoneClickListener(FragmentIntegralExchange.this));
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();

                        }

                    }
                });

            }
        }
    }

}
