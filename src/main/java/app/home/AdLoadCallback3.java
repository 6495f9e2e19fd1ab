/*
 * Builds the ad tab area of AlmanacFragment from an ad reply and stores the mode and date passed
 * to onSettingsChanged. onResult3 uses the first ad entry for the header, then makes one tab and
 * one page fragment per entry, links the tab bar and the view pager both ways, and wires the
 * header's touch and click listeners. onSettingsChanged writes the refresh flag, the mode and the
 * date into the fragment's fields, converting the date in non-zero modes, and only then calls
 * AlmanacFragment.updateMonthPage.
 */
package app.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import com.torlevo.five.R;
import app.error.ErrorInfo;
import com.torlevo.five.model.resp.RespAd;

import app.callback2.ResultCallback;
import app.ui2.SettingsChangeListener;
import app.base.FragmentTabAdapter;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.ui.slidingmenu.old.FloatTouchListener;

public final class AdLoadCallback3 implements ResultCallback, SettingsChangeListener {

    public final AlmanacFragment owner;

    public AdLoadCallback3(AlmanacFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult3(Object obj) {
        AlmanacFragment calendarFragment = this.owner;
        // Does nothing once the host activity is gone or finishing.
        if (calendarFragment.hostActivity != null) {
            if (!calendarFragment.hostActivity.isFinishing()) {
                RespAd ad = (RespAd) obj;
                // A missing, failed or empty reply leaves the tab area untouched, and errors
                // reaching attachRequest are ignored the same way.
                if (ad != null && ad.isResult() && ad.getDataList() != null && !ad.getDataList().isEmpty()) {



                    // The first entry alone decides the header: its remark is shown as text if
                    // present, otherwise its picture, otherwise a fixed title text. It is also
                    // kept further down as the scroll container's header holder.
                    final RespAd.AdMsg adMsg = ad.getDataList().get(0);



                    calendarFragment.tabLayout.setVisibility(View.VISIBLE);
                    calendarFragment.tabLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(calendarFragment.getContext(), android.R.color.white));
                    if (!TextUtils.isEmpty(adMsg.getRemark())) {
                        calendarFragment.backToCalendarText.setVisibility(View.VISIBLE);
                        calendarFragment.backToCalendarText.setText(adMsg.getRemark());
                        calendarFragment.rightImage.setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(adMsg.getPicUrl())) {
                        calendarFragment.backToCalendarText.setVisibility(View.GONE);
                        calendarFragment.rightImage.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(adMsg.getPicUrl(), calendarFragment.rightImage, 0);
                    } else {
                        calendarFragment.backToCalendarText.setVisibility(View.VISIBLE);
                        calendarFragment.backToCalendarText.setText("头条资讯");
                        calendarFragment.rightImage.setVisibility(View.GONE);
                    }

                    FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(calendarFragment.getChildFragmentManager());
                    // Clearing old tabs first keeps a repeated reply from adding tabs next to the
                    // ones already shown.
                    calendarFragment.tabLayout.removeAllTabs();
                    // One tab title and one page fragment per ad entry
                    int dataSize = ad.getDataList().size(); String[] titles = new String[dataSize]; Fragment[] fragments = new Fragment[ad.getDataList().size()];
                    for (int i = 0; i < ad.getDataList().size(); i++) {

                        RespAd.AdMsg item = ad.getDataList().get(i);
                        // Concatenating with an empty string turns a null title into the text
                        // "null" rather than throwing.
                        titles[i] = ""+item.getTitle();
                        fragments[i] = AdMsgRouter.createAdFragment(ad.getDataList().get(i));
                    }
                    // Each tab uses a custom view inflated without a parent, whose text view gets
                    // the title at the same index as its page, so tab i and page i stay paired.
                    for (int i = 0; i < dataSize; i++) {
                        final TabLayout.Tab tabItem = calendarFragment.tabLayout.newTab();
                        String title = titles[i];
                        final View view = calendarFragment.inflater.inflate(R.layout.view_tablayout_writer_line, null, false);
                        final TextView textView = (TextView) view.findViewById(R.id.tv_tab_item);
                        textView.setText(title);
                        tabItem.setCustomView(view);
                        calendarFragment.tabLayout.addTab(tabItem);
                    }

                    // These two listeners link the bar and the pager in both directions: swiping
                    // moves the tab indicator and tapping a tab moves the pager.
                    calendarFragment.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(calendarFragment.tabLayout));
                    calendarFragment.tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(calendarFragment.viewPager));
                    calendarFragment.viewPager.setAdapter(fragmentTabAdapter);
                    // The offscreen limit equals the entry count, so every page stays created;
                    // with three entries, all three fragments stay alive at once.
                    calendarFragment.viewPager.setOffscreenPageLimit(dataSize);
                    fragmentTabAdapter.setFragments(fragments);

                    // Posting defers the scroll until the current work on the main thread
                    // finishes, after the adapter and fragments are set.
                    calendarFragment.viewPager.post(new CalendarScrollRunnable(calendarFragment, 0));
                    calendarFragment.scrollContainer.headerHolder = new AdEntry(calendarFragment, adMsg);
                    calendarFragment.scrollContainer.setOnTouchListener(new FloatTouchListener(1, calendarFragment));

                    final CalendarNavListener backToCalendar = new CalendarNavListener(calendarFragment, 0);
                    calendarFragment.backToCalendarText.setOnClickListener(backToCalendar);
                    final CalendarNavListener goNews = new CalendarNavListener(calendarFragment, 1);
                    calendarFragment.rightImage.setOnClickListener(goNews);
                }
            }
        }
    }

    @Override
    public void attachRequest(ErrorInfo errorInfo) {}

    @Override
    public void onSettingsChanged(int selectedItem, int targetYear, int targetMonth, int selectedDay, int position, boolean pendingRefresh) {
        // This must be set before the conversion below, because convertDate reads
        // owner.refreshFlag.
        this.owner.refreshFlag = pendingRefresh;
        this.owner.startMode = selectedItem;
        if (selectedItem == 0) {
            this.owner.targetYear = targetYear;
            this.owner.targetMonth = targetMonth;
            this.owner.selectedDay = selectedDay;
        } else {
            // Other modes store the converted "year-month-day" date
            try {
                // The parts are joined without zero padding, so month 1 and day 5 give "year-1-5";
                // the reply is split on "-" and its three parts are parsed as numbers.
                String eventDate = AppUtils.lunarToSolar(targetYear + "-" + targetMonth + "-" + selectedDay, this.owner.refreshFlag);
                final String[] split = eventDate.split("-");
                this.owner.targetYear = Integer.parseInt(split[0]);
                this.owner.targetMonth = Integer.parseInt(split[1]);
                this.owner.selectedDay = Integer.parseInt(split[2]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Receives the year argument as passed in, which in a converting mode can differ from the
        // owner.targetYear just stored.
        AlmanacFragment.updateMonthPage(this.owner, targetYear);
    }
}
