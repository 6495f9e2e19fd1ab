/*
 * Click handler with the same behavior as GuaShareClickListener: it opens the hexagram data's URL
 * in the fragment's host activity with a title built from its id, name and guayi text.
 */
package app.divination;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torlevo.five.model.Gua64Bean;
import com.torlevo.five.util.AdMsgRouter;

public final class GuaShareClickListenerCopy implements View.OnClickListener {
    public final MeihuaResultFragment holder;
    public final Gua64Bean.Data data;

    public GuaShareClickListenerCopy(MeihuaResultFragment holder, Gua64Bean.Data data) {
        super();
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        // hostActivity is read when the click happens and is null once the fragment has detached.
        FragmentActivity activity = holder.hostActivity;
        Gua64Bean.Data data = this.data;
        AdMsgRouter.openWebPage(activity, data.getUrl(), "\u7b2c" + data.getId() + "\u5366  \u300a" + data.getName() + "\u300b  " + data.getGuayi());
    }
}
