/*
 * Loads a zodiac web page, chosen from the user's birth date, into an embedded AgentWeb view.
 * Birth year, month and day start from the activity's intent and are replaced whenever a
 * BirthEvent arrives. loadZodiacPage converts the date to a lunar date and takes its animal, then
 * maps the animal to an index and the index to a page address before building a web view inside
 * webParent. The web client, chrome client and permission interceptor are created once per
 * fragment and reused by every load.
 */
package naming;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.base.BaseFragment;
import org.greenrobot.eventbus.Subscribe;
import app.event.BirthEvent;
import app.weather.ApiConstants;
import com.torlevo.five.R;
import com.torlevo.five.ui.MultiWebViewClient;
import com.torlevo.five.ui.StarWebChromeClient;
import com.torlevo.five.ui.WebDownloadSettings;
import com.torlevo.five.util.AppUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;

public class ZodiacFragment extends BaseFragment {
    public boolean loaded;
    public String birthYear;
    public String birthDay;
    public String birthMonth;
    public String birthHour;
    public String birthMinute;
    public LinearLayout webParent;
    public int zodiacIndex = 0;
    /**
     * Its intercept returns false for every request, so it blocks no permission request from the
     * page.
     */
    public final PassThroughPermissionInterceptor permissionInterceptor = new PassThroughPermissionInterceptor();
    public final MultiWebViewClient webViewClient = new MultiWebViewClient(4, this);
    public final StarWebChromeClient webChromeClient = new StarWebChromeClient();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qiming_shengxiao;
    }

    @Override
    public void initView() {
        // Container that each loadZodiacPage call builds a web view inside.
        this.webParent = (LinearLayout) getViewById(R.id.ll_web);
    }


    @Override
    public boolean usesEventBus() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These strings feed Integer.parseInt in loadZodiacPage, so a missing or non-numeric year,
        // month or day throws NumberFormatException there.
        this.birthYear = getActivity().getIntent().getStringExtra("syear");
        this.birthMonth = getActivity().getIntent().getStringExtra("smonth");
        this.birthDay = getActivity().getIntent().getStringExtra("sday");
        this.birthHour = getActivity().getIntent().getStringExtra("shour");
        this.birthMinute = getActivity().getIntent().getStringExtra("sminute");
        getActivity().getIntent().getStringExtra("mSex");
        getActivity().getIntent().getStringExtra("surname");
        getActivity().getIntent().getStringExtra("name");
    }

    @Subscribe
    public void onEventMainThread(BirthEvent event) {
        if (event != null) {
            this.birthYear = event.year;
            this.birthMonth = event.month;
            this.birthDay = event.day;
            this.birthHour = event.hour;
            this.birthMinute = event.minute;
        }
    }

    public void loadZodiacPage() {
        // Example: year "2008", month "3" and day "7" format to "2008-03-07"; the boxed Integer
        // values satisfy the %d patterns.
        Object parseInt = Integer.parseInt(this.birthYear);
        Object parseInt2 = Integer.parseInt(this.birthMonth);
        int parseInt3 = Integer.parseInt(this.birthDay);
        int i = 0;
        String format = String.format("%04d-%02d-%02d", new Object[]{parseInt, parseInt2, Integer.valueOf(parseInt3)});
        String lunarAnimal;
        // Any failure in the lunar conversion or animal lookup leaves an empty animal, which the
        // switches below send to the default page.
        try {
            lunarAnimal = AppUtils.getZodiacAnimal(AppUtils.toLunarDate(format));
        } catch (Exception e) {
            e.printStackTrace();
            lunarAnimal = "";
        }
        String baseUrl = ApiConstants.WEATHER_API_URL;
        // map the lunar zodiac animal to its page
        switch (lunarAnimal) {
            case "兔":
                break;
            case "牛":
                i = 1;
                break;
            case "狗":
                i = 2;
                break;
            case "猪":
                i = 3;
                break;
            case "猴":
                i = 4;
                break;
            case "羊":
                i = 5;
                break;
            case "虎":
                i = 6;
                break;
            case "蛇":
                i = 7;
                break;
            case "马":
                i = 8;
                break;
            case "鸡":
                i = 9;
                break;
            case "龙":
                i = 10;
                break;
            default:
                i = -1;
                break;
        }
        String str;
        // Index -1 falls to the default rat page, so every path through this switch assigns an
        // address.
        switch (i) {
            case 0:
                str = "http://h5.service.example:8182/m/qiming/shengxiao/rabbit.html";
                break;
            case 1:
                str = "http://h5.service.example:8182/m/qiming/shengxiao/cattle.html";
                break;
            case 2:
                str = "http://h5.service.example:8182/m/qiming/shengxiao/dog.html";
                break;
            case 3:
                str = "http://h5.service.example:8182/m/qiming/shengxiao/pig.html";
                break;
            case 4:
                str = "http://h5.service.example:8182/m/qiming/shengxiao/monkey.html";
                break;
            case 5:
                str = "http://h5.service.example:8182/m/qiming/shengxiao/sheep.html";
                break;
            case 6:
                str = "http://h5.service.example:8182/m/qiming/shengxiao/tiger.html";
                break;
            case 7:
                str = "http://h5.service.example:8182/m/qiming/shengxiao/snake.html";
                break;
            case 8:
                str = "http://h5.service.example:8182/m/qiming/shengxiao/horse.html";
                break;
            case 9:
                str = "http://h5.service.example:8182/m/qiming/shengxiao/chicken.html";
                break;
            case 10:
                str = "http://h5.service.example:8182/m/qiming/shengxiao/dragon.html";
                break;
            default:
                str = "http://h5.service.example:8182/m/qiming/shengxiao/rat.html";
                break;
        }

        // Builds a new AgentWeb on each call, filling webParent at match-parent size with the
        // shared clients and interceptor. It sets an error layout for main-frame failures, strict
        // security checks, asking before opening other pages and interception of unknown URLs,
        // then loads the chosen page.
        AgentWeb.with(this).setAgentWebParent(this.webParent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)).useDefaultIndicator(-1, 3).setAgentWebWebSettings(new WebDownloadSettings(4, this)).setWebViewClient(this.webViewClient).setWebChromeClient(this.webChromeClient).setPermissionInterceptor(this.permissionInterceptor).setMainFrameErrorView(R.layout.agentweb_error_page, -1).setSecurityType(AgentWeb.SecurityType.STRICT_CHECK).setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK).interceptUnkownUrl().createAgentWeb().ready().go(str);
    }
}
