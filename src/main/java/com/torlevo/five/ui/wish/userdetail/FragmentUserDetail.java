/*
 * Shows another user's profile page and lets the logged-in user follow or unfollow them, send an
 * invite message, open their follow and fan lists, or enlarge their head image. X makes this
 * fragment the click listener for five views and schedules InitUserDetailTask 300 ms later.
 * onClick routes each tap, and toggleAttention sends the follow request and updates the button and
 * fan count from the reply. The follow state is kept only in the attentionTA label: onClick picks
 * the request flag from it, and the callback branches on it again to read the reply.
 */
package com.torlevo.five.ui.wish.userdetail;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.TypedResultCallback;

import butterknife.BindView;

import com.torlevo.five.R;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.ActivityNormalFragment;
import com.torlevo.five.widget.WarpLinearLayout;

import e8.AppUserState;

import base.BaseTabFragment;

import event.EventUpdateEvent;

import dialog.HeadImageDialog;
import dialog.InviteMessageDialog;

import java.util.Objects;

import app.http.HttpClient;


import callback.ResponseCallback;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import handler.JsonRequestCallback;

import model.AttentionResponse;
import model.UserResponse;

import app.toast.ToastUtil;

import task.InitUserDetailTask;
import network.RequestFactory;

//用户详情
public class FragmentUserDetail extends BaseTabFragment {

    @BindView(R.id.img_sex)
    public ImageView imgSex;
    @BindView(R.id.head_img)
    public ImageView headImg;
    @BindView(R.id.username1)
    public TextView username1;
    @BindView(R.id.attention)
    public TextView attention;
    @BindView(R.id.fans)
    public TextView fans;
    @BindView(R.id.img_attentionTA)
    public ImageView imgAttentionTA;
    @BindView(R.id.attentionTA)
    public TextView attentionTA;
    @BindView(R.id.img_InviteMessage)
    public ImageView imgInviteMessage;
    @BindView(R.id.ll_InviteMessage)
    public LinearLayout llInviteMessage;
    @BindView(R.id.nickName)
    public TextView nickName;
    @BindView(R.id.ll_nickName)
    public LinearLayout llNickName;
    @BindView(R.id.points)
    public TextView points;
    @BindView(R.id.ll_star2)
    public LinearLayout llStar2;
    @BindView(R.id.tv_level)
    public TextView tvLevel;
    @BindView(R.id.star2)
    public TextView star2;
    @BindView(R.id.signature)
    public TextView signature;
    @BindView(R.id.ll_signature)
    public LinearLayout llSignature;
    @BindView(R.id.tv_birthday)
    public TextView tvBirthday;
    @BindView(R.id.star_line)
    public View starLine;
    @BindView(R.id.tv_marry)
    public TextView tvMarry;
    @BindView(R.id.tv_autoLevel)
    public TextView tvAutoLevel;
    @BindView(R.id.ll_autoLevel)
    public LinearLayout llAutoLevel;
    @BindView(R.id.ll_skill)
    public LinearLayout llSkill;
    @BindView(R.id.tv_introduce)
    public TextView tvIntroduce;
    @BindView(R.id.ll_introduce)
    public LinearLayout llIntroduce;
    @BindView(R.id.ll_skill2)
    public WarpLinearLayout llSkill2;
    @BindView(R.id.tv_work)
    public TextView tvWork;
    @BindView(R.id.ll_renzheng)
    public LinearLayout llRenzheng;
    /**
     * Captured in onCreateView so code running after view creation can inflate views with the same
     * inflater the fragment used.
     */
    public LayoutInflater layoutInflater;
    /**
     * Profile owner's id, sent as bid in follow requests and as the uid extra for the list
     * screens; it stays 0 unless set outside this file.
     */
    public int targetUserId;
    /**
     * Re-read from AppUserState on each relevant click rather than cached, so a login made after
     * the page opened is picked up; 0 means nobody is logged in.
     */
    public int loginUserId;
    /**
     * An empty string means there is no image to enlarge, so tapping the head image does nothing.
     */
    public String headImgUrl = "";
    /**
     * Shown as "粉丝 N" and moved by one after each successful follow or unfollow, without asking
     * the server for a fresh count.
     */
    public int fansCount;

    @Override
    public int getLayoutId() {
        return R.layout.userdetail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater is stored before delegating, because the base class builds the view itself.
        layoutInflater = inflater;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public UserResponse userInfo;
    public int retryCount = 0;

    @Override
    public void initView() {

    }

    @Override
    public void X(Bundle savedInstanceState) {
        G = true;
        llInviteMessage.setOnClickListener(this);
        attentionTA.setOnClickListener(this);
        attention.setOnClickListener(this);
        fans.setOnClickListener(this);
        headImg.setOnClickListener(this);
        postDelayed(new InitUserDetailTask(FragmentUserDetail.this), 300);
    }

    @Override
    public void j0() {
        G = true;
    }

    /**
     * uid is the follower and bid the profile owner; onClick passes flag 1 to follow and 0 to
     * unfollow. The loading indicator stays up until one of the callbacks hides it.
     */
    public final void toggleAttention(int uid, int bid, int flag) {
        showLoading("");
        HttpClient httpClient = HttpClient.getInstance();
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                hideLoading();

                // hideLoading runs before this check, so the indicator is dismissed even when the
                // activity has gone and the reply is dropped.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                AttentionResponse response = (AttentionResponse) result;
                // The update event is sent before the reply is checked, so it goes out whether the
                // server accepted the change or not.
                EventUpdateEvent eventUpdateEvent = new EventUpdateEvent(null);
                de.b_2.b().g(eventUpdateEvent);
                // "关注" on the label means the user was not following, so this reply answers a
                // follow. Example: fansCount is 12 and the follow succeeds, so it becomes 13, the
                // label becomes "已关注" and the fan view shows "粉丝 13".
                if (attentionTA.getText().equals("关注")) {
                    if (response.isResult()) {
                        ToastUtil.show("关注成功");
                        fansCount++;
                        attentionTA.setText("已关注");
                        attentionTA.setClickable(true);
                        fans.setText("粉丝 " + fansCount);
                        return;
                    } else {
                        // "" + msg turns a null message into the text "null". The label is set
                        // back to its pre-request value.
                        ToastUtil.show("" + response.getMsg());
                        attentionTA.setText("关注");
                    }

                } else {
                    if (response.isResult()) {
                        ToastUtil.show("已取消关注");
                        fansCount--;
                        attentionTA.setText("关注");
                        attentionTA.setClickable(true);
                        fans.setText("粉丝 " + fansCount);
                        return;
                    } else {
                        attentionTA.setText("已关注");
                    }
                }

                // Reached only when the server rejects the change; both success branches return
                // earlier.
                attentionTA.setClickable(true);
            }

            @Override
            public void onError(Object tag) {
                // On a network failure the label and fansCount are left as they were.
                ToastUtil.show(tag.toString());
                hideLoading();
            }
        };
        // Fails fast with a NullPointerException if the singleton is not available.
        Objects.requireNonNull(httpClient);
        // Request body:
        // {"serviceid":"DotAttention","dataList":[{"gid":uid,"bid":bid,"flag":flag}]}. A
        // JSONException is only printed, and the request is still sent with whatever was put
        // before it.
        JSONObject request = new JSONObject();
        JSONObject data = new JSONObject();
        JSONArray dataList = new JSONArray();
        try {
            request.put("serviceid", "DotAttention");
            data.put("gid", uid);
            data.put("bid", bid);
            data.put("flag", flag);
            dataList.put(0, data);
            request.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is turned into a GET request, and TypedResultCallback parses the reply as an
        // AttentionResponse before calling onSuccess.
        HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(request, "http://api.service.example/app/reportsCatacory/DotAttention.action?"),
                new JsonRequestCallback(new TypedResultCallback(callback, AttentionResponse.class)));
    }


    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_InviteMessage:
                loginUserId = AppUserState.Holder.INSTANCE.getUid();
                // A uid of 0 sends the user to the login screen instead of opening the dialog.
                if (loginUserId != 0) {
                    Dialog dialog = new InviteMessageDialog(FragmentUserDetail.this.getActivity(), loginUserId, targetUserId, R.style.BaseDialogTheme);
                    dialog.show();
                } else {
                    intent = new Intent().setClass(z(), ActivityLogin.class);
                    startActivity(intent);
                }
                break;
            case R.id.attentionTA:
                loginUserId = AppUserState.Holder.INSTANCE.getUid();
                if (loginUserId != 0) {
                    // The label decides the flag: "关注" sends 1 (follow), and any other text sends
                    // 0 (unfollow).
                    if (attentionTA.getText().equals("关注")) {
                        toggleAttention(loginUserId, targetUserId, 1);
                    } else {
                        toggleAttention(loginUserId, targetUserId, 0);
                    }
                } else {
                    intent = new Intent().setClass(getActivity(), ActivityLogin.class);
                    startActivity(intent);
                }
                break;
            case R.id.attention:
                intent = new Intent();
                // ActivityNormalFragment gets the list type as a string extra ("关注" or "粉丝") and
                // the profile owner's id as uid.
                intent.putExtra("flag", "关注");
                intent.putExtra("uid", targetUserId);
                intent.setClass(getActivity(), ActivityNormalFragment.class);
                startActivity(intent);
                break;
            case R.id.fans:
                intent = new Intent();
                intent.putExtra("flag", "粉丝");
                intent.putExtra("uid", targetUserId);
                intent.setClass(getActivity(), ActivityNormalFragment.class);
                startActivity(intent);
                break;
            case R.id.head_img:
                if (!headImgUrl.equals("")) {
                    Dialog dialog = new HeadImageDialog(getActivity(), headImgUrl);
                    dialog.show();
                }
                break;
        }
    }
}
