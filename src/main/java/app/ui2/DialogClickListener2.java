/*
 * Answers the confirm button of two dialogs, with the type deciding how the untyped listener and
 * data are cast. Type 0 expects a BaziNameViewHolder and an SmRecode, and asks the API client to
 * delete that record. The reply goes to a MultiCallback of kind 3 on the adapter's fragment. Any
 * other type expects a NoteListFragment2 and a Note, copies the note text to the clipboard and
 * shows a success toast. Both paths cancel the dialog.
 */
package app.ui2;

import android.content.DialogInterface;
import android.view.View;

import app.api.ApiClient;
import app.notes.NoteListFragment2;
import com.torlevo.five.model.resp.RespNoteList;
import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.util.AppUtils;
import app.toast.ToastUtil;

import java.io.Serializable;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final int type;
    public final View.OnClickListener listener;
    public final Serializable data;

    public DialogClickListener2(View.OnClickListener l, Serializable d, int type) {
        this.type = type;
        listener = l;
        data = d;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(type) {
            case 0:
                BaziNameViewHolder l1 = (BaziNameViewHolder) listener;
                String id = ((RespSmRecode.SmRecode) data).getId();
                BaziUserDialog target = l1.adapter.fragment;
                ApiClient.getInstance().deleteSmRecord(target.loginState, id, new MultiCallback(3, target));
                // The dialog is cancelled as soon as the delete request is sent, without waiting
                // for the reply.
                dialog.cancel();
                break;
            default:
                NoteListFragment2 l2 = (NoteListFragment2) listener;
                String s2 = ((RespNoteList.Note) data).getContent();
                AppUtils.copyToClipboard(l2.getContext(), s2);
                ToastUtil.show( "复制成功");
                dialog.cancel();
                break;
        }
    }
}
