package fortune;

import com.torlevo.five.ui.starluckTx.FragmentTomorrow;

/**
 * Loads the 明日 page of the star luck screen for its current sign and date.
 */
public final class TomorrowTask implements Runnable {
    public final FragmentTomorrow fragment;

    public TomorrowTask(FragmentTomorrow fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.loadDay(fragment.sign, fragment.date);
    }
}
