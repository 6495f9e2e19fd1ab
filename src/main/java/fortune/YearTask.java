package fortune;

import com.torlevo.five.ui.starluckTx.FragmentYear;

/**
 * Loads the 本年 page of the star luck screen for its current sign and date.
 */
public final class YearTask implements Runnable {
    public final FragmentYear fragment;

    public YearTask(FragmentYear fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.loadYear(fragment.sign, fragment.date);
    }
}
