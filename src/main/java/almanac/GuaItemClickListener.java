/*
 * Opens the web page of one hexagram entry in the owner's activity, titling it with the entry's
 * number and name as 第N卦：《name》.
 */
package almanac;

import android.view.View;

import com.torlevo.five.model.Gua64Bean;
import com.torlevo.five.util.AdMsgRouter;

public final class GuaItemClickListener implements View.OnClickListener {
    public final Gua64ResponseCallback owner;
    public final Gua64Bean.Data item;

    public GuaItemClickListener(Gua64ResponseCallback owner, Gua64Bean.Data item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        AdMsgRouter.openWebPage(owner.activity, item.getUrl(), "第" + item.getId() + "卦：《" + item.getName() + "》");
    }
}
