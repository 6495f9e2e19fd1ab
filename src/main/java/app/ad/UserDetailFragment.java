/*
 * Shows another user's profile and lets the signed-in user follow or unfollow them, send a
 * message, or open their fan and followee lists. initView binds the layout's views to public
 * fields, which LoginCallback fills from the profile response and FollowCallback updates after a
 * follow request. onActivityCreated wires the clicks and schedules a DelayedTask 300 ms later.
 * Each click that needs an account reads the session user id at that moment, and an id of 0 opens
 * the login screen instead. onCreateView keeps the inflater so that LoginCallback can build skill
 * chips with it.
 */
package app.ad;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiClient;
import app.base.BaseFragment;
import app.clicks.DelayedTask;
import app.ui2.ImagePreviewDialog;
import app.ui2.MessageInputDialog;
import app.http.HttpClient;
import network.RequestFactory;
import app.user.UserSession;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.ActivityNormalFragment;
import com.torlevo.five.widget.WarpLinearLayout;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;

public class UserDetailFragment extends BaseFragment {
    public TextView attentionButton;
    public TextView attentionText;
    public TextView birthdayText;
    public TextView fansText;
    /**
     * The fan count shown in fansText; it is set from the profile and changed by one on each
     * successful follow or unfollow.
     */
    public int fansCount;
    public int followCount;
    public TextView introduceText;
    public TextView levelText;
    public ImageView headImage;
    public ImageView vipImage;
    public TextView autoLevelText;
    public LinearLayout autoLevelLayout;
    public LinearLayout inviteLayout;
    public TextView marryText;
    public TintLinearLayout authLayout;
    public TextView nickNameText;
    public TextView pointsText;
    public TextView signatureText;
    public TextView starText;
    public View starLine;
    public WarpLinearLayout skillContainer;
    public LinearLayout skillGroupLayout;
    /**
     * Starts empty, so the head-image click opens no preview until a profile with an avatar
     * arrives.
     */
    public String headPath = "";
    public ImageView sexImage;
    public TextView usernameText;
    public TextView workText;
    public LinearLayout skillLayout;
    /**
     * The last profile response, stored by LoginCallback even when it is null or failed.
     */
    public RespLogin loginResp;
    /**
     * Re-read from UserSession on each relevant click instead of being cached once, so a login
     * made after the screen opened is picked up.
     */
    public int loginUserId;
    public LayoutInflater inflater2;
    /**
     * Id of the profile being viewed; it is sent as the followed id and passed as the "uid" extra
     * to the fan and followee lists.
     */
    public int userId;

    // flag 1 follows the user, 0 unfollows
    public final void requestAttention(int i, int i2, int i3) {
        postDelayedLoad("");
        ApiClient.getInstance();
        FollowCallback callback = new FollowCallback(this);
        JSONObject object = new JSONObject();
        JSONObject data = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            object.put("serviceid", "DotAttention");
            data.put("gid", i);
            data.put("bid", i2);
            data.put("flag", i3);
            array.put(0, data);
            object.put("dataList", array);
        } catch (JSONException e) {
            // A JSON error is only logged, and the request is still sent with whatever fields were
            // already added.
            e.printStackTrace();
        }
        HttpClient.getInstance()
                .enqueue(RequestFactory.buildGetRequestFromJson(object, "http://api.app.example/app/reportsCatacory/DotAttention.action?"),
                new DispatchHolder(new Dispatcher(13, callback, BaseRespBean.class, false)));
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The fragment itself is the one click handler for these views, and onClick dispatches on
        // the view id.
        inviteLayout.setOnClickListener(this);
        attentionButton.setOnClickListener(this);
        attentionText.setOnClickListener(this);
        fansText.setOnClickListener(this);
        headImage.setOnClickListener(this);
        AppUtils.postDelayed(this, new DelayedTask(1, this), 300L);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_InviteMessage:
                this.loginUserId = UserSession.instance.getUserId();
                // A session id of 0 means no one is signed in, so the login screen opens instead
                // of the message dialog.
                if (this.loginUserId != 0) {
                    new MessageInputDialog(getActivity(), this.loginUserId, this.userId).show();
                    return;
                } else {
                    startActivity(new Intent().setClass(getContext(), ActivityLogin.class));
                    return;
                }
            case R.id.attentionTA:
                this.loginUserId = UserSession.instance.getUserId();
                if (this.loginUserId != 0) {
                    // The request flag follows the button label: "关注" sends 1 and any other label
                    // sends 0. FollowCallback reads the same label to interpret the reply.
                    if (this.attentionButton.getText().equals("关注")) {
                        requestAttention(this.loginUserId, this.userId, 1);
                        return;
                    } else {
                        requestAttention(this.loginUserId, this.userId, 0);
                        return;
                    }
                } else {
                    startActivity(new Intent().setClass(getActivity(), ActivityLogin.class));
                    return;
                }
            case R.id.fans:
                Intent intent_fansList = new Intent();
                // Both lists open the same activity; the "flag" extra picks the fan list here and
                // the followee list below, and "uid" is the profile being viewed.
                intent_fansList.putExtra("flag", "粉丝");
                intent_fansList.putExtra("uid", this.userId);
                intent_fansList.setClass(getActivity(), ActivityNormalFragment.class);
                startActivity(intent_fansList);
                return;
            case R.id.attention:
                Intent intent_fansListIntent = new Intent();
                intent_fansListIntent.putExtra("flag", "关注");
                intent_fansListIntent.putExtra("uid", this.userId);
                intent_fansListIntent.setClass(getActivity(), ActivityNormalFragment.class);
                startActivity(intent_fansListIntent);
                return;
            case R.id.head_img:
                // A preview opens only once a non-empty avatar path has been loaded; otherwise the
                // tap is ignored.
                if (this.headPath != null && !this.headPath.equals("")) {
                    new ImagePreviewDialog(getActivity(), this.headPath).show();
                    return;
                }
                return;
            default:
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Kept for LoginCallback, which inflates the skill chip views with it.
        this.inflater2 = layoutInflater;
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.userdetail;
    }

    @Override
    public final void initView() {
        // These lookups need the layout from getLayoutId to have already been inflated by
        // BaseFragment.
        this.headImage = (ImageView) getViewById(R.id.head_img);
        this.usernameText = (TextView) getViewById(R.id.username1);
        this.sexImage = (ImageView) getViewById(R.id.img_sex);
        this.attentionText = (TextView) getViewById(R.id.attention);
        this.fansText = (TextView) getViewById(R.id.fans);
        ImageView imageView = (ImageView) getViewById(R.id.img_attentionTA);
        this.attentionButton = (TextView) getViewById(R.id.attentionTA);
        this.inviteLayout = (LinearLayout) getViewById(R.id.ll_InviteMessage);
        ImageView imageView2 = (ImageView) getViewById(R.id.img_InviteMessage);
        this.authLayout = (TintLinearLayout) getViewById(R.id.ll_renzheng);
        this.autoLevelLayout = (LinearLayout) getViewById(R.id.ll_autoLevel);
        this.autoLevelText = (TextView) getViewById(R.id.tv_autoLevel);
        this.skillGroupLayout = (LinearLayout) getViewById(R.id.ll_skill);
        this.skillContainer = (WarpLinearLayout) getViewById(R.id.ll_skill2);
        this.skillLayout = (LinearLayout) getViewById(R.id.ll_introduce);
        this.introduceText = (TextView) getViewById(R.id.tv_introduce);
        LinearLayout linearLayout = (LinearLayout) getViewById(R.id.ll_nickName);
        this.nickNameText = (TextView) getViewById(R.id.nickName);
        this.vipImage = (ImageView) getViewById(R.id.imgUserVip);
        this.pointsText = (TextView) getViewById(R.id.points);
        this.levelText = (TextView) getViewById(R.id.tv_level);
        this.birthdayText = (TextView) getViewById(R.id.tv_birthday);
        LinearLayout linearlayout = (LinearLayout) getViewById(R.id.ll_star2);
        this.starText = (TextView) getViewById(R.id.star2);
        this.starLine = getViewById(R.id.star_line);
        this.workText = (TextView) getViewById(R.id.tv_work);
        this.marryText = (TextView) getViewById(R.id.tv_marry);
        LinearLayout linearLayout3 = (LinearLayout) getViewById(R.id.ll_signature);
        this.signatureText = (TextView) getViewById(R.id.signature);
    }
}
