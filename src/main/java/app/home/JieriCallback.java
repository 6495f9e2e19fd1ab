/*
 * Receives the holiday-list response for a TodayFragment. When the server reports success with at
 * least one entry, it reveals the fragment's content area and gives the list to the holiday
 * adapter.
 */
package app.home;

import android.app.Activity;
import android.view.View;

import app.callback2.ResultCallback;

import com.torlevo.five.model.resp.RespJieri;

import app.error.ErrorInfo;

import java.util.ArrayList;

public final class JieriCallback implements ResultCallback {
   public final TodayFragment fragment;

   public JieriCallback(TodayFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onResult3(Object resp) {
      Activity host = fragment.hostActivity;
      // Drops the result if the host is gone or closing, because the fragment's views may no
      // longer be usable.
      if (host == null || host.isFinishing()) return;

      RespJieri jieriResp = (RespJieri) resp;
      // Only ret 0 counts as success; a null or empty list leaves the content area's visibility as
      // it was.
      if (jieriResp != null && jieriResp.getRet() == 0) {
         ArrayList<RespJieri.Jieri> dataList = jieriResp.getData();
         if (dataList != null && dataList.size() > 0) {
            fragment.contentLayout.setVisibility(View.VISIBLE);
            fragment.holidayAdapter.setItems(dataList);
         }
      }
   }

   @Override
   public void attachRequest(ErrorInfo error) {

   }
}
