/*
 * Shows theme cards in a grid of two rows that scrolls sideways. The adapter is attached empty in
 * initView. The theme list is requested from ApiClient with argument 1 each time the fragment is
 * reported visible, and ThemeListCallback handles the response.
 */
package app.home;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.api.ApiClient;
import app.base.LazyLoadFragment;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespThemeList;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.torlevo.five.widget.recyclerViewScrollBar.RecyclerViewScrollBar;
import com.jolky.magicasakurax.widgets.TintTextView;

public class ThemeListFragment extends LazyLoadFragment{

	RecyclerViewScrollBar scrollBar;
	WrapRecyclerView recyclerView;
	TintTextView moreText;

	RespThemeList themeList;
	ThemeAdapter adapter;

	int  screenWidth;
	@Override
	protected void onLazyVisible(boolean isVisibleToUser) {
		if (isVisibleToUser) {
			ApiClient.getInstance().getThemeList(1, new ThemeListCallback(this));
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_quanzi;
	}

	@Override
	protected void initView() {
		recyclerView = (WrapRecyclerView) getViewById(R.id.rcv_view);
		scrollBar = (RecyclerViewScrollBar) getViewById(R.id.scrollBar);
		moreText=(TintTextView) getViewById(R.id.tvMore);
		// screenWidth must be set before the adapter creates any view holder, because ThemeAdapter
		// sizes each card from it.
		screenWidth=AppUtils.getScreenWidth(getActivity());
		// GridLayoutManager extends LinearLayoutManager; with HORIZONTAL orientation its two spans
		// become rows, not columns.
		LinearLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new ThemeAdapter(this,getActivity());
		recyclerView.setAdapter(adapter);

		moreText.setOnClickListener(new MultiClickListener(2, this));

	}
}
