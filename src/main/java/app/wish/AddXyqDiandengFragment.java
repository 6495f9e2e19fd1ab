/*
 * Fragment where the user picks a lantern type from a three-column grid, chooses an area, types a
 * wish and submits it as an InsertXyq request. A grid click first checks membership. In selection
 * mode it records the chosen type id and highlights that cell; otherwise it fetches the user's
 * info with a points callback. TypeAdapter and TypeItemHolder read the item sizes computed in
 * onActivityCreated and the selected position while binding. On submit the code checks the type,
 * then the content, then builds the JSON body and queues it with a publish callback.
 */
package app.wish;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.base.ItemClickListener;
import app.base.LazyLoadFragment;
import app.dispatch.ActionDispatcher;
import app.event.PointsHolder;
import app.horoscope.DispatchRunnable;
import app.http.HttpClient;

import com.torlevo.five.R;
import com.torlevo.five.ZFiveApplication;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.RespXyTypeBean;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.widget.emoji.EmojiEditText;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.torlevo.five.widget.recyclerViewScrollBar.RecyclerViewScrollBar;
import com.jolky.magicasakurax.widgets.TintTextView;

import java.util.ArrayList;

import emoji.EmojiCallback;
import app.emoji.EmojiItem;
import app.picker.WheelPickerDialog;
import network.RequestFactory;
import app.user.UserSession;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import theme.ColorUtils;
import app.toast.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;

public class AddXyqDiandengFragment extends LazyLoadFragment implements EmojiCallback, ItemClickListener {
    public TextView areaText;

    public EmojiEditText contentEdit;
    /**
     * Holds the trimmed text read from the input at submit time; it starts empty.
     */
    public String content = "";

    public RecyclerViewScrollBar scrollBar;

    public WrapRecyclerView rcvView;
    public TypeAdapter adapter;
    public BaseRespBean baseResp;
    public ArrayList items;
    public RespXyTypeBean typeBean;
    /**
     * itemHeight and itemWidth come from the screen size and are read by TypeItemHolder for image
     * sizes; they stay 0 until onActivityCreated runs.
     */
    public int itemHeight;
    public int itemWidth;
    public final int maxContentLength = 200;
    /**
     * When true, a grid click selects a lantern type. When false, it starts a user info request
     * for the clicked type.
     */
    public boolean selectMode = false;
    /**
     * An empty string means no type is chosen, and submit refuses until a click in selection mode
     * sets it.
     */
    public String typeId = "";
    /**
     * A user id of 0 is treated as not logged in.
     */
    public int userId;
    /**
     * Re-read from the session on every PointsHolder event.
     */
    public int vipLevel;

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_addxyqdiandeng;
    }

    @Override
    public final void initView() {
        this.areaText = (TextView) getViewById(R.id.et_area);
        ((LinearLayout) getViewById(R.id.ll_area)).setOnClickListener(this);
        ((TintTextView) getViewById(R.id.submit)).setOnClickListener(this);
        this.contentEdit = (EmojiEditText) getViewById(R.id.et_content);
        this.rcvView = (WrapRecyclerView) getViewById(R.id.rcv_view);
        this.scrollBar = (RecyclerViewScrollBar) getViewById(R.id.scrollBar);
        // Three columns, scrolling vertically, not reversed.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        this.rcvView.setLayoutManager(manager);
        FragmentActivity activity = getActivity();
        this.adapter = new TypeAdapter(this, activity);
        this.adapter.setItemClickListener(this);
        this.rcvView.setAdapter(this.adapter);
    }

    @Override
    public final void onLazyVisible(boolean isFirst) {
        if (isFirst) {
            // Only on the first visibility: a delayed DispatchRunnable with code 5 is posted after
            // delayMillis, then the login check runs.
            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new DispatchRunnable(5, this), this.delayMillis);
            this.userId = UserSession.instance.getUserId();
            // With no logged-in user, a toast asks the user to log in and the login screen opens.
            if (this.userId == 0) {
                ToastUtil.show("请先登录");
                openActivity(ActivityLogin.class);
            }
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        // Integer division truncates: a 1080 x 1920 display gives itemWidth 180 and itemHeight 213
        // (1920 / 9 = 213.33).
        this.itemWidth = widthPixels / 6;
        this.itemHeight = heightPixels / 9;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // Only two ids are handled. The area row opens the picker built after this block, and
        // submit validates and sends; any other id just returns.
        if (id != R.id.ll_area) {
            if (id == R.id.submit) {
                // Checks run in this order: a type is chosen, the content is not empty, and the
                // content has at least 5 characters. length() counts characters of any kind, so
                // five Latin letters also pass.
                if (this.typeId.equals("")) {
                    ToastUtil.show("请先选择许愿灯");
                    return;
                }
                this.content = this.contentEdit.getText().toString().trim();
                if (this.content.equals("")) {
                    ToastUtil.show("请输入许愿内容");
                    return;
                } else if (this.content.length() < 5) {
                    ToastUtil.show("请用心许愿，至少输入5个汉字！");
                    return;
                } else {
                    CallbackAdapter2 userInfo = UserSession.instance;
                    String lon = userInfo.getLon();
                    String lat = userInfo.getLat();
                    // Because of the "@" prefix, str is never null or empty, so the area field
                    // below is always sent, even before any area is picked.
                    String str = "@" + this.areaText.getText().toString();
                    String str2 = this.content;
                    // Shows the loading message before the request is queued.
                    postDelayedLoad("正在发布，请稍后...");
                    ApiClient.getInstance();
                    int uid = this.userId;
                    String typeId = this.typeId;
                    PublishResponseCallback callback = new PublishResponseCallback(this);
                    // Request body of the InsertXyq service
                    JSONObject body = new JSONObject();
                    JSONObject data = new JSONObject();
                    JSONArray dataList = new JSONArray();
                    // A JSONException is only printed, and the request is still sent with whatever
                    // fields were put before it.
                    try {
                        body.put("serviceid", "InsertXyq");
                        data.put("uid", uid);
                        data.put("c_code", "xyq");
                        data.put("qName", "");
                        data.put("Content", str2);
                        if (str != null && !str.equals("")) {
                            data.put("area", str);
                        }
                        data.put("lon", lon);
                        data.put("lat", lat);
                        if (typeId != null && !typeId.equals("")) {
                            data.put("typeid", typeId);
                        }
                        dataList.put(0, data);
                        body.put("dataList", dataList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Sent as a GET request built from the JSON body. The dispatcher, code 13, is
                    // given the publish callback and BaseRespBean.class.
                    HttpClient.getInstance().enqueue(
                            RequestFactory.buildGetRequestFromJson(body, "https://api.lantern.example/api/reportsCatacory/InsertXyq.action?"),
                            new DispatchHolder(new Dispatcher(13, callback, BaseRespBean.class, false)));
                    return;
                }
            }
            return;
        }
        // Area picker: the header takes the theme's primary color and the header texts are white.
        // It lists ZFiveApplication.areaNames, and its pick goes to an ActionDispatcher with code
        // 21 bound to this fragment.
        WheelPickerDialog picker = new WheelPickerDialog(this.hostActivity);
        picker.headerView.setBackgroundColor(ColorUtils.getThemeColor(this.hostActivity, R.color.theme_color_primary));
        picker.cancelView.setTextColor(Color.WHITE);
        picker.okView.setTextColor(Color.WHITE);
        picker.titleView.setText("请选择位置");
        picker.titleView.setTextColor(Color.WHITE);
        picker.prepare();
        picker.setItems(ZFiveApplication.areaNames);
        picker.onPickedListener = new ActionDispatcher(21, this);
        picker.show();
    }

    @Override
    public final void onEmojiClick(EmojiItem emojiItem) {
        this.contentEdit.insertEmoji(emojiItem);
    }

    @Override
    public final void onDelete() {
        this.contentEdit.backspace();
    }

    @Override
    public final void onItemClick(RecyclerView recyclerView, int position) {
        // A non-member gets a toast and the membership page, and the click goes no further.
        if (!MemberUtils.isActivated()) {
            ToastUtil.show("会员专享");
            AdMsgRouter.startNormalFragment(getActivity(), "我的会员");
            return;
        }
        RespXyTypeBean.RespXyType respXyType = (RespXyTypeBean.RespXyType) this.adapter.items.get(position);
        // In selection mode the click stores the position in the adapter and redraws the grid, so
        // TypeItemHolder moves the indicator. It also records the type id that submit checks.
        if (this.selectMode) {
            this.adapter.selectedPosition = position;
            this.adapter.notifyDataSetChanged();
            this.typeId = respXyType.getId();
            return;
        }
        // The user id is re-read from the session, so a login after the first check is seen. A
        // nonzero id shows loading and passes the clicked type and its position to
        // PointsQueryCallback.
        this.userId = UserSession.instance.getUserId();
        if (this.userId != 0) {
            postDelayedLoad("");
            ApiClient.getInstance().getUserInfo(this.userId, this.userId, new PointsQueryCallback(this, respXyType, position));
            return;
        }
        ToastUtil.show("请先登录");
        openActivity(ActivityLogin.class);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(PointsHolder holder) {
        this.vipLevel = UserSession.instance.getVipLevel();
    }
}
