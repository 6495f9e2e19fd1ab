package app.divination;

import android.view.View;

import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.util.MemberUtils;
import toast.ToastUtil;
import app.ui2.BirthdayShareDialog;

/**
 * Opens BirthdayShareDialog for members, using a record built from the fragment's birth fields.
 * Non-members get only a toast, though the record is still built.
 */
public final class BirthdayShareClickListener implements View.OnClickListener {
    public final BaziResultFragment fragment;

    public BirthdayShareClickListener(BaziResultFragment baziResultFragment) {
        this.fragment = baziResultFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RespSmRecode.SmRecode smRecode = new RespSmRecode().new SmRecode();
        BaziResultFragment baziResultFragment = this.fragment;
        // The birthday text is "<years>年<months>月<days>日<hours>时<minutes>分", with no spaces. For
        // example, hours 9 and minutes 5 end it in "9时5分".
        StringBuilder sb = new StringBuilder();
        sb.append(baziResultFragment.years);
        sb.append("年");
        sb.append(baziResultFragment.months);
        sb.append("月");
        sb.append(baziResultFragment.days);
        sb.append("日");
        sb.append(baziResultFragment.hours);
        sb.append("时");
        sb.append(baziResultFragment.minutes);
        sb.append("分");
        smRecode.setBirthday(sb.toString());
        smRecode.setName(baziResultFragment.name);
        smRecode.setSex(baziResultFragment.sex);
        // danFu is stored as its decimal text; for example, 1 becomes "1".
        smRecode.setIsf("" + baziResultFragment.danFu);
        if (MemberUtils.isActivated()) {
            new BirthdayShareDialog(baziResultFragment.hostActivity, smRecode).build().show();
        } else {
            ToastUtil.showToast("会员专享");
        }
    }
}
