/*
 * Opens the bound gua's URL as a web page in the activity found for the adapter's owner, titled
 * with its number and name, e.g. id 3 and name X give 第3卦：《X》.
 */
package app.ui2;

import android.app.Activity;
import android.view.View;

import com.torlevo.five.model.Gua64Bean;
import com.torlevo.five.util.AdMsgRouter;

public final class GuaItemClickListener implements View.OnClickListener {
    public final GuaViewHolder holder;
    public final Gua64Bean.Data data;

    public GuaItemClickListener(GuaViewHolder holder, Gua64Bean.Data data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(holder.adapter41.owner);
        Gua64Bean.Data data = this.data;
        AdMsgRouter.openWebPage(activity, data.getUrl(), "第" + data.getId() + "卦：《" + data.getName() + "》");
    }
}
