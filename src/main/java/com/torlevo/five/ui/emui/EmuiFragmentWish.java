/*
 * Shows a page of wishes inside a tree-shaped area and opens a detail popup for a single wish.
 * initView sizes the background, tree and list from the screen metrics and routes the three header
 * clicks to onClick. Each time the fragment becomes visible, or the refresh text is tapped,
 * loadWishes sends a paged JSON query whose reply goes to a WishCallback bound to this fragment.
 * The inner CustomAttachPopup reads this fragment's item sizes, screen width, host activity and
 * userId, so those sizes are still zero if a popup is built before initView has run. The popup's
 * click listeners in this package reach back here through getWishFragment and refresh userId from
 * UserSession before acting.
 */
package com.torlevo.five.ui.emui;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import decoration.GridSpacingDecoration;
import app.wish.WishPopupUpAdapter;

import app.api.ApiClient;

import app.base.LazyLoadFragment;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.Wishwall;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.widget.HorizontalListView;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.torlevo.five.widget.text.TweetTextView;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.lxj.xpopup.core.CenterPopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.calc.DispatchHolder;
import app.calc.Dispatcher;

import app.home.WishAdapter;
import app.home.WishCallback;

import app.http.HttpClient;

import net.csdn.roundview.RoundButton;
import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundLinearLayout;
import net.csdn.roundview.RoundRelativeLayout;

import network.RequestFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.text.ImageSpanHelper;

import app.toast.ToastUtil;

import app.user.UserSession;

import app.wish.WishTabFragment;

public class EmuiFragmentWish extends LazyLoadFragment {
    public TextView tvAdd;
    public TextView tvRefresh;
    public TextView tvMore;
    /**
     * screenHeight and screenWidthPx come from AppUtils and size the background, tree and list,
     * while screenWidth comes from the window's display metrics and sizes the popup picture; the
     * two are measured separately.
     */
    public int screenHeight;
    public int treeWidth;
    public int treeHeight;
    /**
     * Height of the wish list, two thirds of treeHeight, and also the base for the list's top
     * margin.
     */
    public int contentHeight;
    /**
     * Popup icon sizes: itemWidth is one sixth of the display width and itemHeight one tenth of
     * its height, both set in initView before any popup can read them.
     */
    public int itemWidth;
    public int itemHeight;
    public int screenWidth;

    public LinearLayout llTop;
    public TextView tvTopName;
    public TextView tvTopContent;
    public RoundButton btnTopWish;

    /**
     * Id from UserSession, where 0 means nobody is signed in: loadWishes then leaves out the upUid
     * filter and the popup actions prompt for login instead. The popup listeners overwrite this
     * field with the current session value on every tap.
     */
    public int userId;
    public int screenWidthPx;
    public WrapRecyclerView rvContent;
    public RelativeLayout rlWishTree;
    public RelativeLayout rlBg;
    public SmartRefreshLayout refreshLayout;
    public WishAdapter wishAdapter;
    /**
     * Page number requested by loadWishes; initView resets it to 1 and nothing in this file
     * advances it.
     */
    public int pageNum = 1;
    public Wishwall wishwall;
    /**
     * Wraps refreshLayout; initView calls setEnabledFlag(false) on it and later attaches a
     * CallbackAdapter2 bound to this fragment as its refresh listener.
     */
    public DispatchHolder refreshHelper;

    /**
     * Reloads the current page each time the fragment becomes visible to the user; becoming hidden
     * does nothing, so switching back always triggers a new request.
     */
    @Override
    public final void onLazyVisible(boolean isVisibleToUser) {
        if (!isVisibleToUser) return;
        loadWishes(pageNum, userId);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_wish;
    }

    @Override
    public final void initView() {
        // Window display metrics give the sizes the popup uses later: for a 1080 x 1920 display,
        // itemWidth = 180 and itemHeight = 192.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        itemWidth = screenWidth / 6;
        itemHeight = heightPixels / 10;

        rlBg = (RelativeLayout) getViewById(R.id.rlBg);
        rlWishTree = (RelativeLayout) getViewById(R.id.rlWishTree);

        tvRefresh = (TextView) getViewById(R.id.tv_refresh);
        tvAdd = (TextView) getViewById(R.id.tv_add);
        tvMore = (TextView) getViewById(R.id.tv_more);
        rvContent = (WrapRecyclerView) getViewById(R.id.rvContent);

        llTop = (LinearLayout) getViewById(R.id.llTop);
        tvTopName = (TextView) getViewById(R.id.tvTopName);
        tvTopContent = (TextView) getViewById(R.id.tvTopContent);
        btnTopWish = (RoundButton) getViewById(R.id.btnTopWish);
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        // Two spans laid out horizontally give two rows of wishes that scroll sideways across the
        // tree.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        rvContent.setLayoutManager(layoutManager);
        rvContent.addItemDecoration(new GridSpacingDecoration(8, 0));
        wishAdapter = new WishAdapter(this, getActivity());
        rvContent.setAdapter(wishAdapter);
        // Load-more is switched off on the refresh layout, so new pages only arrive through
        // explicit loadWishes calls.
        refreshLayout.manualLoadMore = true;
        refreshLayout.enableLoadMore = false;

        refreshHelper = DispatchHolder.forRefreshLayout(refreshLayout);
        refreshHelper.setEnabledFlag(false);

        // This fragment handles all three header clicks itself in onClick, switching on the view
        // id.
        tvMore.setOnClickListener(this);
        tvRefresh.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        // Read here so the first load on visibility already uses the signed-in user; pageNum is
        // reset so a recreated view starts again from page 1.
        userId = UserSession.instance.getUserId();
        pageNum = 1;
        // 获取屏幕宽度
        screenWidthPx = AppUtils.getScreenWidth(getContext());
        screenHeight = AppUtils.getDisplayMetrics(getContext()).heightPixels;
        // The background spans the full width and four fifths of the height; LinearLayout params
        // are used, so rlBg must sit inside a LinearLayout.
        int bgWidth = screenWidthPx;
        int bgHeight = screenHeight * 4 / 5;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(bgWidth, bgHeight);
        rlBg.setLayoutParams(params);
        // The tree is eight ninths of the screen width, centred in rlBg, and its height keeps a
        // 750 : 876 width-to-height ratio; multiplying before dividing keeps integer precision.
        // For a 1080 px width: treeWidth = 960, treeHeight = 876 * 960 / 750 = 1121.
        treeWidth = screenWidthPx * 8 / 9;
        treeHeight = 876 * treeWidth / 750;
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(treeWidth, treeHeight);
        params2.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlWishTree.setLayoutParams(params2);
        //rvContent大小
        int itemWidth3 = treeWidth * 4 / 5;
        // The list covers four fifths of the tree width and two thirds of its height, is centred
        // horizontally and pushed down by 30% of its own height. Continuing the 1080 px case:
        // width 768, contentHeight 747, topMargin 15 * 747 / 50 = 224.
        contentHeight = treeHeight * 2 / 3;
        int itemHeight3 = contentHeight;
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(itemWidth3, itemHeight3);
        int viewTop = 15 * contentHeight / 50;
        params3.topMargin = viewTop;
        params3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rvContent.setLayoutParams(params3);
        // Attached last, once refreshLayout, the list and its adapter all exist.
        refreshHelper.setRefreshListener(new CallbackAdapter2(10, this));
    }


    /**
     * Builds the query as JSON and sends it through HttpClient; upUid is only added when userId is
     * non-zero, so 0 sends the query with no user filter. A JSONException is only printed, and the
     * request still goes out with whatever fields were set before it. The Dispatcher is given
     * Wishwall.class as the reply type and a fresh WishCallback for this fragment, so results
     * arrive asynchronously after this method returns.
     */
    public final void loadWishes(int pageNo, int userId) {
        postDelayedLoad("");
        ApiClient.getInstance();
        WishCallback callback = new WishCallback(this);
        JSONObject request = new JSONObject();
        JSONObject data = new JSONObject();
        JSONArray dataList = new JSONArray();
        try {
            request.put("serviceid", "getXyqList");
            // Twelve wishes per page; pageNo starts at 1 in this fragment.
            request.put("pageSize", 12);
            request.put("pageNum", pageNo);
            data.put("c_code", "xyq");
            if (userId != 0) {
                data.put("upUid", userId);
            }
            if (!TextUtils.isEmpty("0")) {
                data.put("typeid", "0");
            }
            // The filter object goes in at index 0 of dataList, the only element the request
            // carries.
            dataList.put(0, data);
            request.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance()
                .enqueue(RequestFactory.buildGetRequestFromJson(request, "http://api.fortune.example/svc/reportsCatacory/getXyqList.action?"),
                        new DispatchHolder(new Dispatcher(13, callback, Wishwall.class, false)));
    }

    /**
     * Centred popup showing one wish in full. As an inner class it has to be created on an
     * EmuiFragmentWish instance (fragment.new), and while building its views it reads that
     * fragment's sizes, host activity and userId.
     */
    public class CustomAttachPopup extends CenterPopupView {
        public RoundLinearLayout llConvertView;
        public RoundImageView imgHead;
        public android.widget.TextView tvAuthor;
        public android.widget.TextView tvLevel;
        public android.widget.TextView tvTime;
        public android.widget.TextView tvArea;
        public TweetTextView tvContent;
        public RoundImageView imgWish;
        public TintTextView tvXyMsg;
        public TintTextView tvLove;
        public HorizontalListView upListView;
        public LinearLayout llType;
        public ImageView imgTypeSmallPic;
        public ImageView imgTypeBigPic;
        public ImageView imgWishItem3;
        public LinearLayout llBottom;
        /**
         * The wish on show, fixed at construction; the popup's click listeners read it through
         * this field.
         */
        public final Wishwall.WishBean wishBean;
        public TintButton btnDs;

        public CustomAttachPopup(Context context, Wishwall.WishBean wishBean) {
            super(context);
            this.wishBean = wishBean;
        }

        @Override
        public final int getImplLayoutId() {
            return R.layout.view_wish_dialog;
        }

        /**
         * 执行初始化操作，比如：findView，设置点击，或者任何你弹窗内的业务逻辑
         */
        @Override
        public final void onCreate() {
            // Runs once the popup's layout has been inflated: it finds the views, fills them from
            // wishBean and attaches the click listeners.
            llConvertView = (RoundLinearLayout) findViewById(R.id.ll_convertView);
            RoundRelativeLayout llItem = (RoundRelativeLayout) findViewById(R.id.rlItem);
            RelativeLayout top = (RelativeLayout) findViewById(R.id.top);
            imgHead = (RoundImageView) findViewById(R.id.img_head);
            tvAuthor = (android.widget.TextView) findViewById(R.id.tv_author);
            tvLevel = (android.widget.TextView) findViewById(R.id.tv_level);
            tvTime = (android.widget.TextView) findViewById(R.id.tv_time);
            tvArea = (android.widget.TextView) findViewById(R.id.tv_area);
            LinearLayout llContent = (LinearLayout) findViewById(R.id.ll_content);
            tvContent = (TweetTextView) findViewById(R.id.tv_content);
            imgWish = (RoundImageView) findViewById(R.id.img);
            LinearLayout bottom = (LinearLayout) findViewById(R.id.bottom);
            tvXyMsg = (TintTextView) findViewById(R.id.tv_xymsg);
            upListView = (HorizontalListView) findViewById(R.id.horizon_listview);
            LinearLayout llLove = (LinearLayout) findViewById(R.id.llLove);
            tvLove = (TintTextView) findViewById(R.id.tv_love);
            imgWishItem3 = (ImageView) findViewById(R.id.imgWishItem3);
            llType = (LinearLayout) findViewById(R.id.ll_type);
            imgTypeSmallPic = (ImageView) findViewById(R.id.img_type_smallpic);
            imgTypeBigPic = (ImageView) findViewById(R.id.img_type_bigpic);
            llBottom = (LinearLayout) findViewById(R.id.llBottom);
            RoundLinearLayout llaixin = (RoundLinearLayout) findViewById(R.id.llaixin);
            RoundLinearLayout llyongbao = (RoundLinearLayout) findViewById(R.id.llyongbao);
            RoundLinearLayout lldaqi = (RoundLinearLayout) findViewById(R.id.lldaqi);
            RoundLinearLayout llzhufu = (RoundLinearLayout) findViewById(R.id.llzhufu);
            btnDs = (TintButton) findViewById(R.id.btnDs);
            // Area falls back to a placeholder text when it is null, empty or the literal string
            // "null".
            if (wishBean.getArea() != null && !wishBean.getArea().equals("") && !wishBean.getArea().equals("null")) {
                tvArea.setText(wishBean.getArea() + "");
            } else {
                tvArea.setText("隐藏到月球");
            }
            // The level comes from points plus gold coins, the same sum EmuiIntegralTabExchange
            // uses for its level.
            int points = wishBean.getPoints();
            int goldCoins = wishBean.getGoldCoin();
            int allPoints = points + goldCoins;
            AppUtils.setLevel(allPoints, tvLevel);
            int upNum = wishBean.getUpNum();
            // With at least one blessing, the horizontal list shows the blessing users, and upNum
            // is passed to its adapter. Otherwise the message text shows and the list is made
            // INVISIBLE, which keeps its space in the layout instead of collapsing it.
            if (wishBean.getUpList() != null && wishBean.getUpList().size() > 0) {
                tvXyMsg.setVisibility(View.GONE);
                upListView.setVisibility(View.VISIBLE);
                WishPopupUpAdapter wishItem3Adapter = new WishPopupUpAdapter(upNum, getWishFragment().hostActivity, wishBean.getUpList());
                upListView.setAdapter(wishItem3Adapter);
            } else {
                tvXyMsg.setVisibility(View.VISIBLE);
                upListView.setVisibility(View.INVISIBLE);
            }

            // The already-blessed state (label, filled background, bottom bar hidden) is used when
            // isUp is "1" or isMyUp is true. An empty isUp, or any other value together with
            // isMyUp false, gives the send state with the bottom bar visible. sendWish applies the
            // same two checks before voting.
            if (!android.text.TextUtils.isEmpty(wishBean.getIsUp())) {
                if (wishBean.getIsUp().equals("1")) {
                    tvLove.setText("已祝福");
                    tvLove.setBackgroundResource(R.drawable.shapeloves);
                    llBottom.setVisibility(View.GONE);
                } else {
                    if (wishBean.isMyUp()) {
                        tvLove.setText("已祝福");
                        tvLove.setBackgroundResource(R.drawable.shapeloves);
                        llBottom.setVisibility(View.GONE);
                    } else {
                        tvLove.setText("送祝福");
                        tvLove.setBackgroundResource(R.drawable.shapelove);
                        llBottom.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                tvLove.setText("送祝福");
                tvLove.setBackgroundResource(R.drawable.shapelove);
                llBottom.setVisibility(View.VISIBLE);
            }
            // The bottom bar and the love label both lead to sendWish, tapping the card opens
            // comments, and the avatar goes to OpenUserDetailListener.
            llBottom.setOnClickListener(new PopupLikeClickListener(this));
            tvLove.setOnClickListener(new PopupSendClickListener(this));
            llConvertView.setOnClickListener(new PopupCommentClickListener(this));
            imgHead.setOnClickListener(new OpenUserDetailListener(this));
            String content = wishBean.getContent();
            // Line breaks become <br/> before fromHtml so they survive HTML parsing, which would
            // otherwise collapse them into whitespace.
            String temp = content.replace("\n", "<br/>");
            String temp2 = temp.replace("\r\n", "<br/>");
            Spanned contentSpan = AppUtils.fromHtml(temp2);
            tvContent.linkClickEnabled = true;
            // The text is set as a plain string, which drops the spans; applyImageSpans then
            // receives the view together with the original Spanned.
            tvContent.setText(contentSpan + "");
            ImageSpanHelper.applyImageSpans(tvContent, contentSpan);
            tvAuthor.setText(wishBean.getNickName());
            String headPath = wishBean.getHeadPath();
            String picPath = wishBean.getPath();
            // Without a head path the drawable is cleared so the default head background shows
            // through.
            if (!TextUtils.isEmpty(headPath)) {
                ImageLoader.loadHeadImage(headPath, imgHead);
            } else {
                imgHead.setImageDrawable(null);
                imgHead.setBackgroundResource(R.drawable.default_head_head);
            }
            String type_smallpic = wishBean.getType_smallpic();

            if (!TextUtils.isEmpty(type_smallpic)) {
                imgTypeSmallPic.setVisibility(View.VISIBLE);
                // The small type icon is a third of itemHeight tall and is loaded at itemWidth; on
                // a 1080 x 1920 display that is 64 px tall with a requested width of 180.
                LinearLayout.LayoutParams lp_img = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, itemHeight / 3);
                imgTypeSmallPic.setLayoutParams(lp_img);
                ImageLoader.loadSizedImage(type_smallpic, imgTypeSmallPic, itemWidth);
            } else {
                imgTypeSmallPic.setVisibility(View.GONE);
            }
            String type_bigpic = wishBean.getType_bigpic();

            if (!TextUtils.isEmpty(type_bigpic)) {
                imgTypeBigPic.setVisibility(View.VISIBLE);

                // The big type icon uses the full itemHeight, and llType and imgWishItem3 are
                // shown and hidden together with it.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, itemHeight);
                imgTypeBigPic.setLayoutParams(lp);
                ImageLoader.loadSizedImage(type_bigpic, imgTypeBigPic, itemWidth);

                llType.setVisibility(View.VISIBLE);
                imgWishItem3.setVisibility(View.VISIBLE);
            } else {
                imgTypeBigPic.setVisibility(View.GONE);
                llType.setVisibility(View.GONE);
                imgWishItem3.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(picPath)) {
                imgWish.setVisibility(View.VISIBLE);

                // The wish picture is a square a third of screenWidth on each side, 360 x 360 for
                // a 1080 px wide display.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth / 3, screenWidth / 3);
                imgWish.setLayoutParams(lp);
                ImageLoader.loadImageDefault(picPath, imgWish);
            } else {
                imgWish.setVisibility(View.GONE);
            }
            tvTime.setText(AppUtils.formatTime(AppUtils.getToday(), wishBean.getOperateTime()));

            imgWish.setOnClickListener(new ShowMessageDialogListener(this, picPath));
            btnDs.setOnClickListener(new ShowWishUserDialogListener(this));

        }

        /**
         * Votes for wishBean on behalf of the signed-in user. userId is re-read from UserSession
         * into the fragment, so a login that happened after the popup opened is picked up. With no
         * user, the login screen starts for result with request code 1000 and a prompt is shown.
         * With a user, isMyUp or an isUp of "1" ends with a toast and no request; otherwise a
         * loading message is posted and voteXyq is sent, with WishUpResponseCallback handling the
         * reply for this popup and wish.
         */
        public static void sendWish(CustomAttachPopup popup, Wishwall.WishBean wishBean) {
            EmuiFragmentWish fragment = popup.getWishFragment();
            fragment.userId = UserSession.instance.getUserId();
            if (fragment.userId != 0) {
                if (wishBean.isMyUp()) {
                    ToastUtil.show("您已祝福过啦");
                    return;
                }
                if (wishBean.getIsUp() != null && wishBean.getIsUp().equals("1")) {
                    ToastUtil.show("您已祝福过啦");
                    return;
                }
                fragment.postDelayedLoad("祝福中...");
                ApiClient.getInstance().voteXyq(wishBean.getId(), fragment.userId, new WishUpResponseCallback(popup, wishBean));
            } else {
                fragment.startActivityForResult(new Intent().setClass(fragment.hostActivity, ActivityLogin.class), 1000);
                ToastUtil.show("请先登录");
            }
        }

        /**
         * Package-private access to the enclosing fragment for the listeners in this package.
         */
        EmuiFragmentWish getWishFragment() {
            return EmuiFragmentWish.this;
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more:
                // Inside WishTabFragment the parent's viewPager moves to page 1; anywhere
                // else the wish wall opens as its own page.
                if (getParentFragment() != null && (getParentFragment() instanceof WishTabFragment)) {
                    ((WishTabFragment) getParentFragment()).viewPager.setCurrentItem(1);
                } else {
                    AdMsgRouter.startNormalFragment(hostActivity, "许愿墙");
                }
                break;
            // Reloads the current page with the current userId field, which the popup actions may
            // have refreshed.
            case R.id.tv_refresh:
                loadWishes(pageNum, userId);
                break;
            // Opens the wish form as a separate page through AdMsgRouter.
            case R.id.tv_add:
                AdMsgRouter.startNormalFragment(hostActivity, "填写愿望");
                break;
        }
    }
}
