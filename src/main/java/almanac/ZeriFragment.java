/*
 * Shows the date-selection categories as a four-column grid. initView sets up the staggered
 * layout, the spacing decoration and a CategoryAdapter; the first lazy display requests adverts
 * for the "wnlzeri" slot through a CallbackDispatcher with the value 9. loadCategories fills eight
 * local entries and pushes them into the adapter, so it needs initView to have created the adapter
 * first.
 */
package almanac;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.api.ApiClient;
import app.base.LazyLoadFragment;
import callbacks.CallbackDispatcher;
import app.decoration.GridSpacingItemDecoration;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.widget.recyclerViewScrollBar.RecyclerViewScrollBar;

import java.util.ArrayList;

public class ZeriFragment extends LazyLoadFragment {
    public CategoryAdapter adapter;
    public RecyclerView recyclerView;
    public RespAd resp;
    public ArrayList categories;


    public ZeriFragment() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_zeri;
    }

    @Override
    public final void onLazyVisible(final boolean isFirstLoad) {
        if (isFirstLoad) {
            ApiClient.getInstance().getAdverts("wnlzeri", new CallbackDispatcher(9, this));
        }
    }

    @Override
    public final void initView() {
        recyclerView = (RecyclerView) this.getViewById(R.id.rcv_zeri);
        final RecyclerViewScrollBar recyclerViewScrollBar = (RecyclerViewScrollBar) this.getViewById(R.id.scrollBar);

        // The column count of 4 must match the count given to GridSpacingItemDecoration, or the
        // spacing will not line up with the columns.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        //4列网格，间距为contentpadding
        int padding = this.getResources().getDimensionPixelSize(R.dimen.contentpadding);
        final GridSpacingItemDecoration mItemDecoration = new GridSpacingItemDecoration(4, padding);

        this.recyclerView.addItemDecoration(mItemDecoration);

        // Creating the adapter here makes it available to loadCategories; calling that before
        // initView would hit a null adapter.
        this.adapter = new CategoryAdapter(this, this.getActivity());
        this.recyclerView.setAdapter(this.adapter);

        recyclerView.setFocusable(false);
    }

    /**
     * The entries carry only titles, so each has no picture URL and the adapter hides its icon.
     */
    public static void loadCategories(ZeriFragment fragment) {
        fragment.categories = new ArrayList();
        RespAd.AdMsg  item = new RespAd().new AdMsg();
        item.setTitle("全部");
        fragment.categories.add(item);
        item = new RespAd().new AdMsg();
        item.setTitle("嫁娶");
        fragment.categories.add(item);
        item = new RespAd().new AdMsg();
        item.setTitle("会亲友");
        fragment.categories.add(item);
        item = new RespAd().new AdMsg();
        item.setTitle("开市");
        fragment.categories.add(item);
        item = new RespAd().new AdMsg();
        item.setTitle("交易");
        fragment.categories.add(item);
        item = new RespAd().new AdMsg();
        item.setTitle("动土");
        fragment.categories.add(item);
        item = new RespAd().new AdMsg();
        item.setTitle("求医");
        fragment.categories.add(item);
        item = new RespAd().new AdMsg();
        item.setTitle("祭祀");
        fragment.categories.add(item);
        CategoryAdapter adapter = fragment.adapter;
        // The adapter gets the same list object as the fragment, not a copy, so later edits to
        // categories show up after the next notify.
        adapter.items = fragment.categories;

        adapter.notifyDataSetChanged();
    }

}
