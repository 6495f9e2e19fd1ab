/*
 * Caches the child views of one person-calendar grid cell so a recycled cell can be rebound
 * without looking them up again.
 */
package app.calendar;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jolky.magicasakurax.widgets.TintRelativeLayout;
import com.jolky.magicasakurax.widgets.TintTextView;

public final class PersonCellHolder {
    public TintRelativeLayout dateLayout;
    public TextView dateText;
    public RelativeLayout dateLayout2;
    public TextView workText;
    public View workMark;
    /**
     * The Shisheng texts hold the labels computed against the adapter's reference day stem.
     */
    public TextView ganText;
    public TextView ganShishengText;
    public TextView zhiText;
    public TextView zhiShishengText;
    public TintTextView eventText;
}
