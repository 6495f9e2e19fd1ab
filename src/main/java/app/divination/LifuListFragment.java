/*
 * Lazily loaded fragment that shows cards in a two-column staggered grid. initView looks up the
 * list, refresh layout, search field and search button, and wires the adapter, pull-to-refresh and
 * search handlers to dispatcher classes by action code. Each time the fragment becomes visible, it
 * reads the current user id, calls postDelayedLoad and requests the list through ApiClient. The
 * result goes to a CallbackDispatcher with code 8.
 */
package app.divination;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiClient;
import app.base.ItemClickListener;
import app.base.LazyLoadFragment;
import app.user.UserSession;
import app.ui.ViewClickListener;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLifuList;
import com.torlevo.five.ui.ActionDispatcher;
import com.torlevo.five.ui.CallbackDispatcher;
import com.torlevo.five.ui.MultiActionHandler;
import com.torlevo.five.widget.ClearEditText;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.jolky.magicasakurax.widgets.TintButton;

import java.util.ArrayList;

public class LifuListFragment extends LazyLoadFragment implements ItemClickListener {

    public ClearEditText searchInput;
    public TintButton searchButton;

    public WrapRecyclerView cardList;
    public ArrayList cardItems;
    public ArrayList filteredItems;
    public SwipeRefreshLayout refreshLayout;
    public LifuAdapter adapter;
    public RespLifuList lifuList;

    public final int pageSize;
    public int userId;

    public LifuListFragment() {
        // The page size is fixed at 68 here and is sent as the first argument of every list
        // request.
        this.pageSize = 68;
    }

    @Override
    public void onLazyVisible(boolean isVisible) {
        // Nothing is requested when the fragment is hidden; each time it becomes visible a new
        // request is made.
        if(isVisible){
            int pageSize = this.pageSize;
            // The user id is read again on each visibility change, so a login change since the
            // last load is picked up.
            userId = UserSession.instance.getUserId();
            postDelayedLoad("");
            int uid = userId;
            // Action code 8 routes the list response back to this fragment through
            // CallbackDispatcher.
            CallbackDispatcher callback = new CallbackDispatcher(8, this);
            ApiClient.getInstance().getMagicList(pageSize, uid, callback);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sendcard;
    }

    @Override
    public void initView() {
        this.cardList = (WrapRecyclerView) this.getViewById(R.id.rvCards);
        this.refreshLayout = (SwipeRefreshLayout) this.getViewById(R.id.swipeRefreshLayout);
        this.searchInput = (ClearEditText) this.getViewById(R.id.etSearch);
        this.searchButton = (TintButton) this.getViewById(R.id.btnSearch);

        // Two columns, scrolling vertically; a staggered grid lets cards of different heights pack
        // together.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        this.cardList.setLayoutManager(layoutManager);

        this.adapter = new LifuAdapter(this, this.getActivity());
        // Item clicks go to this fragment's onItemClick.
        this.adapter.setItemClickListener(this);
        this.cardList.setAdapter(this.adapter);

        // Pull-to-refresh is handled by ActionDispatcher action 4 with this fragment.
        this.refreshLayout.setOnRefreshListener(new ActionDispatcher(this, 4));

        // The search field reports through MultiActionHandler action 8, and the search button
        // through ViewClickListener action 28, both bound to this fragment.
        this.searchInput.callback = new MultiActionHandler(8, this);
        this.searchButton.setOnClickListener(new ViewClickListener(28, this));
    }

    @Override
    public void onItemClick(RecyclerView l, int index) {
    }
}
