/*
 * Home-style test screen with a banner filled from an advert request and a three-column grid of
 * nine fixed category titles. initView finds the views and creates the adapter. When onLazyVisible
 * is called with true, it requests adverts, builds the category list locally, and attaches the
 * layout manager, adapter and spacing to the grid. Tapping a tile starts ActivityTest with a "pos"
 * extra one above the tile's position.
 */
package test;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.ui.wish.test.ActivityTest;
import com.torlevo.five.util.AppUtils;
import com.zhpan.bannerview.BannerViewPager;

import app.api.ApiClient;
import app.base.ItemClickListener;
import app.base.LazyLoadFragment;
import decoration.GridSpacingDecoration;

import java.util.ArrayList;

public class TestListFragment extends LazyLoadFragment implements ItemClickListener {

    public BannerViewPager bannerPager;
    public TestAdapter adapter;
    public RecyclerView recyclerView;
    // Set when the list is shown on its own in ActivityNormalFragment rather than as a home tab.
    public boolean inActivity;

    public TestListFragment() {
    }

    @Override
    public final void onLazyVisible(boolean z) {
        if (z) {
            ApiClient.getInstance();
            ApiClient.getAdverts("homexinli_emui", new AdListCallback(this));
            // The nine titles follow the order of tabTitles[1] to tabTitles[9] in TestTabFragment,
            // so position + 1 matches the index of the same title there. Index 0 is 全部.
            ArrayList list = new ArrayList();
            // AdMsg is an inner class of RespAd, so each entry is created through a new RespAd
            // instance.
            RespAd.AdMsg msg = new RespAd().new AdMsg();
            msg.setTitle("恋爱情感");
            list.add(msg);
            msg = new RespAd().new AdMsg();
            msg.setTitle("自我性格");
            list.add(msg);
            msg = new RespAd().new AdMsg();
            msg.setTitle("趣味测试");
            list.add(msg);
            msg = new RespAd().new AdMsg();
            msg.setTitle("个人财富");
            list.add(msg);
            msg = new RespAd().new AdMsg();
            msg.setTitle("智商评测");
            list.add(msg);
            msg = new RespAd().new AdMsg();
            msg.setTitle("职业发展");
            list.add(msg);
            msg = new RespAd().new AdMsg();
            msg.setTitle("人际关系");
            list.add(msg);
            msg = new RespAd().new AdMsg();
            msg.setTitle("趣味恶搞");
            list.add(msg);
            msg = new RespAd().new AdMsg();
            msg.setTitle("综合评测");
            list.add(msg);
            // Grid setup is skipped when initView has not yet found the RecyclerView, although the
            // advert request has already been sent.
            if (this.recyclerView != null) {
                this.recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
                this.recyclerView.setAdapter(this.adapter);
                // The spacing is 10 dp converted to pixels for the current display.
                this.recyclerView.addItemDecoration(new GridSpacingDecoration(AppUtils.dpToPx(this.getContext(), 10), 0));
                this.adapter.setItems(list);
            }
        }
    }

    @Override
    public final void onItemClick(RecyclerView recyclerView, int position) {
    	RespAd.AdMsg msg = (RespAd.AdMsg)this.adapter.items.get(position);
        Intent intent = new Intent();
      	// For example, tapping the first tile sends pos 1.
      	intent.putExtra("pos", position+1);
      	intent.setClass(this.hostActivity, ActivityTest.class);
      	this.startActivity(intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_test2;
    }

    @Override
    public final void initView() {
        this.recyclerView = (RecyclerView) this.getViewById(R.id.recyclerView);
        this.bannerPager = (BannerViewPager) this.getViewById(R.id.bvpBanner);
        this.adapter = new TestAdapter(getContext());
        this.adapter.setItemClickListener(this);
        this.recyclerView.setFocusableInTouchMode(false);
    }
}
