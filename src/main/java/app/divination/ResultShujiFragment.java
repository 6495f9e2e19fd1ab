/*
 * Shows reference-text readings for an eight-character chart in a lazily loaded fragment. Chart
 * inputs come from the arguments in initView or from a ProfileEvent, and first visibility posts
 * UiTaskRunner with tag 21. Tapping a tab is allowed only for activated members; it clears every
 * content container, then either fetches one or more JSON files, fetches a separate data set, or
 * queries the yearly-luck or ten-gods texts built from the chart. ShujiListCallback and
 * ShishenCallback render those two replies and cache them in wnljsList and shiShengList, and a
 * ProfileEvent empties both caches.
 */
package app.divination;

import android.os.BaseBundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.base.ItemClickListener;
import app.base.LazyLoadFragment;
import app.bazi2.DataSet;
import app.bazi2.QueryCondition;
import app.calc.MultiCallback;
import app.event.ProfileEvent;
import app.ui2.AlertDialogBuilder;
import app.toast.ToastUtil;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespWnljs;
import com.torlevo.five.ui.UiTaskRunner;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.nlf.calendar.EightChar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

public class ResultShujiFragment extends LazyLoadFragment implements ItemClickListener {

    /**
     * These defaults stay in use until arguments or a ProfileEvent replace them.
     */
    public String year = "2017", month = "10", day = "18", hour = "12", minute = "18", sex = "男", longitude = "";
    /**
     * The keys of this map are read by the ten-year tab, which collects the text after each key's
     * first colon.
     */
    public final LinkedHashMap resultMap = new LinkedHashMap();


    @Override
    public final boolean usesEventBus() {
        // Returning true registers the fragment with the event bus, so onEventMainThread receives
        // ProfileEvent.
        return true;
    }

    @Override
    public final void onLazyVisible(boolean isFirstVisible) {
        // The task runs only on the first visibility; later reloads come from ProfileEvent.
        if (isFirstVisible) {
            post(new UiTaskRunner(21, this));
        }
    }

    /**
     * Each call is an independent request whose callback carries tag 10, this fragment and the
     * URL, so tabs with several files receive several separate replies.
     */
    public final void loadShuji(String url) {
        ApiClient apiClient = ApiClient.getInstance();
        MultiCallback callback = new MultiCallback(10, this, url, false);
        apiClient.getClass();
        ApiClient.getJson(url, callback, QueryCondition.class);
    }

    @Override
    public final void onItemClick(RecyclerView rv, int position) {
        // A non-member gets a toast and a dialog, and the tab selection and containers stay
        // unchanged.
        if (!MemberUtils.isActivated()) {
            ToastUtil.show("会员专享");

            AlertDialogBuilder builder = new AlertDialogBuilder(getActivity());
            builder.create().show();
            return;
        }

        // The tab label picks the branch below, so labels must match these strings exactly.
        String text = (String) tabAdapter.items.get(position);
        tabAdapter.selected = position;
        tabAdapter.notifyDataSetChanged();
        // All six containers are emptied first so rows from the previous tab do not remain.
        shiShengContainer.removeAllViews();
        contentRight.removeAllViews();
        contentRight2.removeAllViews();
        contentRight3.removeAllViews();
        contentRight4.removeAllViews();
        contentRight5.removeAllViews();

        // This pairs with the dismissLoading calls in the branches that answer without a request
        // or from the cache.
        postDelayedLoad("");
        if (text.equals("喜神用神")) {
            String url = "http://h5.shuji.example:8182/m/zysm/shuji/guji1.json";
            loadShuji(url);
        } else if (text.equals("滴天神髓")) {
            String url = "http://h5.shuji.example:8182/m/zysm/shuji/guji2.json";
            loadShuji(url);
        } else if (text.equals("三命通会")) {
            // This tab issues four separate requests, one per file.
            String url1 = "http://h5.shuji.example:8182/m/zysm/shuji/guji3_1.json";
            String url2 = "http://h5.shuji.example:8182/m/zysm/shuji/guji3_2.json";
            String url3 = "http://h5.shuji.example:8182/m/zysm/shuji/guji3_3.json";
            String url4 = "http://h5.shuji.example:8182/m/zysm/shuji/guji3_4.json";
            loadShuji(url1);
            loadShuji(url2);
            loadShuji(url3);
            loadShuji(url4);
        } else if (text.equals("八字提要")) {
            String url1 = "http://h5.shuji.example:8182/m/zysm/shuji/guji5_1.json";
            String url2 = "http://h5.shuji.example:8182/m/zysm/shuji/guji5_2.json";
            String url3 = "http://h5.shuji.example:8182/m/zysm/shuji/guji5_3.json";
            loadShuji(url1);
            loadShuji(url2);
            loadShuji(url3);
        } else if (text.equals("神峰通考")) {
            String url1 = "http://h5.shuji.example:8182/m/zysm/shuji/guji4_1.json";
            String url2 = "http://h5.shuji.example:8182/m/zysm/shuji/guji4_2.json";
            String url3 = "http://h5.shuji.example:8182/m/zysm/shuji/guji4_3.json";
            loadShuji(url1);
            loadShuji(url2);
            loadShuji(url3);
        } else if (text.equals("天元巫咸")) {
            String url = "http://h5.shuji.example:8182/m/zysm/shuji/guji6.json";
            loadShuji(url);
        } else if (text.equals("五行精纪")) {
            String url1 = "http://h5.shuji.example:8182/m/zysm/shuji/guji7_1.json";
            String url2 = "http://h5.shuji.example:8182/m/zysm/shuji/guji7_2.json";
            String url3 = "http://h5.shuji.example:8182/m/zysm/shuji/guji7_3.json";
            String url4 = "http://h5.shuji.example:8182/m/zysm/shuji/guji7_4.json";
            String url5 = "http://h5.shuji.example:8182/m/zysm/shuji/guji7_5.json";
            loadShuji(url1);
            loadShuji(url2);
            loadShuji(url3);
            loadShuji(url4);
            loadShuji(url5);
        } else if (text.equals("穷通宝鉴")) {
            String url1 = "http://h5.shuji.example:8182/m/zysm/shuji/qtbj_wx.json";
            // Unlike the other file tabs, this one uses CallbackAdapter2 with tag 4 and parses the
            // reply as DataSet instead of QueryCondition.
            ApiClient apiClient = ApiClient.getInstance();
            CallbackAdapter2 callback = new CallbackAdapter2(4, this);
            apiClient.getClass();
            ApiClient.getJson(url1, callback, DataSet.class);
        } else if (text.equals("虚中命书")) {
            String url1 = "http://h5.shuji.example:8182/m/zysm/shuji/guji8_1.json";
            loadShuji(url1);
        } else if (text.equals("近10年运势")) {

            // Builds the request text from resultMap keys: a key "a:b" contributes "b,". Keys
            // without a colon are skipped, and the trailing comma is kept.
            StringBuffer s = new StringBuffer();
            Set set = resultMap.keySet();
            for (String liunian : (Set<String>) set) {
                String arr[] = liunian.split(":");
                if (null != arr && arr.length > 1) {
                    s.append(arr[1]).append(",");
                }
            }
            String text2 = s.toString();
            // The first visit sends the request; later visits reuse wnljsList until a ProfileEvent
            // clears it.
            if (wnljsList == null) {
                ApiClient apiClient = ApiClient.getInstance();
                ShujiListCallback shujiListCallback = new ShujiListCallback(this);
                apiClient.getClass();
                ApiClient.getWnlXs(text2, shujiListCallback);
            } else {
                dismissLoading();
                if (null != wnljsList && wnljsList.size() > 0) {
                    int wnlsize = 0;
                    for (Object obje : wnljsList) {
                        RespWnljs.Wnljs wnljs = (RespWnljs.Wnljs) obje;
                        // Rendering matches ShujiListCallback: each entry whose name splits on "-"
                        // into at least three parts becomes a row in contentRight.
                        View iew = inflater.inflate(R.layout.view_shuji, contentRight, false);
                        TextView tvCondition = iew.findViewById(R.id.condition);
                        TextView tvKey = iew.findViewById(R.id.key);
                        TextView tvContent = iew.findViewById(R.id.tvContent);
                        tvCondition.setTextIsSelectable(true);
                        tvContent.setTextIsSelectable(true);
                        String[] arr = wnljs.getName().split("-");
                        if (arr != null && arr.length > 2) {
                            // The two ints are added before string concatenation. wnlsize counts
                            // every entry, skipped ones included, so with solar year 1990 the
                            // third entry shows 1992年.
                            tvCondition.setText(solar.getYear() + wnlsize + "年:" + arr[2]);
                            tvContent.setText(wnljs.getAnnotation() + "");
                            contentRight.addView(iew);
                        }
                        wnlsize++;
                    }
                }
            }
        } else if (text.equals("十神解析")) {

            // The query lists year stem and branch, month stem and branch, day branch, and hour
            // stem and branch; each branch uses only the first entry of its list.
            StringBuffer s = new StringBuffer();
            String sky = "年干" + bazi.getYearShiShenGan() + ",";
            s.append(sky);

            String earth = "年支" + bazi.getYearShiShenZhi().get(0) + ",";
            s.append(earth);

            String sky2 = "月干" + bazi.getMonthShiShenGan() + ",";
            s.append(sky2);
            String earth2 = "月支" + bazi.getMonthShiShenZhi().get(0) + ",";
            s.append(earth2);

            String earth3 = "日支" + bazi.getDayShiShenZhi().get(0) + ",";
            s.append(earth3);

            String sky4 = "时干" + bazi.getTimeShiShenGan() + ",";
            s.append(sky4);
            String earth4 = "时支" + bazi.getTimeShiShenZhi().get(0) + ",";
            s.append(earth4);

            String text2 = s.toString();
            // Loading is dismissed before this request, unlike the ten-year branch, where the
            // callback dismisses it.
            if (shiShengList == null) {
                dismissLoading();
                ApiClient apiClient = ApiClient.getInstance();
                ShishenCallback shishenCallback = new ShishenCallback(this);
                apiClient.getClass();
                ApiClient.getWnlXs(text2, shishenCallback);
            } else {
                dismissLoading();
                if (null != shiShengList && shiShengList.size() > 0) {
                    for (Object obje : shiShengList) {
                        RespWnljs.Wnljs wnljs = (RespWnljs.Wnljs) obje;
                        View iew = inflater.inflate(R.layout.view_shuji, contentRight, false);
                        TextView tvCondition = iew.findViewById(R.id.condition);
                        TextView tvContent = iew.findViewById(R.id.tvContent);
                        tvCondition.setText(wnljs.getName());
                        tvContent.setText(AppUtils.formatText(wnljs.getAnnotation()));
                        // Rows are inflated against contentRight but added to shiShengContainer.
                        shiShengContainer.addView(iew);
                    }
                }
            }
        } else {
            // An unknown label only ends the loading state.
            dismissLoading();
        }
    }

    /**
     * Profile changes overwrite the chart fields and post the same task as first visibility. The
     * cached wnljsList and shiShengList are cleared.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(ProfileEvent event) {
        // Only the input fields are overwritten here; solar, lunar and bazi keep their old values
        // until the posted task runs.
        year = event.year;
        month = event.month;
        day = event.day;
        hour = event.hour;
        minute = event.minute;
        sex = event.sex;
        longitude = event.lon;
        wnljsList = null;
        shiShengList = null;
        post(new UiTaskRunner(21, this));
    }

    /**
     * The tab branches read these chart values, so they must be set before such a tab is tapped.
     */
    public com.nlf.calendar.Solar solar;
    public com.nlf.calendar.Lunar lunar;
    public EightChar bazi;

    /**
     * Null means not loaded. The callbacks set these lists only when a reply has entries, so an
     * empty reply leads to a new request on the next tap.
     */
    public ArrayList shiShengList;
    public ArrayList wnljsList;
    public WrapRecyclerView cateRecycler;
    public LinearLayout contentRight;
    public LinearLayout contentRight2;
    public LinearLayout contentRight3;
    public LinearLayout contentRight4;
    public LinearLayout contentRight5;
    public LinearLayout shiShengContainer;
    /**
     * Holds the tab labels and the selected index; onItemClick reads a label by position and
     * updates selected.
     */
    public TabAdapter tabAdapter;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_result_shuji;
    }

    @Override
    public final void initView() {
        BaseBundle bundle = getArguments();
        if (null != bundle) {
            // Bundle.getString returns null for a missing key, so an argument bundle without a key
            // replaces that default with null.
            year = bundle.getString("years");
            month = bundle.getString("months");
            day = bundle.getString("days");
            hour = bundle.getString("hours");
            minute = bundle.getString("minutes");
            String mName = bundle.getString("mName");
            int mDanfu = bundle.getInt("danfu");
            sex = bundle.getString("mSex");
            String lon = bundle.getString("lon");
            longitude = lon;
            String lat = bundle.getString("lat");
        }

        int width = AppUtils.getScreenWidth(getContext());
        LinearLayout titleView = (LinearLayout) getViewById(R.id.llBaziHead);
        LinearLayout contentLayout = (LinearLayout) getViewById(R.id.llContent);
        // The containers must be bound here before any tab tap, because onItemClick clears them
        // all.
        cateRecycler = (WrapRecyclerView) getViewById(R.id.wrvCate);
        contentRight = (LinearLayout) getViewById(R.id.llContentRight);
        contentRight2 = (LinearLayout) getViewById(R.id.llContentRight2);
        contentRight3 = (LinearLayout) getViewById(R.id.llContentRight3);
        contentRight4 = (LinearLayout) getViewById(R.id.llContentRight4);
        contentRight5 = (LinearLayout) getViewById(R.id.llContentRight5);
        shiShengContainer = (LinearLayout) getViewById(R.id.llContentShiSheng);
    }

}
