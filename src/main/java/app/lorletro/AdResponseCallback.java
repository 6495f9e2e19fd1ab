/*
 * Callback that fills the banner of a LifeBodyDetailFragment from an ad response. onResult3
 * returns early if the host activity is gone or finishing, or if the data is null, is not a
 * result, or carries a null or empty list. Otherwise it passes the list and the fragment's
 * bannerPager to setupBanner. attachRequest receives an ErrorInfo and does nothing with it.
 */
package app.lorletro;

import android.app.Activity;

import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;

import app.callback2.ResultCallback;

import app.error.ErrorInfo;

  final public class AdResponseCallback implements ResultCallback {
      public final LifeBodyDetailFragment host;

      public AdResponseCallback( final LifeBodyDetailFragment host ) {
          this.host   = host;
      }

      @Override
      public final void onResult3( final Object data ) {
          final LifeBodyDetailFragment fragment = host;
          final Activity hostActivity = fragment.hostActivity;
          if(hostActivity == null || hostActivity.isFinishing()) {
              return;
          }
          final var respAd = (RespAd) data;
          if(respAd == null) {
              return;
          }
          // Exceptions from reading the response or building the banner are printed and not
          // rethrown, so a bad response leaves the banner unchanged.
          try {
              if(respAd.isResult()) {
                  final ArrayList<RespAd.AdMsg> items = respAd.getDataList();
                  if(items != null && items.size() > 0) {
                      fragment.setupBanner(fragment.bannerPager, items);
                  }
              }
          } catch(final Exception e) {
              e.printStackTrace();
          }
      }

      @Override public final void attachRequest( ErrorInfo errorInfo ) {

      }

  }
