/*
 * Posted by ResultCallback with a 300 ms delay on loads after the first; when run, it passes the
 * item's HTML-converted titleinfo to the fragment's tvtitleinfo through b.
 */
package com.torlevo.five.ui;

import bean.BrithdayPwdInfo;

import util.HtmlUtil;

public class TitleInfoRunnable implements Runnable {
    public final ResultCallback callback;
    public final BrithdayPwdInfo.DataBean item;

    public TitleInfoRunnable(ResultCallback callback, BrithdayPwdInfo.DataBean item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void run() {
        callback.fragment.tvtitleinfo.b(HtmlUtil.fromHtml(item.getTitleinfo()));
    }
}
