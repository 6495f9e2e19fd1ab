/*
 * Handles a tap on the Meihua result's hu panel by highlighting it and opening
 * ActivityQianResultGua for its data. All five panel layouts are restyled so that only huLayout
 * gets the distinct drawable; then host.huData is passed under the extra key "gua".
 */
package app.divination;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.R;
import com.torlevo.five.ui.ActivityQianResultGua;

public final class ResultGuaClickListener implements View.OnClickListener {
    public final MeihuaResultFragment host;

    public ResultGuaClickListener(MeihuaResultFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        MeihuaResultFragment host = this.host;

        // Resetting all five backgrounds on each tap clears whichever panel was highlighted
        // before.
        host.benLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        host.huLayout.setBackgroundResource(R.drawable.shape_mengchen_redline);
        host.bianLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        host.zongLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        host.cuoLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);

        Intent intent = new Intent();
        intent.putExtra("gua", host.huData);
        intent.setClass(host.hostActivity, ActivityQianResultGua.class);
        host.startActivity(intent);

    }
}
