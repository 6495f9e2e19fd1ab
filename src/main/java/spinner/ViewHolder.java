package spinner;

import android.widget.TextView;

/**
 * @description: view 容器
 */
 public final class ViewHolder {
   /**
    * Stored as the row's tag so recycled rows skip findViewById.
    */
   public TextView textView;
}
