/*
 * Binds a View as a TopComponent through the ViewComponent constructor and adds no behavior.
 */
package app.widget.scroll;

import android.view.View;

import cc.ViewComponent;
import xb.TopComponent;

public final class TopScrollBehavior extends ViewComponent implements TopComponent {
   public TopScrollBehavior(View view) {
      super(view);
   }
}
