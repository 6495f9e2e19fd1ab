/*
 * Runs one of two setup steps for NamingFragment, picked by action and posted by the fragment with
 * a delay. Action 0 loads the category list; action 1 and any other value wire up the category
 * grid, the element spinner, the name field, the gender group and both buttons. The second step
 * reads views that NamingFragment.initView assigns, so it has to run after them. It passes this
 * runnable to every listener it creates except the editor-action one.
 */
package naming;

import android.text.InputFilter;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.GridLayoutManager;

import decoration.GridSpacingDecoration;
import app.namegrid.SpinnerSelectListener;
import com.torlevo.five.R;
import com.torlevo.five.ui.RadioGenderListener;
import com.torlevo.five.ui.SearchEditorActionListener;
import com.torlevo.five.ui.SwitchingTextWatcher;
import com.torlevo.five.util.AppUtils;

 public final class InitRunnable implements Runnable{


    public final int action;
    public final NamingFragment fragment;

    public InitRunnable(final NamingFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final NamingFragment namingFragment = fragment;
        switch (action){
            case  0:
                namingFragment.loadGoodTypes();
                break;
            case 1:
            default:
                // Two columns, with 10 dp of spacing converted to pixels.
                namingFragment.goodTypeList.setLayoutManager(new GridLayoutManager(namingFragment.getContext(), 2));
                int dpVal = 10;
                dpVal = AppUtils.dpToPx(namingFragment.getContext(), dpVal);
                namingFragment.goodTypeList.addItemDecoration(new GridSpacingDecoration(dpVal, 0));


                // The adapter is created here, so GoodTypeCallback can fill the grid only after
                // this step has run.
                namingFragment.goodTypeAdapter = new GoodTypeAdapter(namingFragment.getActivity());
                namingFragment.goodTypeAdapter.setItemClickListener(namingFragment);
                namingFragment.goodTypeList.setAdapter(namingFragment.goodTypeAdapter);

                final ArrayAdapter<String> spAdapter = new ArrayAdapter<String>(namingFragment.getActivity(), R.layout.simple_spinner_item);
                spAdapter.addAll(namingFragment.wuxingNames);
                spAdapter.setDropDownViewResource(R.layout.simple_spinner_item);
                namingFragment.wuxingSpinner.setAdapter(spAdapter);
                namingFragment.wuxingSpinner.setOnItemSelectedListener(new SpinnerSelectListener(3, this));
                // Keeps the fragment's own name filter and adds a cap of two characters.
                namingFragment.nameEdit.setFilters(new InputFilter[]{namingFragment.nameFilter, new InputFilter.LengthFilter(2)});
                namingFragment.nameEdit.addTextChangedListener(new SwitchingTextWatcher(9, this));
                namingFragment.sexGroup.setOnCheckedChangeListener(new RadioGenderListener(2, this));
                namingFragment.nameEdit.setOnEditorActionListener(new SearchEditorActionListener(6));
                // Both buttons share one listener class: action 0 runs the analysis and action 1
                // opens the routed page.
                namingFragment.circleButton.setOnClickListener(new AnalyzeClickListener(this, 0));
                namingFragment.jiemingButton.setOnClickListener(new AnalyzeClickListener(this, 1));
                break;

        }
    }
}
