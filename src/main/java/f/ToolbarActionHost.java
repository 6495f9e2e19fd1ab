package f;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/**
 * The action bar a Toolbar stands in for: the toolbar itself and the window callback told when
 * its menus open and close.
 */
public final class ToolbarActionHost {
    public Toolbar toolbar;
    public Window.Callback windowCallback;
}
