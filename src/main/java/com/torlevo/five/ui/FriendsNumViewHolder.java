/*
 * Binds one friend row in HolderListAdapter. The item at the position is read as a
 * RespLogin.LoginBean, and its nickname, sex icons, a date line and a count are written into views
 * that are found once in the constructor.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.util.MemberUtils;
import com.jolky.magicasakurax.widgets.TintTextView;

import app.base.BaseViewHolder;

public final class FriendsNumViewHolder extends BaseViewHolder {
    public final ImageView headImage;
    public final ImageView sexImage;
    public final TextView nameText;
    public final TextView createTimeText;
    public final TintTextView numText;
    public final HolderListAdapter adapter;

    public FriendsNumViewHolder(HolderListAdapter adapter) {
        super(adapter, R.layout.list_item_friendsnum);
        this.adapter = adapter;

        headImage = itemView.findViewById(R.id.img_head);
        nameText =  itemView.findViewById(R.id.tv_name);
        sexImage = itemView.findViewById(R.id.img_sex);
        createTimeText =  itemView.findViewById(R.id.tv_createTime);
        numText =  itemView.findViewById(R.id.tvNum);
    }

    @Override
    public void bind(int position) {
        RespLogin.LoginBean bean = (RespLogin.LoginBean) this.adapter.items.get(position);
        nameText.setText(bean.getNickName());
        // Only the exact value "男" picks the boy icons; any other value, including an empty one,
        // gets the girl icons, and a null sex throws here.
        if (bean.getSex().equals("男")) {
            headImage.setBackgroundResource(R.drawable.icon_sm_boy);
            sexImage.setBackgroundResource(R.drawable.icon_sexman);
        } else {
            headImage.setBackgroundResource(R.drawable.icon_sm_gril);
            sexImage.setBackgroundResource(R.drawable.icon_sexwomen);
        }

        // The date line starts as the registration time, or is hidden when that time is empty.
        if (!TextUtils.isEmpty(bean.getRegisterTime())) {
            createTimeText.setVisibility(View.VISIBLE);
            createTimeText.setText("注册时间：" + bean.getRegisterTime());
        } else {
            createTimeText.setVisibility(View.GONE);
        }

        // This check runs after the registration step, so for an active member the join time
        // replaces the registration text and forces the line visible, even when no registration
        // time exists.
        if (MemberUtils.isMemberActive(bean)) {
            createTimeText.setVisibility(View.VISIBLE);
            createTimeText.setText("入会时间：" + bean.getIsPayTime());
        }

        // For example, a num of 3 shows as "3人".
        numText.setText(bean.getNum() + "人");
    }
}
