/*
 * Applies a RespQmlist page to ActivityMakeNameResult. It stores the response, then clears,
 * appends to or replaces the NameGridAdapter list according to loadState and ends the refresh or
 * load-more state of refreshLayout. A failed response shows its own message in a toast, and a null
 * one shows a fixed parse-error toast. Nothing runs once the activity is finishing, and errors
 * delivered through attachRequest are ignored.
 */
package app.namegrid;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.toast.ToastUtil;

import com.torlevo.five.model.resp.RespQmlist;
import com.torlevo.five.ui.nameTx.ActivityMakeNameResult;

import java.util.ArrayList;

public final class QmlistCallback implements ResultCallback {

    public final ActivityMakeNameResult activity;

    public QmlistCallback(ActivityMakeNameResult activity) {
        this.activity = activity;
    }

    @Override
    public void onResult3(Object result) {
        final ActivityMakeNameResult acty = this.activity;
        if (null != acty && !acty.isFinishing()) {
            // Any exception inside, including a failed cast when result is not a RespQmlist, is
            // caught and printed, and the remaining steps are skipped.
            try {
                acty.response = (RespQmlist) result;
                if (null != acty.response) {
                    if (acty.response.isResult()) {
                        ArrayList<RespQmlist.Qmlist> dataList = acty.response.getDataList();
                        if (dataList != null && dataList.size() > 0) {
                            if (acty.loadState == NameResultLoadState.REFRESH) {
                                NameGridAdapter adapter = acty.adapter;
                                ArrayList list = adapter.dataList;
                                // Clearing happens only when old rows exist; afterwards the list
                                // is empty, so the append step below takes the replace branch.
                                if (list != null && list.size() != 0) {
                                    adapter.dataList.clear();
                                    adapter.notifyDataSetChanged();
                                }
                                acty.refreshLayout.finishRefresh();
                            }
                            if (acty.loadState == NameResultLoadState.LOAD_MORE) {
                                acty.refreshLayout.finishLoadMore(true);
                                // A load-more page shorter than 15 items gets
                                // finishLoadMoreWithNoMoreData(), the same call made when
                                // load-more returns nothing.
                                if (dataList.size() < 15) {
                                    acty.refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }

                            NameGridAdapter adapter = acty.adapter;
                            // Trace: a refresh over 20 old rows with 15 new ones clears the old
                            // list and then sets dataList to the response's own list, so from then
                            // on the adapter and that response share one list object. A following
                            // load-more of 10 finds 15 rows and appends to reach 25; because 10 is
                            // under 15, it also marks no more data.
                            if (dataList.size() != 0) {
                                ArrayList list = adapter.dataList;
                                if (list != null && list.size() != 0) {
                                    adapter.dataList.addAll(dataList);
                                } else {
                                    adapter.dataList = dataList;
                                    adapter.notifyDataSetChanged();
                                }
                                adapter.notifyDataSetChanged();
                            }

                        } else {
                            // An empty page calls finishRefresh(false) on refresh and
                            // finishLoadMoreWithNoMoreData() on load-more.
                            if (acty.loadState == NameResultLoadState.REFRESH) {
                                acty.refreshLayout.finishRefresh(false);
                            } else {
                                acty.refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        ToastUtil.show(acty.response.getMsg());
                        // This failure branch finishes only the two named states, so with a null
                        // loadState neither call runs.
                        if (acty.loadState == NameResultLoadState.REFRESH) {
                            acty.refreshLayout.finishRefresh(false);
                        } else if (acty.loadState == NameResultLoadState.LOAD_MORE) {
                            acty.refreshLayout.finishLoadMore(false);
                        }
                    }
                } else {
                    // A null response shows a fixed parse-error toast and finishes neither
                    // gesture.
                    ToastUtil.show("数据解析错误");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void attachRequest(ErrorInfo errorInfo) {

    }
}
