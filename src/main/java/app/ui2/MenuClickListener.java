/*
 * Maps a popup menu click to an action: kinds 0, 1 and 2 each open a differently titled fragment
 * in the popup's host activity through AdMsgRouter without closing the popup, and any other kind
 * only closes the popup.
 */
package app.ui2;

import android.view.View;

import com.torlevo.five.util.AdMsgRouter;

public final class MenuClickListener implements View.OnClickListener {
   public final int kind;
   public final HomePopDialog owner;

   public MenuClickListener(HomePopDialog owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         HomePopDialog popup = this.owner;
         AdMsgRouter.startNormalFragment(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(popup), "周易算命");
         break;
      case 1:
         HomePopDialog notePopup = this.owner;
         AdMsgRouter.startNormalFragment(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(notePopup), "记事本");
         break;
      case 2:
         HomePopDialog memoPopup = this.owner;
         AdMsgRouter.startNormalFragment(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(memoPopup), "我的备忘");
         break;
      default:
         this.owner.close();
      }

   }
}
