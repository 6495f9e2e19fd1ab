/*
 * Turns hide and show, pager visibility hints and pause and resume into a single visible or
 * invisible state, isLoaded, and calls onLazyVisible or onLazyInvisible only when that state
 * changes. Every event goes through setLazyVisible. It will not turn visible while a parent
 * fragment is not visible, and it passes each change on to child LazyLoadFragments that are shown
 * and hinted visible. firstLoad tells onLazyVisible whether this is the first showing since the
 * view was created.
 */
package app.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.List;

public abstract class LazyLoadFragment extends BaseFragment {
    /**
     * True while the fragment counts as visible to the user; only setLazyVisible changes it.
     */
    public boolean isLoaded = false;
    /**
     * Reset in onDestroyView so that the next view again gets onLazyVisible(true).
     */
    public boolean firstLoad = true;

    /**
     * 当用户可见时调用该方法，适用于像ViewPager+Fragment情形
     */
    protected void onLazyVisible(boolean firstLoad) {
    }

    public void onLazyInvisible() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First visibility check, made once the activity exists and the hint may already have been
        // set.
        if (!isHidden() && getUserVisibleHint()) {
            setLazyVisible(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        firstLoad = true;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            setLazyVisible(false);
        } else {
            setLazyVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a fragment that currently counts as visible is marked invisible on pause.
        if (isLoaded && getUserVisibleHint()) {
            setLazyVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The !firstLoad condition leaves the first showing to onActivityCreated; resume only
        // restores visibility after an earlier load.
        if (!firstLoad && !isHidden() && !isLoaded && getUserVisibleHint()) {
            setLazyVisible(true);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pagers can set the hint before the view exists; such early calls only store the hint,
        // which onActivityCreated reads later.
        if (!viewReady) {
            return;
        }

        if (isVisibleToUser && !isLoaded) {
            setLazyVisible(true);
        } else if (!isVisibleToUser && isLoaded) {
            setLazyVisible(false);
        }
    }

    /**
     * 向可见的子LazyLoadFragment分发可见性
     */
    public final void dispatchVisibility(boolean visible) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();

        if (fragments.isEmpty()) {
            return;
        }

        for (Fragment child : fragments) {
            if (child instanceof LazyLoadFragment && !child.isHidden() && child.getUserVisibleHint()) {
                ((LazyLoadFragment) child).setLazyVisible(visible);
            }
        }
    }

    public final void setLazyVisible(boolean visible) {
        if (visible) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment != null) {
                boolean parentVisible;
                // A LazyLoadFragment parent counts as visible by its isLoaded, and any other
                // parent by isVisible. Example: a child whose parent has isLoaded false stays
                // invisible even when its own hint is true.
                if (parentFragment instanceof LazyLoadFragment) {
                    parentVisible = ((LazyLoadFragment) parentFragment).isLoaded;
                } else {
                    parentVisible = parentFragment.isVisible();
                }
                // 父fragment不可见时不变为可见
                if (!parentVisible) {
                    return;
                }
            }
        }

        // A call with the current value is ignored, so callbacks fire once per change.
        if (isLoaded == visible) {
            return;
        }

        isLoaded = visible;

        if (isLoaded) {
            if (firstLoad) {
                firstLoad = false;
                onLazyVisible(true);
            } else {
                onLazyVisible(false);
            }
            // Children become visible after this fragment's callback, and invisible before it.
            dispatchVisibility(true);
        } else {
            dispatchVisibility(false);
            onLazyInvisible();
        }
    }
}
