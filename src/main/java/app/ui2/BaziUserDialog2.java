/*
 * Builds a full-width bottom sheet of menu buttons and a four-column grid of ads. Each button gets
 * its own MenuClickListener2 carrying this dialog and a code, and each code from 0 to 21 is used
 * exactly once, so the code alone tells the buttons apart. The grid is driven by an AdAdapter
 * bound to this dialog and its activity. 300 ms after construction, an ActionRunnable with code 1
 * runs.
 */
package app.ui2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.R;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.widget.layout.WrapRecyclerView;

import app.base.BaseDialog;

import net.csdn.roundview.RoundTextView;

public final class BaziUserDialog2 extends BaseDialog implements View.OnClickListener {
    public final RoundTextView item01;
    public final RoundTextView item02;
    public final RoundTextView item03;
    public final RoundTextView item04;
    public final RoundTextView item05;
    public final RoundTextView item06;
    public final RoundTextView item07;
    public final RoundTextView item08;
    public final RoundTextView item09;
    public final RoundTextView item051;
    public final RoundTextView item052;
    public final RoundTextView itemName;
    public final RoundTextView item25;
    public final RoundTextView item10;
    public final RoundTextView item100;
    public final RoundTextView item053;
    public final RoundTextView item054;
    public final RoundTextView item055;
    public final RoundTextView item056;
    public final RoundTextView loveItem;
    public final RoundTextView workItem;
    public final RoundTextView healthItem;
    public final TextView titleText;
    public final WrapRecyclerView shopList;
    public final AdAdapter shopAdapter;
    /**
     * Starts null; nothing in this class assigns it.
     */
    public ResultCallback2 callback;
    public final LinearLayout shopTitleLayout;
    public final TextView shopTitleText;

    public BaziUserDialog2(Activity context, String title) {
        super(context);
        // Set first, because every lookup below reads views from this layout.
        setContentView(R.layout.dialog_baziuserm);
        setAnimStyle(R.style.IOSAnimStyle);
        setGravity(Gravity.BOTTOM);
        // Width is the full screen width, matching the bottom gravity set just before.
        setWidth(AppUtils.getScreenWidth(context));
        itemName = (RoundTextView) findView(R.id.tvItemName);
        item01 = (RoundTextView) findView(R.id.tvItem01);
        item02 = (RoundTextView) findView(R.id.tvItem02);
        item03 = (RoundTextView) findView(R.id.tvItem03);
        item04 = (RoundTextView) findView(R.id.tvItem04);
        item05 = (RoundTextView) findView(R.id.tvItem05);
        item06 = (RoundTextView) findView(R.id.tvItem06);
        item07 = (RoundTextView) findView(R.id.tvItem07);
        item08 = (RoundTextView) findView(R.id.tvItem08);
        item09 = (RoundTextView) findView(R.id.tvItem09);
        item10 = (RoundTextView) findView(R.id.tvItem10);

        item051 = (RoundTextView) findView(R.id.tvItem051);
        item052 = (RoundTextView) findView(R.id.tvItem052);

        item053 = (RoundTextView) findView(R.id.tvItem053);
        item054 = (RoundTextView) findView(R.id.tvItem054);
        item055 = (RoundTextView) findView(R.id.tvItem055);
        item056 = (RoundTextView) findView(R.id.tvItem056);

        item25 = (RoundTextView) findView(R.id.tvItem25);
        item100 = (RoundTextView) findView(R.id.tvItem100);

        titleText = (TextView) findView(R.id.tvTitle);
        shopList = (WrapRecyclerView) findView(R.id.rvShops);

        shopTitleLayout = (LinearLayout) findView(R.id.llShopTitle);
        shopTitleText = (TextView) findView(R.id.tvShopTitle);

        loveItem = (RoundTextView) findView(R.id.tvFxLove);
        workItem = (RoundTextView) findView(R.id.tvFxWork);
        healthItem = (RoundTextView) findView(R.id.tvFxHealth);

        // A null or empty title keeps the title text the layout already has.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        // Codes do not follow view order: item01 gets 10, item02 to item09 get 14 to 21, and the
        // love, work and health buttons get 11 to 13. Changing a code changes what
        // MenuClickListener2 receives for that button.
        item01.setOnClickListener(new MenuClickListener2(this, 10));
        item02.setOnClickListener(new MenuClickListener2(this, 14));
        item03.setOnClickListener(new MenuClickListener2(this, 15));
        item04.setOnClickListener(new MenuClickListener2(this, 16));
        item05.setOnClickListener(new MenuClickListener2(this, 17));
        item06.setOnClickListener(new MenuClickListener2(this, 18));
        item07.setOnClickListener(new MenuClickListener2(this, 19));
        item08.setOnClickListener(new MenuClickListener2(this, 20));
        item09.setOnClickListener(new MenuClickListener2(this, 21));

        // item051, item052, itemName, item25, item10 and item100 take codes 0 to 5 in that order.
        item051.setOnClickListener(new MenuClickListener2(this, 0));
        item052.setOnClickListener(new MenuClickListener2(this, 1));
        itemName.setOnClickListener(new MenuClickListener2(this, 2));
        item25.setOnClickListener(new MenuClickListener2(this, 3));
        item10.setOnClickListener(new MenuClickListener2(this, 4));
        item100.setOnClickListener(new MenuClickListener2(this, 5));

        // item053 to item056 take codes 6 to 9.
        item053.setOnClickListener(new MenuClickListener2(this, 6));
        item054.setOnClickListener(new MenuClickListener2(this, 7));
        item055.setOnClickListener(new MenuClickListener2(this, 8));
        item056.setOnClickListener(new MenuClickListener2(this, 9));

        loveItem.setOnClickListener(new MenuClickListener2(this, 11));
        workItem.setOnClickListener(new MenuClickListener2(this, 12));
        healthItem.setOnClickListener(new MenuClickListener2(this, 13));

        // The grid's layout manager and the adapter both use the activity resolved from this
        // dialog.
        LinearLayoutManager layoutManager = new GridLayoutManager(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this), 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        shopList.setLayoutManager(layoutManager);

        shopAdapter = new AdAdapter(this, com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this));
        shopList.setAdapter(shopAdapter);

        // Posted with a 300 ms delay, so the runnable runs only after the constructor has returned
        // and every field is assigned.
        postDelayed(new ActionRunnable(1, this), 300L);
    }

    /**
     * Clicks are handled by the per-view listeners; this method does nothing.
     */
    @Override
    public void onClick(View v) {
    }
}
