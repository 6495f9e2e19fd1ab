/*
 * When the bound view is tapped, opens ActivityQianResultGua for the Gua64Bean.Data entry captured
 * at construction.
 */
package app.divination;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.model.Gua64Bean;
import com.torlevo.five.ui.ActivityQianResultGua;

public final class OpenGuaDetailClickListener implements View.OnClickListener
{

    public final LiuyaoResultFragment owner;
    public final Gua64Bean.Data data;

    public OpenGuaDetailClickListener(LiuyaoResultFragment owner, Gua64Bean.Data data)
    {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent();
        // The entry travels as the gua extra. The explicit target class is resolved from the
        // fragment's host activity, and the fragment starts it.
        intent.putExtra("gua", this.data);
        intent.setClass(owner.hostActivity, ActivityQianResultGua.class);
        owner.startActivity(intent);
    }
}
