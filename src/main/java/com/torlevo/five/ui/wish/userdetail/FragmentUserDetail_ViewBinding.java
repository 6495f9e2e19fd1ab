/*
 * Binds the fragment's @BindView fields to views found in an inflated layout and clears them
 * again. The constructor looks up each id in source and assigns the matching field on target.
 * unbind then drops the reference to the fragment and nulls every field, so no view outlives the
 * binding. The two methods must run in that order, and unbind only once.
 */
package com.torlevo.five.ui.wish.userdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.torlevo.five.R;
import com.torlevo.five.widget.WarpLinearLayout;

public class FragmentUserDetail_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled first in unbind; a null value means the bindings are
     * already cleared.
     */
    public FragmentUserDetail target;

    public FragmentUserDetail_ViewBinding(FragmentUserDetail target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is missing
        // from source or the view is not of the requested class. The field names in those messages
        // match FragmentUserDetail's fields.
        target.imgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
        target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
        target.username1 = Utils.findRequiredViewAsType(source, R.id.username1, "field 'username1'", TextView.class);
        target.attention = Utils.findRequiredViewAsType(source, R.id.attention, "field 'attention'", TextView.class);
        target.fans = Utils.findRequiredViewAsType(source, R.id.fans, "field 'fans'", TextView.class);
        target.imgAttentionTA = Utils.findRequiredViewAsType(source, R.id.img_attentionTA, "field 'imgAttentionTA'", ImageView.class);
        target.attentionTA = Utils.findRequiredViewAsType(source, R.id.attentionTA, "field 'attentionTA'", TextView.class);
        target.imgInviteMessage = Utils.findRequiredViewAsType(source, R.id.img_InviteMessage, "field 'imgInviteMessage'", ImageView.class);
        target.llInviteMessage = Utils.findRequiredViewAsType(source, R.id.ll_InviteMessage, "field 'llInviteMessage'", LinearLayout.class);
        target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
        target.llNickName = Utils.findRequiredViewAsType(source, R.id.ll_nickName, "field 'llNickName'", LinearLayout.class);
        target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
        target.llStar2 = Utils.findRequiredViewAsType(source, R.id.ll_star2, "field 'llStar2'", LinearLayout.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.star2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", TextView.class);
        target.signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signature'", TextView.class);
        target.llSignature = Utils.findRequiredViewAsType(source, R.id.ll_signature, "field 'llSignature'", LinearLayout.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        // starLine is declared as a plain View, so it is looked up without a type check.
        target.starLine = Utils.findRequiredView(source, R.id.star_line, "field 'starLine'");
        target.tvMarry = Utils.findRequiredViewAsType(source, R.id.tv_marry, "field 'tvMarry'", TextView.class);
        target.tvAutoLevel = Utils.findRequiredViewAsType(source, R.id.tv_autoLevel, "field 'tvAutoLevel'", TextView.class);
        target.llAutoLevel = Utils.findRequiredViewAsType(source, R.id.ll_autoLevel, "field 'llAutoLevel'", LinearLayout.class);
        target.llSkill = Utils.findRequiredViewAsType(source, R.id.ll_skill, "field 'llSkill'", LinearLayout.class);
        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
        target.llIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_introduce, "field 'llIntroduce'", LinearLayout.class);
        // llSkill2 is bound as the custom WarpLinearLayout, so the layout must use that class for
        // this id.
        target.llSkill2 = Utils.findRequiredViewAsType(source, R.id.ll_skill2, "field 'llSkill2'", WarpLinearLayout.class);
        target.tvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
        target.llRenzheng = Utils.findRequiredViewAsType(source, R.id.ll_renzheng, "field 'llRenzheng'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FragmentUserDetail target = this.target;
        // A second call to unbind throws instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so even a failure partway through leaves the
        // binding marked as cleared.
        this.target = null;

        // After this point any fragment code that touches these fields must handle null, for
        // example a network callback arriving after the view is destroyed.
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
