package com.torlevo.five.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.ui.zysm.ActivityZysmCoreTab;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.widget.ClearEditText;
import com.torlevo.five.widget.layout.WrapRecyclerView;

import net.sourceforge.pinyin4j.PinyinHelper;

import app.api.ApiClient;
import app.base.LazyLoadFragment;
import app.callback3.MultiCallback;
import app.sort.BirthdayComparator;
import app.sort.DateComparator;
import app.sort.LetterComparator;
import app.toast.ToastUtil;
import app.ui2.BirthdayShareDialog;
import app.ui2.MonthSuggestionDialog;
import app.ui2.TodayFortuneDialog;
import app.user.UserSession;
import callbacks.CallbackDispatcher;
import theme.ColorUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

/**
 * 我的测算: the logged-in user's saved birth records. Above the list: a notice line (adverts, one
 * opens directly, several in a bubble popup), the user's own birth data (a tap opens the module
 * picker for it), a name search and three sort labels (saved time, name with a letter side index,
 * birthday). Rows open the module picker or delete the record.
 */
public class FragmentBaziUser extends LazyLoadFragment {
    /** Advert position of the notice line. */
    public static final String NOTICE_POSITION = "dangan_notice_emui";
    public static final String[] SIDE_LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public SwipeRefreshLayout refreshLayout;
    public WrapRecyclerView recordRecyclerView;
    public LinearLayoutManager layoutManager;
    public BaziAdapter recordAdapter;
    /** Sort bar, list and side index; shown while there are records. */
    public LinearLayout contentLayout;
    public LinearLayout noDataLayout;
    /** Letter index beside the list, shown only while sorted by name. */
    public LinearLayout sideBar;
    public TextView sortFirstText;
    public TextView sortNameText;
    public TextView sortDateText;
    public ClearEditText searchEdit;
    public TextView tvNotice;
    public View adAnchorView;
    public LinearLayout myLayout;
    public TextView myNameText;
    public TextView myBirthdayText;
    public ImageView mySexImage;
    public ArrayList<RespAd.AdMsg> adList;
    public RespSmRecode recodeResp;
    /** Every loaded record; the search looks here. */
    public ArrayList<RespSmRecode.SmRecode> nameSortedList;
    /** What the list shows: all records or a search result, in the chosen order. */
    public ArrayList<RespSmRecode.SmRecode> dateSortedList;
    /** The record the module picker works on when it is opened from the user's own data. */
    public RespSmRecode.SmRecode currentRecode;
    public String userName = "";
    public String userSex = "男";
    public int userId;
    /** Newest saved record first (operateTime as the stand-in and server write it). */
    public final DateComparator dateFormatHolder = new DateComparator();
    /** Element name to its colour, for the day master and favourable element of each row. */
    public final HashMap colorMap = new HashMap();

    public FragmentBaziUser() {
        dateFormatHolder.format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        colorMap.put("金", R.color.jin);
        colorMap.put("木", R.color.mu);
        colorMap.put("水", R.color.shui);
        colorMap.put("火", R.color.huo);
        colorMap.put("土", R.color.tu);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_baziuser;
    }

    @Override
    public final void initView() {
        getViewById(R.id.iv_back).setOnClickListener(new BaziUserClickListener(this, 6));
        getViewById(R.id.tv_add).setOnClickListener(new BaziUserClickListener(this, 7));
        tvNotice = (TextView) getViewById(R.id.tvNotice);
        adAnchorView = getViewById(R.id.llNotice);
        myLayout = (LinearLayout) getViewById(R.id.llMy);
        myNameText = (TextView) getViewById(R.id.tvMyName);
        myBirthdayText = (TextView) getViewById(R.id.tvMyBirthday);
        mySexImage = (ImageView) getViewById(R.id.imgMySex);
        getViewById(R.id.tvMyEdit).setOnClickListener(new BaziUserClickListener(this, 3));
        mySexImage.setOnClickListener(new BaziUserClickListener(this, 4));
        searchEdit = (ClearEditText) getViewById(R.id.etSearch);
        getViewById(R.id.btnSearch).setOnClickListener(new BaziUserClickListener(this, 5));
        contentLayout = (LinearLayout) getViewById(R.id.llContent);
        noDataLayout = (LinearLayout) getViewById(R.id.llNoData);
        sortFirstText = (TextView) getViewById(R.id.tvSortFirst);
        sortNameText = (TextView) getViewById(R.id.tvSortName);
        sortDateText = (TextView) getViewById(R.id.tvSortDate);
        // Action 0 sorts by name, 1 by birthday; any other action is the first (saved time) sort.
        sortFirstText.setOnClickListener(new BaziUserClickListener(this, 8));
        sortNameText.setOnClickListener(new BaziUserClickListener(this, 0));
        sortDateText.setOnClickListener(new BaziUserClickListener(this, 1));
        sideBar = (LinearLayout) getViewById(R.id.llSideBar);
        refreshLayout = (SwipeRefreshLayout) getViewById(R.id.swipe_container);
        recordRecyclerView = (WrapRecyclerView) getViewById(R.id.rvBazi);

        layoutManager = new LinearLayoutManager(hostActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recordRecyclerView.setLayoutManager(layoutManager);
        recordAdapter = new BaziAdapter(this, hostActivity);
        recordRecyclerView.setAdapter(recordAdapter);
        BaziUserCallback callback = new BaziUserCallback(this);
        refreshLayout.setOnRefreshListener(callback);
        searchEdit.callback = callback;
        for (String letter : SIDE_LETTERS) {
            TextView letterView = new TextView(hostActivity);
            letterView.setText(letter);
            letterView.setTextSize(11);
            letterView.setGravity(Gravity.CENTER);
            letterView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
            letterView.setOnClickListener(v -> scrollToLetter(letter));
            sideBar.addView(letterView);
        }
        resetSortColors();
        highlightSort(sortFirstText);
        sideBar.setVisibility(View.GONE);
        loadNotice();
    }

    /**
     * Each showing reloads the user's own data and the records, so edits made on the detail
     * screen and charts saved meanwhile appear.
     */
    @Override
    public final void onLazyVisible(boolean firstLoad) {
        showMyInfo();
        userId = UserSession.current.getLoginId();
        loadRecords(userId);
    }

    public final void loadNotice() {
        postDelayedLoad("");
        ApiClient.getAdverts(NOTICE_POSITION, new CallbackDispatcher(17, this));
    }

    /**
     * Login id 0 means nobody is logged in: there are no records to ask for.
     */
    public final void loadRecords(int id) {
        if (id == 0) {
            refreshLayout.setRefreshing(false);
            showEmpty();
            return;
        }
        postDelayedLoad("");
        ApiClient.getSmRecords(id, new MultiCallback(17, this));
    }

    public final void showEmpty() {
        nameSortedList = new ArrayList<>();
        dateSortedList = nameSortedList;
        recordAdapter.setItems(dateSortedList);
        contentLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Without a stored birthday the line asks for one and opens the detail screen; with one, a tap
     * opens the module picker for the user's own birth data.
     */
    public final void showMyInfo() {
        String birthday = UserSession.current.getBirthday();
        userName = UserSession.current.getRealName();
        userSex = UserSession.current.getSex();
        if (TextUtils.isEmpty(userName)) {
            userName = "我";
        }
        mySexImage.setBackgroundResource("男".equals(userSex) ? R.drawable.icon_sexman : R.drawable.icon_sexwomen);
        if (TextUtils.isEmpty(birthday)) {
            myNameText.setText("请完善个人出生日期");
            myBirthdayText.setText("");
            myLayout.setOnClickListener(new BaziUserClickListener(this, 2));
        } else {
            myNameText.setText(userName);
            myBirthdayText.setText(birthday);
            myLayout.setOnClickListener(new ClickActionListener(this, birthday, 6));
        }
    }

    public final void resetSortColors() {
        int normal = ContextCompat.getColor(hostActivity, R.color.txtcolor);
        for (TextView label : new TextView[]{sortFirstText, sortNameText, sortDateText}) {
            label.setTextColor(normal);
            label.setTypeface(null, Typeface.NORMAL);
        }
    }

    public final void highlightSort(TextView label) {
        label.setTextColor(ColorUtils.getThemeColor(hostActivity, R.color.theme_color_primary));
        label.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Sorts by the first letter of the name's pinyin (A-Z, others under #), with the letter index
     * and the letter headers shown.
     */
    public final void sortRecordsByName(ArrayList list) {
        resetSortColors();
        highlightSort(sortNameText);
        sideBar.setVisibility(View.VISIBLE);
        if (list == null || list.isEmpty()) {
            return;
        }
        for (Object item : list) {
            RespSmRecode.SmRecode recode = (RespSmRecode.SmRecode) item;
            recode.setSortLetters(sortLetterOf(recode.getName()));
        }
        Collections.sort(list, new LetterComparator());
        recordAdapter.setItems(list);
        recordRecyclerView.scrollToPosition(0);
    }

    /**
     * Sorts by birth time, the youngest first.
     */
    public final void sortRecordsByDate(ArrayList list) {
        resetSortColors();
        highlightSort(sortDateText);
        sideBar.setVisibility(View.GONE);
        if (list == null || list.isEmpty()) {
            return;
        }
        Collections.sort(list, new BirthdayComparator());
        recordAdapter.setItems(list);
        recordRecyclerView.scrollToPosition(0);
    }

    public static String sortLetterOf(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        char first = name.charAt(0);
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
        String letter = pinyin != null && pinyin.length > 0 ? pinyin[0].substring(0, 1) : String.valueOf(first);
        letter = letter.toUpperCase(Locale.ROOT);
        return letter.matches("[A-Z]") ? letter : "#";
    }

    public final void scrollToLetter(String letter) {
        int position = recordAdapter.getPositionForSection(letter.charAt(0));
        if (position >= 0) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * Opens the module chosen in the picker for one record: the name test, naming, date picking,
     * the day/month/year suggestions (month and year for activated members) or a reading tab.
     */
    public static void openFunction(FragmentBaziUser fragment, RespSmRecode.SmRecode record, String name, String childName) {
        Activity activity = fragment.hostActivity;
        if (!TextUtils.isEmpty(name) && name.equals("姓名测算")) {
            Intent intent = new Intent();
            intent.putExtra("flag", "姓名测试");
            intent.putExtra("mBaziUser", record);
            intent.setClass(activity, ActivityNormalFragment.class);
            activity.startActivity(intent);
        } else if (!TextUtils.isEmpty(name) && name.equals("易起名")) {
            AdMsgRouter.startNormalFragmentWithParam(activity, "易起名", "");
        } else if ("专业择日".equals(name)) {
            RespAd.AdMsg ad = new RespAd().new AdMsg();
            ad.setCode("专业择日");
            AdMsgRouter.handleAdClick(activity, ad);
        } else if ("今日建议".equals(name)) {
            new TodayFortuneDialog(activity, record).build().show();
        } else if ("今年建议".equals(name) || "本月建议".equals(name)) {
            if (!MemberUtils.isActivated()) {
                ToastUtil.show("会员专享");
                AdMsgRouter.startNormalFragmentWithParam(activity, "我的会员", "");
            } else if ("今年建议".equals(name)) {
                new BirthdayShareDialog(activity, record).build().show();
            } else {
                new MonthSuggestionDialog(activity, record).build().show();
            }
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("cflag", "record");
            bundle.putString("selectPos", name);
            bundle.putString("selectPos2", childName);
            intent.putExtras(bundle);
            intent.putExtra("baziUser", record);
            intent.setClass(activity, ActivityZysmCoreTab.class);
            activity.startActivity(intent);
        }
    }

    /**
     * The notice's adverts as a list in a bubble under the notice line.
     */
    public class CustomBubbleAttachPopup extends BubbleAttachPopupView {

        public CustomBubbleAttachPopup(Context context) {
            super(context);
        }

        public final FragmentBaziUser getFragment() {
            return FragmentBaziUser.this;
        }

        @Override
        public final int getImplLayoutId() {
            return R.layout.popup_hometop;
        }

        @Override
        public final void onCreate() {
            WrapRecyclerView adListView = (WrapRecyclerView) findViewById(R.id.wrvTop);
            adListView.setLayoutManager(new LinearLayoutManager(getContext()));
            TopBaziAdapter adapter = new TopBaziAdapter(this, hostActivity);
            adListView.setAdapter(adapter);
            adapter.setItems(adList);
        }
    }
}
