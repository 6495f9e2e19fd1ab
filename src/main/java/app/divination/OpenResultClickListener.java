/*
 * Opens the detailed result screen for the main hexagram. It first moves the redline highlight
 * from bian to ben, then starts ActivityQianResultGua with benData under the "gua" extra.
 */
package app.divination;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.R;
import com.torlevo.five.ui.ActivityQianResultGua;

public final class OpenResultClickListener implements View.OnClickListener {
    public final MeihuaResultFragment page;

    public OpenResultClickListener(MeihuaResultFragment page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        MeihuaResultFragment page = this.page;
        page.benLayout.setBackgroundResource(R.drawable.shape_mengchen_redline);
        page.huLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        page.bianLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        page.zongLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        page.cuoLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        Intent intent = new Intent();
        // The result activity must read this key; benData is sent as it stands at click time.
        intent.putExtra("gua", page.benData);
        intent.setClass(page.hostActivity, ActivityQianResultGua.class);
        page.startActivity(intent);
    }
}
