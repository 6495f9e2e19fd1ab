/*
 * Builds a horoscope screen for one sign: a header whose background depends on the sign, two tab
 * buttons, and a drop-down popup holding a sign grid. onCreateView inflates the popup content
 * before the base class builds the main layout. initView wires the views, the popup and the click
 * listeners. onResume settles the sign, then refreshes the header and the tab labels.
 * StarTabClickListener reads the public fields and the sign to show the popup, switch tabs and
 * open the detail screen.
 */
package app.horoscope;

import android.annotation.TargetApi;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;
import com.torlevo.five.ui.MultiTypeAdapter;
import com.torlevo.five.util.AppUtils;
import com.bilibili.magicasakura.widgets.TintButton;

import com.bilibili.magicasakura.widgets.TintLinearLayout;

import app.base.FragmentTabAdapter;
import app.base.LazyLoadFragment;
import app.input.KeyDispatcher;
import app.user.UserSession;
import app.ui2.ActionRunnable;

@TargetApi(11)
public class StarChoiceFragment extends LazyLoadFragment {

	public TintButton tab1;

	public TintButton tab2;

	public RelativeLayout bgLayout;

	public ImageView changeImage;

	public MultiTypeAdapter starAdapter;

	/**
	 * Starts empty so that onResume resolves it from the user config; until then
	 * getBackgroundForSign falls back to its last drawable.
	 */
	public String sign = "";
	public View contentView;

	public PopupWindow popup;

	public static final String[] periodNames = { "今日", "明日", "本周", "本月", "本年" };

	public StarDayFragment4 dayFragment;

	public StarWeekFragment2 weekFragment;

	public StarMonthFragment2 monthFragment;

	public StarYearFragment2 yearFragment;

	public TabLayout tabLayout;

	public StarDayFragment2 todayFragment;

	public GridView starGrid;

	public ViewPager pager;

	public FragmentTabAdapter pagerAdapter;

	@Override
	public final void onLazyVisible(boolean wasInvisible) {
		if (wasInvisible) {
			post(new ActionRunnable(22, this));
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent because it becomes the popup content; initView dereferences it
		// to build the popup and find the grid, so it must exist before initView runs.
		contentView = inflater.inflate(R.layout.starchoise, null);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	public final int getBackgroundForSign(String sign) {
		// Maps each of the twelve sign names to its header drawable, ys_top1 through ys_top12 in
		// order; any other string, including the empty initial value, falls through to ys_top12. A
		// null argument would throw, since a switch on a String dereferences it.
		switch (sign) {
		case "白羊座":
			return R.drawable.ys_top1;
		case "金牛座":
			return R.drawable.ys_top2;
		case "双子座":
			return R.drawable.ys_top3;
		case "巨蟹座":
			return R.drawable.ys_top4;
		case "狮子座":
			return R.drawable.ys_top5;
		case "处女座":
			return R.drawable.ys_top6;
		case "天秤座":
			return R.drawable.ys_top7;
		case "天蝎座":
			return R.drawable.ys_top8;
		case "射手座":
			return R.drawable.ys_top9;
		case "摩羯座":
			return R.drawable.ys_top10;
		case "水瓶座":
			return R.drawable.ys_top11;
		case "双鱼座":
			return R.drawable.ys_top12;
		}
		return R.drawable.ys_top12;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.staractivity;
	}

	@Override
	public final void initView() {

		CoordinatorLayout content = getViewById(R.id.main_content);
		AppBarLayout appBar = getViewById(R.id.appbar);

		bgLayout = getViewById(R.id.rl_starBg);
		changeImage = getViewById(R.id.img_change);
		TintLinearLayout centerLayout = getViewById(R.id.ll_center);

		tab1 = getViewById(R.id.btn1);
		tab2 = getViewById(R.id.btn2);
		tabLayout = getViewById(R.id.tabs);
		pager = getViewById(R.id.pager);

		tab1.setSelected(true);
		tab2.setSelected(false);

		changeImage.setOnClickListener(new StarTabClickListener(this, 0));

		popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		// A background drawable is set alongside setOutsideTouchable; the color value has no alpha
		// byte, so it draws fully transparent.
		popup.setBackgroundDrawable(new PaintDrawable(0xFFFFFF));

		contentView.setFocusable(true);
		contentView.setFocusableInTouchMode(true);
		contentView.setOnKeyListener(new KeyDispatcher(2, this));

		// header height scaled from a 470px design on a 1080px-wide screen
		RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				AppUtils.getScreenWidth(hostActivity) * 470 / 1080);

		// Example: on a 720px-wide screen the header is 720 * 470 / 1080 = 313px, since
		// multiplying before the integer division keeps the fraction until the end.
		bgLayout.setLayoutParams(centerParams);
		// Runs while sign may still be empty, so the first background is ys_top12 until onResume
		// sets it again.
		bgLayout.setBackgroundResource(getBackgroundForSign(sign));

		starGrid = contentView.findViewById(R.id.starGridView);
		starAdapter = new MultiTypeAdapter(this, getActivity());

		tab1.setOnClickListener(new StarTabClickListener(this, 1));
		tab2.setOnClickListener(new StarTabClickListener(this, 2));

	}

	@Override
	public final void onResume() {
		super.onResume();
		// Resolution order: a sign already held is kept; otherwise the one stored in the user
		// config is used; otherwise the default literal. Once sign is non-empty, later resumes
		// never read the config again.
		if (TextUtils.isEmpty(sign)) {
			sign = UserSession.config.getSign();
			if (TextUtils.isEmpty(sign)) {
				sign = "天蝎座";
			}
		}
		// Relies on initView having bound bgLayout and both tabs; every resume selects the first
		// tab again and relabels both tabs with the sign plus a fixed suffix.
		bgLayout.setBackgroundResource(getBackgroundForSign(sign));
		tab1.setSelected(true);
		tab2.setSelected(false);
		tab1.setText(sign + "运势");
		tab2.setText(sign + "详解");
	}

}
