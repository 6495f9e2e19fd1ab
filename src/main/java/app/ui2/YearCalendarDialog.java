/*
 * Shows a year of months as three 3-column RecyclerView grids inside a ThreeGroupYear container,
 * each with its own ItemAdapter that reports item clicks back to this dialog. The constructor
 * captures today's date and titles the sheet with the year and its GanZhi from LunarYear. It then
 * queues ActionRunnable kind 8 through post, wires the close, previous, next and today images to
 * CalendarNavClickListener kinds 0 to 3, and sets the container's listener to CallbackHandler kind
 * 7. loadYearMonths fills one grid with the first day of each month of a given year.
 */
package app.ui2;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseDialog;
import app.base.BaseListAdapter;
import app.base.ItemClickListener;
import com.torlevo.five.R;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.widget.ThreeGroupYear;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.nlf.calendar.LunarYear;

import org.joda.time.LocalDate;

import java.util.ArrayList;

public final class YearCalendarDialog extends BaseDialog implements View.OnClickListener, ItemClickListener {
    public final String dateFormat;
    public SelectListener yearHelper;
    /**
     * These final fields hold today's year, month and day, read once in the constructor from
     * Joda's LocalDate in the default time zone.
     */
    public final int currentDay;
    public final int currentMonth;
    public final int currentYear;
    public final ImageView todayImage;
    public final TextView titleText;
    public final ThreeGroupYear threeGroupView;
    public final WrapRecyclerView firstMonthList;
    public final WrapRecyclerView secondMonthList;
    public final WrapRecyclerView thirdMonthList;
    public boolean initialized;
    /**
     * Year the dialog is showing, starting as currentYear.
     */
    public int selectedYear;

    public YearCalendarDialog(FragmentActivity activity) {
        super(activity);
        this.dateFormat = "%04d-%02d-%02d";
        setContentView(R.layout.dialog_yearcalendar);
        setAnimStyle(R.style.BottomAnimStyle);
        setGravity(Gravity.BOTTOM);

        this.titleText = (TextView) this.findViewById(R.id.tvTitle);
        this.threeGroupView = (ThreeGroupYear) this.findViewById(R.id.threeGroup);
        this.todayImage = (ImageView) this.findViewById(R.id.imgToday);
        View closeImage = this.findViewById(R.id.imgClose);
        View preImage = this.findViewById(R.id.imgPre);
        View nextImage = this.findViewById(R.id.imgNext);

        // Date and year
        LocalDate now = new LocalDate();
        this.currentYear = now.getYear();
        this.currentMonth = now.getMonthOfYear();
        this.currentDay = now.getDayOfMonth();
        this.selectedYear = currentYear;

        // Update title text
        LunarYear y = new LunarYear(currentYear);
        // The title is the Gregorian year, a space, the LunarYear GanZhi and 年; for example, year
        // 2024 gives "2024 " followed by that year's GanZhi and "年".
        this.titleText.setText(String.valueOf(currentYear) + " " + y.getGanZhi() + "年");

        // Clear threeGroup and add month grids
        this.threeGroupView.removeAllViews();
        this.firstMonthList = new WrapRecyclerView(context);
        this.secondMonthList = new WrapRecyclerView(context);
        this.thirdMonthList = new WrapRecyclerView(context);

        // Three columns lay twelve months out as four rows of three. Each grid gets its own layout
        // manager and adapter, since a RecyclerView LayoutManager can be attached to only one
        // RecyclerView.
        GridLayoutManager layout1 = new GridLayoutManager(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this), 3);
        layout1.setOrientation(RecyclerView.VERTICAL);
        this.firstMonthList.setLayoutManager(layout1);
        ItemAdapter adapter1 = new ItemAdapter(this, com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this));
        // Item clicks from every grid land in this dialog's onItemClick, which receives the
        // RecyclerView so the grid can be told apart.
        adapter1.setItemClickListener(this);
        this.firstMonthList.setAdapter(adapter1);

        GridLayoutManager layout2 = new GridLayoutManager(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this), 3);
        layout2.setOrientation(RecyclerView.VERTICAL);
        this.secondMonthList.setLayoutManager(layout2);
        ItemAdapter adapter2 = new ItemAdapter(this, com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this));
        adapter2.setItemClickListener(this);
        this.secondMonthList.setAdapter(adapter2);

        GridLayoutManager layout3 = new GridLayoutManager(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this), 3);
        layout3.setOrientation(RecyclerView.VERTICAL);
        this.thirdMonthList.setLayoutManager(layout3);
        ItemAdapter adapter3 = new ItemAdapter(this, com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this));
        adapter3.setItemClickListener(this);
        this.thirdMonthList.setAdapter(adapter3);

        this.threeGroupView.addView(this.firstMonthList);
        this.threeGroupView.addView(this.secondMonthList);
        this.threeGroupView.addView(this.thirdMonthList);

        this.post(new ActionRunnable(8, this));

        // Kinds 0 to 3 map to close, previous, next and today in that order.
        closeImage.setOnClickListener(new CalendarNavClickListener(this, 0));
        preImage.setOnClickListener(new CalendarNavClickListener(this, 1));
        nextImage.setOnClickListener(new CalendarNavClickListener(this, 2));
        this.todayImage.setOnClickListener(new CalendarNavClickListener(this, 3));
        this.threeGroupView.listener = new CallbackHandler(7, this);
    }

    /**
     * Static loader that returns without change if the list or its realAdapter is null. Otherwise
     * it replaces the adapter's items with twelve formatted dates, January 1 to December 1 of
     * year. For year 2025 the list holds the first days of 2025-01 through 2025-12, each passed
     * through AppUtils.formatDate.
     */
    public static void loadYearMonths(YearCalendarDialog dialog, WrapRecyclerView recyclerView, int year) {
        if (recyclerView == null) return;
        // realAdapter is cast to ItemAdapter, so a grid carrying any other adapter type fails with
        // ClassCastException.
        BaseListAdapter adapter = (ItemAdapter) recyclerView.realAdapter;
        if (adapter == null) return;
        ArrayList months = new ArrayList<>();
        months.add(AppUtils.formatDate(new LocalDate(year, 1, 1)));
        months.add(AppUtils.formatDate(new LocalDate(year, 2, 1)));
        months.add(AppUtils.formatDate(new LocalDate(year, 3, 1)));
        months.add(AppUtils.formatDate(new LocalDate(year, 4, 1)));
        months.add(AppUtils.formatDate(new LocalDate(year, 5, 1)));
        months.add(AppUtils.formatDate(new LocalDate(year, 6, 1)));
        months.add(AppUtils.formatDate(new LocalDate(year, 7, 1)));
        months.add(AppUtils.formatDate(new LocalDate(year, 8, 1)));
        months.add(AppUtils.formatDate(new LocalDate(year, 9, 1)));
        months.add(AppUtils.formatDate(new LocalDate(year, 10, 1)));
        months.add(AppUtils.formatDate(new LocalDate(year, 11, 1)));
        months.add(AppUtils.formatDate(new LocalDate(year, 12, 1)));
        adapter.setItems(months);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position) {
    }
}
