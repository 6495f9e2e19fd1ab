/*
 * Handles a pick from a fortune menu on the profile screen. onResult builds one SmRecode record
 * from the activity's shown birthday and gender text and the stored name, then compares the picked
 * label against fixed labels to choose where to go. Some labels open a screen or an ad route, and
 * the daily label opens a dialog. The yearly and monthly labels open a dialog only for activated
 * members and otherwise send the user to the membership page. Any other label opens the core tab
 * screen with both labels passed along.
 */
package app.user.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.ui.ActivityNormalFragment;
import com.torlevo.five.ui.user.ActivityMyDetail;
import com.torlevo.five.ui.zysm.ActivityZysmCoreTab;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.MemberUtils;

import app.toast.ToastUtil;
import app.ui2.BirthdayShareDialog;
import app.ui2.ResultCallback2;
import app.ui2.MonthSuggestionDialog;
import app.ui2.TodayFortuneDialog;

public final class FortuneMenuListener implements ResultCallback2 {
  public final ActivityMyDetail activity;
  public final String name;

  public FortuneMenuListener(ActivityMyDetail activity, String name) {
    this.activity = activity;
    this.name = name;
  }

  @Override
  public final void onResult(String name2, String child_name) {
    // SmRecode is an inner class, so a throwaway RespSmRecode is made only to own it. Appending ""
    // turns a null name into the text "null" rather than storing null.
    RespSmRecode.SmRecode smRecode_ = new RespSmRecode().new SmRecode();
    ActivityMyDetail activity = this.activity;
    smRecode_.setBirthday(activity.birthdayDisplay);
    smRecode_.setName(name + "");
    smRecode_.setSex(activity.genderText.getText().toString() + "");
    smRecode_.setIsf("0");
    String name_ = name2;
    // The emptiness check keeps equals from being called on a null label, so a null label falls
    // through to the final branch.
    if (!TextUtils.isEmpty(name_) && name_.equals("姓名测算")) {
      Intent intent = new Intent();
      intent.putExtra("flag", "姓名测试");
      intent.putExtra("mBaziUser", smRecode_);
      intent.setClass(activity, ActivityNormalFragment.class);
      activity.startActivity(intent);
    } else if (!TextUtils.isEmpty(name_) && name_.equals("易起名")) {
      String name_2 = "易起名";
      AdMsgRouter.startNormalFragmentWithParam(activity, name_2, "");
    } else if ("专业择日".equals(name_)) {
      RespAd.AdMsg ad = new RespAd().new AdMsg();
      ad.setCode("专业择日");
      AdMsgRouter.handleAdClick(activity, ad);
    } else {
      if ("今日建议".equals(name_)) {
        new TodayFortuneDialog(activity, smRecode_).create().show();
      } else if ("今年建议".equals(name_)) {
        if (MemberUtils.isActivated()) {
          new BirthdayShareDialog(activity, smRecode_).create().show();
        } else {
          ToastUtil.show("会员专享");
          AdMsgRouter.startNormalFragmentWithParam(activity, "我的会员", "");
        }
      } else if ("本月建议".equals(name_)) {
        if (MemberUtils.isActivated()) {
          new MonthSuggestionDialog(activity, smRecode_).create().show();
        } else {
          ToastUtil.show("会员专享");
          AdMsgRouter.startNormalFragmentWithParam(activity, "我的会员", "");
        }
      } else {
        // Every other label ends here: the picked label and the child label go in as selectPos and
        // selectPos2, with cflag set to record.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("cflag", "record");
        bundle.putString("selectPos", name2);
        bundle.putString("selectPos2", child_name);
        intent.putExtras(bundle);
        intent.putExtra("baziUser", smRecode_);
        intent.setClass(activity, ActivityZysmCoreTab.class);
        activity.startActivity(intent);
      }
    }
  }
}
