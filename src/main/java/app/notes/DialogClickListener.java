/*
 * Answers the insufficient-points dialog from AddNoteCallback. Type 0 opens ActivityNormalFragment
 * with a fixed "flag" string extra, type 1 opens ActivityRecharge, and both then cancel the
 * dialog.
 */
package app.notes;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.calc.Delegate;

import com.torlevo.five.ui.ActivityNormalFragment;
import com.torlevo.five.ui.ActivityRecharge;
import com.torlevo.five.ui.Welcome;

public final class DialogClickListener implements DialogInterface.OnClickListener {

	public final int type;
	/**
	 * Cast according to type: an AddNoteCallback for types 0 and 1, otherwise a Delegate whose
	 * secondary is a Welcome activity.
	 */
	public final Object addNoteCallback;

	public DialogClickListener(int type, Object addNoteCallback) {
		this.type = type;
		this.addNoteCallback = addNoteCallback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (type){
			case 0:
				//平台测算
				Intent i = new Intent();
				i.putExtra("flag", "周易算命");
				i.setClass(((AddNoteCallback) addNoteCallback).activity, ActivityNormalFragment.class);
				((AddNoteCallback) addNoteCallback).activity.startActivity(i);
				dialog.cancel();
				break;
			case 1:
				//积分充值
				Intent rechargeIntent = new Intent();
				rechargeIntent.setClass(((AddNoteCallback) addNoteCallback).activity, ActivityRecharge.class);
				((AddNoteCallback) addNoteCallback).activity.startActivity(rechargeIntent);
				dialog.cancel();
				break;
			// Any other type opens a download web page through the Welcome activity, then ends the
			// whole process with System.exit(0).
			default:
				((Welcome)((Delegate)addNoteCallback).secondary).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.download.example/app.html")));
				System.exit(0);
				break;
		}

	}
}
