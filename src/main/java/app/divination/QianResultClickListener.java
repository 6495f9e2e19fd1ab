/*
 * On a tap, gives the bian layout of the held MeihuaResultFragment the redline border and the
 * other four layouts the redline2 border. It then opens ActivityQianResultGua with the fragment's
 * bianData under the "gua" extra.
 */
package app.divination;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.R;
import com.torlevo.five.ui.ActivityQianResultGua;

public final class QianResultClickListener implements View.OnClickListener {
    /**
     * The fragment whose layouts and data the click uses; despite its name, it holds a fragment.
     */
    public final MeihuaResultFragment activity;

    public QianResultClickListener(MeihuaResultFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MeihuaResultFragment fragment = this.activity;
        fragment.benLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        fragment.huLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        fragment.bianLayout.setBackgroundResource(R.drawable.shape_mengchen_redline);
        fragment.zongLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        fragment.cuoLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        Intent aIntent = new Intent();
        aIntent.putExtra("gua", fragment.bianData);
        aIntent.setClass(fragment.hostActivity, ActivityQianResultGua.class);
        fragment.startActivity(aIntent);
    }
}
