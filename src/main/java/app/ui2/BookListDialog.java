/*
 * Dialog that lists classic book tabs and loads the selected book's JSON into five right-hand
 * column layouts. A click on a tab in cateRecycler reaches onItemClick, which checks membership,
 * highlights the tab, clears the columns, counts one pending load and schedules ActionRunnable. It
 * then requests one or more book files through ApiClient. Each file request carries its own
 * Dispatcher (or TaskDispatcher for one tab) holding a reference to this dialog, and resetLoading
 * is the matching step that lowers pendingCount and hides loadingDialog.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.base.BaseDialog;
import app.base.BottomDialog;
import app.base.ItemClickListener;
import app.bazi2.DataSet;
import app.bazi2.QueryCondition;
import app.calc.Dispatcher;
import app.divination.TabAdapter;
import app.ui2.ConfirmListener;
import app.toast.ToastUtil;

import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.widget.layout.WrapRecyclerView;

public final class BookListDialog extends BaseDialog implements View.OnClickListener, ItemClickListener {
    /**
     * Common prefix of every URL constant below; the paths written out in full in onItemClick for
     * two tabs spell the same prefix.
     */
    private static final String ZYSM_BASE = "http://data.example:8182/m/zysm/shuji/";
    private static final String HUOSHEN_URL = ZYSM_BASE + "guji1.json";
    private static final String DIDI_URL = ZYSM_BASE + "guji2.json";
    private static final String SANMING_URL_1 = ZYSM_BASE + "guji3_1.json";
    private static final String SANMING_URL_2 = ZYSM_BASE + "guji3_2.json";
    private static final String SANMING_URL_3 = ZYSM_BASE + "guji3_3.json";
    private static final String SANMING_URL_4 = ZYSM_BASE + "guji3_4.json";
    private static final String SHENFENG_URL_1 = ZYSM_BASE + "guji4_1.json";
    private static final String SHENFENG_URL_2 = ZYSM_BASE + "guji4_2.json";
    private static final String SHENFENG_URL_3 = ZYSM_BASE + "guji4_3.json";
    private static final String TIANYUAN_URL = ZYSM_BASE + "guji6.json";
    private static final String XUZHONG_URL = ZYSM_BASE + "guji8_1.json";
    /**
     * Tab titles matched with equals against the clicked item; an item matching none of them still
     * clears the columns and counts a pending load, but requests nothing.
     */
    private static final String TAB_HUOSHEN = "喜神用神";
    private static final String TAB_DIDI = "滴天神髓";
    private static final String TAB_SANMING = "三命通会";
    private static final String TAB_BAZI = "八字提要";
    private static final String TAB_SHENFENG = "神峰通考";
    private static final String TAB_TIANYUAN = "天元巫咸";
    private static final String TAB_WUXING = "五行精纪";
    private static final String TAB_QIONGTONG = "穷通宝鉴";
    private static final String TAB_XUZHONG = "虚中命书";
    public boolean needsRefresh;
    public ConfirmListener pageAdapter;
    public BottomDialog loadingDialog;
    public com.nlf.calendar.Lunar lunar;
    public com.nlf.calendar.EightChar eightChar;
    public TextView closeView;
    public String category;
    public TextView titleView;
    public TextView timeView;
    public LinearLayout contentLayout;
    public WrapRecyclerView cateRecycler;
    public TabAdapter cateAdapter;
    /**
     * Raised once per accepted tab click and lowered by resetLoading, which never takes it below
     * zero.
     */
    public int pendingCount;
    public LinearLayout rightContentLayout;
    public LinearLayout rightContentLayout2;
    public LinearLayout rightContentLayout3;
    public LinearLayout rightContentLayout4;
    public LinearLayout rightContentLayout5;
    public LayoutInflater inflater;
    /** Birth time the books are read for, as text (set by ActivityZysmCore). */
    public String year;
    public String month;
    public String day;
    public String hour;
    public String minute;
    public String tabTitle;
    public String subtitle;
    public String tabSubtitle;
    public String tabUrl;

    @Override  // app.base.ItemClickListener
    public final void onItemClick(RecyclerView view, int position) {
        // Non-members get a toast and an AlertDialogBuilder dialog, and nothing below runs:
        // selection, columns and pendingCount stay as they were.
        if(!MemberUtils.isActivated()) {
            ToastUtil.show("会员专享");
            new AlertDialogBuilder(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this)).build().show();
            return;
        }

        // The item text at position decides which books load; storing selected and notifying the
        // adapter redraws the highlight on the new tab.
        TabAdapter adapter = this.cateAdapter;
        String title = (String)adapter.items.get(position);
        adapter.selected = position;
        adapter.notifyDataSetChanged();
        // All five columns are emptied before any request, so content from the previous tab is not
        // mixed with the new one.
        this.rightContentLayout.removeAllViews();
        this.rightContentLayout2.removeAllViews();
        this.rightContentLayout3.removeAllViews();
        this.rightContentLayout4.removeAllViews();
        this.rightContentLayout5.removeAllViews();

        // pendingCount rises by one per click even when a tab requests four or five files;
        // ActionRunnable(0, this) runs 200 ms later on a Handler bound to the calling thread's
        // Looper.
        pendingCount++;
        new Handler().postDelayed(new ActionRunnable(0, this), 200L);

        if(title.equals(TAB_HUOSHEN)) {
            loadBook(HUOSHEN_URL);
            return;
        }
        else if(title.equals(TAB_DIDI)) {
            loadBook(DIDI_URL);
            return;
        }
        else if(title.equals(TAB_SANMING)) {
            // Multi-part tabs issue one request per part, each with its own Dispatcher holding
            // that part's URL.
            loadBook(SANMING_URL_1);
            loadBook(SANMING_URL_2);
            loadBook(SANMING_URL_3);
            loadBook(SANMING_URL_4);
        }
        else if(title.equals(TAB_BAZI)) {
            loadBook("http://data.example:8182/m/zysm/shuji/guji5_1.json");
            loadBook("http://data.example:8182/m/zysm/shuji/guji5_2.json");
            loadBook("http://data.example:8182/m/zysm/shuji/guji5_3.json");
            return;
        }
        else if(title.equals(TAB_SHENFENG)) {
            loadBook(SHENFENG_URL_1);
            loadBook(SHENFENG_URL_2);
            loadBook(SHENFENG_URL_3);
            return;
        }
        else if(title.equals(TAB_TIANYUAN)) {
            loadBook(TIANYUAN_URL);
            return;
        }
        else if(title.equals(TAB_WUXING)) {
            loadBook("http://data.example:8182/m/zysm/shuji/guji7_1.json");
            loadBook("http://data.example:8182/m/zysm/shuji/guji7_2.json");
            loadBook("http://data.example:8182/m/zysm/shuji/guji7_3.json");
            loadBook("http://data.example:8182/m/zysm/shuji/guji7_4.json");
            loadBook("http://data.example:8182/m/zysm/shuji/guji7_5.json");
        }
        else if(title.equals(TAB_QIONGTONG)) {
            // This tab alone goes through TaskDispatcher(1) and parses into DataSet instead of
            // QueryCondition.
            ApiClient.getInstance().getJson(ZYSM_BASE + "qtbj_wx.json", new TaskDispatcher(1, this), DataSet.class);
        }
        else if(title.equals(TAB_XUZHONG)) {
            loadBook(XUZHONG_URL);
        }
    }

    public BookListDialog(Activity activity) {
        super(activity);
    }

    @Override
    public final void onClick(View v) {
        // Dismissal needs a non-null pageAdapter, a click on closeView and needsRefresh set; any
        // other case leaves the dialog open.
        if (this.pageAdapter != null && v == this.closeView) {
            if (this.needsRefresh) {
                this.dismiss();
            }
        }
    }

    /**
     * With pendingCount 2, one call leaves 1; at 0 it stays 0. loadingDialog is dismissed only if
     * it is present and showing, whatever the count.
     */
    public final void resetLoading() {
        int count = this.pendingCount;
        if (count > 0) {
            this.pendingCount = count - 1;
        }
        Dialog dialog = this.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Every single-file request shares this path: the JSON from url is parsed as QueryCondition
     * and handed to a new Dispatcher carrying this dialog and the url.
     */
    public final void loadBook(String url) {
        ApiClient.getInstance().getJson(url, new Dispatcher(this, url, 17), QueryCondition.class);
    }
}
