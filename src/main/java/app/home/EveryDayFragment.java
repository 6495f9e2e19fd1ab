/*
 * Shows a daily card. Today's weekday, date and lunar month and day are set once in initView. The
 * news item is requested from ApiClient when the fragment is reported visible and when the refresh
 * button is tapped. NewsLoadCallback stores the first returned item in newsItem and fills
 * titleText and bgImage. Taps on the content or daily panel open EmuiActivityEveryDay with
 * newsItem, the sign-in panel opens EmuiActivitySign, and the habit panel goes through
 * AdMsgRouter.
 */
package app.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiClient;
import app.base.LazyLoadFragment;
import app.user.UserSession;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespNewsList2;
import com.torlevo.five.ui.emui.EmuiActivityEveryDay;
import com.torlevo.five.ui.emui.EmuiActivitySign;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundLinearLayout;

public class EveryDayFragment extends LazyLoadFragment {

	RoundImageView bgImage;
	TextView  titleText ;
	private TextView  lunarText ;
	private TextView  weekText ;
	private TextView dayText ;
	private LinearLayout contentLayout,bottomLayout;
	private RoundLinearLayout signLayout,habitLayout,everydayLayout;
	private ImageView refreshButton;
	RespNewsList2.NewsItem newsItem;
	@Override
	protected void onLazyVisible(boolean isVisibleToUser) {
		// A request is sent only when isVisibleToUser is true; calls with false do nothing.
		if (isVisibleToUser) {
			int userId = UserSession.instance.getUserId();
			ApiClient.getInstance().getDayNews(userId, new NewsLoadCallback(this));
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.emui_fragmenteveryday;
	}

	@Override
	protected void initView() {
		contentLayout=(LinearLayout) getViewById(R.id.llContent);
		bgImage= (RoundImageView) getViewById(R.id.imgBg);
		titleText= (TextView) getViewById(R.id.tvTitle);
		dayText= (TextView) getViewById(R.id.tvDay);
		weekText= (TextView) getViewById(R.id.tvWeek);
		signLayout= (RoundLinearLayout) getViewById(R.id.llQiandao);
		habitLayout= (RoundLinearLayout) getViewById(R.id.llHabit);
		everydayLayout= (RoundLinearLayout) getViewById(R.id.llEvery);
		refreshButton= (ImageView) getViewById(R.id.imgRefresh);
		lunarText= (TextView) getViewById(R.id.tvNlDay);
		bottomLayout= (LinearLayout) getViewById(R.id.llBottom);

		contentLayout.setOnClickListener(this);
		signLayout.setOnClickListener(this);
		habitLayout.setOnClickListener(this);
		everydayLayout.setOnClickListener(this);
		refreshButton.setOnClickListener(this);

		// A Solar built without arguments stands for the current date, and getLunar gives the
		// matching lunar date.
		Solar lunarCalendar=new Solar();
		Lunar lunarDate = lunarCalendar.getLunar();
		// A formatting error is only logged, and any label not yet set keeps its layout text.
		try {
			weekText.setText(" 星期" +lunarCalendar.getWeekInChinese());
			dayText.setText(AppUtils.getCurrentDayText());
			lunarText.setText(lunarDate.getMonthInChinese()+"月"+lunarDate.getDayInChinese());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.imgRefresh:
				// Refresh sends the same request as onLazyVisible; a non-empty response replaces
				// newsItem and the card.
				int userId = UserSession.instance.getUserId();
				ApiClient.getInstance().getDayNews(userId, new NewsLoadCallback(this));
				break;
			case R.id.llContent:
			case R.id.llEvery:
				Intent intent=new Intent();
				// newsItem stays null until NewsLoadCallback gets a non-empty list, so an early
				// tap opens the activity with a null extra.
				intent.putExtra("item",newsItem);
				intent.setClass(hostActivity,EmuiActivityEveryDay.class);
				hostActivity.startActivity(intent);
				break;
			case R.id.llQiandao:
				Intent intent3=new Intent();
				intent3.setClass(hostActivity,EmuiActivitySign.class);
				hostActivity.startActivity(intent3);
				break;
			case R.id.llHabit:
				AdMsgRouter.startNormalFragment(hostActivity,"习惯打卡");
				break;
		}
	}
}
