/*
 * Click handler that opens the page at the hexagram data's URL in the host activity of a
 * MeihuaResultFragment. The page title is built from the data's id, name and guayi text around
 * fixed characters.
 */
package app.divination;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torlevo.five.model.Gua64Bean;
import com.torlevo.five.util.AdMsgRouter;

public final class GuaShareClickListener implements View.OnClickListener {
    public final MeihuaResultFragment holder;
    public final Gua64Bean.Data data;

    public GuaShareClickListener(MeihuaResultFragment holder, Gua64Bean.Data data) {
        super();
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        // Read at click time, so after the fragment detaches it is null, because onDetach clears
        // it.
        FragmentActivity activity = this.holder.hostActivity;
        Gua64Bean.Data data = this.data;
        AdMsgRouter.openWebPage(activity, data.getUrl(), "\u7b2c" + data.getId() + "\u5366  \u300a" + data.getName() + "\u300b  " + data.getGuayi());
    }
}
