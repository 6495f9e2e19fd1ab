/*
 * Hosts the chart screen, holding the birth time as strings, the chart computed from it and the
 * views that show the four pillars and a three-by-three grid of palaces. Birth data comes from
 * fragment arguments in initView or from a ProfileEvent, and onLazyVisible or the event handler
 * turn it into a Solar shown in the date view. The chart button and the previous and next buttons
 * each hand a time to PaipanUpdateTask. That task fills the shared fields chartData, eightChar,
 * solarTime, category and adapter and reveals resultLayout. A login event triggers a user-info
 * fetch whose result LoginCallback writes back into loginResp and loginBean.
 */
package app.bazi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import app.event.LoginInfo;
import app.event.ProfileEvent;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.ui.MultiActionHandler;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.tencent.mm.opensdk.modelbiz.AppUtils;
import qimen.QimenChart;
import qimen.QimenSettings;
import app.user.UserSession;

public class PaipanFragment extends LazyLoadFragment implements View.OnClickListener {
    /**
     * Holds the grid background for each cell in row order, aligned with magicSquare. Entry i
     * belongs to palace magicSquare[i], so index 4, which is palace 5, gets the centre image.
     */
    public static final int[] triImageIds = new int[] { R.mipmap.tri4, R.mipmap.tri9, R.mipmap.tri2, R.mipmap.tri3, R.mipmap.bg_center, R.mipmap.tri7, R.mipmap.tri8, R.mipmap.tri1, R.mipmap.tri6 };
    public RespLogin loginResp;
    public RespLogin.LoginBean loginBean;
    /**
     * The birth time is kept as decimal strings. Every reader parses them with Integer.parseInt
     * after checking only birthYear for emptiness.
     */
    public String birthYear;
    public String birthMonth;
    public String birthDay;
    public String birthHour;
    public String birthMinute;
    public QimenSettings settings;
    public QimenChart chartData;
    /**
     * Holds the current chart time. The previous and next buttons step from it, and
     * PaipanUpdateTask replaces it with the chart's own Solar.
     */
    public Solar solarTime;
    public Lunar eightChar;
    public ChipGroup wsLgGroup;
    public Chip wsChip;
    public LinearLayout ganzhiLayout;
    public LinearLayout resultLayout;
    public TintButton paipanButton;
    public TextView explanationView;
    public TextView dateSelectView;
    public TintTextView lastButton;
    public TintTextView nextButton;
    public ChipGroup typeGroup;
    public RecyclerView recyclerView;
    public ResultAdapter adapter;
    public TextView dateText;
    public TextView yearGanView;
    public TextView monthGanView;
    public TextView dayGanView;
    public TextView hourGanView;
    public TextView yearZhiView;
    public TextView monthZhiView;
    public TextView dayZhiView;
    public TextView hourZhiView;
    public String name;
    public String sex;
    /**
     * PaipanUpdateTask sets this from the chart and hands it to ResultAdapter. The buttons pass
     * defaultCategory into new tasks instead.
     */
    public String category;
    public final String defaultCategory;
    // palace order of the Lo Shu square, row by row
    public final int[] magicSquare;
    
    /**
     * These defaults apply only when no arguments are supplied. When a Bundle is present, initView
     * overwrites every birth field, name and sex, storing null for any missing key.
     */
    public PaipanFragment() {
        this.birthYear = "2017";
        this.birthMonth = "10";
        this.birthDay = "18";
        this.birthHour = "12";
        this.birthMinute = "18";
        this.name = "";
        this.sex = "男";
        this.defaultCategory = "事业";
        this.magicSquare = new int[] { 4, 9, 2, 3, 5, 7, 8, 1, 6 };
    }

    @Override
    public final boolean usesEventBus() {
        // Returns true, because the @Subscribe handlers below rely on EventBus delivery.
        return true;
    }

    @Override
    public final void onLazyVisible(final boolean b) {
        // Runs only when the fragment becomes visible and a year is present. A null year from
        // missing arguments leaves the date view unchanged.
        if (b && !TextUtils.isEmpty((CharSequence)this.birthYear)) {
            this.solarTime = new Solar(Integer.parseInt(this.birthYear), Integer.parseInt(this.birthMonth), Integer.parseInt(this.birthDay), Integer.parseInt(this.birthHour), Integer.parseInt(this.birthMinute), 0);
            this.dateSelectView.setText((CharSequence)this.solarTime.toYmdHms());
        }
    }

    @Override
    public final void onClick(final View view) {
        final int id = view.getId();
        if (id == R.id.tvlast) {
            // Steps back two hours, so 2017-10-18 12:18 becomes 10:18. Across midnight, the date
            // changes with it.
            this.solarTime = this.solarTime.nextHour(-2);
            final int year = this.solarTime.getYear();
            final int month = this.solarTime.getMonth();
            final int day = this.solarTime.getDay();
            final int hour = this.solarTime.getHour();
            final int minute = this.solarTime.getMinute();
            final int second = this.solarTime.getSecond();
            final String name = this.name;
            final String sex = this.sex;
            final String defaultCategory = this.defaultCategory;
            // The loading message appears first. The queued task calls dismissLoading before it
            // draws.
            this.postDelayedLoad("\u9759\u6c14\u51dd\u795e\uff0c\u6e05\u9664\u6742\u5ff5...");
            AppUtils.postDelayed(this, new PaipanUpdateTask(this, year, month, day, hour, minute, second, sex, name, defaultCategory), 1000L);
        }
        else if (id == R.id.tvnext) {
            // Steps forward two hours, mirroring the previous branch. Any other view id is
            // ignored.
            this.solarTime = this.solarTime.nextHour(2);
            final int year2 = this.solarTime.getYear();
            final int month2 = this.solarTime.getMonth();
            final int day2 = this.solarTime.getDay();
            final int hour2 = this.solarTime.getHour();
            final int minute2 = this.solarTime.getMinute();
            final int second2 = this.solarTime.getSecond();
            final String name2 = this.name;
            final String sex2 = this.sex;
            final String defaultCategory2 = this.defaultCategory;
            this.postDelayedLoad("\u9759\u6c14\u51dd\u795e\uff0c\u6e05\u9664\u6742\u5ff5...");
            AppUtils.postDelayed(this, new PaipanUpdateTask(this, year2, month2, day2, hour2, minute2, second2, sex2, name2, defaultCategory2), 1000L);
        }
    }

    /**
     * Runs on each login event. The fetched user info reaches LoginCallback, which stores it on
     * this fragment.
     */
    @Subscribe
    public void onEventMainThread(final LoginInfo loginInfo) {
        // An id of 0 means no logged-in user, so no request is made. Otherwise the id is passed as
        // both arguments.
        final int k = UserSession.instance.getUserId();
        if (k != 0) {
            ApiClient.getInstance().getUserInfo(k, k, new LoginCallback(this));
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_paipan;
    }

    @Override
    public final void initView() {
        // When present, the arguments replace the constructor defaults before any view is bound.
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.birthYear = arguments.getString("years");
            this.birthMonth = arguments.getString("months");
            this.birthDay = arguments.getString("days");
            this.birthHour = arguments.getString("hours");
            this.birthMinute = arguments.getString("minutes");
            this.name = arguments.getString("mName");
            arguments.getInt("danfu");
            this.sex = arguments.getString("mSex");
            arguments.getString("lon");
            arguments.getString("lat");
        }
        final TintLinearLayout tintLinearLayout = (TintLinearLayout)this.getViewById(R.id.llContent);
        this.dateSelectView = (TextView)this.getViewById(R.id.tvSelect2);
        this.recyclerView = (RecyclerView)this.getViewById(R.id.recyclerview);
        this.lastButton = (TintTextView)this.getViewById(R.id.tvlast);
        this.nextButton = (TintTextView)this.getViewById(R.id.tvnext);
        this.dateText = (TextView)this.getViewById(R.id.tvdate);
        this.yearGanView = (TextView)this.getViewById(R.id.niangan);
        this.monthGanView = (TextView)this.getViewById(R.id.yuegan);
        this.dayGanView = (TextView)this.getViewById(R.id.rigan);
        this.hourGanView = (TextView)this.getViewById(R.id.shigan);
        this.yearZhiView = (TextView)this.getViewById(R.id.nianzhi);
        this.monthZhiView = (TextView)this.getViewById(R.id.yuezhi);
        this.dayZhiView = (TextView)this.getViewById(R.id.rizhi);
        this.hourZhiView = (TextView)this.getViewById(R.id.shizhi);
        this.explanationView = (TextView)this.getViewById(R.id.tvJieXi);
        this.typeGroup = (ChipGroup)this.getViewById(R.id.cg_type);
        final Chip chip = (Chip)this.getViewById(R.id.cpShiGanKeYing);
        final Chip chip2 = (Chip)this.getViewById(R.id.cpBaMenKeYing);
        final Chip chip3 = (Chip)this.getViewById(R.id.cpBaMenJingYing);
        final Chip chip4 = (Chip)this.getViewById(R.id.cpBaMenDongYing);
        final Chip chip5 = (Chip)this.getViewById(R.id.cpXingMenKeYing);
        final Chip chip6 = (Chip)this.getViewById(R.id.cpJiuXingShiYing);
        final Chip chip7 = (Chip)this.getViewById(R.id.cpBase);
        final RelativeLayout relativeLayout = (RelativeLayout)this.getViewById(R.id.rlBase);
        this.ganzhiLayout = (LinearLayout)this.getViewById(R.id.llGanzhi);
        this.wsLgGroup = (ChipGroup)this.getViewById(R.id.cgWsLg);
        this.wsChip = (Chip)this.getViewById(R.id.cpWs);
        final Chip chip8 = (Chip)this.getViewById(R.id.cpLg);
        this.paipanButton = (TintButton)this.getViewById(R.id.btnPaipan);
        (this.resultLayout = (LinearLayout)this.getViewById(R.id.llResult)).setVisibility(View.GONE);
        this.wsLgGroup.check(R.id.cpWs);
        this.ganzhiLayout.setVisibility(View.VISIBLE);
        this.lastButton.setOnClickListener((View.OnClickListener)this);
        this.nextButton.setOnClickListener((View.OnClickListener)this);
        // Three columns lay out the nine cells built by PaipanUpdateTask as a 3x3 square in row
        // order.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
        // Mode 0 draws the chart from the stored birth time. Mode 1 on the date view opens the
        // member-only time picker.
        this.paipanButton.setOnClickListener((View.OnClickListener)new ButtonClickListener(this,0));
        this.dateSelectView.setOnClickListener((View.OnClickListener)new ButtonClickListener(this,1));
        this.wsLgGroup.setOnCheckedChangeListener(new CallbackAdapter(12, this));
        this.typeGroup.setOnCheckedChangeListener(new MultiActionHandler(15, this));
    }

    @Subscribe
    public void onEventMainThread(final ProfileEvent profileEvent) {
        this.birthYear = profileEvent.year;
        this.birthMonth = profileEvent.month;
        this.birthDay = profileEvent.day;
        this.birthHour = profileEvent.hour;
        this.birthMinute = profileEvent.minute;
        this.name = profileEvent.name;
        this.sex = profileEvent.sex;
        // Clears the type chips and hides the old results, so nothing from the previous profile
        // stays on screen until the chart is redrawn.
        this.typeGroup.clearCheck();
        this.resultLayout.setVisibility(View.GONE);
        // Uses the same guard and parsing as onLazyVisible, so the date view shows the new time at
        // once.
        if (!TextUtils.isEmpty((CharSequence)this.birthYear)) {
            this.solarTime = new Solar(Integer.parseInt(this.birthYear), Integer.parseInt(this.birthMonth), Integer.parseInt(this.birthDay), Integer.parseInt(this.birthHour), Integer.parseInt(this.birthMinute), 0);
            this.dateSelectView.setText((CharSequence)this.solarTime.toYmdHms());
        }
    }
}
