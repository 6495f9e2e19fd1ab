/*
 * Receives the outcome of each loadBirthdayData request and updates the fragment. Both paths first
 * dismiss the loading indicator, and a failure shows a toast. On success, while the activity is
 * still alive, it stores the parsed reply on the fragment and writes the first data item into its
 * views. The summary is set at once on the first load and through a TitleInfoRunnable delayed by
 * 300 ms after that.
 */
package com.torlevo.five.ui;

import bean.BrithdayPwdInfo;

import callback.ResponseCallback;

import app.toast.ToastUtil;

import util.HtmlUtil;

public class ResultCallback implements ResponseCallback {
    public final FragmentBrithdayPwd fragment;

    public ResultCallback(FragmentBrithdayPwd fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Object msg) {
        fragment.dismissLoading();
        ToastUtil.show("施主，您的网没了");
    }

    @Override
    public void onSuccess(Object object) {
        fragment.dismissLoading();
        // The indicator is dismissed before this check, so it goes away even when the activity is
        // gone or finishing; in that case nothing else is touched.
        if (fragment.mActivity != null && !fragment.mActivity.isFinishing()) {
            // The cast holds because loadBirthdayData wraps this callback in a TypedResultCallback
            // for BrithdayPwdInfo.
            fragment.response = (BrithdayPwdInfo) object;
            try {

                // A false result, or a null or empty list, changes no views and leaves the
                // previous content on screen.
                if (fragment.response.isResult()) {
                    fragment.dataList = fragment.response.getDataList();
                    if (fragment.dataList != null && fragment.dataList.size() > 0) {
                        BrithdayPwdInfo.DataBean item = fragment.dataList.get(0);

                        if (!fragment.firstLoad)//第一次加载数据无需使用模拟点击
                            fragment.hiddenTrigger.performClick();
                        // 标题
                        fragment.tvBrithDay.setText(item.getMonth() + "月" + item.getDay() + "日");
                        fragment.tvtitle.setText(item.getTitle());
                        // 摘要
                        if (!fragment.firstLoad)//第一次加载数据无需模拟点击
                            fragment.postDelayed(new TitleInfoRunnable(this, item), 300L);
                        else
                            fragment.tvtitleinfo.b(HtmlUtil.fromHtml(item.getTitleinfo()));// 用这种方式赋值可以避免模拟点击
                        // 核心内容
                        fragment.tvaqy.setText(HtmlUtil.fromHtml(item.getAqy()));
                        // Each content field arrives as HTML and is converted by HtmlUtil before
                        // display.
                        fragment.tvdss.setText(HtmlUtil.fromHtml(item.getDss()));
                        fragment.tvdssCs.setText(HtmlUtil.fromHtml(item.getDss_cs()));
                        fragment.tvjky.setText(HtmlUtil.fromHtml(item.getJky()));
                        fragment.tvjqy.setText(HtmlUtil.fromHtml(item.getJqy()));
                        fragment.tvjsy.setText(HtmlUtil.fromHtml(item.getJsy()));
                        fragment.tvjy.setText(HtmlUtil.fromHtml(item.getJy()));
                        fragment.tvladxF.setText(HtmlUtil.fromHtml(item.getLadx_f()));
                        fragment.tvladxM.setText(HtmlUtil.fromHtml(item.getLadx_m()));
                        fragment.tvmr.setText(HtmlUtil.fromHtml(item.getMr()));
                        fragment.tvquedian.setText(HtmlUtil.fromHtml(item.getQuedian()));
                        fragment.tvsrh.setText(HtmlUtil.fromHtml(item.getSrh()));
                        fragment.tvsrhHy.setText(HtmlUtil.fromHtml(item.getSrh_hy()));
                        fragment.tvsyy.setText(HtmlUtil.fromHtml(item.getSyy()));
                        fragment.tvtlp.setText(HtmlUtil.fromHtml(item.getTlp()));
                        fragment.tvxysz.setText(HtmlUtil.fromHtml(item.getXysz()));
                        fragment.tvyoudian.setText(HtmlUtil.fromHtml(item.getYoudian()));
                        // A new TitleFoldListener is created and set on every successful load.
                        fragment.tvtitleinfo.setOnFoldStateListener(new TitleFoldListener(this));
                        // Scrolls back to the top so a newly loaded date is read from its start.
                        fragment.svContainer.smoothScrollTo(0, 0);
                    }
                }
            } catch (Exception e) {
                // Any exception while filling views is only logged: views set before it keep their
                // new text, and later ones keep their old text.
                e.printStackTrace();
            }
        }
    }
}
