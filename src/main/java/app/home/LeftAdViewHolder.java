/*
 * Binds one ad message from ThemeListAdapter into a row with a title and a picture, and routes
 * taps through ClickHandler. A picture URL that is non-empty and a network URL is loaded remotely.
 * Otherwise a bundled icon is chosen by matching the title against three fixed labels, with a
 * generic icon for any other title.
 */
package app.home;

import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.ad.ClickHandler;
import app.base.BaseViewHolder;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.widget.NoshadowTextView;

import net.csdn.roundview.RoundImageView;

public final class LeftAdViewHolder extends BaseViewHolder {
   public final LinearLayout contentLayout;
   public final RoundImageView picView;
   public final NoshadowTextView titleView;
   public final ThemeListAdapter adAdapter;

   public LeftAdViewHolder(ThemeListAdapter adapter) {
      super(adapter, R.layout.list_item_left_ad);
      adAdapter = adapter;

      contentLayout = itemView.findViewById(R.id.ll_content);
      picView = itemView.findViewById(R.id.pic);
      titleView = itemView.findViewById(R.id.title);
   }

   @Override
   public void bind(int position) {
      AppCompatImageView imageView = picView;
      RespAd.AdMsg adMsg = (RespAd.AdMsg) adAdapter.items.get(position);
      titleView.setText(adMsg.getTitle());

      String picurl = adMsg.getPicUrl();
      // Both checks must pass; an empty string or a non-network path falls through to the
      // title-based icon.
      if (!TextUtils.isEmpty(picurl) && AppUtils.isNetworkUrl(picurl)) {
         ImageLoader.loadImageDefault(picurl, imageView);
      } else {
         // A switch on a String requires a non-null title on this path.
         switch (adMsg.getTitle()) {
            case "我的帖子":
               imageView.setBackgroundResource(R.drawable.icon_my_tiezi);
               break;
            case "我的测算":
               imageView.setBackgroundResource(R.drawable.icon_my_zysm);
               break;
            case "我的许愿":
               imageView.setBackgroundResource(R.drawable.icon_my_wish);
               break;
            default:
               imageView.setBackgroundResource(R.drawable.icon_my_event);
               break;
         }
      }

      // A new listener is attached on every bind, so a recycled row always reports the message now
      // at this position; 19 is passed to ClickHandler unchanged.
      contentLayout.setOnClickListener(new ClickHandler(this, adMsg, 19));
   }
}
