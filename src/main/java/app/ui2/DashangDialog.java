/*
 * Presents a reward dialog in which the user picks one goods item from a four-column grid and
 * sends it. On construction it requests the current user's info and the goods list. The replies
 * arrive through LoginCallback2 and a DispatchCallback. Between create and dismiss the dialog is
 * registered on the default EventBus, and each PointsHolder event repeats the user info request.
 */
package app.ui2;

import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.base.BaseDialog;
import app.base.BottomDialog;
import app.base.ItemClickListener;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import decoration.GridSpacingDecoration;
import app.event.PointsHolder;
import app.http.HttpClient;
import network.RequestFactory;
import app.user.UserSession;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.model.resp.RespXsGoods;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DashangDialog extends BaseDialog implements ItemClickListener {
    /**
     * Null until an item is tapped. After that, onItemClick keeps it pointing at the selected
     * entry.
     */
    public RespXsGoods.XsGoods selectedGoods;
    public int userId;
    public RespLogin respLogin;
    public RespLogin.LoginBean loginBean;
    public RespXsGoods goodsResp;
    public ArrayList goodsList;
    public final TextView nickNameText;
    public final ImageView headImage;
    public final TextView pointText;
    public final GoodsAdapter goodsAdapter;

    public DashangDialog(androidx.fragment.app.FragmentActivity activity) {
        super(activity);
        setStyle(R.style.TransparentWindowBackground);
        setContentView(R.layout.dialog_dashang);
        setAnimationStyle(R.style.IOSAnimStyle);
        // The dialog takes 9/10 of the screen width, e.g. 972 px on
        // a 1080 px screen.
        setGravity(Gravity.CENTER);
        setWidth(AppUtils.getScreenWidth(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this)) * 9 / 10);
        this.nickNameText = (TextView) findView(R.id.tv_nickName);
        this.headImage = (ImageView) findView(R.id.img_head);
        Button closeButton = (Button) findView(R.id.btn_close);
        Button sendButton = (Button) findView(R.id.btn_send);
        this.pointText = (TextView) findView(R.id.tv_point);
        TextView rechargeText = (TextView) findView(R.id.tv_chong);
        // The same listener class serves both close and recharge. The int passed in picks the
        // action.
        closeButton.setOnClickListener(new RechargeClickListener2(this, 0));
        sendButton.setOnClickListener(new RewardClickListener(this));
        rechargeText.setOnClickListener(new RechargeClickListener2(this, 1));
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // Four items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        this.goodsAdapter = new GoodsAdapter(context);
        this.goodsAdapter.setItemClickListener(this);
        recyclerView.setAdapter(this.goodsAdapter);
        // Adds 5 dp of item spacing, converted to pixels for this context.
        recyclerView.addItemDecoration(new GridSpacingDecoration(AppUtils.dp2px(context, 5), 0));
        // The same login id fills both id parameters of the request.
        int loginId = UserSession.current.getLoginId();
        ApiClient.getInstance().getUserInfo(loginId, loginId, new LoginCallback2(this));
        ApiClient.getInstance();
        DispatchCallback goodsCallback = new DispatchCallback(2, this);
        // Builds the request with no JSON parameters. The reply is parsed into RespXsGoods and
        // handed to goodsCallback through DispatchHolder.
        HttpClient.getInstance()
                .enqueue(RequestFactory.buildGetRequestFromJson(null, "http://api.app.example/svc/ThemeGroup/XsGoods.action?"),
                new DispatchHolder(new Dispatcher(13, goodsCallback, RespXsGoods.class, false)));
    }

    @Override
    public final BottomDialog create() {
        // Registers with EventBus.getDefault() only when not already registered, so a repeated create does
        // not register twice. onDismiss removes it again.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        return super.create();
    }

    @Override
    public final void onItemClick(RecyclerView recyclerView, int i) {
        GoodsAdapter goodsAdapter = this.goodsAdapter;
        Iterator<RespXsGoods.XsGoods> it = ((List<RespXsGoods.XsGoods>) goodsAdapter.items).iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            RespXsGoods.XsGoods next = it.next();
            if (next.isSelect()) {
                next.setSelect(false);
                break;
            }
        }
        this.selectedGoods = (RespXsGoods.XsGoods) goodsAdapter.items.get(i);
        this.selectedGoods.setSelect(true);
        // A full refresh redraws both the old and the new selection.
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onDismiss() {
        // Unregistering before super.onDismiss stops further PointsHolder events from reaching a
        // dismissed dialog.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        super.onDismiss();
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(PointsHolder pointsHolder) {
        int loginId = UserSession.current.getLoginId();
        ApiClient.getInstance().getUserInfo(loginId, loginId, new LoginCallback2(this));
    }

    /**
     * Keeps userId and fills in the name and head image. The other fields are left as they are.
     */
    public final void setUserInfo(int userId, String nickName, String headUrl) {
        this.userId = userId;
        this.nickNameText.setText(nickName);
        ImageLoader.loadHeadImage(headUrl, this.headImage);
    }
}
