/*
 * Callback that receives the whole set of display settings in one call.
 */
package app.ui2;

public interface SettingsChangeListener {
    void onSettingsChanged(int fontSize, int fontColorIndex, int bgColorIndex, int bgAlpha, int style, boolean sortByTimeAsc);
}
