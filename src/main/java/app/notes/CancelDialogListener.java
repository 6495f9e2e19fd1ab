/*
 * Dismisses a dialog by cancelling it; every type value, unknown ones included, takes the same
 * path.
 */
package app.notes;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

	public final int type;

	public CancelDialogListener(int type) {
		this.type = type;
	}

	@Override
	public void onClick(final DialogInterface dialogInterface, final int i2) {
		switch (type){
			case 0:
//				取消按钮
				dialogInterface.cancel();
				break;
			case 1:
//				取消按钮
				dialogInterface.cancel();
				break;
			case 2:
				dialogInterface.cancel();
				break;
			default:
				dialogInterface.cancel();
				break;
		}
	}
}
