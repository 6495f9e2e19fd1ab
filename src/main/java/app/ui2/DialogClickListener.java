/*
 * Handles the two buttons of a privacy dialog: kind 0 confirms and any other kind cancels, and
 * both first close the dialog and then call its targetView, which must implement
 * ConfirmCancelListener.
 */
package app.ui2;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
   public final int kind;
   public final PrivacyDialog owner;

   public DialogClickListener(PrivacyDialog owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         PrivacyDialog dialog = this.owner;
         dialog.close();
         ((ConfirmCancelListener)dialog.targetView).onConfirm();
         break;
      default:
         PrivacyDialog cancelled = this.owner;
         cancelled.close();
         ((ConfirmCancelListener)cancelled.targetView).onCancel();
      }

   }
}
