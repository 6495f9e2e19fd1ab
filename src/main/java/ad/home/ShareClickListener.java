/*
 * Handles two actions for one date of the ganzhi screen. Action 0 builds and shows a share panel;
 * any other value opens an almanac dialog for the same formatted date. Building the panel fills
 * FortuneSharePanel fields by hand: views from the share layout, a grid of share targets, and the
 * day's lunar data. That data is the suitable and avoided activities, the three ganzhi pillars,
 * compatible zodiacs, god directions and a lucky number pair. Members passing canAccessZysm also
 * start a request for hexagram data.
 */
package ad.home;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter;
import app.api.ApiClient;
import app.calc.ZodiacUtils;
import app.base2.ClickHandler;
import app.ui2.AlmanacDialog;
import app.ui2.FortuneSharePanel;
import app.ui2.GuaDetailCallback;

import com.torlevo.five.R;
import com.torlevo.five.model.Gua64Bean;
import com.torlevo.five.model.ShareItem;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.util.ShareUiListener;
import com.nlf.calendar.Solar;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.csdn.roundview.RoundLinearLayout;

public final class ShareClickListener implements View.OnClickListener {
    /**
     * Zero selects the share panel and every other value the almanac dialog.
     */
    public final int action;
    public final GanZhiFragment owner;
    public final int year;
    public final int month;
    public final int day;

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                // The owner's dateFormat is applied to year, month and day. The lunar section
                // below only runs if the result splits on "-" into at least three integers.
                String dateTitle = String.format(owner.dateFormat, year, month, day).toString();

                FortuneSharePanel panel = new FortuneSharePanel(owner.hostActivity);
                panel.shareText = "分享示例日历";
                panel.shareUrl = "";
                panel.shareTitle = "";
                panel.dateSubtitle = "";
                panel.qqListener = new ShareUiListener(3);
                // This second assignment replaces the text set at the top of the branch, so it is
                // the share text the panel keeps.
                panel.shareText = "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.calendar.example/365xsg.html";
                panel.dateTitle = dateTitle;
                panel.setStyle(R.style.ShareDialogStyle);
                // The content layout has to be set before the getViewById lookups below, since
                // they read views from this layout.
                panel.setContentLayout(R.layout.dialog_share2_chuanyi);
                panel.setAnimStyle(R.style.IOSAnimStyle);
                panel.setGravity(Gravity.BOTTOM);

                Activity activity = panel.activity;
                (panel.weChatApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false))
                        .registerApp("YOUR_WECHAT_APP_ID");
                panel.captureRoot = (LinearLayout) panel.getViewById(R.id.ll_Content);
                FrameLayout titleLayout = (FrameLayout) panel.getViewById(R.id.title);
                panel.headlineView = (TextView) panel.getViewById(R.id.tv_gongli_day);
                panel.headerView = (TextView) panel.getViewById(R.id.tvBaziNian);
                panel.subtitleView = (TextView) panel.getViewById(R.id.tvBaziYue);
                panel.footerView = (TextView) panel.getViewById(R.id.tvBaziRi);

                panel.nobleColorBlock = (RoundLinearLayout) panel.getViewById(R.id.ll01);
                panel.nobleColorText = (TextView) panel.getViewById(R.id.tv01);
                panel.nobleExplanationText = (TextView) panel.getViewById(R.id.tv011);

                panel.cooperationColorBlock = (RoundLinearLayout) panel.getViewById(R.id.ll02);
                panel.cooperationColorText = (TextView) panel.getViewById(R.id.tv02);
                panel.cooperationExplanationText = (TextView) panel.getViewById(R.id.tv022);

                panel.generalColorBlock = (RoundLinearLayout) panel.getViewById(R.id.ll03);
                panel.generalColorText = (TextView) panel.getViewById(R.id.tv03);
                panel.struggleExplanationText = (TextView) panel.getViewById(R.id.tv033);

                panel.consumeColorBlock = (RoundLinearLayout) panel.getViewById(R.id.ll04);
                panel.consumeColorText = (TextView) panel.getViewById(R.id.tv04);
                panel.generatingExplanationText = (TextView) panel.getViewById(R.id.tv044);

                panel.unfavorableColorBlock = (RoundLinearLayout) panel.getViewById(R.id.ll05);
                panel.unfavorableColorText = (TextView) panel.getViewById(R.id.tv05);
                panel.restrainedExplanationText = (TextView) panel.getViewById(R.id.tv055);

                panel.fateView = (TextView) panel.getViewById(R.id.tvShengxiao);
                panel.elementView = (TextView) panel.getViewById(R.id.tvCaiSheng);

                LinearLayout yiLayout = (LinearLayout) panel.getViewById(R.id.ll41);
                panel.dateView = (TextView) panel.getViewById(R.id.tvYi);
                LinearLayout jiLayout = (LinearLayout) panel.getViewById(R.id.ll43);
                panel.tipView = (TextView) panel.getViewById(R.id.tvJi);
                panel.shareList = (RecyclerView) panel.getViewById(R.id.rcv_share);
                panel.previewImage = (ImageView) panel.getViewById(R.id.img_close);
                // dateTitle was just set from the formatted date, so today's date is used only if
                // that formatting gave an empty string.
                if (TextUtils.isEmpty(panel.dateTitle)) {
                    panel.dateTitle = AppUtils.getToday();
                }

                panel.previewImage.setOnClickListener(new app.home.MultiClickListener(27, panel));
                panel.zodiacList = new ArrayList<>();

                // Targets are added in a fixed order, and the grid shows them in the same order.
                ShareItem e = new ShareItem();
                e.setName("朋友圈");
                e.setIcon(R.drawable.share_friends);
                panel.zodiacList.add(e);
                e = new ShareItem();
                e.setName("微信");
                e.setIcon(R.drawable.share_weixin);
                panel.zodiacList.add(e);
                e = new ShareItem();
                e.setName("QQ");
                e.setIcon(R.drawable.share_qq_icon);
                panel.zodiacList.add(e);
                // The copy-content target appears only while the panel has no bitmap. That gives
                // five targets with it and four without.
                if (panel.shareBitmap == null) {
                    e = new ShareItem();
                    e.setName("复制内容");
                    e.setIcon(R.drawable.share_weibo);
                    panel.zodiacList.add(e);
                }

                e = new ShareItem();
                e.setName("更多方式");
                e.setIcon(R.drawable.share_more_icon);
                panel.zodiacList.add(e);
                int size = panel.zodiacList.size();
                // The span count equals the number of targets, so they all sit in one row. For
                // example, five targets give five columns.
                LinearLayoutManager manager = new GridLayoutManager(activity, size);
                manager.setOrientation(RecyclerView.VERTICAL);
                panel.shareList.setLayoutManager(manager);
                (panel.shareData = new MultiTypeAdapter(panel, activity, 15)).setItemClickListener(panel);
                panel.shareList.setAdapter(panel.shareData);
                panel.shareData.setItems(panel.zodiacList);

                String dateText = panel.dateTitle;
                try {
                    if (!TextUtils.isEmpty(dateText)) {
                        // the date text is expected as year-month-day
                        String[] parts = dateText.split("-");
                        // With fewer than three parts, all lunar filling is skipped, but the panel
                        // is still shown. Parts after the third are ignored.
                        if (parts != null && parts.length > 2) {
                            // A non-numeric part throws NumberFormatException. The catch below
                            // absorbs it, leaving only the fields set before the failure.
                            int parsedYear = Integer.parseInt(parts[0]);
                            int parsedMonth = Integer.parseInt(parts[1]);
                            int parsedDay = Integer.parseInt(parts[2]);
                            Solar calendar = new Solar(parsedYear, parsedMonth, parsedDay);
                            // The Lunar day and its EightChar are both kept on the panel, and
                            // every later ganzhi, zodiac and element value is read from them.
                            panel.lunarInfo = (panel.lunarDay = calendar.getLunar()).getEightChar();

                            List<String> dayYi = panel.lunarDay.getDayYi();
                            StringBuffer buffer = new StringBuffer();
                            for (String yi : dayYi) {
                                buffer.append(yi + " ");
                            }
                            // Each activity is followed by a space, so two activities A and B give
                            // "A B ". An empty list leaves the buffer empty and the fallback
                            // phrase is used.
                            if (!TextUtils.isEmpty(buffer.toString())) {
                                panel.shareTitle = buffer.toString();
                            } else {
                                panel.shareTitle = "诸事不宜";
                            }

                            List<String> dayJi = panel.lunarDay.getDayJi();
                            StringBuffer buffer1 = new StringBuffer();
                            for (String ji : dayJi) {
                                buffer1.append(ji + " ");
                            }
                            // The avoided activities are handled the same way, with their own
                            // fallback phrase.
                            if (!TextUtils.isEmpty(buffer1.toString())) {
                                panel.dateSubtitle = buffer1.toString();
                            } else {
                                panel.dateSubtitle = "诸事有忌";
                            }

                            // The headline puts the solar date and weekday on the first line and
                            // the lunar month and day on the second.
                            panel.headlineView.setText("公元 " + calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日 星期" + calendar.getWeekInChinese() + "\n农历 " + panel.lunarDay.getMonthInChinese() + "月" + panel.lunarDay.getDayInChinese());
                            // The year pillar is taken by the Li Chun boundary, so dates just
                            // before it belong to the previous ganzhi year.
                            panel.headerView.setText(panel.lunarDay.getYearInGanZhiByLiChun() + "年");
                            panel.subtitleView.setText(panel.lunarDay.getMonthInGanZhi() + "月");
                            panel.footerView.setText(panel.lunarDay.getDayInGanZhi() + "日");
                            // showElementDetails receives the element that ZodiacUtils gives for
                            // the day branch.
                            panel.showElementDetails(ZodiacUtils.elementOf(panel.lunarDay.getDayZhi()));

                            ArrayList zodiacs = FortuneSharePanel.getCompatibleZodiacs(panel.lunarDay.getDayShengXiao());
                            // The first character of the day pillar, the day stem, keys the
                            // direction map. The map is read below with the "喜神" and "财神" keys.
                            LinkedHashMap directions = ZodiacUtils.getGodDirections(panel.lunarInfo.getDay().substring(0, 1));

                            // The zodiac, direction, lucky-number and suitable/avoided texts are
                            // only written when more than one compatible zodiac comes back.
                            // Otherwise those views keep their layout text.
                            if (zodiacs.size() > 1) {
                                panel.fateView.setText(AppUtils.fromHtml("<font color=\"#d04040\">特吉生肖：</font>" + (String) zodiacs.get(0) + "<br><font color=\"#d04040\">次吉生肖：</font>" + (String) zodiacs.get(1) + "<br><font color=\"#417505\">需要注意：</font>" + (String) zodiacs.get(2)));
                                // getDayWuXing gives one element character for the stem and one
                                // for the branch, and the branch's character is taken here. For
                                // example, a second character of "水" yields "3、8". Any character
                                // outside the five listed leaves the numbers empty.
                                String element = panel.lunarInfo.getDayWuXing().substring(1, 2);
                                String luckyNumbers;
                                switch (element) {
                                    case "土":
                                        luckyNumbers = "4、9";
                                        break;
                                    case "木":
                                        luckyNumbers = "2、7";
                                        break;
                                    case "水":
                                        luckyNumbers = "3、8";
                                        break;
                                    case "火":
                                        luckyNumbers = "0、5";
                                        break;
                                    case "金":
                                        luckyNumbers = "1、6";
                                        break;
                                    default:
                                        luckyNumbers = "";
                                        break;
                                }
                                panel.elementView.setText(AppUtils.fromHtml("<font color=\"#d04040\">喜神方位：</font>" + (String) directions.get("喜神") + "方<br><font color=\"#f69f2f\">财神方位：</font>" + (String) directions.get("财神") + "方<br><font color=\"#393939\">幸运数字：</font>" + luckyNumbers));
                                // These show the texts built above, including the fallback phrases
                                // when the lists were empty.
                                panel.dateView.setText("" + panel.shareTitle);
                                panel.tipView.setText("" + panel.dateSubtitle);
                            }

                            // Only members passing canAccessZysm fetch the hexagram JSON. The
                            // callback gets the panel, the activity found from it, and the day
                            // stem plus branch.
                            if (MemberUtils.canAccessZysm()) {
                                Activity hostActivity = com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(panel);
                                String ganZhi = panel.lunarInfo.getDayGan() + panel.lunarInfo.getDayZhi();
                                ApiClient apiClient = ApiClient.getInstance();
                                GuaDetailCallback callback = new GuaDetailCallback(panel, hostActivity, ganZhi);
                                apiClient.getJson("http://h5.calendar.example:8182/m/gua64/gua64.json", callback, Gua64Bean.class);
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Any exception in the lunar section is printed and swallowed, so the panel
                    // still opens with whatever was set before the failure.
                    ex.printStackTrace();
                }
                panel.show();
                return;
            }
            default: {
                // Every action other than 0 lands here and opens the almanac dialog for the same
                // formatted date.
                String dateTitle = String.format(owner.dateFormat, year, month, day).toString();
                new AlmanacDialog(owner.hostActivity, dateTitle).show();
                return;
            }
        }

    }


    /**
     * action is the last constructor argument, even though it is the first field declared.
     */
    public ShareClickListener(GanZhiFragment
                                      owner, int year, int month, int day, int action) {
        this.action = action;
        this.owner = owner;
        this.year = year;
        this.month = month;
        this.day = day;

    }
}
