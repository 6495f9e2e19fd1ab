/*
 * Opens the tapped author article in ActivityWeb2, passing it under the zjNews extra. It uses
 * startActivity, so no result comes back to trigger a reload.
 */
package app.authors;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.model.resp.RespZjNewsList;
import com.torlevo.five.ui.ActivityWeb2;

public final class ZjNewsClickListener implements View.OnClickListener {

    public final ZjNewsAdapter adapter;
    public final RespZjNewsList.ZJNews news;

    public ZjNewsClickListener(ZjNewsAdapter adapter, RespZjNewsList.ZJNews news) {
        this.adapter = adapter;
        this.news = news;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.fragment.getActivity(), ActivityWeb2.class);
        intent.putExtra("zjNews", news);
        adapter.fragment.startActivity(intent);
    }

}
