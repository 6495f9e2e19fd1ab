/*
 * Shows a daily horoscope screen: a header with the signed-in user's name, sex icon, avatar and
 * birthday, an overall score ring, four rating bars, and links to the membership, horoscope and
 * bazi pages. initView reads the arguments and binds the views. refreshUserInfo fills the header
 * from UserSession and derives solarBirthday. A TextValue event sets the star sign, refreshes the
 * header, shows or hides sections by membership and, when the user has access, calls
 * requestStarData with a StarDayCallback2 for the reply. The static bindDayData writes a
 * RespStarDay into the views, and onClick routes taps using the birthday, sex and header text
 * filled in earlier.
 */
package app.horoscope;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiClient;
import app.base.LazyLoadFragment;
import app.bazi2.LocalTimeCorrector;
import org.greenrobot.eventbus.Subscribe;
import app.toast.ToastUtil;
import app.event.TextValue;
import app.user.UserSession;
import app.ui2.ActionRunnable;
import app.ui2.DispatchCallback;
import app.ui2.StarPickerDialog;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.model.resp.star.RespStarDay;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.ui.user.ActivityMyDetail;
import com.torlevo.five.ui.zysm.ActivityZysmCoreTab;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.widget.XLHRatingBar;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.Calendar;

import net.csdn.roundview.RoundLinearLayout;

/**
 * View references and state are public so the static bindDayData can read and write them on a
 * given instance; the views stay null until initView runs.
 */
public class StarDayFragment3 extends LazyLoadFragment {

    /**
     * Default sign used until an event or the session supplies one; refreshUserInfo also falls
     * back to this value when the session's sign is empty.
     */
    public String starSign = "天蝎座";

    public LinearLayout starContentLayout;

    public ImageView img_head;
    public TextView tvRealName;
    public ImageView imgSex;
    public TextView tvBrith;
    public TextView tvChangeMymessage;
    public LinearLayout llTop;
    public CircularProgressBar pbAllScore;
    public TextView tvAllScore;
    public XLHRatingBar rbHealth;
    public XLHRatingBar rbLove;
    public XLHRatingBar rbCareer;
    public XLHRatingBar rbFortune;
    public TintTextView tvHealthPercent;
    public TintTextView tvLuckyColor;
    public TintTextView tvDirection;
    public TintTextView tvNumbers;
    public LinearLayout llVip, llBottom;

    public TintTextView tvBaizi, tvMore;

    /**
     * Starts as today's date, but initView replaces it with the "time" argument whenever arguments
     * exist, which gives null if that key is absent. The event handler sends this date through
     * requestStarData.
     */
    public String date = AppUtils.getToday();
    /**
     * Raw session birthday; when it is empty or null, the bazi tap opens the bazi chart page
     * instead of building a record.
     */
    public String birthday;
    public String avatarUrl;
    public String realName = "";
    public String sex = "";
    /**
     * Birthday placed in the bazi record: the session text with "公历" removed, or a lunar birthday
     * converted and rebuilt as year, month, day and hour. It stays unchanged when neither case
     * applies or the conversion fails.
     */
    public String solarBirthday = "";

    /**
     * Day section from the last response passed to bindDayData; it is assigned even when that
     * section is null.
     */
    public RespStarDay.StarDay starDay;
    public RespStarDay starDayResp;

    /**
     * Writes a response's day section into the fragment's views. The whole body runs in a try with
     * an empty catch, so the first failure, such as a non-numeric score, silently ends binding and
     * later views keep their earlier state.
     */
    public static void bindDayData(StarDayFragment3 fragment, RespStarDay day) {
        try {
            RespStarDay.StarDay starDay = day.getDay();
            fragment.starDay = starDay;
            if (starDay != null) {
                fragment.tvDirection.setText(starDay.getDirection());
                fragment.tvNumbers.setText(fragment.starDay.getNumbers());
                fragment.tvLuckyColor.setText(fragment.starDay.getLuckly_color());
                // Bars are cleared first so that a point missing from this response does not leave
                // the previous value showing.
                fragment.rbHealth.reset();
                fragment.rbLove.reset();
                fragment.rbCareer.reset();
                fragment.rbFortune.reset();
                if (fragment.starDay.getPoints() != null) {
                    String all = fragment.starDay.getPoints().getAll();
                    if (!TextUtils.isEmpty(all)) {
                        // points range 0-5, shown as a percentage
                        int score = Integer.parseInt(all) * 20;
                        // For example, an all value of "4" gives 80, so the text counts up from 10
                        // to 80 while the ring animates to 80 over the same 800 ms.
                        AppUtils.animateNumber(fragment.tvAllScore, 10, score, 800L);
                        CircularProgressBar progressBar = fragment.pbAllScore;
                        progressBar.setProgressWithAnimation(score, 800L);
                    }
                    if (!TextUtils.isEmpty(fragment.starDay.getPoints().getHealth())) {
                        fragment.rbHealth.setRating(Integer.parseInt(fragment.starDay.getPoints().getHealth()));
                        // Health gets both stars and a percentage, so "3" gives three stars and
                        // "60%"; love, career and fortune only set stars.
                        fragment.tvHealthPercent.setText(Integer.parseInt(fragment.starDay.getPoints().getHealth()) * 20 + "%");
                    }
                    if (!TextUtils.isEmpty(fragment.starDay.getPoints().getLove())) {
                        fragment.rbLove.setRating(Integer.parseInt(fragment.starDay.getPoints().getLove()));
                    }
                    if (!TextUtils.isEmpty(fragment.starDay.getPoints().getCareer())) {
                        fragment.rbCareer.setRating(Integer.parseInt(fragment.starDay.getPoints().getCareer()));
                    }
                    if (!TextUtils.isEmpty(fragment.starDay.getPoints().getFortune())) {
                        fragment.rbFortune.setRating(Integer.parseInt(fragment.starDay.getPoints().getFortune()));
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.stardayhome;
    }



    /**
     * Only the first time the fragment becomes visible does it post the action with code 19; later
     * visits do nothing here.
     */
    @Override
    public final void onLazyVisible(boolean isFirstLoad) {
        if (isFirstLoad) {
            post(new ActionRunnable(19, this));
        }
    }


    @Override
    public final void initView() {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            this.date = bundle.getString("time");
        }
        starContentLayout = (LinearLayout) getViewById(R.id.ll_starContent);

        RoundLinearLayout llChangeMyMessage = (RoundLinearLayout) getViewById(R.id.ll_change_mymessage);
        RelativeLayout rlHead = (RelativeLayout) getViewById(R.id.rl_head);
        img_head = (ImageView) getViewById(R.id.img_head);
        tvRealName = (TextView) getViewById(R.id.tv_realName);
        imgSex = (ImageView) getViewById(R.id.img_sex);
        tvBrith = (TextView) getViewById(R.id.tv_brith);
        tvChangeMymessage = (TextView) getViewById(R.id.tv_change_mymessage);
        llTop = (LinearLayout) getViewById(R.id.ll_top);
        pbAllScore = (CircularProgressBar) getViewById(R.id.pb_all_score);
        tvAllScore = (TextView) getViewById(R.id.tv_all_score);
        rbHealth = (XLHRatingBar) getViewById(R.id.rb_health);
        rbLove = (XLHRatingBar) getViewById(R.id.rb_love);
        rbCareer = (XLHRatingBar) getViewById(R.id.rb_career);
        rbFortune = (XLHRatingBar) getViewById(R.id.rb_fortune);
        tvHealthPercent = (TintTextView) getViewById(R.id.tv_health_percent);
        tvLuckyColor = (TintTextView) getViewById(R.id.tv_luckly_color);
        tvDirection = (TintTextView) getViewById(R.id.tv_direction);
        tvNumbers = (TintTextView) getViewById(R.id.tv_numbers);
        llVip = (LinearLayout) getViewById(R.id.llVip);
        llBottom = (LinearLayout) getViewById(R.id.llBottom);
        tvBaizi = (TintTextView) getViewById(R.id.tvBaizi);
        tvMore = (TintTextView) getViewById(R.id.tvMore);

        UserSession.instance.getLoginId();

        // Taps on these views all arrive in onClick, which switches on the view id.
        tvChangeMymessage.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        starContentLayout.setOnClickListener(this);
        llVip.setOnClickListener(this);
        com.tencent.mm.opensdk.modelbiz.AppUtils.setClickListeners(this, tvBaizi);

    }
    @Override
    public final void onClick(View src) {
        switch (src.getId()) {
            case R.id.ll_star:
                StarPickerDialog dialog = new StarPickerDialog(getActivity());
                dialog.callback = new DispatchCallback(12, this);
                dialog.create().show();
                break;
            case R.id.ll_starContent:
            case R.id.tvMore: {
                // Users without access go to the membership page only when isShow365 is set; when
                // it is unset, they reach the horoscope page even without access.
                boolean isShow365 = UserSession.instance.isShow365();
                if (!MemberUtils.canAccessZysm() && isShow365) {
                    // 提示开通会员
                    AdMsgRouter.startNormalFragment(hostActivity, "我的会员");
                } else {
                    AdMsgRouter.startNormalFragment(hostActivity, "星座运势");
                }
                break;
            }
            case R.id.llVip:
                // huiyuan
                AdMsgRouter.startNormalFragment(hostActivity, "我的会员");
                break;
            case R.id.tvBaizi:
                // With no session birthday (refreshUserInfo clears it when signed out), there is
                // nothing to build a record from, so the bazi chart page opens instead.
                if (TextUtils.isEmpty(birthday)) {
                    AdMsgRouter.startNormalFragment(hostActivity, "八字排盘");
                    break;
                }
                final String firsttimeString = tvBrith.getText().toString();
                final String name = "" + tvRealName.getText().toString();
                // The header birthday text is what is checked here; an empty view shows the toast
                // and returns without starting anything.
                if (TextUtils.isEmpty(firsttimeString)) {
                    ToastUtil.show("请先输入出生日期");
                    return;
                }
                // The inner-class record needs an enclosing RespSmRecode instance, hence the
                // throwaway outer object. solarBirthday may still be empty if the birthday lacked
                // the 年/月/日 markers or a calendar tag.
                RespSmRecode.SmRecode baziUser = new RespSmRecode().new SmRecode();
                baziUser.setBirthday(solarBirthday);
                baziUser.setName("" + name);
                baziUser.setSex("" + sex);
                baziUser.setIsf("0");

                Intent intent = new Intent();
                Bundle extras = new Bundle();
                // The activity receives the "cflag" extra set to "record" together with the
                // baziUser record.
                extras.putString("cflag", "record");
                intent.putExtras(extras);
                intent.putExtra("baziUser", baziUser);
                intent.setClass(hostActivity, ActivityZysmCoreTab.class);
                hostActivity.startActivity(intent);
                break;
            case R.id.tv_change_mymessage: {
                // A login id of 0 means signed out: signed-in users open their detail page, and
                // others go to login with request code 1000.
                boolean isLogin = UserSession.instance.getLoginId() != 0;
                if (isLogin) {
                    intent = new Intent();
                    intent.setClass(getActivity(), ActivityMyDetail.class);
                    startActivity(intent);
                } else {
                    intent = new Intent().setClass(getActivity(), ActivityLogin.class);
                    startActivityForResult(intent, 1000);
                }
            }
            break;
        }
    }


    /**
     * Loads profile fields from UserSession into the header and the fragment's fields. All of the
     * signed-in work sits in a try with an empty catch, so a failure part way through stops the
     * rest of the update silently.
     */
    public final void refreshUserInfo() {
        CallbackAdapter2 session = UserSession.instance;
        int loginId = session.getLoginId();
        if (loginId != 0) {
            try {
                // Replaces starSign with the session's sign and saves it, falling back to the
                // default when the session's sign is empty.
                starSign = loginId != 0 ? session.getStarSign() : "天蝎座";
                if (TextUtils.isEmpty(starSign)) {
                    starSign = "天蝎座";
                }
                AppUtils.saveStarSign(starSign);

                realName = session.getRealName();
                avatarUrl = session.getHeadUrl();
                birthday = session.getBirthday();
                sex = session.getSex();

                if (!TextUtils.isEmpty(realName)) {
                    tvRealName.setText(realName);
                } else {
                    tvRealName.setText("您的姓名");
                }

                // Only "男" and "女" change the icon; any other value leaves the previous background
                // in place.
                if (!TextUtils.isEmpty(sex)) {
                    if (sex.equals("男")) {
                        imgSex.setBackgroundResource(R.drawable.icon_sexman);
                    } else if (sex.equals("女")) {
                        imgSex.setBackgroundResource(R.drawable.icon_sexwomen);
                    }
                }

                if (!TextUtils.isEmpty(avatarUrl)) {
                    ImageLoader.loadHeadImage(avatarUrl, img_head);
                }
                if (!TextUtils.isEmpty(birthday)) {
                    tvBrith.setText("" + birthday);
                    // solarBirthday is rebuilt only when the text has all three date markers plus
                    // a 公历 or 农历 tag.
                    if (birthday.contains("年") && birthday.contains("月") && birthday.contains("日")) {
                        if (birthday.contains("公历")) {
                            String gdate = AppUtils.normalize(birthday);
                            String[] arr = gdate.split("-");
                            String year = "", month = "", day = "";
                            if (!TextUtils.isEmpty(gdate) && arr.length > 2) {
                                year = arr[0];
                                month = arr[1];
                                day = arr[2];
                            }
                            // For a solar birthday, the stored value is the same text with the 公历
                            // tag removed.
                            solarBirthday = birthday.replace("公历", "");
                        } else if (birthday.contains("农历")) {
                            String itemValue = birthday;
                            boolean isLeap = false;
                            // A 闰 marker flags a leap month for the calendar conversion.
                            if (itemValue.contains("闰")) {
                                isLeap = true;
                            }
                            String sdate = AppUtils.lunarToSolar(itemValue);
                            // The converted string is split on "-": the first three parts are
                            // parsed as year, month and day, and the fourth is appended as the
                            // hour.
                            String[] arr = sdate.split("-");
                            Calendar sCalendar = null;
                            try {
                                sCalendar = LocalTimeCorrector.toCalendar(Integer.parseInt(arr[0]), Integer.parseInt(arr[1]), Integer.parseInt(arr[2]), isLeap);
                            } catch (Exception ex) {
                                // A parse or conversion failure returns early, leaving
                                // solarBirthday as it was.
                                return;
                            }

                            String y = sCalendar.get(Calendar.YEAR) + "";
                            // Calendar months are zero-based, so MONTH 4 becomes "5". For example,
                            // year 1990, MONTH 4, DATE 12 and a fourth part "8" yield
                            // "1990年5月12日8时". A missing fourth part throws, and the outer empty
                            // catch absorbs it.
                            String m = (sCalendar.get(Calendar.MONTH) + 1) + "";
                            String d = sCalendar.get(Calendar.DATE) + "";
                            solarBirthday = y + "年" + m + "月" + d + "日" + arr[3] + "时";
                        }
                    }
                } else {
                    tvBrith.setText("完善个人信息解锁更多模块");
                }
            } catch (Exception ex) {
            }
        } else {
            // When signed out, birthday is cleared so the bazi tap opens the chart page, and the
            // header returns to its placeholders and default avatar.
            birthday = "";
            tvBrith.setText("完善个人信息解锁更多模块");
            tvRealName.setText("您的姓名");
            img_head.setImageDrawable(getResources().getDrawable(R.drawable.default_head_head));
        }
    }

    /**
     * Receives TextValue posts from the event bus, which this fragment joins by returning true
     * from usesEventBus; post.text carries the chosen star sign.
     */
    @Subscribe
    public void onEventMainThread(TextValue post) {
        starSign = post.text;
        AppUtils.saveStarSign(starSign);
        // When the user is signed in, refreshUserInfo overwrites starSign with the session's sign,
        // so the request below uses post.text directly rather than the field.
        refreshUserInfo();
        // Only users with access see the score section and trigger a request; in both branches,
        // the membership banner is shown exactly when the account is not activated.
        if (MemberUtils.canAccessZysm()) {
            llTop.setVisibility(View.VISIBLE);
            String date2 = date;
            requestStarData(post.text, date2);
            if (!MemberUtils.isActivated()) {
                llVip.setVisibility(View.VISIBLE);
            } else {
                llVip.setVisibility(View.GONE);
            }
        } else {
            llTop.setVisibility(View.GONE);
            if (!MemberUtils.isActivated()) {
                llVip.setVisibility(View.VISIBLE);
            } else {
                llVip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends the sign, type "0" and the date to getXzOut; StarDayCallback2 receives this fragment
     * plus the same sign and date to handle the reply.
     */
    public final void requestStarData(String starSign, String date2) {
        ApiClient.getInstance().getXzOut(starSign, "0", date2, new StarDayCallback2(this, starSign, date2), RespStarDay.class);
    }


}
