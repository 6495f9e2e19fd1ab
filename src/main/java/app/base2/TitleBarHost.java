package app.base2;

import com.hjq.bar.TitleBar;

/**
 * Hosts that handle a title bar's left and right actions.
 */
public interface TitleBarHost {
    void onLeftAction();

    void onRightAction();

    void setTitleBar(TitleBar titleBar);
}
