/*
 * A lazily loaded, cached fragment that subscribes to EventBus. It inserts a web ad fragment once
 * it has loaded and becomes visible. A back-to-top button appears after scrolling past half the
 * content height. It copies sign changes from StarChangedEvent into StarLuckFragment.selectedStar.
 */
package com.torlevo.five.ui.starluckTx;

import android.view.View;

import app.base.LazyLoadFragment;

import butterknife.BindView;

import com.bilibili.magicasakura.widgets.TintButton;
import com.torlevo.five.R;
import com.torlevo.five.widget.pullextend.NewNestedScrollView;

import event.StarChangedEvent;

import org.greenrobot.eventbus.Subscribe;

import com.torlevo.five.util.AdMsgRouter;

public class YearFragmentJzcs extends LazyLoadFragment {

    @BindView(R.id.btn_toTop)
    public TintButton btnToTop;
    @BindView(R.id.sv_container)
    public NewNestedScrollView svContainer;

    @Override
    public boolean usesEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.staryearjzcs;
    }

    /**
     * Always true. The value is not overridden from a base-class declaration shown here.
     */
    public boolean isCacheEnabled() {
        return true;
    }

    @Override
    public void onLazyVisible(boolean firstLoad) {
        if (isLoaded) {
             AdMsgRouter.addWebFragment(this, R.id.fragmentAdToday, "jzcsad5");
        }
    }

    @Override
    public void initView() {
        new YearFragmentJzcs_ViewBinding(this, getViewOrNull());
        // Jumps straight to the top without animation. The scroll listener then hides the button,
        // because y becomes 0.
        btnToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                svContainer.scrollTo(0, 0);
            }
        });
        svContainer.setOnScrollChangeListener(new androidx.core.widget.NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(androidx.core.widget.NestedScrollView v, int x, int y, int oldx, int oldy) {
                //滚动到离顶部
                if (svContainer != null) {
                    //该布局的第一个元素的高度
                    int height = svContainer.getChildAt(0).getMeasuredHeight();
                    // Compares the scroll offset with half the first child's measured height. For
                    // example, with content 2000 px tall the button shows once y passes 1000 and
                    // hides at 1000 or less.
                    if (y > 0.5f * height) {
                        btnToTop.setVisibility(View.VISIBLE);
                    } else {
                        btnToTop.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Subscribe
    public void onEventMainThread(StarChangedEvent event) {
        StarLuckFragment.selectedStar = event.starName;
    }
}
