/*
 * Handles the two buttons of the delete-picture dialog built by PicDeleteClickListener. Type 0
 * only closes the dialog; any other type deletes the picture at the parent's position from
 * ActivityAddNote.
 */
package app.notes;

import android.view.View;

import com.torlevo.five.ui.wish.themeGroup.ActivityAddNote;

public final class DialogButtonListener implements View.OnClickListener{

	public final int type;
	public final PicDeleteClickListener parent;

	public DialogButtonListener(PicDeleteClickListener picDeleteClickListener,int type) {
		this.type = type ;
		parent = picDeleteClickListener;
	}

	@Override
	public void onClick(View view) {
		switch (type){
			case 0:
				((ActivityAddNote) parent.owner.itemsOrHost).progressDialog.dismiss();
				break;
			// Removes the same index from extraImages and imagePaths so the two lists stay
			// aligned. It then points the adapter at the updated list, redraws it and closes the
			// dialog kept in progressDialog.
			default:
				((ActivityAddNote) parent.owner.itemsOrHost).extraImages.remove(parent.position);
				((ActivityAddNote) parent.owner.itemsOrHost).imagePaths.remove(parent.position);
				((ActivityAddNote) parent.owner.itemsOrHost).itemAdapter.hostOrBitmaps = ((ActivityAddNote) parent.owner.itemsOrHost).extraImages;
				((ActivityAddNote) parent.owner.itemsOrHost).itemAdapter.notifyDataSetChanged();
				((ActivityAddNote) parent.owner.itemsOrHost).progressDialog.dismiss();
				break;
		}
	}
}
