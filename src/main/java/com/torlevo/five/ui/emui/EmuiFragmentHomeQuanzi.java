/*
 * Shows a home-screen card of theme entries in a two-span grid, each row a card two thirds of the
 * screen wide with icon, title, remark, participant count and a button. initView measures the
 * screen width and attaches the adapter, and each call of onVisibilityChanged with true requests
 * ThemeData through a QuanziCallback holding this fragment. The adapter draws whatever its themes
 * list holds and gives every row two ThemeClickListener instances. Tapping More opens a separate
 * page by its title.
 */
package com.torlevo.five.ui.emui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.http.HttpClient;

import app.base.BaseFragment;

import bean.ThemeData;

import butterknife.BindView;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.csdn.roundview.RoundImageView;
import com.torlevo.five.R;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.torlevo.five.widget.recyclerViewScrollBar.RecyclerViewScrollBar;

import listener.ThemeClickListener;

import theme.ColorUtils;

import util.HtmlUtil;
import com.torlevo.five.util.ImageLoader;
import util.ToastUtils;

import java.util.ArrayList;

public class EmuiFragmentHomeQuanzi extends BaseFragment {

    @BindView(R.id.rcv_view)
    public WrapRecyclerView rcvView;
    @BindView(R.id.scrollBar)
    public RecyclerViewScrollBar scrollBar;
    @BindView(R.id.tvMore)
    public TintTextView tvMore;

    /**
     * Set in initView and read in onCreateViewHolder to size each card, so it must be set before
     * the adapter creates any row.
     */
    public int screenWidth;
    public ThemeAdapter  themeAdapter;
    public ThemeData themeList;

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        if(isVisibleToUser) {
            // Each call with true issues a new request, naming ThemeData as the response type.
            HttpClient.getInstance().request(1, new QuanziCallback(this), ThemeData.class);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quanzi;
    }

    @Override
    public void initView() {
        // Measured before the adapter is attached, so the first rows created already read the
        // measured width.
        screenWidth = HtmlUtil.getScreenWidth(u());
        final LinearLayoutManager layoutManager = new GridLayoutManager(u(), 2);
        layoutManager.J1(RecyclerView.HORIZONTAL);
        rcvView.setLayoutManager(layoutManager);
        themeAdapter = new ThemeAdapter(u());
        rcvView.setAdapter(themeAdapter);

        // Opens another page by its title, passing the fragment's activity.
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.openPage(activity,"易友圈");
            }
        });

    }

    public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {
        public final LayoutInflater inflater;
        /**
         * Starts empty rather than null, so the list shows no rows until entries are added.
         */
        public ArrayList<ThemeData.Theme> themes = new ArrayList<>();
        @Override
        public int getItemCount() {
            // The null check keeps the count at 0 if the list is ever replaced by null.
            return themes != null ? themes.size() : 0;
        }
        @Override
        public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.list_item_theme_home, parent, false);
            ThemeViewHolder holder = new ThemeViewHolder(view);
            holder.iconView = (RoundImageView) view.findViewById(R.id.icon);
            holder.titleView = (TextView) view.findViewById(R.id.tv_title);
            holder.remarkView = (TextView) view.findViewById(R.id.tv_remark);
            holder.contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
            holder.submitButton=(Button)view.findViewById(R.id.submit);
            holder.countView=(TextView)view.findViewById(R.id.tvNum);
            holder.cardView=(androidx.cardview.widget.CardView)view.findViewById(R.id.cardView);
            // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives
            // 1080*2/3 = 720 px, whereas 2/3 on its own would be 0.
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(screenWidth*2/3, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.cardView.setLayoutParams(params);
            return holder;
        }
        @Override
        public void onBindViewHolder(ThemeViewHolder holder, final int position) {
            ThemeData.Theme item = themes.get(position);
            holder.titleView.setText(item.getTitle());
            holder.remarkView.setText(item.getRemark());
            String icon = item.getIcon();
            // A null or empty icon URL falls back to a placeholder background instead of loading
            // an image.
            if (!TextUtils.isEmpty(icon)) {
                ImageLoader.load(icon, holder.iconView);
            } else {
                holder.iconView.setBackgroundResource(R.drawable.loading_img2);
            }
            // The background color is looked up again on every bind rather than stored in the
            // holder.
            holder.contentLayout.setBackgroundColor(ColorUtils.getThemeColor(EmuiFragmentHomeQuanzi.this.z(), R.color.module2));
            // The count is shown followed by a fixed text suffix.
            holder.countView.setText(item.getCount()+"人参与");
            // Both listeners get the same adapter and item and differ only in their last argument:
            // 0 for the content area, 1 for the button.
            holder.contentLayout.setOnClickListener(new ThemeClickListener(this,item,0));
            holder.submitButton.setOnClickListener(new ThemeClickListener(this,item,1));
        }
        public class ThemeViewHolder extends RecyclerView.ViewHolder {
            public RoundImageView iconView;
            public TextView titleView;
            public TextView remarkView;
            public TextView countView;
            public androidx.cardview.widget.CardView cardView;
            public LinearLayout contentLayout;
            public Button submitButton;
            public ThemeViewHolder(View view) {
                super(view);
            }
        }
        /**
         * The inflater comes from the given context, and onCreateViewHolder uses it to build each
         * row.
         */
        public ThemeAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }
    }

}
