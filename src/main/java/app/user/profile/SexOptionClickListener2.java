/*
 * Handles a button in the dialog built for ActivityMyDetail2. Index 0 saves gender "男" and any
 * other index saves "女", each through ActivityMyDetail2.updateProfile with an empty second
 * argument, and then the dialog is dismissed.
 */
package app.user.profile;

import android.view.View;

import com.torlevo.five.ui.user.ActivityMyDetail2;

public final class SexOptionClickListener2 implements View.OnClickListener {
  public final int index;
  public final SelectSexDialog dialog;

  public SexOptionClickListener2(SelectSexDialog dialog, int i) {
    this.index = i;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    SelectSexDialog selectSexDialog;
    switch (index) {
      case 0:
        selectSexDialog = dialog;
        ActivityMyDetail2.updateProfile((ActivityMyDetail2) dialog.owner, "男", "");
        selectSexDialog.dismiss();
        return;
      default:
        selectSexDialog = dialog;
        ActivityMyDetail2.updateProfile((ActivityMyDetail2) dialog.owner, "女", "");
        selectSexDialog.dismiss();
    }
  }
}
