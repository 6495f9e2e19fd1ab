package home;

import app.base.BaseActivity;

/**
 * Base of the home activities that set their own content view in onCreate and show no title bar.
 */
public abstract class HomeBaseActivity extends BaseActivity {

    /**
     * 0: BaseActivity leaves the content view to the subclass.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onLeftAction() {
    }

    @Override
    public void onRightAction() {
        finish();
    }
}
