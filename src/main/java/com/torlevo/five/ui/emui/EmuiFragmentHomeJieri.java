/*
 * Shows a home-screen card of up to six entries in a two-column vertical grid, each with an icon,
 * name, time description and day count. initView sets up the list, its divider and the adapter.
 * When onLazyVisible is called with true it enqueues a GET request, naming RespJieri as the
 * response class and a JieriCallback that holds this fragment. The adapter draws its rows from its
 * data list, and a row tap reads the same list to open a web page named after that entry, while
 * the More link opens a fixed list page.
 */
package com.torlevo.five.ui.emui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.http.HttpClient;

import app.base.LazyLoadFragment;
import base.BaseRecyclerAdapter;

import com.torlevo.five.model.resp.RespJieri;

import butterknife.BindView;

import app.calc.DispatchHolder;
import app.calc.Dispatcher;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.csdn.roundview.RoundImageView;
import com.torlevo.five.R;
import com.torlevo.five.aop.SingleClick;
import com.torlevo.five.widget.layout.WrapRecyclerView;

import decoration.DividerDecoration;

import com.torlevo.five.util.AdMsgRouter;

import network.RequestFactory;

import util.HtmlUtil;
import com.torlevo.five.util.ImageLoader;

/**
 * Home card of list items from a remote source, shown as a grid with span count 2. Items come from
 * the adapter's data list, which onLazyVisible refreshes through JieriCallback.
 */
public class EmuiFragmentHomeJieri extends LazyLoadFragment implements BaseRecyclerAdapter.OnItemClickListener{

    /**
     * These fields are set by EmuiFragmentHomeJieri_ViewBinding from the inflated view and set
     * back to null by its unbind, so they hold views only between those two calls.
     */
    @BindView(R.id.rcv_jieri)
    public WrapRecyclerView rcvJieri;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.tvMore)
    public TintTextView tvMore;

    /**
     * Created in initView; onItemClick and each row holder read its data list, so it must exist
     * before any row is bound or tapped.
     */
    public JieriAdapter jieriAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.emui_fragment_today;
    }

    @Override
    public void initView() {
        tvMore.setOnClickListener(this);
        // GridLayoutManager extends LinearLayoutManager, so the orientation call below applies;
        // two spans place entries in pairs, so six entries fill three rows.
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // The 1 dp gap is converted to pixels for the screen's density before it goes to the
        // divider.
        DividerDecoration mDivider = new DividerDecoration(HtmlUtil.dpToPx(getContext(),1));
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rcvJieri.setLayoutManager(layoutManager);
        rcvJieri.addItemDecoration(mDivider);
        jieriAdapter = new JieriAdapter(getActivity());
        jieriAdapter.init();
        // Sends row taps to onItemClick on this fragment.
        jieriAdapter.onItemClickListener = this;
        rcvJieri.setAdapter(jieriAdapter);

    }

    @Override
    @SingleClick
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvMore:
                // Clicks are matched by view id and tvMore is the only id handled; it opens a
                // fixed page with a fixed title.
                AdMsgRouter.openWebPage(hostActivity,"http://api.example:8091/holiday/list.html","节日节气");
                break;
        }
    }

    @Override
    protected void onLazyVisible(boolean isVisibleToUser) {
        // Nothing is requested when called with false; each call with true sends a fresh request.
        if(isVisibleToUser) {
            HttpClient.getInstance();
            JieriCallback callback = new JieriCallback(this);
            // The DispatchHolder wraps a Dispatcher that carries the callback and RespJieri as the
            // class the response is read into.
            HttpClient.getInstance().enqueue(RequestFactory.buildGetRequest("http://api.example:8091/api/jiri/getjirilist", new Dispatcher(14)),
                    new DispatchHolder(new Dispatcher(13, callback, RespJieri.class, false)));
        }
    }

    @Override
    @SingleClick
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // position is always below data.size(), because getItemCount never reports more rows than
        // items are loaded.
        String name=((RespJieri.Jieri)jieriAdapter.data.get(position)).getName();
        // The address is the fixed prefix followed by the raw entry name, and the same name is the
        // page title.
        AdMsgRouter.openWebPage(hostActivity,"https://baike.baidu.com/item/"+name,name);
    }


    public class JieriAdapter extends BaseRecyclerAdapter{
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new JieriViewHolder(parent);
        }

        // all loaded entries are shown, six at most
        @Override
        public int getItemCount() {
            if(data!=null){
                // Caps the row count: with 9 entries loaded the grid shows 6, with 4 it shows 4,
                // and a null list gives 0 rows.
                return Math.min(data.size(),6);
            }else {
                return 0;
            }
        }

        public final class JieriViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
            public TextView nameView;
            public TextView timedescView;
            public TextView haveDayView;
            public RoundImageView iconView;

            public JieriViewHolder(ViewGroup parent) {
                super(R.layout.list_item_jieri);
                nameView=(TextView)findViewById(R.id.tv_name);
                timedescView=(TextView)findViewById(R.id.tv_timedesc);
                haveDayView=(TextView)findViewById(R.id.tv_haveday);
                iconView=(RoundImageView)findViewById(R.id.img_icon);
            }

            @Override
            public void bindData(int position) {
                // position is below getItemCount, which never exceeds data.size(), so this get
                // stays inside the list.
                RespJieri.Jieri jieriItem=(RespJieri.Jieri)JieriAdapter.this.data.get(position);
                ImageLoader.load(jieriItem.getIcon(),iconView);
                nameView.setText(jieriItem.getName()+"");
                timedescView.setText(jieriItem.getTimedesc()+"");
                // Each getter's result is turned into text by string concatenation before it goes
                // to setText.
                haveDayView.setText(jieriItem.getHaveday()+"");
            }
        }
        public JieriAdapter(Context context) {
            super(context);
        }
    }


}
