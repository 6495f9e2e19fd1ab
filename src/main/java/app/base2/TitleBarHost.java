package app.base2;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

/**
 * Hosts that handle a title bar's left and right actions.
 */
public interface TitleBarHost extends OnTitleBarListener {
    void onLeftAction();

    void onRightAction();

    void setTitleBar(TitleBar titleBar);

    // The hosts implement onRightAction as the back button, setTitleBar as the right button and
    // onLeftAction as a tap on the title, so the bar's clicks are passed on that way.
    @Override
    default void onLeftClick(TitleBar titleBar) {
        onRightAction();
    }

    @Override
    default void onTitleClick(TitleBar titleBar) {
        onLeftAction();
    }

    @Override
    default void onRightClick(TitleBar titleBar) {
        setTitleBar(titleBar);
    }
}
