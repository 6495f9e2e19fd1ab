/*
 * Click handler that packs the owning fragment's name, sex, sexType and birth time into a record
 * and opens a TodayFortuneDialog for it, or only shows a toast when MemberUtils.isActivated() is
 * false.
 */
package app.divination;

import android.content.Context;
import android.view.View;

import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.util.MemberUtils;

import app.toast.ToastUtil;
import app.ui2.TodayFortuneDialog;

public final class RecordDialogClickListener implements View.OnClickListener {
  public final BaziResultFragment owner;
  public RecordDialogClickListener(BaziResultFragment baZiResultFragment) {
    this.owner = baZiResultFragment;
  }

  @Override
  public final void onClick(View view) {
    // SmRecode is an inner class, so an outer RespSmRecode instance is needed to create it.
    RespSmRecode.SmRecode smRecode = new RespSmRecode().new SmRecode();
    StringBuilder sb = new StringBuilder();
    // The birthday reads like "1990年1月2日3时4分", with no space before the hour.
    sb.append(this.owner.mYears);
    sb.append("年");
    sb.append(this.owner.mMonths);
    sb.append("月");
    sb.append(this.owner.mDays);
    sb.append("日");
    sb.append(this.owner.mHours);
    sb.append("时");
    sb.append(this.owner.mMinutes);
    sb.append("分");
    smRecode.setBirthday(sb.toString());
    smRecode.setName(this.owner.mName);
    smRecode.setSex(this.owner.mSex);
    smRecode.setIsf(this.owner.sexType + "");
    if (MemberUtils.isActivated()) {
      Context context = this.owner.hostActivity;
      new TodayFortuneDialog((android.app.Activity) context, smRecode).create().show();
      return;
    }
    ToastUtil.show("会员专享");
  }
}
