/*
 * Applies one page of received messages to MessageListFragment, or handles a failed request. On
 * success it fills or extends the adapter and moves the fragment's page counter. The fragment's
 * pageNum is the shared state that decides whether data replaces the list, whether an empty reply
 * shows a no-data hint or a toast, and whether a failure shows the full network hint.
 */
package app.user.profile;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAcceptmessageList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.toast.ToastUtil;
import app.ui2.MultiClickListener;

import java.util.ArrayList;

public final class MessageListCallback implements ResultCallback {
  public final MessageListFragment fragment;

  public MessageListCallback(MessageListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onResult3(Object result) {
    MessageListFragment fragment = this.fragment;
    // The refresh state and hint are cleared before the activity check, so they are reset even
    // when the screen is closing.
    fragment.refreshHelper.finishRefresh();
    com.tencent.mm.opensdk.modelbiz.AppUtils.hideHint(fragment);
    if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
      fragment.response = (RespAcceptmessageList) result;
      if (fragment.response != null) {
        if (fragment.response.isResult()) {
          ArrayList dataList = fragment.response.getDataList();
          if (dataList != null && dataList.size() > 0) {
            if (fragment.pageNum == 1) {
              fragment.adapter.setItems(dataList);
            } else {
              fragment.adapter.addItems(dataList);
            }

            // The counter advances only when rows came back and the row count is non-zero. For
            // example, a first page of 15 items moves pageNum from 1 to 2, while an empty reply
            // leaves it unchanged.
            if (fragment.response.getRowsNum() != 0) {
              ++fragment.pageNum;
            }
          } else if (fragment.pageNum == 1) {
            fragment.setButtonListener(R.string.hint_layout_no_data, null);
          } else {
            String text = "暂无更多数据~";
            ToastUtil.show(text);
          }

        } else {
          com.tencent.mm.opensdk.modelbiz.AppUtils.showNetworkErrorToast();
        }
      } else {
        com.tencent.mm.opensdk.modelbiz.AppUtils.showNetworkErrorToast();
      }
    }
  }

  @Override
  public final void attachRequest(ErrorInfo error) {
    MessageListFragment fragment = this.fragment;
    com.tencent.mm.opensdk.modelbiz.AppUtils.showNetworkErrorToast();
    fragment.refreshHelper.hideLoading();
    // Only a failed first page replaces the screen with a retry hint; later pages keep the items
    // already shown and rely on the toast.
    if (fragment.pageNum == 1) {
      com.tencent.mm.opensdk.modelbiz.AppUtils.showNetworkHint(fragment, new MultiClickListener(9, this));
    }

  }
}
