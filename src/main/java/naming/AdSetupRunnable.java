/*
 * Runs one of three setup tasks on JiemingFragment, chosen by the type given at construction.
 */
package naming;

import android.text.InputFilter;

import app.api.ApiClient;
import app.home.MultiClickListener;
import com.torlevo.five.ui.SearchEditorActionListener;

public final class AdSetupRunnable implements Runnable {
    public final JiemingFragment fragment;
    public final int type;

    public AdSetupRunnable(JiemingFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        JiemingFragment nameTabFragment;
        switch (type) {
        case 0:
            nameTabFragment = this.fragment;
            // Type 0 requests the "jieming_emui" adverts; the response goes to AdLoadCallback,
            // which fills the fragment's ad fields and banner.
            ApiClient.getInstance().getAdverts("jieming_emui", new AdLoadCallback(nameTabFragment));
            return;
        case 1:
            nameTabFragment = this.fragment;
            // Type 1 gives each field the fragment's own inputFilter and caps it at two
            // characters. The watchers of types 0 and 1 strip spaces from the surname and the
            // given name respectively.
            nameTabFragment.surnameEdit.setFilters(new InputFilter[]{nameTabFragment.inputFilter, new InputFilter.LengthFilter(2)});
            nameTabFragment.surnameEdit.addTextChangedListener(new AdTextWatcher(this, 0));
            nameTabFragment.surnameEdit.setOnEditorActionListener(new SearchEditorActionListener(4));
            nameTabFragment.nameEdit.setFilters(new InputFilter[]{nameTabFragment.inputFilter, new InputFilter.LengthFilter(2)});
            nameTabFragment.nameEdit.addTextChangedListener(new AdTextWatcher(this, 1));
            nameTabFragment.nameEdit.setOnEditorActionListener(new SearchEditorActionListener(5));
            // The click listener receives this runnable, so it can reach the fragment through it.
            nameTabFragment.circleButton.setOnClickListener(new MultiClickListener(17, this));
            return;
        default:
            // Any other type just stops the pull-to-refresh spinner.
            this.fragment.swipeRefreshLayout.setRefreshing(false);
            return;
        }
    }
}
