/*
 * Shows dream interpretations for one keyword. When the view is created, it sends a getDream
 * request for keyword and hands the reply to DreamLoadCallback. Three buttons each open one of
 * three content fields of the first dream in response. showDreamDialog shows that text directly
 * when unlocked is set or the user is an active member. Otherwise it offers a pay-per-view or
 * upgrade dialog.
 */
package com.torlevo.five.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespDream;
import com.torlevo.five.util.MemberUtils;

import net.csdn.roundview.RoundTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.base.BaseFragment;
import app.http.HttpClient;
import network.RequestFactory;
import app.task.DialogActionHandler;
import app.ui2.ChoiceDialog;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;

/**
 * "解释梦境"
 */
@SuppressLint("NewApi")
public class DreamResultFragment extends BaseFragment {

    /**
     * Must be set before onViewCreated, since it is sent as the request's key.
     */
    public String keyword;

    public TextView contentText;

    public TextView sizeText;

    public Button zyjmButton;

    public Button xlxjmButton;

    public Button alfxButton;

    /**
     * onClick takes the first dream from this field, so it must hold a non-empty list before any
     * of the three buttons is tapped.
     */
    public RespDream response;

    /**
     * When true, showDreamDialog shows content without checking membership.
     */
    public boolean unlocked;

    @Override
    public final int getLayoutId() {
        return R.layout.jiemengresult2;
    }

    @Override
    public final void initView() {
        contentText = (TextView) getViewById(R.id.content_1);
        sizeText = (TextView) getViewById(R.id.size);
        zyjmButton = (Button) getViewById(R.id.zyjm);
        // All three buttons route to this fragment's onClick.
        zyjmButton.setOnClickListener(this);
        xlxjmButton = (Button) getViewById(R.id.xlxjm);
        xlxjmButton.setOnClickListener(this);
        alfxButton = (Button) getViewById(R.id.alfx);
        alfxButton.setOnClickListener(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        String keyword = this.keyword;
        postDelayedLoad("");
        ApiClient.getInstance();
        DreamLoadCallback callback = new DreamLoadCallback(this);
        // The body takes the form {"serviceid":"getDream","dataList":[{"key":keyword}]}; a
        // JSONException is only printed, and the request is still sent.
        JSONObject request = new JSONObject();
        JSONObject param = new JSONObject();
        JSONArray dataList = new JSONArray();
        try {
            request.put("serviceid", "getDream");
            param.put("key", keyword);
            dataList.put(0, param);
            request.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The GET request is built from the JSON body, and DreamLoadCallback reaches the client
        // only through the Dispatcher and DispatchHolder wrappers, passed together with
        // RespDream.class.
        HttpClient.getInstance()
                .enqueue(RequestFactory.buildGetRequestFromJson(request, "http://api.calendar-app.example/app/News/getDream.action?"),
                        new DispatchHolder(new Dispatcher(13, callback, RespDream.class, false)));
    }

    public final void showDreamDialog(String title, String content) {
        if (unlocked || MemberUtils.isActivated()) {
            ChoiceDialog dialog = new ChoiceDialog(this.hostActivity, title, "", content);
            dialog.create().show();
        } else {
            ChoiceDialog choiceDialog = new ChoiceDialog(this.hostActivity, "此功能为会员专享，VIP用户可无限次查看，或者支付1元解梦，感谢您的理解！", "");
            // The cancel button is relabeled as the upgrade option when the dialog provides one.
            RoundTextView cancelView = (RoundTextView) choiceDialog.cancelView;
            if (cancelView != null)
                cancelView.setText("升级VIP用户");
            choiceDialog.setTitleText("支付1元解梦");
            // DialogActionHandler receives this fragment, the title and the content, so the chosen
            // text travels with the dialog's action.
            choiceDialog.callback = new DialogActionHandler(this, title, content, 3);
            choiceDialog.create().show();
        }
    }

    @Override
    public void onClick(View view) {
        int cid = view.getId();

        // Each button passes its own title and one of the three content fields of the same first
        // dream.
        if (cid == R.id.zyjm) {
            RespDream respDream = response;
            RespDream.Dream dream = respDream.getDataList().get(0);
            showDreamDialog("周易解梦", dream.getContent_zy());
        } else if (cid == R.id.xlxjm) {
            RespDream respDream = response;
            RespDream.Dream dream = respDream.getDataList().get(0);
            showDreamDialog("心理学解梦", dream.getContent_xl());
        } else if (cid == R.id.alfx) {
            RespDream respDream = response;
            RespDream.Dream dream = respDream.getDataList().get(0);
            showDreamDialog("案例分析", dream.getContent_al());
        }
    }
}
