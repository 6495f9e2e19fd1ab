/*
 * Supplies the rows of a ranked user list to a ListView for PersonFragment. Each row reuses its
 * views through a RowViews holder kept in the row's tag, and the public items list is filled from
 * outside and read by position. The fragment's userToken picks what the third text shows: total
 * points, exchanged points with an estimated sum, or fan count. The level badge and the rank
 * marker work the same way in every mode.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentActivity;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;

import java.util.ArrayList;

public final class RankListAdapter extends BaseAdapter {
    public final ArrayList<RespLogin.LoginBean> items = new ArrayList<>();
    public final LayoutInflater inflater;
    public final PersonFragment owner;

    public RankListAdapter(PersonFragment owner, FragmentActivity context) {
        this.owner = owner;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView2, ViewGroup parent) {
        final RowViews views;
        // A new row is inflated and its views are cached in its tag only once. Recycled rows reuse
        // that holder, so every view below must be set again on each call.
        if (convertView2 == null) {
            convertView2 = inflater.inflate(R.layout.list_item_rank, null);
            views = new RowViews();
            views.iconImage = convertView2.findViewById(R.id.img_head);
            views.firstText = convertView2.findViewById(R.id.nickName);
            views.thirdText = convertView2.findViewById(R.id.point);
            views.fourthText = convertView2.findViewById(R.id.grade);

            views.secondText = convertView2.findViewById(R.id.tv_level);
            convertView2.setTag(views);
        } else {
            views = (RowViews) convertView2.getTag();
        }
        RespLogin.LoginBean currentItem = items.get(position);
        String headPath = currentItem.getHeadPath();

        // An empty head path clears any recycled image and shows the default head background
        // instead.
        if (!TextUtils.isEmpty(headPath)) {
            ImageLoader.loadHeadImage(headPath, views.iconImage);
        } else {
            views.iconImage.setImageDrawable(null);
            views.iconImage.setBackgroundResource(R.drawable.default_head_head);
        }

        String nickName = currentItem.getNickName();
        views.firstText.setText(nickName);

        if (owner.userToken.equals("PonitRankList")) {
            int totalPoint = currentItem.getPoints() + currentItem.getGoldCoin();
            views.thirdText.setText("总积分：" + totalPoint);
        } else if (owner.userToken.equals("ExchangeRandList")) {
            int perC = currentItem.getGoldCoin();
            // The sum is worked out in int arithmetic before it becomes a float. For 1250 coins:
            // 1250 / 600 = 2, times 20 = 40, shown as "40.00".
            float mon = perC / 600 * 20;
            views.thirdText.setText("已兑换 " + perC + "积分，约 " + String.format("%.2f", mon) + "元");
        } else {
            int bcount2 = currentItem.getBcount();
            views.thirdText.setText("粉丝：" + bcount2);
        }


        // The level always comes from points plus gold coins, whatever userToken selects. For
        // example, 300 points and 200 coins give showLevel the value 500.
        int totalPoint = currentItem.getPoints() + currentItem.getGoldCoin();
        AppUtils.showLevel(totalPoint, views.secondText);

        // The first three positions get medal backgrounds with empty text. Later positions get
        // their 1-based rank as text, so position 3 shows a formatted "4", on a transparent
        // background. Each branch sets both the text and the background, so a recycled row drops
        // its earlier medal or number.
        if (position == 0) {
            views.fourthText.setBackgroundResource(R.drawable.icon_1);
            views.fourthText.setText("");
        } else if (position == 1) {
            views.fourthText.setBackgroundResource(R.drawable.icon_2);
            views.fourthText.setText("");
        } else if (position == 2) {
            views.fourthText.setBackgroundResource(R.drawable.icon_3);
            views.fourthText.setText("");
        } else {
            views.fourthText.setText(AppUtils.formatRank("" + (position + 1)));
            views.fourthText.setBackgroundResource(R.drawable.touming);
        }

        convertView2.setOnClickListener(new UserOpenListener(this, currentItem));
        return convertView2;
    }

}
