/*
 * Builds the confirmation dialog for deleting one note. It inflates the layout, finds the two
 * buttons and the text, centers the window and sizes it from the display metrics, and lets an
 * outside touch cancel it. The yes button gets DeleteDialogClickListener in mode 0 (send the
 * delete) and the no button gets mode 1 (close). The confirm listener reads this dialog's note and
 * fragment fields.
 */
package app.notes;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.base.BaseDialogView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespNoteList;
import com.torlevo.five.ui.UpdateClickListener;

/**
 * Function:确认删除帖子的弹出式对话框
 */
public final class DeleteNoteDialog extends BaseDialogView {

    public final Button yesButton;
    public final Button noButton;
    public final TextView contentText;
    /**
     * note supplies the id to delete; fragment supplies the user id and the loading and result
     * handling.
     */
    public final RespNoteList.Note note;
    public final NoteListFragment2 fragment;

    public DeleteNoteDialog(NoteListFragment2 fragment, Activity activity, RespNoteList.Note note) {

        super(activity, R.style.BaseDialogTheme);

        this.fragment = fragment;
        this.note = note;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_note_delete);
        yesButton = (Button) findViewById(R.id.yes);
        noButton = (Button) findViewById(R.id.no);
        contentText = (TextView) findViewById(R.id.content);

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        wl.gravity = Gravity.CENTER;
        wl.x = 0;
        // The y offset is the display height minus the current params height; for example, a
        // height of 600 on a 1920-pixel-high display gives 1320.
        wl.y = dm.heightPixels - wl.height;
        window.setAttributes(wl);
        window.setWindowAnimations(R.style.BaseDialogTheme);
        Configuration config = activity.getResources().getConfiguration();
        // Only in portrait is the width set to the full display width and the height to wrap
        // content.
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            wl.width = dm.widthPixels;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        setCanceledOnTouchOutside(true);

        contentText.setOnClickListener(new UpdateClickListener(4));

        // Mode 0 sends the delete request, mode 1 just closes the dialog.
        yesButton.setOnClickListener(new DeleteDialogClickListener(this, 0));
        noButton.setOnClickListener(new DeleteDialogClickListener(this, 1));
    }
}
