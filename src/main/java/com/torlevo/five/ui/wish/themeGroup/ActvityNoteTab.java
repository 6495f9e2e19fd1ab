/*
 * Shows one discussion theme, passed in as the serialized "theme" extra, as a collapsing header
 * above a four-tab pager of note lists. onCreate finds the views, fills the header from the theme
 * (title, remark, participant count, optional rule text, blurred picture) and builds the tabs and
 * fragments. The add-note button, the login screen and the post screen chain through request codes
 * 1002 and 1003, and onActivityResult refreshes the matching fragment when each one returns. As
 * the header collapses or expands, onScrimsStateChange moves the theme title into or out of the
 * title bar.
 */
package com.torlevo.five.ui.wish.themeGroup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import app.base.FragmentTabAdapter;
import app.notes.NoteListFragment;
import app.notes.NoteListFragment2;
import app.tabaction.TabActionDispatcher;
import app.transform.BlurTransformation;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespThemeList;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.ActivityNormalFragment;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.util.WeChatShareTask;
import com.torlevo.five.widget.CollapsibleTextView2;
import com.torlevo.five.widget.layout.XCollapsingToolbarLayout;
import com.hjq.bar.TitleBar;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;


import app.user.UserSession;

import com.gyf.immersionbar.ImmersionBar;
import statusbar.SystemBarConfig;

import app.toast.ToastUtil;

public class ActvityNoteTab extends BaseActivity implements XCollapsingToolbarLayout.OnScrimsListener {
	/**
	 * Tab captions by index; the fragments array is filled in the same order, so index i of both
	 * describes the same page.
	 */
	public static final String[] TAB_TITLES = new String[]{
			"最新帖子",
			"最热帖子",
			"我的评论",
			"我的帖子"
	};
	
	
	public NoteListFragment themeFragment;
	public NoteListFragment2 replyNotesFragment;
	public NoteListFragment2 addNotesFragment;
	
	public View topTabView;
	public RespThemeList.Theme theme;
	
	public int userId;
	public String themeTitle;

	public TintLinearLayout toolbarLayout;
	public Toolbar toolbar;//标题栏
	public XCollapsingToolbarLayout collapsingToolbar;//可折叠的标题栏
	public TextView titleText;
	public TextView remarkText;
	public TextView countText;
	public ImageView blurImage;
	public LinearLayout ruleLayout;
	public CollapsibleTextView2 ruleText;
	public TabLayout tabLayout;
	public ViewPager viewPager;
	public TintButton addNoteButton;
	public FragmentTabAdapter pagerAdapter;
	
	/**
	 * Holds exactly four pages, filled by index in onCreate and then handed to pagerAdapter; a new
	 * tab needs a slot here, a caption in TAB_TITLES and a change to the loop bound of 4.
	 */
	public final Fragment[] fragments = new Fragment[4];


	@Override
	public final int getLayoutId() {
		return R.layout.notelistactivity2;
	}
	
	@Override
	public void onClick(View v) {
		// Only the add-note button is handled; other clicks fall through.
		switch (v.getId()) {
			//添加帖子
			case R.id.btn_AddNote:
				// The user id is re-read from the session on each click, and 0 is treated as
				// logged out. Login is started with 1002 so that onActivityResult can open the
				// post screen once the user has signed in.
				userId = UserSession.instance.getUserId();
				if (userId == 0) {
					startActivityForResult(new Intent().setClass(this, ActivityLogin.class), 1002);
					ToastUtil.show("请先登录");
					return;
				}
				Intent intent = new Intent();
				intent.putExtra("theme", theme);
				intent.setClass(this, ActivityAddNote.class);
				// Request code 1003 lets a successful post reload the first tab from page 1.
				startActivityForResult(intent, 1003);
				break;
		}
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		collapsingToolbar = findViewById(R.id.mCollapsingToolbarLayout);
		blurImage = findViewById(R.id.ivBlur);
		titleText = findViewById(R.id.tv_title);
		remarkText = findViewById(R.id.tv_remark);
		countText = findViewById(R.id.tv_count);
		toolbar = findViewById(R.id.mToolbar);
		toolbarLayout = findViewById(R.id.llToolbar);
		LinearLayout toolbarTabLayout = findViewById(R.id.llTab);
		topTabView = findViewById(R.id.vTopTab);
		tabLayout = findViewById(R.id.tabs);
		ruleLayout = findViewById(R.id.ll_rule);
		ruleText = findViewById(R.id.tv_rule);
		viewPager = findViewById(R.id.pager);
		addNoteButton = findViewById(R.id.btn_AddNote);
		
		//给View设置MarginTop  = 状态栏高度
		ImmersionBar.setTitleBarMarginTop(this, new SystemBarConfig(this).statusBarHeight, new View[]{toolbar});
		
		//toolbar可变高度,扩展部分与折叠部分
		collapsingToolbar.percentageCallback = this;
		addNoteButton.setOnClickListener(this);
		theme = (RespThemeList.Theme) getIntent().getSerializableExtra("theme");
		// Without the extra the method stops here, leaving the header and pager empty and
		// themeTitle null, which is why setTitleBar and onScrimsStateChange test it for null.
		if (theme == null) return;
		themeTitle = theme.getTitle();
		if (TextUtils.isEmpty(theme.getRule())) {
			ruleLayout.setVisibility(View.GONE);
		} else {
			ruleLayout.setVisibility(View.VISIBLE);
			// The text is set first, then the widget is limited to 2 collapsed lines and re-laid
			// out so the new limit takes effect.
			ruleText.contentText.setText("" + theme.getRule(), TextView.BufferType.NORMAL);
			ruleText.collapsedLines = 2;
			ruleText.requestLayout();
		}
		
		titleText.setText(theme.getTitle());
		remarkText.setText(theme.getRemark());
		String picUrl = theme.getPicUrl();
		if (!TextUtils.isEmpty(picUrl)) {
			ImageView view = blurImage;
			if (view != null) {
				if (TextUtils.isEmpty(picUrl)) {
					view.setImageResource(android.R.color.transparent);
				} else {
					// 加载模糊背景图
					Glide.with(view.getContext())
							.load(picUrl).transform(new BlurTransformation()).apply(ImageLoader.blurOptions).into(view);
				}
			}
		}
		// For example, a count of 12 shows "12人参与".
		countText.setText(theme.getCount() + "人参与");
		themeFragment = new NoteListFragment();
		Bundle themeArgs = new Bundle();
		themeArgs.putSerializable("theme", theme);
		// Both of the first two tabs use the same fragment class; only this flag (0 here, 1 for
		// the hot tab) tells them apart, and it is passed back unchanged to requestNoteList after
		// a post.
		themeArgs.putInt("flag", 0);
		themeFragment.setArguments(themeArgs);
		fragments[0] = themeFragment;
		
		Fragment hotFragment = new NoteListFragment();
		Bundle hotArgs = new Bundle();
		hotArgs.putSerializable("theme", theme);
		hotArgs.putInt("flag", 1);
		hotFragment.setArguments(hotArgs);
		fragments[1] = hotFragment;
		
		// These take the current value of the userId field; results 1000 and 1001 later set uid on
		// them and call loadIfEmpty once a logged-in id exists.
		replyNotesFragment = NoteListFragment2.newInstance(userId, "MyReplyNotes");
		fragments[2] = replyNotesFragment;
		
		addNotesFragment = NoteListFragment2.newInstance(userId, "MyAddNotes");
		fragments[3] = addNotesFragment;
		
		// The same substring test in setTitleBar decides what the title-bar action does, so the
		// two checks must stay in step.
		if (themeTitle.contains("解梦")) {
			setTitleBarText("云解梦");
		} else {
			setTitleBarText("");
		}
		setTitle(themeTitle);
		pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
		
		for (int i = 0; i < 4; ++i) {
			TabLayout.Tab tabItem = tabLayout.newTab();
			String title = TAB_TITLES[i];
			View view = getLayoutInflater().inflate(R.layout.view_tablayout_writer_line, null, false);
			((TextView) view.findViewById(R.id.tv_tab_item)).setText(title);
			tabItem.setCustomView(view);
			tabLayout.addTab(tabItem);
		}
		// A limit of 4 is at least the three neighbours of any page, so all four fragments are
		// kept alive while the user switches tabs.
		viewPager.setOffscreenPageLimit(4);
		viewPager.setAdapter(pagerAdapter);
		// Pager swipes update the selected tab through this listener; tab taps reach the pager
		// through the dispatcher added next.
		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
		tabLayout.addOnTabSelectedListener(new TabActionDispatcher(0, viewPager));
		pagerAdapter.setFragments(fragments);
		tabLayout.addOnTabSelectedListener(new TabActionDispatcher(11, this));
	}
	
	@Override
	public final void setTitleBar(TitleBar titleBar) {
		// The dream-style theme opens a separate screen with a "flag" extra; any other theme,
		// including a null title, starts a share of a fixed description text.
		if (themeTitle != null && themeTitle.contains("解梦")) {
			
			Intent intent = new Intent();
			intent.putExtra("flag", "解梦");
			intent.setClass(this, ActivityNormalFragment.class);
			startActivity(intent);
		} else {
			String desc = "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.fortune-app.example/365xsg.html";
			new WeChatShareTask(this, desc).execute("");
		}
		
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1000 and 1001 refresh the comment and post tabs after login, 1002 continues to posting
		// after login, and 1003 reloads the first tab after a post.
		switch (requestCode) {
			case 1000:
				// The result code is ignored; only a non-zero session id causes the id to be
				// assigned and the list to load.
				if (replyNotesFragment != null) {
					int uid = UserSession.instance.getUserId();
					this.userId = uid;
					if (uid != 0) {
						replyNotesFragment.uid = uid;
						replyNotesFragment.loadIfEmpty();
					}
				}
				break;
			case 1001:
				if (addNotesFragment != null) {
					int uid = UserSession.instance.getUserId();
					this.userId = uid;
					if (uid != 0) {
						addNotesFragment.uid = uid;
						addNotesFragment.loadIfEmpty();
					}
				}
				break;
			//登录回调
			case 1002:
				// Success here is judged by the session id, not by resultCode, so a user who backs
				// out of login while already signed in still goes on to the post screen.
				int uid = UserSession.instance.getUserId();
				this.userId = uid;
				// ActivityAddNote is started with request code 1003 here, so a post made this way
				// also triggers the 1003 reload.
				if (uid != 0) {
					Intent intent = new Intent();
					intent.putExtra("theme", theme);
					intent.setClass(this, ActivityAddNote.class);
					startActivityForResult(intent, 1003);
				}
				break;
			case 1003:
				// Only a confirmed post reloads; the page counter is reset to 1 before requesting
				// page 1 with the fragment's own theme id and flag, so paging starts over.
				if (resultCode == Activity.RESULT_OK) {
					if (themeFragment != null) {
						// 发帖成功后从第一页重新加载
						CallbackAdapter2 config = UserSession.instance;
						themeFragment.loginFlag = config.getUserId();
						themeFragment.pageNum = 1;
						themeFragment.requestNoteList(1, themeFragment.theme.getId(), themeFragment.flag);
					}
				}
				break;
		}
	}
	
	/**
	 * The collapsed bar shows the theme title in the title bar; the expanded bar shows it in the
	 * header instead.
	 */
	@Override
	public final void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
		if (themeTitle != null) {
			setTitle(shown ? themeTitle : "");
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		setContentView(R.layout.view_null);
	}
}
