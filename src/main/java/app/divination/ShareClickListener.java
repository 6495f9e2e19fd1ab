/*
 * Packs the birth data of a BaziResultFragment into a new SmRecode. For an activated member it
 * opens a MonthSuggestionDialog with that record; a non-member gets a members-only toast and no
 * dialog.
 */
package app.divination;

import android.view.View;

import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.util.MemberUtils;
import app.toast.ToastUtil;
import app.ui2.MonthSuggestionDialog;

public final class ShareClickListener implements View.OnClickListener {
    public final BaziResultFragment fragment;

    public ShareClickListener(BaziResultFragment baziResultFragment) {
        this.fragment = baziResultFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RespSmRecode.SmRecode smRecode = new RespSmRecode().new SmRecode();
        BaziResultFragment baziResultFragment = this.fragment;
        // Same birthday form as the share listener, with values appended unpadded. For example,
        // 2001, 3, 7, 14 and 5 give "2001年3月7日14时5分".
        StringBuilder sb = new StringBuilder();
        sb.append(baziResultFragment.mYears);
        sb.append("年");
        sb.append(baziResultFragment.mMonths);
        sb.append("月");
        sb.append(baziResultFragment.mDays);
        sb.append("日");
        sb.append(baziResultFragment.mHours);
        sb.append("时");
        sb.append(baziResultFragment.mMinutes);
        sb.append("分");
        smRecode.setBirthday(sb.toString());
        smRecode.setName(baziResultFragment.mName);
        smRecode.setSex(baziResultFragment.mSex);
        // The int danfu value is stored as decimal text, so 0 becomes "0".
        smRecode.setIsf("" + baziResultFragment.mDanfu);
        if (MemberUtils.isActivated()) {
            new MonthSuggestionDialog(baziResultFragment.hostActivity, smRecode).build().show();
        } else {
            ToastUtil.show("会员专享");
        }
    }
}
