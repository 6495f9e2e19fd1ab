/*
 * Fragment whose view comes from fragment_hehunmore. initView reads both people's date parts and
 * names from the launching intent's extras into local variables only, so the fragment keeps no
 * state from them.
 */
package app.telsatra;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torlevo.five.R;

import app.base.BaseFragment;

public class TelsatraMoreFragment extends BaseFragment {
    @Override
    public final int getLayoutId() {
        return R.layout.fragment_hehunmore;
    }

    @Override
    public final void initView() {
        Intent in = getActivity().getIntent();
        // getExtras returns null for an intent with no extras, so such a launch fails on the
        // following line.
        Bundle bundle = in.getExtras();
        String year1 = bundle.getString("year1");
        String month1 = bundle.getString("month1");
        String day1 = bundle.getString("day1");
        String hour1 = bundle.getString("hour1");
        String minute1 = bundle.getString("minute1");
        String year2 = bundle.getString("year2");
        String month2 = bundle.getString("month2");
        String day2 = bundle.getString("day2");
        String hour2 = bundle.getString("hour2");
        String minute2 = bundle.getString("minute2");
        String name1 = bundle.getString("mName1");
        String name2 = bundle.getString("mName2");
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
