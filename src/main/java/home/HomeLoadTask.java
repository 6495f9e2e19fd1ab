package home;

import com.torlevo.five.ui.nameTx.ActvityNameDetail;

/**
 * A delayed load on a screen, picked by kind. Kind 11: once ActvityNameDetail's pager has made
 * its first tab (姓名详解), that tab queries the name.
 */
public final class HomeLoadTask implements Runnable {
    public final int kind;
    public final Object target;

    public HomeLoadTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 11:
            default: {
                ActvityNameDetail detail = (ActvityNameDetail) target;
                if (detail.isFinishing()) {
                    return;
                }
                if (detail.nameTestFragment != null && detail.nameTestFragment.viewReady) {
                    detail.nameTestFragment.queryNameInfo();
                }
            }
        }
    }
}
