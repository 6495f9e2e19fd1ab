/*
 * Completes a purchase once it is confirmed: onResult2 takes the current uid and the selected
 * lifu's id and title from the LifuBuyClickListener that holder targets, and sends
 * ApiClient.buyMagic with a TaggedDispatcher of kind 19 holding the list fragment and the stored
 * request dialog. After 300 ms it posts an ActionRunnable of kind 3 for the dialog passed in.
 */
package app.ui2;

import app.api.ApiClient;
import app.base.BottomDialog;
import app.calc.MultiCallback;
import app.calc.TaggedDispatcher;
import app.user.UserSession;

public final class ItemCallback implements ResultCallback {
   public final MultiCallback holder;
   public final BottomDialog request;

   public ItemCallback(MultiCallback holder, BottomDialog request) {
      this.holder = holder;
      this.request = request;
   }

   @Override
   public final void onResult2(BottomDialog dialog) {
      int uid = UserSession.session.getUid();
      LifuListFragment controller = ((LifuBuyClickListener)this.holder.target).holder.controller;
      int id = ((LifuBuyClickListener)this.holder.target).lifu.getId();
      String title = ((LifuBuyClickListener)this.holder.target).lifu.getTitle();
      ApiClient api = ApiClient.getInstance();
      BottomDialog pending = this.request;
      TaggedDispatcher callback = new TaggedDispatcher(controller, pending, 19);
      ApiClient.buyMagic(uid, id, title, callback);
      ((LifuBuyClickListener)this.holder.target).holder.controller.postDelayed(new ActionRunnable(3, dialog), 300L);
   }
}
