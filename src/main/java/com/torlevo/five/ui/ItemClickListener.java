/*
 * Handles a tap on a list item, chosen by kind. Each branch first stores the tapped position on
 * the owning adapter and refreshes it, so the highlight moves, and then acts on the item's data.
 * Kind 0 reports a record to its host. Any other kind treats the data as a card label. It sends
 * users with login state 0 to login. Otherwise it routes three fixed labels and stores any other
 * label as the PaipanFragment's defaultTitle.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.view.View;

import almanac.CardViewHolder;
import app.base.BaseViewHolder;

import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.util.AdMsgRouter;

import app.AppContext;
import app.toast.ToastUtil;

import java.io.Serializable;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * The tapped item's payload. Kind 0 expects a RespSmRecode.SmRecode, and any other kind
     * expects a String.
     */
    public final Serializable data;
    public final BaseViewHolder holder;
    /**
     * 0 selects the record-row branch, and every other value selects the card branch.
     */
    public final int kind;
    public final int position;

    public ItemClickListener(BaseViewHolder baseViewHolder, int n, Serializable serializable, int n2) {
        this.kind = n2;
        this.holder = baseViewHolder;
        this.position = n;
        this.data = serializable;
    }

    @Override
    public final void onClick(View view) {
        Serializable serializable = this.data;
        int n = this.position;
        BaseViewHolder baseViewHolder = this.holder;
        switch (this.kind) {
            case 0: {
                // Kind 0 needs a RecordNameViewHolder with a SmRecode as data. The selection is
                // stored before notifyDataSetChanged() so the rebind shows it, and then the host
                // is told.
                DanganAdapter adapter = ((RecordNameViewHolder) baseViewHolder).adapter;
                adapter.selectedPosition = n;
                adapter.notifyDataSetChanged();
                adapter.host.onRecordSelected((RespSmRecode.SmRecode) serializable);
                return;
            }
            default: {
                // Non-zero kinds need a CardViewHolder whose owner is a ContextPagerAdapter, or
                // this cast throws ClassCastException.
                ContextPagerAdapter adapter = (ContextPagerAdapter) ((CardViewHolder) baseViewHolder).owner;
                // The selection is stored and redrawn before the login check, so the card stays
                // highlighted even when the user is sent to log in.
                adapter.selectedIndex = n;
                adapter.notifyDataSetChanged();
                int loginState = AppContext.current.getLoginState();
                PaipanFragment fragment = adapter.owner;
                if (loginState == 0) {
                    fragment.startActivity(new Intent(adapter.context, ActivityLogin.class));
                } else {
                    String text = (String) serializable;
                    // Switching on a String throws NullPointerException when the data is null.
                    switch (text) {
                        case "\u4e13\u4e1a\u8d77\u540d":
                            AdMsgRouter.startNormalFragment(fragment.hostActivity, "\u597d\u540d\u7cbe\u9009");
                            break;
                        case "\u6301\u7eed\u5b8c\u5584":
                            ToastUtil.show("\u656c\u8bf7\u671f\u5f85\uff0c\u6211\u4eec\u4f1a\u6301\u7eed\u5b8c\u5584\uff01");
                            break;
                        case "\u6bcf\u65e5\u7075\u7b7e":
                            AdMsgRouter.startNormalFragment(fragment.hostActivity, "\u6bcf\u65e5\u4e00\u7b7e");
                            break;
                        default:
                            // NameAnalysisClickListener later reads this title and passes it to
                            // OpenCoreTabTask.
                            fragment.defaultTitle = text;
                            break;
                    }
                }
                return;
            }
        }
    }
}
