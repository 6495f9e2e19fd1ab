/*
 * Shows the yearly horoscope for one sign. When onLazyVisible reports the fragment was invisible,
 * it resolves the sign, requests the year data through getXzOut with a StarYearCallback, and adds
 * a web ad fragment. ProfileEvent and TextValue events on the event bus change the sign and
 * request again. bindYearData copies a RespStarYear into the progress bars and text views, hiding
 * section titles whose content is missing.
 */
package app.horoscope;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.star.RespStarYear;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.ui.slidingmenu.old.TaggedHolder;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.widget.numberprogressbar.NumberProgressBar;
import com.torlevo.five.widget.pullextend.NewNestedScrollView;
import com.jolky.magicasakurax.widgets.TintButton;
import com.nlf.calendar.Solar;

import app.api.ApiClient;
import app.base.LazyLoadFragment;
import app.event.ProfileEvent;
import app.event.TextValue;
import app.user.UserSession;
import app.ui2.MultiClickListener;

public class StarYearFragment extends LazyLoadFragment {

	public Solar calendar;

	public TintButton toTopButton;

	public NumberProgressBar allBar;
	public NumberProgressBar loveBar;
	public NumberProgressBar workBar;
	public NumberProgressBar moneyBar;

	public TextView keywordTitle;
	public TextView keywordText;

	public TextView allText;
	public TextView loveText;
	public TextView workText;
	public TextView moneyText;
	public TextView healthText;
	public TextView healthTitle;
	public TextView travelText;
	public TextView travelTitle;

	public String sign = "天蝎座";
	public String birthDay;

	public RespStarYear yearData;

	public NewNestedScrollView scrollContainer;

	public LinearLayout topLayout;

	public StarYearFragment() {
		this.calendar = new Solar();
	}

	@Override
	public final boolean usesEventBus() {
		return true;
	}

	@Override
	public final void onLazyVisible(boolean wasInvisible) {
		if (wasInvisible) {
			// The sign is reloaded only while the host activity is alive; the request and the ad
			// below run either way, using the sign already held.
			if (AppUtils.isAlive(hostActivity)) {
				CallbackAdapter2 config = UserSession.config;
				// A zero login id counts as logged out and gets the default sign, as does an empty
				// configured sign; an exception leaves sign unchanged.
				boolean login = config.getLoginId() != 0;
				try {
					if (login) {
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
			requestYearData(sign, birthDay);
			AdMsgRouter.addWebFragment(this, R.id.fragmentAdToday, "jzcsad5");
		}
	}

	public static void bindYearData(StarYearFragment fragment, RespStarYear respStarYear) {
		// A null index or luck skips only its own part. Any exception, such as one from a
		// non-numeric score, is swallowed and stops binding at that point.
		try {

			RespStarYear.Luck luk = respStarYear.getLuck();

			RespStarYear.Index index = respStarYear.getIndex();
			if (index != null) {
				if (!TextUtils.isEmpty(index.getAll())) {
					// the overall index is out of 500, shown as a percentage
					float allscore = Float.parseFloat(index.getAll());
					// Example: "420" gives 420 / 500 * 100 = 84; "333" gives 66.6, which the cast
					// truncates to 66. A non-numeric value throws NumberFormatException.
					int aaa = (int) (allscore / 500 * 100);
					fragment.allBar.showProgress(aaa);
				}
				if (!TextUtils.isEmpty(index.getLove())) {
					// The love, work and money indexes are passed to their bars unscaled and must
					// be integer strings.
					int loveScore = Integer.parseInt(index.getLove());
					fragment.loveBar.showProgress(loveScore);
				}

				if (!TextUtils.isEmpty(index.getWork())) {
					int workScore = Integer.parseInt(index.getWork());
					fragment.workBar.showProgress(workScore);
				}

				if (!TextUtils.isEmpty(index.getMoney())) {
					int moneyScore = Integer.parseInt(index.getMoney());
					fragment.moneyBar.showProgress(moneyScore);
				}
			}

			if (luk != null) {

				RespStarYear.Content content = luk.getContent();
				RespStarYear.Event event = luk.getEvent();
				RespStarYear.Love love = luk.getLove();
				RespStarYear.Work work = luk.getWork();
				RespStarYear.Money money = luk.getMoney();

				if (content != null) {
					fragment.allText.setText(content.getAll());
					// Each of these sections is HTML: the text, then, when the matching month
					// entry exists, a <br> and a labeled line with its best month.
					if (!TextUtils.isEmpty(content.getLove())) {
						StringBuffer sbLoveText = new StringBuffer();
						sbLoveText.append("" + content.getLove());
						if (love != null) {
							sbLoveText.append("<br>");
							sbLoveText.append("【爱情最旺月份】" + love.getMonth());
						}
						fragment.loveText.setText(AppUtils.fromHtml(sbLoveText.toString()));
					}
					if (!TextUtils.isEmpty(content.getWork())) {
						StringBuffer sbWorkText = new StringBuffer();
						sbWorkText.append("" + content.getWork());
						if (work != null) {
							sbWorkText.append("<br>");
							sbWorkText.append("【事业最旺月份】" + work.getMonth());
						}
						fragment.workText.setText(AppUtils.fromHtml(sbWorkText.toString()));
					}
					if (!TextUtils.isEmpty(content.getMoney())) {
						StringBuffer sbMoneyText = new StringBuffer();
						sbMoneyText.append("" + content.getMoney());
						if (money != null) {
							sbMoneyText.append("<br>");
							sbMoneyText.append("【财富最旺月份】" + money.getMonth());
						}
						fragment.moneyText.setText(AppUtils.fromHtml(sbMoneyText.toString()));
					}
					if (!TextUtils.isEmpty(content.getHealth())) {
						// The title's visibility follows whether the health text is empty; the
						// text view itself is set only when there is content.
						fragment.healthTitle.setVisibility(View.VISIBLE);
						fragment.healthText.setText(AppUtils.fromHtml(content.getHealth()));
					} else {
						fragment.healthTitle.setVisibility(View.GONE);
					}

					if (!TextUtils.isEmpty(content.getTravel())) {
						fragment.travelTitle.setVisibility(View.VISIBLE);
						fragment.travelText.setText(AppUtils.fromHtml(content.getTravel()));
					} else {
						fragment.travelTitle.setVisibility(View.GONE);
					}

				}

				if (event != null) {
					fragment.keywordTitle.setVisibility(View.VISIBLE);
					StringBuffer sbKeyText = new StringBuffer();
					// The five event entries are joined with newlines as plain text, not HTML; a
					// null entry is appended as the text null.
					sbKeyText.append(event.getA1()).append("\n").append(event.getA2()).append("\n").append(event.getA3()).append("\n")
							.append(event.getA4()).append("\n").append(event.getA5());
					fragment.keywordText.setText(sbKeyText.toString());
				} else {
					fragment.keywordTitle.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
		}
	}

	public final void requestYearData(String star, String bir) {
		postDelayedLoad("");
		// Shows loading first; "3" is the type argument, where the month fragment passes "2", and
		// the birthday string is sent as the date.
		ApiClient.getInstance().getXzOut(star, "3", bir, new StarYearCallback(this, star, bir), RespStarYear.class);
	}

	@org.greenrobot.eventbus.Subscribe
	public void onEventMainThread(ProfileEvent event) {
		// The calendar is rebuilt only when year, month and day are all numeric. A hour or minute
		// that is not numeric is taken as 0.
		if (AppUtils.isNumeric(event.year)) {
			if (AppUtils.isNumeric(event.month)) {
				if (AppUtils.isNumeric(event.day)) {
					calendar = new Solar(Integer.parseInt(event.year), Integer.parseInt(event.month),
							Integer.parseInt(event.day), AppUtils.isNumeric(event.hour) ? Integer.parseInt(event.hour) : 0,
							AppUtils.isNumeric(event.minute) ? Integer.parseInt(event.minute) : 0, 0);
				}
			}
		}

		// A non-numeric date leaves the previous calendar, which at first is the one from the
		// constructor, to decide the sign.
		sign = calendar.getXingZuo() + "座";
		requestYearData(sign, birthDay);
	}

	@org.greenrobot.eventbus.Subscribe
	public void onEventMainThread(TextValue event) {
		String text = event.text;
		// The event text becomes the sign as is.
		sign = text;
		requestYearData(sign, birthDay);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.staryearjzcs;
	}

	@Override
	public final void initView() {

		scrollContainer = getViewById(R.id.sv_container);

		topLayout = getViewById(R.id.ll_top);

		allBar = getViewById(R.id.rb_all);
		loveBar = getViewById(R.id.rb_love);
		workBar = getViewById(R.id.rb_work);
		moneyBar = getViewById(R.id.rb_money);

		allText = getViewById(R.id.tv_all);
		keywordTitle = getViewById(R.id.title_keyword);
		keywordText = getViewById(R.id.tv_keyword);
		loveText = getViewById(R.id.tv_love);
		workText = getViewById(R.id.tv_work);
		moneyText = getViewById(R.id.tv_money);

		healthTitle = getViewById(R.id.title_health);
		healthText = getViewById(R.id.tv_health);
		travelTitle = getViewById(R.id.title_travel);
		travelText = getViewById(R.id.tv_travel);

		Button share = getViewById(R.id.btnShareLuck);
		share.setOnClickListener(new YearFortuneClickListener(this, 1));

		FrameLayout fragmentAd = getViewById(R.id.fragmentAdToday);

		toTopButton = getViewById(R.id.btn_toTop);

		toTopButton.setOnClickListener(new MultiClickListener(7, this));

		scrollContainer.addScrollListener(new TaggedHolder(7, this));
	}

}
