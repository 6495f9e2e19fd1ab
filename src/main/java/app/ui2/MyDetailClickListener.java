/*
 * Click handler that opens ActivityMyDetail from the activity that AppUtils.findActivity resolves
 * for a BaziUserDialog.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.ui.user.ActivityMyDetail;

public final class MyDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final BaziUserDialog fragment;


    public MyDetailClickListener(BaziUserDialog fragment, int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        BaziUserDialog dialog;
        Intent intent;
        // kind 0 and every other value take identical paths, so kind does not change the result.
        switch(this.kind) {
            case 0: {
                dialog = this.fragment;
                // findActivity is called twice, once for the Intent's context and once to start
                // it; both calls receive the same dialog.
                intent = new Intent(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog), ActivityMyDetail.class);
                com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog).startActivity(intent);
                return;
            }
            default: {
                dialog = this.fragment;
                intent = new Intent(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog), ActivityMyDetail.class);
                com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog).startActivity(intent);
            }
        }
    }
}
