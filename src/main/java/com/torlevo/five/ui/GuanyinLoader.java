/*
 * Picks one random entry from a bundled JSON list and shows it in a popup anchored to the
 * fragment's submit button. run reads the asset text through the fragment's host activity and
 * parses it with AppHelper into a GuanyinBean. It then chooses an index with Random and builds an
 * attached popup that dismisses itself but ignores outside touches and the back key.
 */
package com.torlevo.five.ui;

import app.common.AppException;
import app.common.AppHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.PopupInfo;

import com.torlevo.five.model.GuanyinBean;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.Random;

public final class GuanyinLoader implements Runnable {

    public final FragmentQianGuanyin fragment;

    public GuanyinLoader(FragmentQianGuanyin owner) {
        fragment = owner;
    }

    @Override
    public final void run() {

        FragmentQianGuanyin that = fragment;

        String file = "db/guanyin2.json";
        String json = com.torlevo.five.util.AppUtils.readAssetText(that.hostActivity, file);
        try {
            GuanyinBean br = (GuanyinBean) AppHelper.getInstance().fromJson(GuanyinBean.class, json);
            ArrayList<GuanyinBean.GuanyinTx> list = br.getGuanyinTx();
            // A missing or empty list shows nothing; this check also keeps nextInt from receiving
            // a bound of zero, which would throw.
            if (list != null && list.size()>0) {
                int size = list.size();
                Random rand = new Random();
                // With 100 entries, for example, the index ranges from 0 to 99 with equal chance.
                int index = rand.nextInt(size);
                GuanyinBean.GuanyinTx guanyinTx = list.get(index);

                XPopup.Builder builder = new XPopup.Builder(that.hostActivity);
                PopupInfo options = builder.popupInfo;
                options.autoDismiss = Boolean.TRUE;
                options.dismissOnTouchOutside = options.dismissOnBackPressed = Boolean.FALSE;
                builder.watchView(that.submitButton);
                options.atView = that.submitButton;
                BasePopupView popupView = that.new CustomAttachPopup(that.getContext(), guanyinTx);
                popupView.popupInfo = options;
                popupView.show();
            }
        } catch (AppException e) {
            // A parse failure is rethrown unchecked, so it propagates out of run.
            throw new RuntimeException(e);
        }
    }
}
