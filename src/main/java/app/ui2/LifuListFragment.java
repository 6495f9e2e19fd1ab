/*
 * A dialog that requests one page of a list for the current user. loadPage hides the list, reads
 * the user id from the session store and calls ApiClient.getMagicList with the page, the id and a
 * RequestCallback built on this dialog with code 4.
 */
package app.ui2;

import android.app.Activity;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiClient;
import app.base.BaseDialog;
import app.user.UserSession;

import com.torlevo.five.model.resp.RespLifuList;
import com.torlevo.five.ui.LuoPanHolder;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.jolky.magicasakurax.widgets.TintButton;

public final class LifuListFragment extends BaseDialog implements View.OnClickListener {

    public LifuAdapter listener;
    public int type;
    public int itemWidth;
    public LuoPanHolder luoPanHolder;
    public int userId;
    public LifuListAdapter adapter;
    public RespLifuList lifuList;
    public TintButton actionButton;
    public WrapRecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public int currentPage;
    public int pageCount;

    public LifuListFragment(Activity activity) {
        super(activity);
    }

    @Override
    public final void onClick(View v) {
        v.getId();
    }

    public final void loadPage(int page) {
        // Nothing in loadPage makes the list visible again.
        this.recyclerView.setVisibility(View.GONE);
        // The id is read from the session store on every call, so each request uses the id stored
        // at that moment rather than one cached earlier.
        this.userId = UserSession.store.getUserId();
        
        ApiClient instance = ApiClient.getInstance();
        int uid = this.userId;
        RequestCallback cb = new RequestCallback(4, this);
        
        instance.getClass();
        ApiClient.getMagicList(page, uid, cb);
    }
}
