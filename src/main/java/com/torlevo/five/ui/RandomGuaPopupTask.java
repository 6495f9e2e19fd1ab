/*
 * Reads the gua list from the db/gua64.json asset, picks one entry at random and shows it in a
 * CustomAttachPopup anchored to the fragment's submit button. A missing or empty list shows
 * nothing, and an AppException from parsing is rethrown as an unchecked exception.
 */
package com.torlevo.five.ui;

import com.torlevo.five.model.Gua64Bean;
import com.torlevo.five.util.AppUtils;
import com.lxj.xpopup.core.BasePopupView;

import app.common.AppException;
import app.common.AppHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.PopupInfo;

import java.util.ArrayList;
import java.util.Random;

public final class RandomGuaPopupTask implements Runnable {
	public final FragmentQianGua fragment;
	public RandomGuaPopupTask(FragmentQianGua fragment) { this.fragment = fragment; }
	@Override
	public final void run() {
		FragmentQianGua f = fragment;
		String rawGuaJson = AppUtils.readAssetText(f.hostActivity, "db/gua64.json");
		try {
			AppHelper.getInstance();
			Gua64Bean guaBean = (Gua64Bean) AppHelper.fromJson(Gua64Bean.class, rawGuaJson);
			ArrayList<Gua64Bean.Data> guaList = guaBean.getData();
			if (guaList != null && guaList.size() > 0) {
				Random random = new Random();
				// nextInt(size) gives 0 to size - 1, so with five entries any index 0 to 4 is
				// possible.
				int randomIndex = random.nextInt(guaList.size());
				Gua64Bean.Data selectedGua = guaList.get(randomIndex);
				XPopup.Builder builder = new XPopup.Builder(f.hostActivity);
				PopupInfo popupInfo = builder.popupInfo;
				popupInfo.hasShadowBg = Boolean.TRUE;
				// The shadow background is on, and neither a tap outside nor the back key
				// dismisses the popup.
				popupInfo.dismissOnTouchOutside = popupInfo.dismissOnBackPressed = Boolean.FALSE;
				builder.watchView(f.submitButton);
				popupInfo.atView = f.submitButton;
				BasePopupView attachPopup =
						f.new CustomAttachPopup(f.getContext(), selectedGua);
				// The builder's PopupInfo, now holding the anchor view, is assigned straight to
				// the popup before show().
				attachPopup.popupInfo = popupInfo;
				attachPopup.show();
			}
		} catch (AppException e) { throw new RuntimeException(e); }
	}
}
