/*
 * Shows the integralabout layout with no view setup; clicks read the view id but trigger no
 * action.
 */
package com.torlevo.five.ui;

import android.view.View;

import app.base.BaseFragment;
import com.torlevo.five.R;

public class IntegralAboutFragment extends BaseFragment {

    @Override
    public final int getLayoutId() {
        return R.layout.integralabout;
    }

    @Override
    public final void initView() {
    }

    @Override
    public final void onClick(View view) {
        view.getId();
    }
}
