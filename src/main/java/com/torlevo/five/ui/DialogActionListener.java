/*
 * Routes a dialog button press by action code to one of seven behaviours. Each branch casts the
 * shared target to the type it expects. The branches clear the stored profile and close an About
 * screen, send a SalesAccount request for a user id, delete an event, open the SMS page from
 * either of two goods lists, forward the pressed index, or dismiss the dialog and run a Runnable.
 * A code paired with a target of the wrong type fails with ClassCastException on click.
 */
package com.torlevo.five.ui;

import android.content.DialogInterface;

import app.api.ApiClient;

import app.AppContext;

import app.base.BaseActivity;

import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;

import app.ui2.IndexSelectListener;

import app.callback.CallbackDispatcher;
import app.callback.CallbackRouter;

import app.http.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.RequestFactory;

import app.calc.DispatchHolder;
import app.calc.MultiCallback;
import app.calc.Dispatcher;

/* Dialog button handler; the action selects how the target object is used. */
public final class DialogActionListener implements DialogInterface.OnClickListener {

    /**
     * Decides both which branch runs and what type target must have.
     */
    public final int action;
    /**
     * Code 0 expects ActivityAbout, 1 ActivityDelete, 2 a CallbackRouter whose target is
     * ActivityEventDetail, 3 BuyClickListener, 4 GoodsExchangeClickListener, 5
     * IndexSelectListener, and any other code a Runnable.
     */
    public final Object target;

    public DialogActionListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object clientResponse = this.target;
        switch (this.action) {
            case 0:
                int aboutDefault = ActivityAbout.DEFAULT;
                BaseActivity baseActivity = (ActivityAbout) clientResponse;
                // Clear the stored login state
                CallbackAdapter2 appContext = AppContext.instance;
                // Zeroes the id, auth flag and coin count, blanks the text fields and stores "1"
                // as the activation value; finish() runs only after all of these are set.
                appContext.setLoginId(0);
                appContext.setAuth(0);
                appContext.setGoldCoin(0);
                appContext.setGoldCoin(0);
                appContext.setHeadUrl("");
                appContext.setNickName("");
                appContext.setActivation("1");
                appContext.setStar("");
                appContext.setRealName("");
                baseActivity.finish();
                return;
            case 1:
                ActivityDelete activityDelete = (ActivityDelete) clientResponse;
                int userId = activityDelete.userId;
                // The loading indicator is shown before the request is queued. The
                // CallbackDispatcher is built with code 10 and this same activity.
                activityDelete.showLoadingDelayed("");
                ApiClient.getInstance();
                CallbackDispatcher callbackDispatcher = new CallbackDispatcher(10, activityDelete);
                JSONObject requestJson = new JSONObject();
                JSONObject itemJson = new JSONObject();
                JSONArray dataList = new JSONArray();
                // Builds {"serviceid":"SalesAccount","dataList":[{"id":userId,"type":7}]}. A
                // JSONException is only logged, and the request is still sent with whatever fields
                // were set.
                try {
                    requestJson.put("serviceid", "SalesAccount");
                    itemJson.put("id", userId);
                    itemJson.put("type", 7);
                    dataList.put(0, itemJson);
                    requestJson.put("dataList", dataList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The JSON becomes a GET request to the SalesAccount endpoint, and the
                // BaseRespBean reply is routed through a Dispatcher built with code 13.
                HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(requestJson, "http://api.example/YQKJ/reportsCatacory/SalesAccount.action?"), new DispatchHolder(new Dispatcher(13, callbackDispatcher, BaseRespBean.class, false)));
                return;
            case 2:
                ActivityEventDetail activityEventDetail = (ActivityEventDetail) ((CallbackRouter) clientResponse).target;
                int eventId = activityEventDetail.mEventBean.getId();
                // The dialog is passed into MultiCallback together with the event screen, so the
                // deletion callback receives both.
                ApiClient.getInstance().deleteEvent(eventId, new MultiCallback(5, activityEventDetail, dialogInterface, false));
                return;
            case 3:
                GoodsViewHolder goodsViewHolder = ((BuyClickListener) clientResponse).owner;
                // Both goods branches fill the fragment's shared intent with type "手机" and an
                // empty name, point it at ActivitySms, start it and cancel the dialog. They differ
                // only in how the fragment is reached. putExtra replaces any earlier value under
                // the same key.
                goodsViewHolder.adapter17.owner.intent.putExtra("type", "手机");
                NestedRecyclerAdapter goodsAdapter = goodsViewHolder.adapter17;
                goodsAdapter.owner.intent.putExtra("name", "");
                GoodsFragment goodsFragment = goodsAdapter.owner;
                goodsFragment.intent.setClass(goodsFragment.getActivity(), ActivitySms.class);
                goodsFragment.startActivity(goodsFragment.intent);
                dialogInterface.cancel();
                return;
            case 4:
                GoodsViewHolder2 goodsViewHolder2 = ((GoodsExchangeClickListener) clientResponse).holder;
                goodsViewHolder2.listAdapter.fragment.intent.putExtra("type", "手机");
                ListAdapter goodsExchangeAdapter = goodsViewHolder2.listAdapter;
                goodsExchangeAdapter.fragment.intent.putExtra("name", "");
                GoodsFragment goodsFragment2 = goodsExchangeAdapter.fragment;
                goodsFragment2.intent.setClass(goodsFragment2.getActivity(), ActivitySms.class);
                goodsFragment2.startActivity(goodsFragment2.intent);
                dialogInterface.cancel();
                return;
            // The pressed button index from the dialog is passed on unchanged.
            case 5:
                ((IndexSelectListener) clientResponse).onIndexSelected(i);
                return;
            default:
                // The dialog is dismissed first, then the Runnable runs on the same thread.
                dialogInterface.dismiss();
                ((Runnable) clientResponse).run();
                return;
        }
    }
}
