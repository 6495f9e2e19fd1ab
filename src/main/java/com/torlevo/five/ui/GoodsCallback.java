/*
 * Receives the goods-list response for a GoodsFragment. onResult3 runs only while the fragment's
 * activity exists and isn't finishing. It hides the loading indicator, stops the swipe refresh,
 * then either fills themeAdapter with the goods or shows the error layout with a message.
 * attachRequest is the failure path: it does the same cleanup and always shows the error layout.
 */
package com.torlevo.five.ui;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback2.ResultCallback;
import com.torlevo.five.model.resp.RespGoods;
import app.error.ErrorInfo;

import java.util.ArrayList;

/**
 * 回调
 */
public final class GoodsCallback implements ResultCallback
{
	public final GoodsFragment fragment;
	public GoodsCallback(GoodsFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public final void onResult3(Object result)
	{
		GoodsFragment  facade = fragment;
		if ((facade.getActivity() != null) && (!facade.getActivity().isFinishing()))
		{
			facade.dismissLoading();
			facade.swipeRefresh.setRefreshing(false);
			// A null response, a response whose isResult is false, and a request error all end in
			// the same retry message; only an empty or null list gets its own text.
			RespGoods resp = (RespGoods) result;
			if (resp != null)
			{
				if (resp.isResult())
				{
					ArrayList<RespGoods.Goods> dataList = resp.getDataList();
					if ((dataList != null) && (dataList.size() > 0))
					{
						//刷新列表
						facade.netErrorLayout.setVisibility(View.GONE);
						facade.themesList.setVisibility(View.VISIBLE);
						facade.themeAdapter.setItems(dataList);
					}
					else
					{
						facade.netErrorLayout.setVisibility(View.VISIBLE);
						facade.themesList.setVisibility(View.GONE);
						facade.loadingText.setText("暂没有可兑换商品");
					}
				}
				else
				{
					facade.netErrorLayout.setVisibility(View.VISIBLE);
					facade.themesList.setVisibility(View.GONE);
					facade.loadingText.setText("服务出错,请稍后重试");
				}
			}
			else
			{
				facade.netErrorLayout.setVisibility(View.VISIBLE);
				facade.themesList.setVisibility(View.GONE);
				facade.loadingText.setText("服务出错,请稍后重试");
			}
		}
	}
	@Override
	public final void attachRequest(ErrorInfo errorInfo)
	{
		GoodsFragment facade = fragment;
		facade.dismissLoading();
		SwipeRefreshLayout swipeRefresh = facade.swipeRefresh;
		// This path skips the activity check that onResult3 makes, but it does check swipeRefresh
		// for null before stopping it.
		if(swipeRefresh != null)
			swipeRefresh.setRefreshing(false);
		facade.netErrorLayout.setVisibility(View.VISIBLE);
		facade.themesList.setVisibility(View.GONE);
		facade.loadingText.setText("服务出错,请稍后重试");
	}
}
