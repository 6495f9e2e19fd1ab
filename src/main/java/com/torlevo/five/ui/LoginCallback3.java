/*
 * Delivers a list response to a PersonFragment. onResult3 runs only while the activity is alive:
 * it hides the loading view, ends the pull-to-refresh in BOTH mode and stores the response as
 * loginInfo. On success with a usable list it replaces the adapter's items. Failures show a toast
 * with the server message, a parse-error text, or the ErrorInfo on the request error path.
 */
package com.torlevo.five.ui;

import android.view.View;

import app.callback2.ResultCallback;
import com.torlevo.five.model.resp.RespLogin;
import app.error.ErrorInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import app.toast.ToastUtil;

import java.util.ArrayList;

/**
 * 登录监听
 */
public final class LoginCallback3 implements ResultCallback
{
	public final PersonFragment fragment;
	public LoginCallback3(PersonFragment cFragment)
	{
		fragment = cFragment;
	}
	
	@Override
	public final void onResult3(Object result)
	{
		PersonFragment pragent = fragment;
		if((pragent.getActivity() != null) && (!pragent.getActivity().isFinishing()))
		{
			pragent.dismissLoading();
			PullToRefreshBase pullList = pragent.pullRefreshList;
			pullList.setMode(Mode.BOTH);
			pullList.onRefreshComplete();
			RespLogin bean = (RespLogin) result;
			// Stored before any checks, so loginInfo also holds null or unsuccessful responses.
			pragent.loginInfo = bean;
			if (bean != null)
			{
				if (bean.isResult())
				{
					ArrayList<RespLogin.LoginBean> dataList = pragent.loginInfo.getDataList();
					// The list is refilled only when it is non-empty and getFromEnd(dataList, 1)
					// is non-null; otherwise the old rows stay.
					if ((dataList.size() != 0) && (com.tencent.mm.opensdk.modelbiz.AppUtils.getFromEnd(dataList, 1) != null))
					{
						//填充数据
						pragent.adapter.items.clear();
						RankListAdapter adapter = pragent.adapter;
						adapter.items.addAll(dataList);
						adapter .notifyDataSetChanged();
						pullList.setVisibility(View.VISIBLE);
						pullList.setMode(Mode.BOTH);
						pullList.onRefreshComplete();
					}
					else
					{
						pullList.setVisibility(View.VISIBLE);
						pullList.setMode(Mode.BOTH);
						pullList.onRefreshComplete();
					}
				}
				else
				{
					ToastUtil.show(bean.getMsg());
				}
			}
			else
			{
				ToastUtil.show("数据解析错误");
			}
		}
	}
	@Override
	public final void attachRequest(ErrorInfo errorInfo)
	{
		PersonFragment pragent = fragment;
		pragent.dismissLoading();
		ToastUtil.show(errorInfo.toString());
		// The pull list is reset to BOTH mode and its refresh ends, so another pull can retry.
		PullToRefreshBase pullList = pragent.pullRefreshList;
		pullList.setMode(Mode.BOTH);
		pullList.onRefreshComplete();
	}
}
