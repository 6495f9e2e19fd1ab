package base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.LazyLoadFragment;

/**
 * A page of a tab pager: a lazy fragment that keeps its context in a field and registers with the
 * event bus when useEventBus() says so.
 */
public abstract class BaseTabFragment extends LazyLoadFragment {

    public Context context;

    public boolean useEventBus() {
        return false;
    }

    @Override
    public boolean usesEventBus() {
        return useEventBus() || super.usesEventBus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before the base class inflates the view and calls initView.
        context = getContext();
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
