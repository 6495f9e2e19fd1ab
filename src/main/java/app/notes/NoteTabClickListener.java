/*
 * Opens ActivityNoteTab for a user, passing the stored uid and currentPos 1. Type 0 and every
 * other type build the same Intent.
 */
package app.notes;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torlevo.five.ui.ActivityNoteTab;

public final class NoteTabClickListener implements View.OnClickListener  {

	public final int type;
	public final FragmentActivity activity;
	public final int uid;

	/**
	 * The second argument becomes the uid extra, and the third selects the type.
	 */
	public NoteTabClickListener(FragmentActivity fragmentActivity, int i,int type) {
		this.type = type ;
		this.activity = fragmentActivity;
		this.uid = i;


	}

	@Override
	public void onClick(View view) {
		switch (type){
			case 0:
				Intent intent2 = new Intent();
				intent2.setClass(activity, ActivityNoteTab.class);
				intent2.putExtra("uid", uid);
				intent2.putExtra("currentPos", 1);
				activity.startActivity(intent2);
				break;
			default:
				Intent intent1 = new Intent();
				intent1.setClass(activity, ActivityNoteTab.class);
				intent1.putExtra("uid", uid);
				intent1.putExtra("currentPos", 1);
				activity.startActivity(intent1);
				break;
		}

	}
}
