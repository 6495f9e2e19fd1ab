/*
 * Lazily loaded calendar fragment showing the days left in the current year and a two-column grid
 * of RespJieri.Jieri items fetched over HTTP. It also shows a set of tiles that open web pages or,
 * through AdMsgRouter, fragments. initView wires the views and the click handling. onLazyVisible
 * fetches the grid data through JieriCallback, and clicks go to onClick for tiles and to
 * onItemClick for grid cells. Three tiles appear only when MemberUtils.canAccessZysm() is true.
 */
package app.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.base.ItemClickListener;
import app.base.LazyLoadFragment;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import app.calendar.CalendarUtils;
import app.http.HttpClient;
import network.RequestFactory;
import decoration.GridSpacingDecoration;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespJieri;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.jolky.magicasakurax.widgets.TintTextView;
import net.csdn.roundview.RoundLinearLayout;

public class TodayFragment extends LazyLoadFragment implements ItemClickListener {
    public HolidayAdapter holidayAdapter;
    public LinearLayout contentLayout;
    public WrapRecyclerView holidayList;
    public TintTextView moreText;
    public TextView daysText;
    public RoundLinearLayout gongliLayout;
    public RoundLinearLayout nongliLayout;
    public RoundLinearLayout jiariLayout;
    public RoundLinearLayout jieqiLayout;
    public RoundLinearLayout chuyiLayout;
    public RoundLinearLayout zhairiLayout;
    public RoundLinearLayout foliLayout;
    public RoundLinearLayout daoliLayout;
    public RoundLinearLayout zangliLayout;

    @Override
    public int getLayoutId() {
        return R.layout.emui_fragment_today;
    }

    @Override
    public void onLazyVisible(boolean isVisibleToUser) {
        // The request is sent every time the page becomes visible, not only the first time, so the
        // grid is reloaded each time the user comes back.
        if (isVisibleToUser) {
            ApiClient.getInstance();
            JieriCallback listener = new JieriCallback(this);
            Dispatcher requestParams = new Dispatcher(14);
            // The response is parsed as RespJieri and delivered to JieriCallback, which holds this
            // fragment.
            HttpClient.getInstance()
                    .enqueue(RequestFactory.buildGetRequest("http://web.example:8091/api/jiri/getjirilist", requestParams),
                            new DispatchHolder(new Dispatcher(13, listener, RespJieri.class, false)));
        }
    }

    @Override
    public void initView() {
        contentLayout = (LinearLayout) getViewById(R.id.ll_content);
        holidayList = (WrapRecyclerView) getViewById(R.id.rcv_jieri);
        moreText = (TintTextView) getViewById(R.id.tvMore);
        daysText = (TextView) getViewById(R.id.tvDays);
        gongliLayout = (RoundLinearLayout) getViewById(R.id.llGongli);
        nongliLayout = (RoundLinearLayout) getViewById(R.id.llNongli);
        jiariLayout = (RoundLinearLayout) getViewById(R.id.llJiari);
        jieqiLayout = (RoundLinearLayout) getViewById(R.id.llJieqi);
        chuyiLayout = (RoundLinearLayout) getViewById(R.id.llChuyi);
        zhairiLayout = (RoundLinearLayout) getViewById(R.id.llZhairi);
        foliLayout = (RoundLinearLayout) getViewById(R.id.llFoli);
        daoliLayout = (RoundLinearLayout) getViewById(R.id.llDaoli);
        zangliLayout = (RoundLinearLayout) getViewById(R.id.llZangli);
        moreText.setOnClickListener(this);
        // The GridLayoutManager with two spans is held through its LinearLayoutManager superclass
        // and set to vertical orientation.
        LinearLayoutManager lm = new GridLayoutManager(getContext(), 2);
        // Cells are spaced by 1 dp, converted to pixels for this context.
        GridSpacingDecoration gridSpacingDecoration = new GridSpacingDecoration(AppUtils.dip2px(getContext(), 1), 0);
        lm.setOrientation(RecyclerView.VERTICAL);
        holidayList.setLayoutManager(lm);
        holidayList.addItemDecoration(gridSpacingDecoration);
        holidayAdapter = new HolidayAdapter(getActivity());
        // Taps on grid cells come back to onItemClick on this fragment.
        holidayAdapter.setItemClickListener(this);
        holidayList.setAdapter(holidayAdapter);
        // The views passed here are the ones onClick tells apart by id.
        com.tencent.mm.opensdk.modelbiz.AppUtils.setClickListeners(this, moreText, gongliLayout,
                nongliLayout, jiariLayout, jieqiLayout,
                chuyiLayout, zhairiLayout, foliLayout,
                daoliLayout, zangliLayout);
        // Today's date comes from a Solar created with no arguments.
        com.nlf.calendar.Solar today = new com.nlf.calendar.Solar();
        int y = today.getYear();
        int m = today.getMonth();
        int d = today.getDay();
        // Days left is days in the year minus the day of year plus 1, shown in red through an HTML
        // font tag. For example, a 365-day year at day 300 shows 66.
        daysText.setText(AppUtils.fromHtml("距离" + y +
                "年结束还有<font  color=#d04040>" + (CalendarUtils.getDaysInYear(y) - CalendarUtils.getDayOfYear(y, m, d) + 1) + "</font>天"));
        // The zhairi, foli and daoli tiles show only when canAccessZysm() is true; the other tiles
        // keep their layout visibility.
        if (MemberUtils.canAccessZysm()) {
            zhairiLayout.setVisibility(View.VISIBLE);
            foliLayout.setVisibility(View.VISIBLE);
            daoliLayout.setVisibility(View.VISIBLE);
        } else {
            zhairiLayout.setVisibility(View.GONE);
            foliLayout.setVisibility(View.GONE);
            daoliLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(RecyclerView parent, int position) {
        // The tapped item's name is used both to finish the page URL and as the page title.
        String name = ((RespJieri.Jieri) holidayAdapter.items.get(position)).getName();
        AdMsgRouter.openWebPage(hostActivity, "https://baike.baidu.com/item/" + name, name);
    }

    @Override
    public void onClick(View view) {
        // Most tiles open a web page with a fixed title. The foli and daoli tiles instead start a
        // fragment by name, and unknown ids do nothing.
        switch (view.getId()) {
            case R.id.tvMore:
                AdMsgRouter.openWebPage(hostActivity, "https://web.example/calendar/#/pages/other/jrjq", "节日节气");
                break;
            case R.id.llGongli:
                AdMsgRouter.openWebPage(hostActivity, "https://web.example/calendar/#/pages/other/jrjq?name=公历节日", "公历节日");
                break;
            case R.id.llNongli:
                AdMsgRouter.openWebPage(hostActivity, "https://web.example/calendar/#/pages/other/jrjq?name=农历节日", "农历节日");
                break;
            case R.id.llJiari:
                AdMsgRouter.openWebPage(hostActivity, "http://web.example:8091/holiday/index.html?from=app", "节假日");
                break;
            case R.id.llJieqi:
                AdMsgRouter.openWebPage(hostActivity, "https://web.example/calendar/#/pages/other/jrjq?name=24节气", "24节气");
                break;
            case R.id.llChuyi:
                AdMsgRouter.openWebPage(hostActivity, "https://web.example/calendar/#/pages/other/jrjq?name=初一十五", "初一十五");
                break;
            case R.id.llZhairi:
                AdMsgRouter.openWebPage(hostActivity, "https://web.example/calendar/#/pages/other/jrjq?name=斋日", "斋日");
                break;
            case R.id.llFoli:
                AdMsgRouter.startNormalFragment(hostActivity, "佛历");
                break;
            case R.id.llDaoli:
                AdMsgRouter.startNormalFragment(hostActivity, "道历");
                break;
            case R.id.llZangli:
                AdMsgRouter.openWebPage(hostActivity, "http://web.example:8182/m/zangli/index.html", "藏历");
                break;
        }
    }
}
