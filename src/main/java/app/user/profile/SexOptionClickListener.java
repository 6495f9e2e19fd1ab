/*
 * Handles a button in the dialog built for ActivityMyDetail. Index 0 saves gender "男" and any
 * other index saves "女", each through ActivityMyDetail.updateProfile with an empty second
 * argument, and then the dialog closes.
 */
package app.user.profile;

import android.view.View;

import com.torlevo.five.ui.user.ActivityMyDetail;

public final class SexOptionClickListener implements View.OnClickListener {
  public final int index;
  public final SelectSexDialog dialog;

  public SexOptionClickListener(SelectSexDialog dialog, int i) {
    this.index = i;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    SelectSexDialog selectSexDialog;
    switch (index) {
      case 0:
        selectSexDialog = dialog;
        ActivityMyDetail.updateProfile((ActivityMyDetail) dialog.owner, "男", "");
        selectSexDialog.dismiss();
        return;
      default:
        selectSexDialog = dialog;
        ActivityMyDetail.updateProfile((ActivityMyDetail) dialog.owner, "女", "");
        selectSexDialog.dismiss();
    }
  }
}
