/*
 * Opens ActivityNoteTab for the stored uid, passing currentPos 1 along with it.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import app.base.BaseActivity;

import com.torlevo.five.ui.ActivityNoteTab;
import com.torlevo.five.ui.emui.EmuiIntegralTabExchange;

public final class NoteTabClickListener implements View.OnClickListener {

	public final EmuiIntegralTabExchange activity;
	public final int uid;
	
	public NoteTabClickListener(EmuiIntegralTabExchange activity, int uid) {
		this.activity = activity;
		this.uid = uid;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The exchange activity is used through its BaseActivity type, both as the Intent's
		// context and to start the new activity.
		BaseActivity activity = this.activity;
		intent.setClass(activity, ActivityNoteTab.class);
		intent.putExtra("uid", this.uid);
		intent.putExtra("currentPos",1);
		activity.startActivity(intent);
	}
}
