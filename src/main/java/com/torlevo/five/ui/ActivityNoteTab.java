/*
 * Shows the user's note lists in a five-tab pager and opens the note editor screen from the add
 * button. onCreate reads the uid and starting tab from the launching intent, builds four
 * NoteListFragment2 lists for that uid plus a ThemeListFragment, and hands a TabPagerAdapter2 to
 * the ViewPager. Tabs and pager are linked both ways: swiping the pager moves the TabLayout
 * selection, and tab selections go to two TabActionDispatcher listeners. The options menu either
 * shares a promotional text or closes the screen.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import app.notes.NoteListFragment2;
import app.notes.ThemeListFragment;
import app.tabaction.TabActionDispatcher;

import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;
import com.torlevo.five.util.WeChatShareTask;

public class ActivityNoteTab extends BaseActivity {
    /**
     * The order fixes tab positions: the loop in onCreate gives index i the title tabTitles[i], so
     * reordering changes which title sits over which pager page.
     */
    public static final String[] tabTitles = {"帖子大厅", "我的帖子", "我的悬赏", "我的评论", "我的收藏"};
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public NoteListFragment2 postsFragment;
    public NoteListFragment2 pointPostsFragment;
    public NoteListFragment2 replyFragment;
    public NoteListFragment2 collectionFragment;
    public int uid;
    public int currentPos = 0;
    public ThemeListFragment filterOptions;
    @Override
    public void onClick(View view) {
        // Only the add-note button is handled. It reuses the single launchIntent field, so each
        // click puts the same "flag" extra on it again and points it at ActivityNormalFragment.
        int id = view.getId();
        if (id == R.id.btn_AddNote) {
            final Intent launchIntent = this.launchIntent;
            launchIntent.putExtra("flag", "易友圈");
            launchIntent.setClass(this, ActivityNormalFragment.class);
            startActivity(launchIntent);
        }
    }
    /**
     * Shared across clicks instead of built per click, so any extra put on it stays for later
     * launches.
     */
    public final Intent launchIntent = new Intent();
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle("我的帖子");
        ((Button) findViewById(R.id.btn_AddNote)).setOnClickListener(this);
        // uid defaults to 1 and currentPos to 0 when the caller leaves them out. Every list
        // fragment below is created for this uid, so it must be read first.
        uid = getIntent().getIntExtra("uid", 1);
        currentPos = getIntent().getIntExtra("currentPos", 0);
        postsFragment =  NoteListFragment2.newInstance(uid, "MyAddNotes");
        pointPostsFragment =  NoteListFragment2.newInstance(uid, "MyAddNotesForPoint");
        replyFragment =  NoteListFragment2.newInstance(uid, "MyReplyNotes");
        collectionFragment =  NoteListFragment2.newInstance(uid, "MyCollectionNotes");
        filterOptions = new ThemeListFragment();
        filterOptions.isPrepared = true;
        TabPagerAdapter2 tabPagerAdapter = new TabPagerAdapter2(this, this.getSupportFragmentManager(), 1);
        viewPager = (ViewPager) findViewById(R.id.pager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab newTab = this.tabLayout.newTab();
            newTab.setCustomView(createTabView(i, tabTitles[i]));
            tabLayout.addTab(newTab);
        }
        // A limit of 5 keeps all five pages alive once they are created, so switching tabs does
        // not rebuild the lists.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(tabPagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabActionDispatcher(0, this.viewPager));
        tabLayout.addOnTabSelectedListener(new TabActionDispatcher(1,  this));
        // Set last, after the adapter and listeners are in place, so the jump to the requested
        // page also updates the tab strip. For example, currentPos 2 selects the third title.
        viewPager.setCurrentItem(currentPos);
    }
    /** A tab's view: the title in the line-tab layout, as the tab fragments make theirs. */
    public final View createTabView(int position, String tabName) {
        // Inflated without a parent; TabLayout attaches the view through setCustomView.
        View view = getLayoutInflater().inflate(R.layout.view_tablayout_line, null, false);
        ((TextView) view.findViewById(R.id.tv_tab_item)).setText(tabName);
        return view;
    }
    @Override
    public final int getLayoutId() {
        return R.layout.tab_wish;
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.share) {
            // The share item starts a WeChatShareTask with a fixed promotional text and a download
            // address. The empty string passed to execute is the task's only argument.
            final String string = "传承人文，乐享生活！您的掌上运势助手！点击下载：" + "http://www.download.example/app.html";
            new WeChatShareTask(this, string).execute("");
            return true;
        } else if (itemId == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
