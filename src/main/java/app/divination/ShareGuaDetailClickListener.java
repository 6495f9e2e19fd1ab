/*
 * On tap, opens the entry's URL as a web page through AdMsgRouter, titled from the entry's id,
 * name and guayi.
 */
package app.divination;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torlevo.five.model.Gua64Bean;
import com.torlevo.five.util.AdMsgRouter;

public final class ShareGuaDetailClickListener implements View.OnClickListener
{

    public final LiuyaoResultFragment owner;
    public final Gua64Bean.Data data;

    public ShareGuaDetailClickListener(LiuyaoResultFragment owner, Gua64Bean.Data data)
    {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View view)
    {
        FragmentActivity activity = owner.hostActivity;
        Gua64Bean.Data data = this.data;
        String url = data.getUrl();
        // The title follows a fixed format: prefix, id, suffix, bracketed name, then guayi. For id
        // 5, the 5 sits between the prefix and the suffix.
        String title = "第" + data.getId() + "卦  《" + data.getName() + "》  " + data.getGuayi();
        AdMsgRouter.openWebPage(activity, url, title);
    }
}
