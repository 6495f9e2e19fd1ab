package com.torlevo.five.ui.wish.userdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.ButterKnifeUtils;

import butterknife.Unbinder;

import com.torlevo.five.R;
import com.torlevo.five.widget.WarpLinearLayout;

public class FragmentUserDetail_ViewBinding implements Unbinder {
    public FragmentUserDetail target;

    public FragmentUserDetail_ViewBinding(FragmentUserDetail target, View source) {
        this.target = target;

        target.imgSex = ButterKnifeUtils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
        target.headImg = ButterKnifeUtils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
        target.username1 = ButterKnifeUtils.findRequiredViewAsType(source, R.id.username1, "field 'username1'", TextView.class);
        target.attention = ButterKnifeUtils.findRequiredViewAsType(source, R.id.attention, "field 'attention'", TextView.class);
        target.fans = ButterKnifeUtils.findRequiredViewAsType(source, R.id.fans, "field 'fans'", TextView.class);
        target.imgAttentionTA = ButterKnifeUtils.findRequiredViewAsType(source, R.id.img_attentionTA, "field 'imgAttentionTA'", ImageView.class);
        target.attentionTA = ButterKnifeUtils.findRequiredViewAsType(source, R.id.attentionTA, "field 'attentionTA'", TextView.class);
        target.imgInviteMessage = ButterKnifeUtils.findRequiredViewAsType(source, R.id.img_InviteMessage, "field 'imgInviteMessage'", ImageView.class);
        target.llInviteMessage = ButterKnifeUtils.findRequiredViewAsType(source, R.id.ll_InviteMessage, "field 'llInviteMessage'", LinearLayout.class);
        target.nickName = ButterKnifeUtils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
        target.llNickName = ButterKnifeUtils.findRequiredViewAsType(source, R.id.ll_nickName, "field 'llNickName'", LinearLayout.class);
        target.points = ButterKnifeUtils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
        target.llStar2 = ButterKnifeUtils.findRequiredViewAsType(source, R.id.ll_star2, "field 'llStar2'", LinearLayout.class);
        target.tvLevel = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.star2 = ButterKnifeUtils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", TextView.class);
        target.signature = ButterKnifeUtils.findRequiredViewAsType(source, R.id.signature, "field 'signature'", TextView.class);
        target.llSignature = ButterKnifeUtils.findRequiredViewAsType(source, R.id.ll_signature, "field 'llSignature'", LinearLayout.class);
        target.tvBirthday = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.starLine = ButterKnifeUtils.findRequiredView(source, R.id.star_line, "field 'starLine'");
        target.tvMarry = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_marry, "field 'tvMarry'", TextView.class);
        target.tvAutoLevel = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_autoLevel, "field 'tvAutoLevel'", TextView.class);
        target.llAutoLevel = ButterKnifeUtils.findRequiredViewAsType(source, R.id.ll_autoLevel, "field 'llAutoLevel'", LinearLayout.class);
        target.llSkill = ButterKnifeUtils.findRequiredViewAsType(source, R.id.ll_skill, "field 'llSkill'", LinearLayout.class);
        target.tvIntroduce = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
        target.llIntroduce = ButterKnifeUtils.findRequiredViewAsType(source, R.id.ll_introduce, "field 'llIntroduce'", LinearLayout.class);
        target.llSkill2 = ButterKnifeUtils.findRequiredViewAsType(source, R.id.ll_skill2, "field 'llSkill2'", WarpLinearLayout.class);
        target.tvWork = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
        target.llRenzheng = ButterKnifeUtils.findRequiredViewAsType(source, R.id.ll_renzheng, "field 'llRenzheng'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FragmentUserDetail target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgSex = null;
        target.headImg = null;
        target.username1 = null;
        target.attention = null;
        target.fans = null;
        target.imgAttentionTA = null;
        target.attentionTA = null;
        target.imgInviteMessage = null;
        target.llInviteMessage = null;
        target.nickName = null;
        target.llNickName = null;
        target.points = null;
        target.llStar2 = null;
        target.tvLevel = null;
        target.star2 = null;
        target.signature = null;
        target.llSignature = null;
        target.tvBirthday = null;
        target.starLine = null;
        target.tvMarry = null;
        target.tvAutoLevel = null;
        target.llAutoLevel = null;
        target.llSkill = null;
        target.tvIntroduce = null;
        target.llIntroduce = null;
        target.llSkill2 = null;
        target.tvWork = null;
        target.llRenzheng = null;
    }
}
