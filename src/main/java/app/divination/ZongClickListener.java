package app.divination;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.R;
import com.torlevo.five.ui.ActivityQianResultGua;

/**
 * Highlights the zong tile by giving it the redline outline and resetting the other four to
 * redline2. Then it opens the gua result screen with zongData passed under the "gua" extra.
 */
public final class ZongClickListener implements View.OnClickListener{
    public final MeihuaResultFragment host;

    public ZongClickListener(MeihuaResultFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        MeihuaResultFragment fragment = this.host;
        fragment.benLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        fragment.huLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        fragment.bianLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        fragment.zongLayout.setBackgroundResource(R.drawable.shape_mengchen_redline);
        fragment.cuoLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        Intent intent = new Intent();
        intent.putExtra("gua", fragment.zongData);
        intent.setClass(fragment.hostActivity, ActivityQianResultGua.class);
        fragment.startActivity(intent);
    }
}
