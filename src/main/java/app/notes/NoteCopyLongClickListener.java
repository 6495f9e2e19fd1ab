/*
 * Copies the whole content of the activity's current note to the clipboard on long press and shows
 * a toast; returning true consumes the long press, so no click follows it.
 */
package app.notes;

import android.view.View;

import com.torlevo.five.ui.wish.themeGroup.ActivityNoteComment;
import com.torlevo.five.util.AppUtils;

import app.toast.ToastUtil;

// Long press to copy note content
public final class NoteCopyLongClickListener
implements View.OnLongClickListener {
    public final ActivityNoteComment activity;
    public NoteCopyLongClickListener(ActivityNoteComment a) { activity = a; }
    @Override
    public final boolean onLongClick(View v) {
        ActivityNoteComment host = activity;
        AppUtils.copyToClipboard(host, host.note.getContent());
        ToastUtil.show("复制成功");
        return true;
    }
}
