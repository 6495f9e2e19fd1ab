/*
 * Shows a user's profile as tabbed pages. onCreate reads the viewed "uid" extra and the login uid,
 * builds the page fragments for that uid, and asks ApiClient for the user's info with a
 * UserDetailCallback. The static setupTabs adds four custom tabs and attaches a
 * UserDetailPagerAdapter to the ViewPager. It also links page swipes to the tab strip and tab
 * selections to listeners. onCreate does not call setupTabs, so viewPager and tabLayout stay null
 * until it runs. Both the Back key and the toolbar home item close the screen.
 */
package com.torlevo.five.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.api.ApiClient;
import app.AppContext;
import app.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLogin;
import app.notes.NoteListFragment2;
import app.ad.UserDetailFragment;
import app.ad.UserDynamicFragment;
import app.tabaction.TabActionDispatcher;
import com.google.android.material.tabs.TabLayout.Tab;
import com.google.android.material.tabs.TabLayout.TabLayoutOnPageChangeListener;
import app.vote.VoteListFragment;
import app.wish.WishListFragment;

/**
 * 描述：老师、全部、他人 资料
 */
@SuppressLint("NewApi")
public class ActivityUserDetail extends BaseActivity {
	/**
	 * setupTabs reads indexes 0 to 3, so this array must keep at least four titles.
	 */
	public static final String[] userTabTitles = new String[] { "个人风采",
			"他的帖子", "他的许愿", "他的投票" };
	public static final String[] teacherTabTitles = new String[] { "老师风采",
			"老师点评", "一对一服务" };

	// ------------------------------------------------个人
	public ViewPager viewPager;
	public TabLayout tabLayout;
	public UserDynamicFragment profileInfo;
	public NoteListFragment2 notesAddFragment;
	public NoteListFragment2 notesReplyFragment;// 已回复
	public WishListFragment styleFragment;// 许愿
	public VoteListFragment voteFragment;// 投票

	/**
	 * uid is the user being shown; loginUid is the current user, where 0 is treated as not logged
	 * in.
	 */
	public int uid, loginUid;
	// ------------------------------------------------个人

	//------------------------------------------------他人
	public UserDetailFragment userInfoData;
	public RespLogin loginInfo;
	//------------------------------------------------他人
	
	@Override
	public final int getLayoutId() {
		return R.layout.activity_user;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		loginUid = AppContext.instance.getUid();
		// When the extra is absent, the user with id 1 is shown.
		uid = getIntent().getIntExtra("uid", 1);
		
		profileInfo = new UserDynamicFragment();

		styleFragment = WishListFragment.newInstance(1, 0, uid);

		notesAddFragment = NoteListFragment2.newInstance(uid, "MyAddNotes");

		voteFragment = VoteListFragment.newInstance(
				"http://api.app.example/YQKJ/News/GetVoteList.action?", uid, false);

		userInfoData = new UserDetailFragment();
		// The target id is set on the field directly, before the fragment is attached anywhere.
		userInfoData.userId = uid;

		notesReplyFragment = NoteListFragment2.newInstance(uid, "MyReplyNotes");
		
		// A login uid of 0 is sent to the API as -1.
		if (0 != loginUid) {
			ApiClient.getInstance().getUserInfo(uid, loginUid, new UserDetailCallback(this));			
		} else {
			ApiClient.getInstance().getUserInfo(uid, -1, new UserDetailCallback(this));						
		}
	}

	/**
	 * Static and given the activity, so it can be called with just that reference; it fills the
	 * activity's viewPager and tabLayout fields.
	 */
	public static void setupTabs(ActivityUserDetail act) {
		UserDetailPagerAdapter adapter = new UserDetailPagerAdapter(act, act.getSupportFragmentManager(), 1);

		act.viewPager = (ViewPager) act.findViewById(R.id.pager);
		act.tabLayout = (TabLayout) act.findViewById(R.id.tabs);

		// The tab count is fixed at 4 here and must match the pages given by the adapter and the
		// titles in userTabTitles.
		for (int i = 0; i < 4; i++) {
			Tab tabItem = act.tabLayout.newTab();
			tabItem.setCustomView(act.createLineTab(i, userTabTitles[i]));
			act.tabLayout.addTab(tabItem);
        }

		// With four pages and a limit of 4 on each side, the pager keeps every page alive instead
		// of rebuilding it when the user swipes back.
		act.viewPager.setOffscreenPageLimit(4);
		act.viewPager.setAdapter(adapter);
		// This listener moves the tab indicator when the pages are swiped; the TabActionDispatcher
		// added next handles the opposite direction, from tab taps.
		act.viewPager
				.addOnPageChangeListener(new TabLayoutOnPageChangeListener(act.tabLayout));
		act.tabLayout
				.addOnTabSelectedListener(new TabActionDispatcher(0, act.viewPager));

		act.viewPager.setVisibility(View.VISIBLE);
		act.tabLayout.setVisibility(View.VISIBLE);

		// 2 is TabLayout.MODE_AUTO; the mode is changed only when it is not already set.
		if (2 != act.tabLayout.getTabMode()) {
			act.tabLayout
					.setTabMode(2);
		}
		// This is a second tab-selection listener, so each selection reaches both the pager
		// dispatcher and this one, in the order they were added.
		act.tabLayout.addOnTabSelectedListener(new DetailSwitchListener(act, 0));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.normal, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int itemID = item.getItemId();
		if (itemID == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 点击back关闭页面
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is KEYCODE_BACK; every other key returns false as not handled, without
		// reaching super.
		if (event.getKeyCode() == 4) {
			finish();
			return true;
		}
		return false;
	}
}
