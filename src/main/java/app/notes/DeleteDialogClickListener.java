/*
 * Handles the two buttons of DeleteNoteDialog. In mode 0 (confirm) it takes the note id and the
 * fragment's user id, shows loading on the fragment, and sends a DelNote request. The response is
 * parsed as BaseRespBean and routed to a TaggedDispatcher built from the fragment and the dialog.
 * In any other mode it only closes the dialog.
 */
package app.notes;

import android.view.View;

import app.api.ApiClient;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import app.calc.TaggedDispatcher;
import app.http.HttpClient;
import network.RequestFactory;

import com.torlevo.five.model.resp.BaseRespBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeleteDialogClickListener implements View.OnClickListener {
    public final DeleteNoteDialog dialog;
    public final int mode;

    public DeleteDialogClickListener(DeleteNoteDialog dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                DeleteNoteDialog deleteNoteDialog = this.dialog;
                int id = deleteNoteDialog.note.getId();
                NoteListFragment2 fragment = deleteNoteDialog.fragment;
                int myUid = fragment.myUid;
                // Loading is shown before the request is queued; the result handler is built from
                // the fragment and this dialog.
                fragment.postDelayedLoad("");
                ApiClient.getInstance();

                TaggedDispatcher callback = new TaggedDispatcher(fragment, deleteNoteDialog, 25);
                JSONObject request = new JSONObject();
                JSONObject objectData = new JSONObject();
                JSONArray jsonArray = new JSONArray();

                // The body has the form {serviceid: DelNote, dataList: [{id, uid}]}. A
                // JSONException is only printed, and the request is still sent with whatever
                // fields were set.
                try {
                    request.put("serviceid", "DelNote");
                    objectData.put("id", id);
                    objectData.put("uid", myUid);
                    jsonArray.put(0, objectData);
                    request.put("dataList", jsonArray);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(request, "http://api.service.example/YQKJ/ThemeGroup/DelNote.action?"), new DispatchHolder(new Dispatcher(13, callback, BaseRespBean.class, false)));
                // The dialog closes right after queueing and does not wait for the server's
                // answer.
                deleteNoteDialog.dismiss();
                return;

            default:
                this.dialog.dismiss();
                return;
        }
    }
}
