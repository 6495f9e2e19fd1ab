/*
 * Applies the result of one page request to its TestCategoryFragment. On a response, it first
 * resets the list and footer state and stores the response on the fragment. It then appends the
 * entries, clearing them first on REFRESH. For empty, failed or null data, it shows the error view
 * when refreshing and either marks the footer as having no more data or shows a toast. On a
 * request failure, it ends the refresh and shows the error view when refreshing. It also posts a
 * footer update and gives the footer a click listener bound to this callback.
 */
package test;

import android.view.View;

import com.torlevo.five.model.resp.RespTestList;

import app.base.BaseFragment;
import app.callback2.ResultCallback;
import app.ui2.MultiClickListener;
import app.error.ErrorInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import app.toast.ToastUtil;
import widget.LoadingState;
import widget.LoadingTask;

import java.util.ArrayList;

public final class TestListCallback implements ResultCallback {

    public final TestPageRequest host;

    public TestListCallback(TestPageRequest hostRef) {
        this.host = hostRef;
    }

    @Override
    public final void onResult3(Object data) {
        TestPageRequest ref = this.host;
        // Nothing is touched if the fragment is detached or its activity is finishing.
        if (ref.fragment.getActivity() != null) {
            TestCategoryFragment owner = ref.fragment;
            if (!owner.getActivity().isFinishing()) {
                owner.dismissLoading();
                // The list reappears and the error view
                // hides before the data is read.
                owner.listView.setVisibility(View.VISIBLE);
                owner.errorView.setVisibility(View.GONE);
                owner.listView.setMode(Mode.PULL_FROM_START);
                owner.listView.onRefreshComplete();
                LoadingState state = owner.getLoadingDialog();
                state.loaded = true;
                LoadingState.handler.post(new LoadingTask(state, 0));

                try {
                    RespTestList response = (RespTestList) data;
                    // Stored before any check, so a failed response is recorded too. A null one
                    // keeps loadCategory able to reload.
                    owner.response = response;
                    if (response != null) {
                        if (response.isResult()) {
                            ArrayList<RespTestList.Test> events = owner.response.getDataList();
                            if (events != null && events.size() > 0) {
                                if (owner.loadMode == LoadMode.REFRESH) {
                                    // REFRESH replaces the current entries, while LOAD_MORE keeps
                                    // them and appends.
                                    owner.adapter.tests.clear();
                                }
                                TestListAdapter adapter = owner.adapter;
                                adapter.tests.addAll(events);
                                adapter.notifyDataSetChanged();
                            } else {
                                if (owner.loadMode == LoadMode.REFRESH) {
                                    // showError hides the list that was made visible above.
                                    owner.showError();
                                }
                                // The footer shows no more data in both modes, even when the list
                                // is still empty.
                                owner.getLoadingDialog().showNoMore();
                            }
                        } else {
                            if (owner.loadMode == LoadMode.REFRESH) {
                                owner.showError();
                            }
                            ToastUtil.show(owner.response.getMsg());
                        }
                    } else {
                        if (owner.loadMode == LoadMode.REFRESH) {
                            owner.showError();
                        }
                        owner.getLoadingDialog().showNoMore();
                        ToastUtil.show("数据解析错误");
                    }
                } catch (Exception exData) {
                    // Exceptions, such as a failed cast when data is not a RespTestList, are
                    // logged and swallowed.
                    exData.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo info) {
        TestPageRequest ref = this.host;
        ref.fragment.dismissLoading();
        ref.fragment.listView.onRefreshComplete();
        if (ref.fragment.loadMode == LoadMode.REFRESH) {
            ref.fragment.showError();
        }
        BaseFragment target = ref.fragment;
        LoadingState state = target.getLoadingDialog();
        // Unlike on success, the footer is marked not loaded and posted with code 2, then given a
        // click listener tied to this callback.
        state.loaded = false;
        LoadingState.handler.post(new LoadingTask(state, 2));
        target.getLoadingDialog().setOnClickListener(new MultiClickListener(16, this));
    }
}
