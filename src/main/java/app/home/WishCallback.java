/*
 * Applies a wish-wall page response to EmuiFragmentWish, stopping its refresh and loading states
 * first. On a successful, non-empty page it gives the list to the adapter, posts an ActionTask 500
 * ms later and advances the page counter. It also shows the first wish in a header that fades out
 * and back in over 8 seconds, with images inserted into the text. A null or unsuccessful response,
 * or a failed request, shows a network-error toast. An empty successful page changes nothing else.
 */
package app.home;

import android.app.Activity;
import android.text.Spanned;
import android.view.View;

import app.callback2.ResultCallback;

import com.torlevo.five.model.resp.Wishwall;
import com.torlevo.five.ui.emui.EmuiFragmentWish;
import com.torlevo.five.ui.emui.WishDetailClickListener;
import com.torlevo.five.util.AppUtils;

import app.error.ErrorInfo;

import app.text.ImageSpanHelper;

import java.util.ArrayList;

public final class WishCallback implements ResultCallback {
   public final EmuiFragmentWish fragment;

   public WishCallback(EmuiFragmentWish fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onResult3(Object resp) {
      EmuiFragmentWish fragment = this.fragment;
      Activity host = fragment.hostActivity;

      if (host == null || host.isFinishing()) return;

      // Refresh and loading are stopped before the result is checked, so they also end on an error
      // response.
      fragment.refreshHelper.finishRefresh();
      fragment.dismissLoading();

      fragment.wishwall = (Wishwall) resp;
      if (fragment.wishwall != null) {
         boolean isSuccess = fragment.wishwall.isResult();
         if (isSuccess) {
            ArrayList<Wishwall.WishBean> dataList = fragment.wishwall.getDataList();
            if (dataList != null && dataList.size() > 0) {
               // The adapter receives only this page, and pageNum grows only after a non-empty
               // page, so an empty page leaves the counter unchanged.
               fragment.wishAdapter.setItems(dataList);
               com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(fragment, new ActionTask(2, this), 500L);
               fragment.pageNum++;


               //加载最新的许愿

               Wishwall.WishBean newBean = dataList.get(0);
               //设置数据
               fragment.llTop.setVisibility(View.VISIBLE);
               // The empty-string suffix shows a null nickname as the text null instead of
               // clearing the view.
               fragment.tvTopName.setText(newBean.getNickName() + "");
               //许愿内容
               String content = newBean.getContent().replace("\n", "<br/>").replace("\r\n", "<br/>");
               // Line breaks were turned into <br/> tags just above so that they survive HTML
               // parsing.
               Spanned spanned = AppUtils.fromHtml(content);
               // Appending "" turns the Spanned into plain text without its spans; the original
               // Spanned is passed separately to applyImageSpans below.
               fragment.tvTopContent.setText(spanned + "");
               //透明度动画
               AppUtils.animateProperty(fragment.llTop, "alpha", 8000, 1f, 0f, 1f);
               //动态添加表情图片
               ImageSpanHelper.applyImageSpans(fragment.tvTopContent, spanned);
               // Focus and selection are both switched on so the text view runs in its selected
               // state, which a marquee-style TextView needs in order to scroll.
               fragment.tvTopContent.setFocusable(true);
               fragment.tvTopContent.setSelected(true);
               //点击事件
               fragment.btnTopWish.setOnClickListener(new WishDetailClickListener(this, newBean));


            }
         } else {
            // A response that parses but is flagged unsuccessful gets the same toast as a missing
            // one.
            com.tencent.mm.opensdk.modelbiz.AppUtils.showNetworkErrorToast();
         }
      } else {
         com.tencent.mm.opensdk.modelbiz.AppUtils.showNetworkErrorToast();
      }

   }

   /**
    * On failure refreshHelper.hideLoading is called instead of finishRefresh, and then the same
    * network-error toast is shown.
    */
   @Override
   public void attachRequest(ErrorInfo error) {
      EmuiFragmentWish fragment = this.fragment;
      fragment.refreshHelper.hideLoading();
      fragment.dismissLoading();

      com.tencent.mm.opensdk.modelbiz.AppUtils.showNetworkErrorToast();
   }
}
