/*
 * Shows one event passed in the launching Intent under "mEventBean", filling the headline,
 * day-count, date, title and remark views from it. The note type picks the field labels, the
 * placeholder image, which rows are visible and which advert tag loadTip requests. Dates are
 * converted between lunar and solar through AppUtils so both forms appear; for note type 1 the
 * zodiac animal and star sign are also derived. populateItems fills the 4-column grid adapter that
 * is created at the end of onCreate. The edit button hands the same bean to ActivityEventAdd and
 * closes this screen, and a ProfileChangedEvent also closes it.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.EventBean;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.jolky.magicasakurax.widgets.TintImageView;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.widget.SmartDragLayout;

import java.util.ArrayList;

import app.api.ApiClient;
import app.base.BaseActivity;
import app.base2.TextFormatter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.EventDescriptionUtils;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.util.MemberUtils;
import decoration.GridSpacingDecoration;
import app.event.ProfileChangedEvent;
import app.clicks.ClickRouter;
import app.callback.CallbackRouter;

public class ActivityEventDetail extends BaseActivity {

    /**
     * Event being displayed, read from the intent in onCreate. When it is null all view filling is
     * skipped, but the header buttons and the grid are still set up.
     */
    public EventBean mEventBean;

    public AppBarLayout appbar;
    public TintImageView imgBg;
    public TextView weddingTv;
    public TextView tvDaysHome;

    public TextView tvTitleHome;
    public ImageView imgBack;
    public TextView weddingTvTwo;
    public ImageView imgEdit;
    public ImageView imgMore;

    public TextView tvTitle;
    public EditText etTitle;

    public TextView tvDate;
    public TextView tvStartTime;
    public TintTextView tvDay;


    public LinearLayout llShengxiao;
    public TintTextView tvShengxiao;
    public LinearLayout llStart;
    public TintTextView tvStar;

    public EditText etRemark;

    public LinearLayout llFav;
    public SwitchCompat sssFav;

    public ImageView imgPhoto;
    public WrapRecyclerView rcv;

    public EventAdapter eventAdapter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_event_detail;
    }

    /**
     * Builds the whole screen in one pass: bind views, fill them from the bean, then attach header
     * listeners and the grid.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appbar = (AppBarLayout) findViewById(R.id.appbar_layout);
        imgBg = (TintImageView) findViewById(R.id.iv_fav_bg);
        tvDaysHome = (TextView) findViewById(R.id.tv_event_top);

        LinearLayout llHaed = (LinearLayout) findViewById(R.id.ll_event);

        weddingTv = (TextView) findViewById(R.id.tv_days);
        weddingTvTwo = (TextView) findViewById(R.id.tv_days2);
        tvStartTime = (TextView) findViewById(R.id.tv_start_time);

        imgBack = (ImageView) findViewById(R.id.img_back);
        tvTitleHome = (TextView) findViewById(R.id.tv_event_top2);
        imgEdit = (ImageView) findViewById(R.id.img_edit);
        imgMore = (ImageView) findViewById(R.id.img_more);
        tvTitle = (TextView) findViewById(R.id.tv_event_title);
        etTitle = (EditText) findViewById(R.id.et_event);

        LinearLayout llBirth = (LinearLayout) findViewById(R.id.ll_date);
        tvDate = (TextView) findViewById(R.id.tv_day_title);
        tvDay = (TintTextView) findViewById(R.id.tv_day);

        llShengxiao = (LinearLayout) findViewById(R.id.ll_shegnxiao);
        tvShengxiao = (TintTextView) findViewById(R.id.tv_shengxiao);


        llStart = (LinearLayout) findViewById(R.id.ll_star);
        tvStar = (TintTextView) findViewById(R.id.tv_star);


        etRemark = (EditText) findViewById(R.id.et_remark);

        llFav = (LinearLayout) findViewById(R.id.ll_fav);
        sssFav = (SwitchCompat) findViewById(R.id.s_fav);

        imgPhoto = (ImageView) findViewById(R.id.imgPhoto);

        rcv = (WrapRecyclerView) findViewById(R.id.rcv_view);

        // The same key is used when the bean is handed on to ActivityEventAdd in onClick.
        mEventBean = (EventBean) getIntent().getSerializableExtra("mEventBean");

        if (null != mEventBean) {
            // Index 0 is applied only when non-empty, so the layout's default headline text stays
            // otherwise; indexes 1 and 2 are always written.
            String[] strings1 = EventDescriptionUtils.getDescriptionWithDaysHome(mEventBean);
            if (!TextUtils.isEmpty(strings1[0])) tvDaysHome.setText(strings1[0]);
            weddingTv.setText(strings1[1]);
            tvStartTime.setText(strings1[2]);

            String[] strings = EventDescriptionUtils.getDescriptionWithDays(mEventBean);
            tvTitleHome.setText(strings[0] + strings[1]);

            // The photo field may hold a comma-separated list, and only the first entry is used,
            // e.g. "a.jpg,b.jpg" becomes "a.jpg". The photo click listener is attached only when
            // the field is non-empty.
            String url = mEventBean.getPhoto();
            if (!TextUtils.isEmpty(url)) {
                if (url.contains(",")) {
                    url = url.split(",")[0];
                }
                String finalUrl = url;
                imgPhoto.setOnClickListener(
                        new EventDetailClickListener(ActivityEventDetail.this, mEventBean, finalUrl));
            }

            // Zodiac and star rows start hidden; only note type 1 shows them.
            llShengxiao.setVisibility(View.GONE);
            llStart.setVisibility(View.GONE);

            // Types 1–3 and unknown types request tips; type 4 requests none and also hides the
            // favourite row. Unknown types load no image, leaving the layout's defaults.
            if (mEventBean.getNotetype() == 1) {
                llShengxiao.setVisibility(View.VISIBLE);
                llStart.setVisibility(View.VISIBLE);
                tvTitle.setText("姓名:");
                tvDate.setText("出生日期:");
                loadTip("zysm_event_birth");

                // The image path is the event's URL prefix plus the first photo entry; the
                // drawable argument is the per-type placeholder.
                ImageLoader.loadImageWithPlaceholder(mEventBean.getEventUrl() + url, imgPhoto, R.drawable.icon_event_birth);
                ImageLoader.loadImageWithPlaceholder(mEventBean.getEventUrl() + url, imgBg, R.drawable.icon_event_birth);
            } else if (mEventBean.getNotetype() == 2) {
                ImageLoader.loadImageWithPlaceholder(mEventBean.getEventUrl() + url, imgPhoto, R.drawable.icon_event_jlr);
                ImageLoader.loadImageWithPlaceholder(mEventBean.getEventUrl() + url, imgBg, R.drawable.icon_event_jlr);
                tvTitle.setText("名称:");
                tvDate.setText("日期:");
                loadTip("zysm_event_event");
            } else if (mEventBean.getNotetype() == 3) {
                ImageLoader.loadImageWithPlaceholder(mEventBean.getEventUrl() + url, imgPhoto, R.drawable.icon_event_dsr);
                ImageLoader.loadImageWithPlaceholder(mEventBean.getEventUrl() + url, imgBg, R.drawable.icon_event_dsr);
                tvTitle.setText("名称:");
                tvDate.setText("日期:");
                loadTip("zysm_event_event");
            } else if (mEventBean.getNotetype() == 4) {
                llFav.setVisibility(View.GONE);
                ImageLoader.loadImageWithPlaceholder(mEventBean.getEventUrl() + url, imgPhoto, R.drawable.img_addpic);
                ImageLoader.loadImageWithPlaceholder(mEventBean.getEventUrl() + url, imgBg, R.drawable.img_addpic);
                tvTitle.setText("标题:");
                tvDate.setText("日期:");
            } else {
                tvTitle.setText("名称:");
                tvDate.setText("日期:");
                loadTip("zysm_event_event");
            }

            etTitle.setText("" + mEventBean.getNoteinfo());
            // When the stored date is lunar, the text is the converted solar date followed by the
            // lunar month and day names, e.g. "<solar>(<month>月<day>)".
            if (mEventBean.getIsLunar() == 1) {
                //农历
                StringBuffer sb = new StringBuffer();
                try {
                    // The leap flag tells the conversion to use the leap month of that lunar year.
                    boolean isLeap = mEventBean.getIsLeap() == 1 ? true : false;
                    String str1 = AppUtils.lunarToSolar(mEventBean.getEdate(), isLeap);
                    sb.append("" + str1);

                    // edate is split as year-month-day; the parenthesised lunar name is added only
                    // when there are at least three parts.
                    String[] dates = mEventBean.getEdate().split("-");
                    if (null != dates && dates.length > 2) {
                        String str2 = AppUtils.lunarMonthName(Integer.parseInt(dates[1])) + "月" + AppUtils.lunarDayName(Integer.parseInt(dates[2]));
                        sb.append("(" + str2 + ")");
                    }

                    if (mEventBean.getNotetype() == 1) {
                        // The zodiac animal uses the lunar year from edate, while the star sign
                        // uses month and day of the converted solar date.
                        String strsx = AppUtils.getZodiac(Integer.parseInt(dates[0]));
                        tvShengxiao.setText("属" + strsx);

                        String[] dates1 = str1.split("-");
                        String str = AppUtils.getConstellation(Integer.parseInt(dates1[1]), Integer.parseInt(dates1[2]));
                        tvStar.setText(str);
                        // This branch passes listener modes 0 and 1; the solar branch passes 2 and
                        // 3 for the same two views.
                        tvShengxiao.setOnClickListener(new ZodiacStarClickListener(ActivityEventDetail.this, strsx, 0));
                        tvStar.setOnClickListener(new ZodiacStarClickListener(ActivityEventDetail.this, str, 1));
                    }

                    tvDay.setOnClickListener(
                            new EventDetailClickListener(ActivityEventDetail.this, str1, mEventBean));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Set outside the try so partial date text still appears after a failure.
                tvDay.setText(sb.toString());
            } else {
                //公历
                StringBuffer sb = new StringBuffer();
                // Solar dates show the stored text first, then the lunar month and day from
                // solarToLunar in parentheses.
                sb.append("" + mEventBean.getEdate());
                try {
                    String[] dates = AppUtils.solarToLunar(mEventBean.getEdate());
                    String str = AppUtils.lunarMonthName(Integer.parseInt(dates[1])) + "月" + AppUtils.lunarDayName(Integer.parseInt(dates[2]));
                    sb.append("(" + str + ")");

                    if (mEventBean.getNotetype() == 1) {
                        // The animal comes from the lunar year returned by the conversion, not the
                        // solar year in edate.
                        String strsx = AppUtils.getZodiac(Integer.parseInt(dates[0]));
                        tvShengxiao.setText("属" + strsx);

                        String[] dates2 = mEventBean.getEdate().split("-");
                        String str2 = AppUtils.getConstellation(Integer.parseInt(dates2[1]), Integer.parseInt(dates2[2]));
                        tvStar.setText(str2);
                        tvShengxiao.setOnClickListener(new ZodiacStarClickListener(ActivityEventDetail.this, strsx, 2));
                        tvStar.setOnClickListener(new ZodiacStarClickListener(ActivityEventDetail.this, str2, 3));
                    }

                    // Solar dates route the day click through ClickRouter code 5 instead of
                    // EventDetailClickListener.
                    tvDay.setOnClickListener(
                            new ClickRouter(ActivityEventDetail.this, mEventBean, 5));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tvDay.setText(sb.toString());
            }

            etRemark.setText(mEventBean.getRemark());
            // istop == 1 means the event is pinned; any other value leaves the switch off.
            sssFav.setChecked(mEventBean.getIstop() == 1 ? true : false);
            if (mEventBean.getNotetype() == 4) {
                weddingTvTwo.setVisibility(View.GONE);
            }
        }

        // These three clicks are handled by onClick below.
        imgEdit.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        imgMore.setOnClickListener(this);
        appbar.addOnOffsetChangedListener(new TaggedValue(0, ActivityEventDetail.this));


        // Four columns, vertical scrolling; spacing comes from the decoration.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcv.setLayoutManager(manager);

        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(2, 0);
        rcv.addItemDecoration(itemDecoration);

        // The adapter starts empty and gets its items only through populateItems.
        eventAdapter = new EventAdapter(this, this);
        rcv.setAdapter(eventAdapter);
    }

    /**
     * Requests adverts for the given tag; the response goes to EventDetailAdCallback, which holds
     * this activity.
     */
    public final void loadTip(String tag) {
        ApiClient.getInstance().getAdverts(tag, new EventDetailAdCallback(this));
    }

    /**
     * 填充底部入口：固定入口在前，随后追加接口返回的条目
     *
     * @param tips 接口返回的条目，可为 null
     */
    public final void populateItems(ArrayList<RespAd.AdMsg> tips) {
        // With member access and two returned tips, the order is id 100, 1, 2, then both tips (5
        // items). Without access and with null tips, only ids 1 and 2 remain.
        ArrayList<RespAd.AdMsg> list = new ArrayList<>();

        if (MemberUtils.canAccessZysm()) {
            RespAd adBean = new RespAd();
            // AdMsg is an inner class, so each entry needs an enclosing RespAd instance.
            RespAd.AdMsg tip1 = adBean.new AdMsg();
            TextFormatter.fillAdMsg(
                    tip1, 100, "测八字", "八字排盘"
            );
            list.add(tip1);
        }

        RespAd adBean = new RespAd();
        RespAd.AdMsg tip1 = adBean.new AdMsg();
        tip1.setId(1);
        tip1.setTitle("发短信");
        list.add(tip1);

        RespAd adBean2 = new RespAd();
        RespAd.AdMsg tip2 = adBean2.new AdMsg();
        tip2.setId(2);
        tip2.setTitle("发贺卡");
        list.add(tip2);

        if (tips != null) {
            list.addAll(tips);
        }

        // eventAdapter is assigned only at the end of onCreate, so this must not run before that.
        eventAdapter.setItems(list);
    }

    /**
     * Back closes the screen. Edit opens ActivityEventAdd with the same bean and finishes this
     * activity, so returning from the editor does not land here. More opens a bottom list.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id ==R.id.img_edit) {
            Intent intent = new Intent();
            intent.setClass(ActivityEventDetail.this, ActivityEventAdd.class);
            intent.putExtra("mEventBean", mEventBean);
            startActivity(intent);
            finish();
        } else if (id == R.id.img_more) {
            // The popup options are set field by field: dismiss on back, on an outside touch and
            // after a selection.
            com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
            Boolean enabled = Boolean.TRUE;
            popupInfo.dismissOnBackPressed = enabled;
            popupInfo.dismissOnTouchOutside = enabled;
            popupInfo.autoDismiss = enabled;
            popupInfo.atView = null;
            popupInfo.touchPoint = null;
            popupInfo.popupPosition = null;
            popupInfo.hasStatusBarShadow = false;
            // The selected position and text go to CallbackRouter code 10, so this order ("分享",
            // "删除", "新增") fixes positions 0, 1, 2.
            String[] list = new String[] {"分享", "删除", "新增"};
            CallbackRouter router = new CallbackRouter(10, ActivityEventDetail.this);

            BottomListPopupView popupView = new BottomListPopupView(ActivityEventDetail.this);
            popupView.bottomPopupContainer = (SmartDragLayout) popupView.findViewById(com.lxj.xpopup.R.id.bottomPopupContainer);
            popupView.checkedPosition = -1;
            popupView.addInnerContent();
            popupView.title = "";
            popupView.data = list;
            popupView.checkedPosition = -1;
            popupView.selectListener = router;
            popupView.popupInfo = popupInfo;
            popupView.show();
        }
    }


    /**
     * Any ProfileChangedEvent drops the shown event and closes the screen.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(ProfileChangedEvent event) {
        mEventBean = null;
        finish();
    }
}
