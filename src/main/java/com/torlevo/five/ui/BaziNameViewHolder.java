/*
 * Binds one saved person record of FriendsAdapter: name, solar birthday, time added, head and sex
 * icons chosen by sex, and a delete button. The constructor looks up the views of the
 * list_item_baziname layout but keeps only six of them in fields. bind fills those six from the
 * RespSmRecode.SmRecode at the given position.
 */
package com.torlevo.five.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseViewHolder;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespSmRecode;

import net.csdn.roundview.RoundLinearLayout;

public final class BaziNameViewHolder extends BaseViewHolder {
    public final FriendsAdapter owner;
    public final ImageView headImage;
    public final TextView createTimeView;
    public final TextView nameView;
    public final ImageView sexImage;
    public final TextView birthdayView;
    public final ImageView deleteImage;

    public BaziNameViewHolder(FriendsAdapter owner) {
        super(owner, R.layout.list_item_baziname);
        this.owner = owner;

        TextView letterView = itemView.findViewById(R.id.letter);
        LinearLayout llItemLayout = itemView.findViewById(R.id.llItem);
        RelativeLayout rlItemLayout = itemView.findViewById(R.id.rlItem);
        headImage = itemView.findViewById(R.id.img_head);
        createTimeView = itemView.findViewById(R.id.tv_createTime);
        nameView = itemView.findViewById(R.id.tv_name);
        sexImage = itemView.findViewById(R.id.img_sex);
        TextView tvSuiView = (TextView) itemView.findViewById(R.id.tvSui);
        birthdayView = (TextView) itemView.findViewById(R.id.tv_birthday);
        TextView tvBeizhuView = (TextView) itemView.findViewById(R.id.tv_beizhu);
        LinearLayout llGanZhiLayout = (LinearLayout) itemView.findViewById(R.id.llGanZhi);
        TextView tvYearGanView = (TextView) itemView.findViewById(R.id.tvYearGan);
        TextView tvYearZhiView = (TextView) itemView.findViewById(R.id.tvYearZhi);
        TextView tvMonthGanView = (TextView) itemView.findViewById(R.id.tvMonthGan);
        TextView tvMonthZhiView = (TextView) itemView.findViewById(R.id.tvMonthZhi);
        TextView tvDayGanView = (TextView) itemView.findViewById(R.id.tvDayGan);
        TextView tvDayZhiView = (TextView) itemView.findViewById(R.id.tvDayZhi);
        TextView tvTimeGanView = (TextView) itemView.findViewById(R.id.tvTimeGan);
        TextView tvTimeZhiView = (TextView) itemView.findViewById(R.id.tvTimeZhi);
        deleteImage = (ImageView) itemView.findViewById(R.id.img_delete);
        RoundLinearLayout llItem2Layout = (RoundLinearLayout) itemView.findViewById(R.id.llItem2);
        TextView tvNianNayinView = (TextView) itemView.findViewById(R.id.tvNianNayin);
        TextView tvMinggeView = (TextView) itemView.findViewById(R.id.tvMingge);
        TextView tvXiyongView = (TextView) itemView.findViewById(R.id.tvXiyong);
    }

    @Override
    public final void bind(int position) {
        // The entry at this position must be a RespSmRecode.SmRecode, or the cast throws
        // ClassCastException.
        RespSmRecode.SmRecode item = (RespSmRecode.SmRecode) owner.items.get(position);
        // Concatenating with "" turns a null name into the text "null" rather than failing.
        nameView.setText(item.getName()+"");
        // The labels read "solar calendar:" and "time added:". A null birthday or time shows as
        // the word null after its label.
        birthdayView.setText("公历："+item.getBirthday());
        createTimeView.setText("添加时间："+item.getOperateTime());

        // Any sex value other than exactly "男" gets the girl icons. A null sex gets them too.
        if("男".equals(item.getSex())){

            // Both branches set the head and the sex icon together, so a recycled row never keeps
            // one icon from an earlier item.
            headImage.setBackgroundResource(R.drawable.icon_sm_boy);
            sexImage.setBackgroundResource(R.drawable.icon_sexman);
        }else {
            headImage.setBackgroundResource(R.drawable.icon_sm_gril);
            sexImage.setBackgroundResource(R.drawable.icon_sexwomen);
        }

        // The listener is rebuilt on each bind, so a delete click acts on the item bound now and
        // not on one from before recycling. The value 7 is the action code handed to
        // ClickActionListener.
        deleteImage.setOnClickListener(new ClickActionListener(this,item,7));

    }
}
