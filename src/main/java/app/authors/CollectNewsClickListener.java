/*
 * Opens a collected article in ActivityWeb2 when its row is tapped, passing the article under
 * mCollectNews with collecType set to 1. The activity is started for result with request code 100.
 * CollectNewsFragment.onActivityResult matches that code and reloads the list when the result code
 * is also 100.
 */
package app.authors;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.model.resp.RespNewsCollect;
import com.torlevo.five.ui.ActivityWeb2;

public final class CollectNewsClickListener implements View.OnClickListener {

    public final CollectNewsAdapter adapter;
    public final RespNewsCollect.CollectNews news;

    public CollectNewsClickListener(CollectNewsAdapter adapter, RespNewsCollect.CollectNews news) {
        this.adapter = adapter;
        this.news = news;
    }

    @Override
    public final void onClick(View v) {
        if(adapter.fragment.collectType.equals("2")){
            Intent intent = new Intent();
            intent.setClass(adapter.fragment.getActivity(), ActivityWeb2.class);
            intent.putExtra("collecType", 1);
            // This putExtra overload requires CollectNews to be Serializable or Parcelable.
            intent.putExtra("mCollectNews", news);
            adapter.fragment.startActivityForResult(intent, 100);
        }else {
            Intent intent = new Intent();
            intent.setClass(adapter.fragment.getActivity(), ActivityWeb2.class);
            intent.putExtra("collecType", 1);
            intent.putExtra("mCollectNews", news);
            adapter.fragment.startActivityForResult(intent, 100);
        }
    }

}
