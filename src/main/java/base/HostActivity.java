package base;

import app.base.BaseActivity;

/**
 * Base of the start screen: a BaseActivity that sets its content itself (Welcome chooses its
 * layout in onCreate), so the base class inflates none.
 */
public abstract class HostActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return 0;
    }
}
