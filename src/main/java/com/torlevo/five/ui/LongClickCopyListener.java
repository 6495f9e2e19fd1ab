/*
 * Long-click handler that copies text to the clipboard and shows a toast; the type selects what
 * content and clickListener hold.
 */
package com.torlevo.five.ui;

import android.text.Spanned;
import android.view.View;

import app.base.BaseFragment;
import app.toast.ToastUtil;
import app.notes.NoteCommentViewHolder;
import com.torlevo.five.util.AppUtils;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

public final class LongClickCopyListener
        implements View.OnLongClickListener {

    public final View.OnClickListener clickListener;

    public final Object content;

    public final int type;

    public LongClickCopyListener(View.OnClickListener listener, Object c, int type) {
        this.type = type;
        this.clickListener = listener;
        this.content = c;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (type) {
            case 0:
                // Type 0: content is a Solar day and clickListener is the YellowCalendarFragment,
                // whose host activity supplies the clipboard context.
                Solar day = (Solar) this.content;
                Lunar lunar = day.getLunar();
                // The text joins a fixed prefix, the solar date from toYmd, the weekday in
                // Chinese, then the lunar year in GanZhi with its month and day.
                String shareMessage = new StringBuffer()
                        .append("【中智万年历】" + day.toYmd() + "星期" + day.getWeekInChinese() + "，"
                                + lunar.getYearInGanZhi() + "年" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese())
                        .toString();
                BaseFragment fragment = (YellowCalendarFragment) this.clickListener;
                AppUtils.copyToClipboard(fragment.hostActivity, shareMessage);
                ToastUtil.show("复制成功");
                // Returning false reports the long click as not consumed.
                return false;

            default:
                // Other types: content is a Spanned whose plain text is copied, and clickListener
                // is a NoteCommentViewHolder that supplies its adapter's context.
                String text = ((Spanned) this.content).toString();
                NoteCommentViewHolder holder = (NoteCommentViewHolder) this.clickListener;
                AppUtils.copyToClipboard(holder.adapter.context, text);
                ToastUtil.show("复制成功");
                return false;
        }
    }
}
