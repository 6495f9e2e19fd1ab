/*
 * Shows the monthly horoscope for one sign. onLazyVisible takes the sign from the user config, and
 * ProfileEvent and TextValue events on the event bus replace it. Each event stores the new sign
 * and calls requestMonthData with a StarMonthCallback. bindMonthData copies a RespStarMonth into
 * the text views and rating bars.
 */
package app.horoscope;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.star.RespStarMonth;
import com.torlevo.five.ui.ActionDispatcher;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.widget.XLHRatingBar;
import com.torlevo.five.widget.pullextend.NewNestedScrollView;
import com.jolky.magicasakurax.widgets.TintButton;
import com.nlf.calendar.Solar;

import app.api.ApiClient;
import app.base.LazyLoadFragment;
import app.event.ProfileEvent;
import app.event.TextValue;
import app.user.UserSession;
import app.ui2.MultiClickListener;

public class StarMonthFragment2 extends LazyLoadFragment {

	public TextView txStarText;
	public TextView careerStarText;
	public TextView fortuneStarText;
	public TextView leisureText;
	public TextView directionText;
	public TextView luckItemText;
	public TextView advantageText;
	public TextView faultsText;

	public TextView allText;
	public TextView loveText;
	public TextView careerText;
	public TextView fortuneText;

	public SwipeRefreshLayout refreshLayout;

	public XLHRatingBar allBar;
	public XLHRatingBar loveBar;
	public XLHRatingBar careerBar;
	public XLHRatingBar fortuneBar;

	public String sign = "天蝎座";

	/**
	 * Evaluated once at construction and sent unchanged with every month request.
	 */
	public String date = AppUtils.getCurrentDate();

	/**
	 * Starts as a Solar built with no arguments and is replaced only when a ProfileEvent carries a
	 * numeric year, month and day.
	 */
	public Solar calendar;

	public RespStarMonth monthData;

	public Button shareButton;

	public LinearLayout topLayout;

	public StarMonthFragment2() {
		this.calendar = new Solar();
	}

	@Override
	public final boolean usesEventBus() {
		return true;
	}

	@Override
	public final void onLazyVisible(boolean wasInvisible) {
		// Only settles sign and issues no request. A logged-in user (non-zero login id) gets the
		// configured sign; others, and an empty configured value, get the default. An exception
		// from the config leaves sign as it was.
		if (wasInvisible) {
			CallbackAdapter2 config = UserSession.config;
			boolean b = config.getLoginId() != 0;
			try {
				if (b) {
					sign = config.getSign();
				} else {
					sign = "天蝎座";
				}
				if (TextUtils.isEmpty(sign)) {
					sign = "天蝎座";
				}
			} catch (Exception e) {
			}
		}
	}

	@Override
	public final void onClick(View view) {
		view.getId();
	}

	public static void bindMonthData(StarMonthFragment2 fragment, RespStarMonth respStarMonth) {
		// A null month leaves every view untouched. Any exception, including one from a
		// non-numeric score, is swallowed and stops the binding at that point, so views later in
		// the sequence keep their old values.
		try {

			RespStarMonth.StarMonth month = respStarMonth.getMonth();

			if (month != null) {

				// Appending "" turns each value into a String; a null field is shown as the text
				// null.
				fragment.advantageText.setText(month.getAdvantage() + "");
				fragment.faultsText.setText(month.getFaults() + "");
				fragment.directionText.setText(month.getDirection() + "");
				fragment.luckItemText.setText(month.getLuck_item() + "");

				fragment.fortuneStarText.setText(month.getFrstar() + "");
				fragment.txStarText.setText(month.getTxstar() + "");
				fragment.careerStarText.setText(month.getCsstar() + "");
				fragment.leisureText.setText(month.getLeisure() + "");

				fragment.allBar.reset();
				fragment.loveBar.reset();
				fragment.careerBar.reset();
				fragment.fortuneBar.reset();

				if (month.getContents() != null) {
					fragment.allText.setText(month.getContents().getAll() + "");
					fragment.fortuneText.setText(month.getContents().getFortune() + "");
					if (month.getContents().getLove() != null) {
						// Built as HTML: two colored labels separated by <br>, one for the single
						// case and one for the paired case, each followed by its text.
						fragment.loveText.setText(AppUtils.fromHtml("<font color=\"#80bee4\">" + "单人爱情际遇：" + "</font>"
								+ month.getContents().getLove().getNo_lover() + "<br>" + "<font color=\"#ff8cb4\">" + "双人恋情发展："
								+ "</font>" + month.getContents().getLove().getHas_lover()));
					}
					if (month.getContents().getCareer() != null) {
						fragment.careerText.setText(AppUtils.fromHtml("<font color=\"#f0c163\">" + "上班族：" + "</font>"
								+ month.getContents().getCareer().getEmployee() + "<br>" + "<font color=\"#b39ede\">" + "学生：" + "</font>"
								+ month.getContents().getCareer().getStudent()));
					}
				}

				if (month.getPoints() != null) {

					// Each score is applied only when it is non-empty. For example, a love score
					// of "4" sets loveBar to 4, while "" leaves the bar as reset above.
					if (!TextUtils.isEmpty(month.getPoints().getAll())) {
						int aa = Integer.parseInt(month.getPoints().getAll());
						fragment.allBar.setRating(aa);
					}
					if (!TextUtils.isEmpty(month.getPoints().getLove())) {
						int love = Integer.parseInt(month.getPoints().getLove());
						fragment.loveBar.setRating(love);
					}
					if (!TextUtils.isEmpty(month.getPoints().getCareer())) {
						int ccc = Integer.parseInt(month.getPoints().getCareer());
						fragment.careerBar.setRating(ccc);
					}
					if (!TextUtils.isEmpty(month.getPoints().getFortune())) {
						int fff = Integer.parseInt(month.getPoints().getFortune());
						fragment.fortuneBar.setRating(fff);
					}

				}

			}

		} catch (Exception e) {
		}
	}

	public final void requestMonthData(String star, String dat) {
		// Shows the loading state before the request; "2" is the type argument passed to getXzOut,
		// where the year fragment passes "3" instead.
		postDelayedLoad("");
		ApiClient.getInstance().getXzOut(star, "2", dat, new StarMonthCallback(this, star, dat), RespStarMonth.class);
	}

	@org.greenrobot.eventbus.Subscribe
	public void onEventMainThread(ProfileEvent event) {
		// build the calendar from the entered birth date and time
		if (AppUtils.isNumeric(event.year)) {
			if (AppUtils.isNumeric(event.month)) {
				if (AppUtils.isNumeric(event.day)) {
					// Example: year "1990", month "11", day "5" and an empty hour give Solar(1990,
					// 11, 5, 0, 0, 0); a non-numeric hour or minute becomes 0.
					calendar = new Solar(Integer.parseInt(event.year), Integer.parseInt(event.month),
							Integer.parseInt(event.day), AppUtils.isNumeric(event.hour) ? Integer.parseInt(event.hour) : 0,
							AppUtils.isNumeric(event.minute) ? Integer.parseInt(event.minute) : 0, 0);
				}
			}
		}

		// Runs even when the date was not numeric, so the sign then comes from the previous
		// calendar, which at first is the one built in the constructor; the suffix is appended to
		// the value getXingZuo returns.
		sign = calendar.getXingZuo() + "座";
		requestMonthData(sign, date);
	}

	@org.greenrobot.eventbus.Subscribe
	public void onEventMainThread(TextValue event) {
		String text = event.text;
		// The event text is taken as the sign without any check and sent as is.
		sign = text;
		requestMonthData(sign, date);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.starmonth;
	}

	@Override
	public final void initView() {

		refreshLayout = getViewById(R.id.swipe_container);

		NewNestedScrollView scrollContainer = getViewById(R.id.sv_container);

		topLayout = getViewById(R.id.ll_top);

		allBar = getViewById(R.id.rb_all);
		txStarText = getViewById(R.id.tv_txstar);
		careerBar = getViewById(R.id.rb_career);
		fortuneStarText = getViewById(R.id.tv_ftstar);
		loveBar = getViewById(R.id.rb_love);
		careerStarText = getViewById(R.id.tv_csstar);
		fortuneBar = getViewById(R.id.rb_fortune);

		leisureText = getViewById(R.id.tv_leisure);
		directionText = getViewById(R.id.tv_direction);
		luckItemText = getViewById(R.id.tv_luck_item);
		advantageText = getViewById(R.id.tv_advantage);
		faultsText = getViewById(R.id.tv_faults);

		allText = getViewById(R.id.tv_all);
		loveText = getViewById(R.id.tv_love);
		careerText = getViewById(R.id.tv_career);
		fortuneText = getViewById(R.id.tv_fortune);

		shareButton = getViewById(R.id.btnShareLuck);

		FrameLayout fragmentMonthAd = getViewById(R.id.fragmentAdToday);

		TintButton toTopButton = getViewById(R.id.btn_toTop);

		refreshLayout.setOnRefreshListener(new ActionDispatcher(this, 10));
		refreshLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_red_light);

		// The share button is visible only when MemberUtils.canAccessZysm() allows it, but its
		// listener is attached either way.
		if (MemberUtils.canAccessZysm()) {
			shareButton.setVisibility(View.VISIBLE);
		} else {
			shareButton.setVisibility(View.GONE);
		}

		shareButton.setOnClickListener(new MultiClickListener(5, this));
	}

}
