package almanac;

import app.almanac.ui.YiJiGridAdapter;
import app.base.BaseFragment;

import com.torlevo.five.R;
import com.torlevo.five.widget.MyGridView;

/**
 * The "选择好日子" tab: the same six category grids as YiJiGridFragment, built with the 宜 kind of
 * adapter (type 1), so a tap looks for good days for that matter.
 */
public class AlmanacChoiceFragment extends BaseFragment {

    @Override
    public final int getLayoutId() {
        return R.layout.yifragment;
    }

    @Override
    public final void initView() {
        fill(R.id.gv_hot, R.array.yiji_hot);
        fill(R.id.gv_hunyi, R.array.yiji_hunyi);
        fill(R.id.gv_shenghuo, R.array.yiji_shenghuo);
        fill(R.id.gv_gongshang, R.array.yiji_gongshang);
        fill(R.id.gv_jianzhu, R.array.yiji_jianzhu);
        fill(R.id.gv_jishi, R.array.yiji_jishi);
    }

    private void fill(int gridId, int arrayId) {
        MyGridView grid = (MyGridView) getViewById(gridId);
        YiJiGridAdapter adapter = new YiJiGridAdapter(getActivity(), 1);
        grid.setAdapter(adapter);
        adapter.setItems(getResources().getStringArray(arrayId));
    }
}
