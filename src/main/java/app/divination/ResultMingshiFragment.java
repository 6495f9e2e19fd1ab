/*
 * Holds the birth profile for a result page and keeps it current. Values start as fixed defaults,
 * are replaced from the fragment arguments in initView, and are replaced again by each
 * ProfileEvent received over EventBus. Whenever the page becomes visible, or a profile event
 * arrives, it posts a UiTaskRunner with code 20 built on this fragment. AdMarqueeCallback later
 * fills the hot-news views found here.
 */
package app.divination;

import android.os.BaseBundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import app.event.ProfileEvent;
import com.torlevo.five.R;
import com.torlevo.five.ui.UiTaskRunner;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.widget.VerticalTextview;

import net.csdn.roundview.RoundLinearLayout;

public class ResultMingshiFragment extends LazyLoadFragment
{

    public LinearLayout baziHeadLayout;
    public int danfu;
    public String days;
    public String hours;
    /**
     * Made visible by AdMarqueeCallback when a non-empty ad list arrives.
     */
    public RoundLinearLayout hotNewsLayout;
    public VerticalTextview hotNewsView;
    public String lon;
    public int mode;
    public String minutes;
    public String months;
    public String personName;
    public String sex;
    public String years;

    /**
     * These defaults hold only when no arguments are given. With arguments, a missing string key
     * yields null, not the default.
     */
    public ResultMingshiFragment()
    {
        super();
        this.years = "2017";
        this.months = "10";
        this.days = "18";
        this.hours = "12";
        this.minutes = "18";
        this.personName = "";
        this.sex = "男";
        this.mode = 1;
        this.lon = "";
    }

    @Override
    public final boolean usesEventBus()
    {
        // Opts this fragment into EventBus, which onEventMainThread below relies on.
        return true;
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.fragment_result_mingshi;
    }

    @Override
    public final void initView()
    {
        BaseBundle args = this.getArguments();
        if (args != null)
        {
            this.years = args.getString("years");
            this.months = args.getString("months");
            this.days = args.getString("days");
            this.hours = args.getString("hours");
            this.minutes = args.getString("minutes");
            this.personName = args.getString("mName");
            this.danfu = args.getInt("danfu");
            this.sex = args.getString("mSex");
            this.lon = args.getString("lon");
            args.getString("lat");
        }
        AppUtils.init(this.getContext());
        this.baziHeadLayout = ((LinearLayout)this.getViewById(R.id.llBaziHead));
        this.hotNewsLayout = ((RoundLinearLayout)this.getViewById(R.id.llhotNews));
        this.hotNewsView = ((VerticalTextview)this.getViewById(R.id.tvhotNews));
        FrameLayout aFrag = (FrameLayout)this.getViewById(R.id.adFragment);
    }

    @Override
    public final void onLazyVisible(boolean flag)
    {
        // Posts only on the visible transition; a false flag does nothing.
        if (flag)
        {
            UiTaskRunner ui = new UiTaskRunner(20, this);
            post(ui);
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
        this.personName = event.name;
        this.danfu = event.danfu;
        this.sex = event.sex;
        this.lon = event.lon;
        UiTaskRunner ui = new UiTaskRunner(20, this);
        post(ui);
    }
}
