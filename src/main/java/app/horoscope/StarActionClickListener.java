/*
 * Click handler whose behaviour is chosen by the action code fixed at construction; each code
 * calls into the host BirthProfileFragment or its hostActivity. Codes 0 and 1 both open the user
 * detail, 2 submits the bazi record, 3 and 4 navigate using the host's xingzuo and shengxiao
 * values, and any other code opens a BaziUserDialog.
 */
package app.horoscope;

import android.content.Intent;
import android.view.View;

import app.ui2.BaziUserDialog;

import com.torlevo.five.ui.lorletro.ActivityStarDetail;
import com.torlevo.five.util.AdMsgRouter;

public final class StarActionClickListener implements View.OnClickListener {
    public final int action;
    public final BirthProfileFragment host;

    public StarActionClickListener(BirthProfileFragment host, int action) {
        super();
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                host.openUserDetail();
                break;
            case 1:
                host.openUserDetail();
                break;
            case 2:
                host.submitBaziRecord();
                break;
            case 3:
                // The host's xingzuo value travels under the "star" extra, so ActivityStarDetail
                // has to read that key.
                Intent intent=new Intent();
                intent.putExtra("star", host.xingzuo);
                intent.setClass(host.hostActivity, ActivityStarDetail.class);
                host.hostActivity.startActivity(intent);
                break;
            case 4:
                AdMsgRouter.startNormalFragmentWithParam(host.hostActivity, "生肖详解", host.shengxiao);
                break;
            // Any code outside 0 to 4 lands here. The dialog's item handler is a NameClickListener
            // that wraps this listener, so it can reach the same host fragment.
            default:
                final BaziUserDialog dialog = new BaziUserDialog(host.hostActivity);
                dialog.itemAdapter = new NameClickListener(this);
                dialog.create().show();
                break;
        }
    }
}
