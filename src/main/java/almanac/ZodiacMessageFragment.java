/*
 * Fills a four-column vertical staggered grid with the twelve zodiac names. initView creates the
 * adapter and attaches it before any data exists. On first visibility, twelve RespAd.AdMsg items
 * are built in fixed order, each with only a title set, and handed to the adapter. The grid then
 * shows three rows of four.
 */
package almanac;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.base.LazyLoadFragment;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.widget.recyclerViewScrollBar.RecyclerViewScrollBar;

import java.util.ArrayList;

public class ZodiacMessageFragment extends LazyLoadFragment {
    public RecyclerView recyclerView;
    public ZodiacAdapter adapter;
    /**
     * Raw list handed to the adapter as its items; null until first visibility.
     */
    public ArrayList messages;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_zeri;
    }

    @Override
    public final void initView() {
        RecyclerViewScrollBar scrollBar = (RecyclerViewScrollBar) getViewById(R.id.scrollBar);
        recyclerView = (RecyclerView) getViewById(R.id.rcv_zeri);
        // Four spans per row, so the twelve items fill three rows.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        // The adapter starts empty; its items are assigned later in onLazyVisible.
        adapter = new ZodiacAdapter(this,getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
    }

    @Override
    public final void onLazyVisible(boolean isFirstVisible) {
        // The list is built only once; later visibility keeps the same items.
        if(isFirstVisible){//第一次可见
            messages = new ArrayList();
            RespAd.AdMsg msg;
            // AdMsg is an inner class, so each item needs an enclosing RespAd instance; a new one
            // is created per item.
            msg = new RespAd().new AdMsg();
            msg.setTitle("子鼠");
            messages.add(msg);
            msg = new RespAd().new AdMsg();
            msg.setTitle("丑牛");
            messages.add(msg);
            msg = new RespAd().new AdMsg();
            msg.setTitle("寅虎");
            messages.add(msg);
            msg = new RespAd().new AdMsg();
            msg.setTitle("卯兔");
            messages.add(msg);
            msg = new RespAd().new AdMsg();
            msg.setTitle("辰龙");
            messages.add(msg);
            msg = new RespAd().new AdMsg();
            msg.setTitle("巳蛇");
            messages.add(msg);
            msg = new RespAd().new AdMsg();
            msg.setTitle("午马");
            messages.add(msg);
            msg = new RespAd().new AdMsg();
            msg.setTitle("未羊");
            messages.add(msg);
            msg = new RespAd().new AdMsg();
            msg.setTitle("申猴");
            messages.add(msg);
            msg = new RespAd().new AdMsg();
            msg.setTitle("酉鸡");
            messages.add(msg);
            msg = new RespAd().new AdMsg();
            msg.setTitle("戌狗");
            messages.add(msg);
            msg = new RespAd().new AdMsg();
            msg.setTitle("亥猪");
            messages.add(msg);
            // Items are assigned by a direct field write, so notifyDataSetChanged is needed for
            // the grid to redraw.
            adapter.items = messages;
            adapter.notifyDataSetChanged();
        }
    }
}
