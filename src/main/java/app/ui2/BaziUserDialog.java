/*
 * Builds a bottom-anchored dialog that holds a list and a panel showing the signed-in user's own
 * Bazi chart. The constructor finds the views, sizes the sheet, wires the list, refresh and search
 * controls, fills the element-to-color table and then calls loadBazi. loadBazi sends a records
 * request and reads the profile birthday. parseBirthday turns that text into the solar field and
 * the year-to-minute strings, and showBazi renders them as birthday, age, year nayin, day-master
 * element and the four pillars. These fields are shared state, so parseBirthday must run before
 * showBazi.
 */
package app.ui2;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ad.ClickHandler;
import app.api.ApiClient;
import app.base.BaseDialog;
import app.calc.ZodiacUtils;
import androidx.core.content.ContextCompat;
import app.user.UserSession;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.ui.DispatchListener;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.widget.ClearEditText;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.jolky.magicasakurax.widgets.TintButton;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.HashMap;

import net.csdn.roundview.RoundLinearLayout;

public final class BaziUserDialog extends BaseDialog implements View.OnClickListener {
    public final WrapRecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TintButton addButton;
    public final ClearEditText searchEdit;
    public final TintButton searchButton;
    public final TintButton myButton;
    public final BaziNameAdapter listAdapter;
    public final LinearLayout noDataLayout;
    public final LinearLayout myLayout;
    public final TextView myNameText;
    public final ImageView myGenderIcon;
    public final TextView myAgeText;
    public final TextView myBirthdayText;
    public final TextView myYearGanText, myYearZhiText, myMonthGanText, myMonthZhiText,
            myDayGanText, myDayZhiText, myTimeGanText, myTimeZhiText;
    
    public final TextView myNianNayinText, myMingGeText, myXiyongText;
    public RespSmRecode recordResponse;
    public ArrayList records;
    public SmRecodeCallback itemAdapter;
    /**
     * Login id read from the session; loadBazi leaves the dialog untouched when this is 0.
     */
    public int loginState;
    /**
     * Birth moment as strings read by showBazi. When the birthday lacks the 年, 月 and 日 markers,
     * parseBirthday returns early and showBazi renders these defaults. gender is compared against
     * 男 to pick the icon.
     */
    public String year = "2017", month = "10", day = "18", hour = "12", minute = "18", userName = "", gender = "男";
    /**
     * Parsed birth moment; showBazi takes the age, the printed year and all eight characters from
     * it, so it must agree with the string fields, which parseBirthday keeps in step.
     */
    public Solar solar = new Solar();
    public RespSmRecode.SmRecode selectedRecord;
    /**
     * Maps each of the five element names to a color resource id. The map is raw, so lookups are
     * cast to Integer, and any text that is not one of the five keys yields null and leaves that
     * view's color unchanged.
     */
    public final HashMap colorMap;

    /**
     * Builds the whole dialog eagerly and ends by loading the chart, so every view and colorMap
     * must be set up before the final loadBazi call.
     */
    public BaziUserDialog(final androidx.fragment.app.FragmentActivity activity) {
        super(activity);
        this.setContentLayout(R.layout.dialog_baziuser);
        this.setAnimStyle(R.style.IOSAnimStyle);
        this.setGravity(Gravity.BOTTOM);

        this.recyclerView = (WrapRecyclerView)findView(R.id.rvBazi);
        this.addButton = (TintButton)findView(R.id.addBazi);
        this.refreshLayout = (SwipeRefreshLayout)findView(R.id.swipe_container);
        this.searchEdit = (ClearEditText)findView(R.id.etSearch);
        this.searchButton = (TintButton)findView(R.id.btnSearch);
        this.myButton = (TintButton)findView(R.id.btnMy);
        this.noDataLayout = (LinearLayout)findView(R.id.llNoData);
        this.myLayout = (LinearLayout)findView(R.id.llMy);
        final RelativeLayout relativeLayout = (RelativeLayout)findView(R.id.rlItem);
        this.myNameText = (TextView)findView(R.id.tvMyName);
        this.myGenderIcon = (ImageView)findView(R.id.imgMySex);
        this.myAgeText = (TextView)findView(R.id.tvMySui);
        this.myBirthdayText = (TextView)findView(R.id.tvMyBirthday);
        final LinearLayout linearLayout = (LinearLayout)findView(R.id.llMyGanZhi);
        this.myYearGanText = (TextView)findView(R.id.tvMyYearGan);
        this.myYearZhiText = (TextView)findView(R.id.tvMyYearZhi);
        this.myMonthGanText = (TextView)findView(R.id.tvMyMonthGan);
        this.myMonthZhiText = (TextView)findView(R.id.tvMyMonthZhi);
        this.myDayGanText = (TextView)findView(R.id.tvMyDayGan);
        this.myDayZhiText = (TextView)findView(R.id.tvMyDayZhi);
        this.myTimeGanText = (TextView)findView(R.id.tvMyTimeGan);
        this.myTimeZhiText = (TextView)findView(R.id.tvMyTimeZhi);
        final RoundLinearLayout roundLinearLayout = (RoundLinearLayout)findView(R.id.llMyItem2);
        this.myNianNayinText = (TextView)findView(R.id.tvMyNianNayin);
        this.myMingGeText = (TextView)findView(R.id.tvMyMingge);
        this.myXiyongText = (TextView)findView(R.id.tvMyXiyong);
        // Sheet height is six sevenths of the screen height in integer math; a 2400 px screen
        // gives 14400 / 7 = 2057 px.
        this.setHeight(AppUtils.getDisplayMetrics(super.activity).heightPixels * 6 / 7);
        final LinearLayoutManager manager = new LinearLayoutManager(super.activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(manager);
        this.listAdapter = new BaziNameAdapter(this, super.activity);
        this.recyclerView.setAdapter(this.listAdapter);
        // The add, search and my buttons share one listener class, told apart by the codes 0, 1
        // and 2; the refresh and search-field callbacks likewise carry codes 5 and 3 back to this
        // dialog.
        this.addButton.setOnClickListener(new BaziUserClickListener(this, 0));
        this.refreshLayout.setOnRefreshListener(new DispatchListener(this, 5));
        this.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        this.searchButton.setOnClickListener(new BaziUserClickListener(this, 1));
        this.myButton.setOnClickListener(new BaziUserClickListener(this, 2));
        this.searchEdit.callback = new ViewActionDispatcher(3, this);
        // Filled before loadBazi because showBazi colors the myXiyongText and day-master texts
        // from this map.
        this.colorMap = new HashMap();
        this.colorMap.put("金", R.color.jin);
        this.colorMap.put("木", R.color.mu);
        this.colorMap.put("水", R.color.shui);
        this.colorMap.put("火", R.color.huo);
        this.colorMap.put("土", R.color.tu);
        this.loadBazi();
    }

    @Override
    public final void onClick(final View view) {
        view.getId();
    }

    public final void loadBazi() {
        final CallbackAdapter2 session = UserSession.current;
        this.loginState = session.getLoginId();
        if (this.loginState != 0) {
            // The records request goes out first, and its result comes back through an
            // ActionDispatcher with code 5; the chart below is drawn straight from the local
            // session, not from that response.
            ApiClient.getInstance().getSmRecords(this.loginState, new app.dispatch.ActionDispatcher(5, this));
            if (this.loginState != 0) {
                try {
                    final String birthday = session.getBirthday();
                    this.userName = session.getRealName();
                    this.gender = session.getSex();
                    // With a birthday the chart is drawn. Without one, the name line becomes a
                    // prompt to fill in the birth date, and tapping the panel goes to
                    // MyDetailClickListener with code 0.
                    if (!TextUtils.isEmpty((CharSequence)birthday)) {
                        this.parseBirthday(birthday);
                        this.showBazi();
                    }
                    else {
                        this.myNameText.setText("请完善个人出生日期");
                        this.myLayout.setOnClickListener(new MyDetailClickListener(this, 0));
                    }
                }
                catch (Exception ex) {
                    ex.toString();
                }
            }
            else {
                this.myNameText.setText("请完善个人出生日期");
                this.myLayout.setOnClickListener(new MyDetailClickListener(this, 1));
            }
        }
    }

    /**
     * Reads a birthday only when it contains all three of 年, 月 and 日. 公历 marks a solar date, and
     * 农历 marks a lunar one that is converted through Lunar.getSolar. Text with neither keeps the
     * previous solar value but still refreshes the string fields from it.
     */
    public final void parseBirthday(String birthday) {
        if (birthday.contains("年") && birthday.contains("月") && birthday.contains("日")) {
            if (birthday.contains("公历")) {
                // The normalized text is split on '-' and read in order as year, month, day, hour
                // and minute. With five or more parts the first five are used, with four the
                // minute is 0, with three the time is 00:00, and fewer leave solar unchanged. For
                // instance, if normalization gives 1990-5-6-8, the result is Solar(1990, 5, 6, 8,
                // 0, 0).
                final String[] split = AppUtils.normalize(birthday).split("-");
                if (split.length > 4) {
                    this.solar = new Solar(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), Integer.parseInt(split[3]), Integer.parseInt(split[4]), 0);
                }
                else if (split.length > 3) {
                    this.solar = new Solar(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), Integer.parseInt(split[3]), 0, 0);
                }
                else if (split.length > 2) {
                    this.solar = new Solar(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), 0, 0, 0);
                }
            }
            else if (birthday.contains("农历")) {
                // a leap month is passed as a negative month number
                final boolean isLeap = birthday.contains("闰");
                // Uses the same part counts as the solar branch; the month is negated when 闰
                // appears anywhere in the text.
                final String[] split2 = AppUtils.normalize(birthday).split("-");
                if (split2.length > 4) {
                    this.solar = new Lunar(Integer.parseInt(split2[0]), isLeap ? (-Integer.parseInt(split2[1])) : Integer.parseInt(split2[1]), Integer.parseInt(split2[2]), Integer.parseInt(split2[3]), Integer.parseInt(split2[4]), 0).getSolar();
                }
                else if (split2.length > 3) {
                    this.solar = new Lunar(Integer.parseInt(split2[0]), isLeap ? (-Integer.parseInt(split2[1])) : Integer.parseInt(split2[1]), Integer.parseInt(split2[2]), Integer.parseInt(split2[3]), 0, 0).getSolar();
                }
                else if (split2.length > 2) {
                    this.solar = new Lunar(Integer.parseInt(split2[0]), isLeap ? (-Integer.parseInt(split2[1])) : Integer.parseInt(split2[1]), Integer.parseInt(split2[2]), 0, 0, 0).getSolar();
                }
            }
            // The strings come out without zero padding, so month 5 becomes "5", not "05".
            this.year = String.valueOf(this.solar.getYear());
            this.month = String.valueOf(this.solar.getMonth());
            this.day = String.valueOf(this.solar.getDay());
            this.hour = String.valueOf(this.solar.getHour());
            this.minute = String.valueOf(this.solar.getMinute());
        }
    }

    /**
     * Fills a pair of views with two strings and colors each through ZodiacUtils.getGanColor. If
     * either string is null or empty, neither view is touched, so the pair keeps whatever it
     * showed before.
     */
    public final void setPillarText(final TextView textView, final TextView textView2, final String s, final String text) {
        if (TextUtils.isEmpty((CharSequence)s) || TextUtils.isEmpty((CharSequence)text)) {
            return;
        }
        textView.setText((CharSequence)s);
        textView2.setText((CharSequence)text);
        textView.setTextColor(ZodiacUtils.getGanColor(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this), s));
        textView2.setTextColor(ZodiacUtils.getGanColor(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this), text));
    }

    public final void showBazi() {
        // Only the first computed text is used below, as the myXiyongText content; it is colored
        // only when it is one of the five element names.
        final String[] result = ZodiacUtils.getFieldTexts(this.year, this.month, this.day, this.hour, this.minute);
        this.myLayout.setVisibility(View.VISIBLE);
        this.myNameText.setText(this.userName);
        final StringBuilder append = new StringBuilder();
        append.append(this.year);
        append.append("年");
        append.append(this.month);
        append.append("月");
        append.append(this.day);
        append.append("日");
        append.append(this.hour);
        append.append("时");
        // With year 1990, month 5, day 6 and hour 8, the prefix is 1990年5月6日8时, and appendTwo adds
        // the minute and 分. The same string is shown after 公历： and is handed to the panel's
        // ClickHandler at the end.
        final String birthday = com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(append, this.minute, "分");
        final TextView myBirthdayText = this.myBirthdayText;
        final StringBuilder append2 = new StringBuilder();
        append2.append("公历：");
        append2.append(birthday);
        myBirthdayText.setText((CharSequence)append2.toString());
        int icon_sexman = R.drawable.icon_sexman;
        // Only the exact value 男 picks the male icon; any other value, null included, gets the
        // female one.
        if (!"男".equals(this.gender)) {
            icon_sexman = R.drawable.icon_sexwomen;
        }
        this.myGenderIcon.setBackgroundResource(icon_sexman);
        final int fullAge = AppUtils.getFullAge(this.solar.toYmd(), AppUtils.getToday());
        final int nominalAge = AppUtils.getNominalAge(this.solar.toYmd(), AppUtils.getToday());
        final TextView myAgeText = this.myAgeText;
        String text;
        // A full age of 0 shows the under-one-year text. Otherwise the nominal age comes first,
        // then the full age, so nominal 31 and full 30 gives 31虚岁，30周岁.
        if (fullAge == 0) {
            text = "未满1周岁";
        }
        else {
            final StringBuilder append3 = new StringBuilder();
            append3.append(nominalAge);
            append3.append("虚岁，");
            append3.append(fullAge);
            append3.append("周岁");
            text = append3.toString();
        }
        myAgeText.setText((CharSequence)text);
        final String s = result[0];
        this.myXiyongText.setText((CharSequence)s);
        final Integer xiyongColor = (Integer)this.colorMap.get(s);
        final TextView myXiyongText = this.myXiyongText;
        if (xiyongColor != null) {
            myXiyongText.setTextColor(ContextCompat.getColor(super.activity, xiyongColor));
        }
        // The eight characters come from the lunar form of solar, so every pillar and the year
        // nayin follow the parsed moment rather than the string fields.
        final EightChar eightChar = this.solar.getLunar().getEightChar();
        final TextView myNianNayinText = this.myNianNayinText;
        final StringBuilder append4 = new StringBuilder();
        append4.append(this.solar.getYear());
        append4.append("年生");
        append4.append(eightChar.getYearNaYin());
        append4.append("，");
        myNianNayinText.setText((CharSequence)append4.toString());
        final String dayGan = eightChar.getDayGan();
        final String wuXing = ZodiacUtils.elementOf(dayGan);
        // Shows the day stem followed by its element from ZodiacUtils.elementOf; the color is
        // looked up by that element, not by the stem.
        this.myMingGeText.setText((CharSequence)dayGan.concat(wuXing));
        final Integer mingGeColor = (Integer)this.colorMap.get(wuXing);
        final TextView myMingGeText = this.myMingGeText;
        if (mingGeColor != null) {
            myMingGeText.setTextColor(ContextCompat.getColor(super.activity, mingGeColor));
        }
        this.setPillarText(this.myYearGanText, this.myYearZhiText, eightChar.getYearGan(), eightChar.getYearZhi());
        this.setPillarText(this.myMonthGanText, this.myMonthZhiText, eightChar.getMonthGan(), eightChar.getMonthZhi());
        this.setPillarText(this.myDayGanText, this.myDayZhiText, eightChar.getDayGan(), eightChar.getDayZhi());
        this.setPillarText(this.myTimeGanText, this.myTimeZhiText, eightChar.getTimeGan(), eightChar.getTimeZhi());
        // Set last, so tapping the panel after a successful render goes to ClickHandler with the
        // birthday string and code 21, replacing any listener set on the panel earlier.
        this.myLayout.setOnClickListener(new ClickHandler(this, birthday, 21));
    }
}
