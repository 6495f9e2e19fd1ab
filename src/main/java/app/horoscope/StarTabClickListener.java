/*
 * Routes clicks for StarChoiceFragment by the index given at construction. Index 0 opens the sign
 * popup under the change image, and 1 selects the first tab. Any other value selects the second
 * tab and opens the detail activity, passing the current sign as the "star" extra.
 */
package app.horoscope;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.ui.lorletro.ActivityStarDetail;

public final class StarTabClickListener implements View.OnClickListener {

	public final int what;
	public final StarChoiceFragment parentFragment;

	public StarTabClickListener(StarChoiceFragment fragment, int index) {
		this.what = index;
		this.parentFragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		switch (what) {
		case 0:
			// The adapter is set again on each open, before the popup is shown.
			parentFragment.starGrid.setAdapter(parentFragment.starAdapter);
			parentFragment.popup.showAsDropDown(parentFragment.changeImage);
			break;
		case 1:
			parentFragment.tab1.setSelected(true);
			parentFragment.tab2.setSelected(false);
			break;
		default:
			parentFragment.tab1.setSelected(false);
			parentFragment.tab2.setSelected(true);
			Intent intent = new Intent();
			intent.putExtra("star", parentFragment.sign);
			intent.setClass(parentFragment.hostActivity, ActivityStarDetail.class);
			parentFragment.hostActivity.startActivity(intent);
			break;
		}
	}
}
