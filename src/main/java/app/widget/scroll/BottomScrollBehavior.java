/*
 * Binds a View as a BottomComponent through the ViewComponent constructor and adds no behavior.
 */
package app.widget.scroll;

import android.view.View;

import cc.ViewComponent;
import xb.BottomComponent;

public final class BottomScrollBehavior extends ViewComponent implements BottomComponent {
   public BottomScrollBehavior(View view) {
      super(view);
   }
}
