/*
 * Lays out six grids of activity names, each with its own type-0 YiJiGridAdapter built from the
 * host activity. The adapters start with no items, so the grids are empty after initView. A
 * UiTaskRunner with code 7 is then posted to run 200 ms later.
 */
package app.almanac.ui;

import com.torlevo.five.R;
import com.torlevo.five.ui.UiTaskRunner;
import com.torlevo.five.widget.MyGridView;

import app.base.BaseFragment;

public class YiJiGridFragment extends BaseFragment {
    public MyGridView gridHot;
    public MyGridView gridHunyi;
    public MyGridView gridShenghuo;
    public MyGridView gridGongshang;
    public MyGridView gridJianzhu;
    public MyGridView gridJishi;

    /**
     * Kept as fields so each grid's names can be supplied later through setItems.
     */
    public YiJiGridAdapter adapterHot, adapterHunyi;
    public YiJiGridAdapter adapterShenghuo;
    public YiJiGridAdapter adapterGongshang;
    public YiJiGridAdapter adapterJianzhu;
    public YiJiGridAdapter adapterJishi;

    @Override
    public final int getLayoutId() {
        return R.layout.yifragment;
    }

    @Override
    public final void initView() {
        gridHot = (MyGridView) getViewById(R.id.gv_hot);
        gridHunyi = (MyGridView) getViewById(R.id.gv_hunyi);
        gridShenghuo = (MyGridView) getViewById(R.id.gv_shenghuo);
        gridGongshang = (MyGridView) getViewById(R.id.gv_gongshang);
        gridJianzhu = (MyGridView) getViewById(R.id.gv_jianzhu);
        gridJishi = (MyGridView) getViewById(R.id.gv_jishi);

        // All six adapters use type 0, so every grid shares one text colour and the ClickRouter
        // click path.
        adapterHot = new YiJiGridAdapter(getActivity(), 0);
        gridHot.setAdapter(adapterHot);
        adapterHunyi = new YiJiGridAdapter(getActivity(), 0);
        gridHunyi.setAdapter(adapterHunyi);
        adapterShenghuo = new YiJiGridAdapter(getActivity(), 0);
        gridShenghuo.setAdapter(adapterShenghuo);
        adapterGongshang = new YiJiGridAdapter(getActivity(), 0);
        gridGongshang.setAdapter(adapterGongshang);
        adapterJianzhu = new YiJiGridAdapter(getActivity(), 0);
        gridJianzhu.setAdapter(adapterJianzhu);
        adapterJishi = new YiJiGridAdapter(getActivity(), 0);
        gridJishi.setAdapter(adapterJishi);

        // Posted with a 200 ms delay rather than run directly, so it runs after initView has
        // returned.
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new UiTaskRunner(7, this), 200L);
    }
}
