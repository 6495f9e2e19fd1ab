/*
 * Year-result page that keeps the birth date, time, sex and longitude. It takes them from the
 * arguments and later from ProfileEvents, and posts a UiTaskRunner with code 23 whenever it
 * becomes visible or a profile arrives. LoginFragmentCallback writes loginResp and loginBean on
 * this fragment.
 */
package app.divination;

import android.os.BaseBundle;
import android.widget.LinearLayout;

import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import app.event.ProfileEvent;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.ui.UiTaskRunner;

public class ResultYearFragment extends LazyLoadFragment
{

    public LinearLayout contentLayout;
    public String days;
    public com.nlf.calendar.EightChar lunar;
    public String hours;
    /**
     * First bean of the latest usable login response, set by LoginFragmentCallback. It keeps its
     * earlier value when a later response is failed or empty.
     */
    public RespLogin.LoginBean loginBean;
    public RespLogin loginResp;
    public String lon;
    public String minutes;
    public String months;
    public String sex;
    public String years;

    public ResultYearFragment()
    {
        super();
        this.years = "2017";
        this.months = "10";
        this.days = "18";
        this.hours = "12";
        this.minutes = "18";
        this.sex = "男";
        this.lon = "";
    }

    @Override
    public final boolean usesEventBus()
    {
        return true;
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.fragment_zysm_year;
    }

    @Override
    public final void initView()
    {
        BaseBundle args = this.getArguments();
        // Missing string keys give null, replacing the defaults.
        if (args != null)
        {
            this.years = args.getString("years");
            this.months = args.getString("months");
            this.days = args.getString("days");
            this.hours = args.getString("hours");
            this.minutes = args.getString("minutes");
            args.getString("mName");
            args.getInt("danfu");
            this.sex = args.getString("mSex");
            this.lon = args.getString("lon");
            args.getString("lat");
        }
        this.contentLayout = ((LinearLayout)this.getViewById(R.id.llContent));
    }

    @Override
    public final void onLazyVisible(boolean flag)
    {
        if (flag)
        {
            // Code 23 is passed through unchanged; a false flag posts nothing.
            UiTaskRunner ui = new UiTaskRunner(23, this);
            this.post(ui);
        }
    }

    @Subscribe
    public void onEventMainThread(ProfileEvent event)
    {
        this.years = event.year;
        this.months = event.month;
        this.days = event.day;
        this.hours = event.hour;
        this.minutes = event.minute;
        this.sex = event.sex;
        this.lon = event.lon;
        UiTaskRunner ui = new UiTaskRunner(23, this);
        this.post(ui);
    }
}
