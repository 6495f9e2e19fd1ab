/*
 * Fragment for the fragment_hehunminggua layout. In initView it binds the result view and the two
 * name views, then reads the launching intent's twelve extras. The first person's five date parts,
 * the second person's year and both names go into fields. The other four second-person parts go
 * into locals.
 */
package app.telsatra;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevo.five.R;

import app.base.BaseFragment;

public class TelsatraMingguaFragment extends BaseFragment {

    public String year1;
    public String month1;
    public String day1;
    public String hour1;
    public String minute1;
    public String year2;

    public TextView tv_result;
    public TextView tv_man;
    public TextView tv_woman;
    /**
     * Start empty; initView replaces them with the mName1 and mName2 extras.
     */
    public String name1 = "";
    public String name2 = "";

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_hehunminggua;
    }

    @Override
    public final void initView() {
        LinearLayout ll = (LinearLayout) getViewById(R.id.ll_content);
        tv_result = (TextView) getViewById(R.id.tv_result);
        tv_man = (TextView) getViewById(R.id.tv_man);
        tv_woman = (TextView) getViewById(R.id.tv_woman);

        Intent in = getActivity().getIntent();
        // A launch without extras makes getExtras return null, and the next line then throws a
        // NullPointerException.
        Bundle bundle = in.getExtras();
        year1 = bundle.getString("year1");
        month1 = bundle.getString("month1");
        day1 = bundle.getString("day1");
        hour1 = bundle.getString("hour1");
        minute1 = bundle.getString("minute1");

        year2 = bundle.getString("year2");
        String month2 = bundle.getString("month2");
        String day2 = bundle.getString("day2");
        String hour2 = bundle.getString("hour2");
        String minute2 = bundle.getString("minute2");

        name1 = bundle.getString("mName1");
        name2 = bundle.getString("mName2");
    }

    @Override
    public final void onClick(View v) {
        // Every view id falls to default, so clicks do nothing here.
        switch (v.getId()) {
            default:
                break;
        }
    }

}
