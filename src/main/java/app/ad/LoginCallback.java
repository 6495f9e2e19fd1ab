/*
 * Fills the user detail fragment from a profile response. After dismissing loading, and only while
 * the host activity is alive, it stores the RespLogin on the fragment, takes the first entry of
 * its data list and writes that entry into the fragment's public views. The fansCount set here is
 * the value FollowCallback later raises or lowers by one. Request errors are only toasted.
 */
package app.ad;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.bazi2.LocalTimeCorrector;
import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.toast.ToastUtil;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.util.MemberUtils;

import java.util.Calendar;

public final class LoginCallback implements ResultCallback {
    public final UserDetailFragment fragment;

    public LoginCallback(UserDetailFragment userDetailFragment) {
        this.fragment = userDetailFragment;
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        ToastUtil.show(errorInfo.toString());
        fragment.dismissLoading();
    }

    @Override
    public final void onResult3(Object onResult) {
        fragment.dismissLoading();
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            RespLogin.LoginBean dataBean;
            try {
                // Stored on the fragment before it is checked, so a null or failed response still
                // replaces any earlier one.
                this.fragment.loginResp = (RespLogin) onResult;
                if (this.fragment.loginResp == null) {
                    ToastUtil.show("数据解析错误");
                    return;
                } else if (!this.fragment.loginResp.isResult()) {
                    ToastUtil.show(this.fragment.loginResp.getMsg());
                    return;
                } else {
                    // An empty data list throws here, and the catch below logs it and leaves every
                    // view untouched.
                    dataBean = this.fragment.loginResp.getDataList().get(0);
                    if (dataBean == null) return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // A separate try, so a failure partway through keeps the fields already written,
            // leaves the rest unchanged and is only logged.
            try {
                UserDetailFragment userDetailFragment;
                String sex = dataBean.getSex();
                // An empty sex defaults to the male icon, the same as "男"; any other value shows
                // the female icon.
                if (TextUtils.isEmpty(sex)) {
                    this.fragment.sexImage.setBackgroundResource(R.drawable.icon_man);
                } else if (sex.equals("男")) {
                    this.fragment.sexImage.setBackgroundResource(R.drawable.icon_man);
                } else {
                    this.fragment.sexImage.setBackgroundResource(R.drawable.icon_women);
                }
                this.fragment.headPath = dataBean.getHeadPath();
                // The path is stored even when empty, because the head-image click in
                // UserDetailFragment checks it before opening a preview.
                if (!TextUtils.isEmpty(this.fragment.headPath)) {
                    ImageLoader.loadHeadImage(this.fragment.headPath, this.fragment.headImage);
                }
                this.fragment.followCount = dataBean.getGcount();
                this.fragment.attentionText.setText("关注 " + this.fragment.followCount);
                this.fragment.fansCount = dataBean.getBcount();
                this.fragment.fansText.setText("粉丝 " + this.fragment.fansCount);
                // Zero means not followed; any other value shows the followed label, and the
                // button stays clickable either way.
                if (dataBean.getIsAttention() == 0) {
                    this.fragment.attentionButton.setText("关注");
                    this.fragment.attentionButton.setClickable(true);
                } else {
                    this.fragment.attentionButton.setText("已关注");
                    this.fragment.attentionButton.setClickable(true);
                }
                if (!TextUtils.isEmpty(dataBean.getNickName())) {
                    this.fragment.usernameText.setText(dataBean.getNickName());
                } else {
                    this.fragment.usernameText.setText("占友");
                }
                // Only an auth value of 1 shows the certification section; inside it the level,
                // skill and introduction parts are each hidden when their text is empty.
                if (dataBean.getAuth() == 1) {
                    this.fragment.authLayout.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(dataBean.getAutoLevel())) {
                        this.fragment.autoLevelLayout.setVisibility(View.GONE);
                    } else {
                        this.fragment.autoLevelLayout.setVisibility(View.VISIBLE);
                        this.fragment.autoLevelText.setText(dataBean.getAutoLevel());
                    }
                    if (TextUtils.isEmpty(dataBean.getSkill())) {
                        this.fragment.skillGroupLayout.setVisibility(View.GONE);
                    } else {
                        this.fragment.skillGroupLayout.setVisibility(View.VISIBLE);
                        // Existing chips are removed first because the container may still hold
                        // chips from an earlier response.
                        this.fragment.skillContainer.removeAllViews();
                        String skills = dataBean.getSkill();
                        LayoutInflater layoutInflater = this.fragment.inflater2;
                        ViewGroup viewGroup = this.fragment.skillContainer;
                        // Skills are separated by "、", so "A、B" gives two chips; each chip is
                        // inflated with attachToRoot false and then added explicitly.
                        for (String str2 : skills.split("、")) {
                            userDetailFragment = this.fragment;
                            View inflate = layoutInflater.inflate(R.layout.view_skill, viewGroup, false);
                            ((TextView) inflate.findViewById(R.id.tv_skill)).setText(str2);
                            userDetailFragment.skillContainer.addView(inflate);
                        }
                    }
                    if (TextUtils.isEmpty(dataBean.getIntroduce())) {
                        this.fragment.skillLayout.setVisibility(View.GONE);
                    } else {
                        this.fragment.skillLayout.setVisibility(View.VISIBLE);
                        this.fragment.introduceText.setText("" + dataBean.getIntroduce());
                    }
                } else {
                    this.fragment.authLayout.setVisibility(View.GONE);
                }
                if (MemberUtils.isMemberActive(dataBean)) {
                    this.fragment.vipImage.setBackgroundResource(R.drawable.icon_vip_yes);
                } else {
                    this.fragment.vipImage.setBackgroundResource(R.drawable.icon_vip_no);
                }
                // Unlike usernameText there is no fallback here, so an empty nickname leaves the
                // previous text.
                if (!TextUtils.isEmpty(dataBean.getNickName())) {
                    this.fragment.nickNameText.setText(dataBean.getNickName());
                }
                if (TextUtils.isEmpty(dataBean.getStar())) {
                    this.fragment.starText.setTextColor(androidx.core.content.ContextCompat.getColor(this.fragment.getContext(), R.color.txtcolor));
                    this.fragment.starText.setText("暂无");
                    this.fragment.starLine.setVisibility(View.GONE);
                } else {
                    this.fragment.starText.setText(dataBean.getStar());
                    userDetailFragment = this.fragment;
                    userDetailFragment.starLine.setVisibility(View.VISIBLE);
                    userDetailFragment.starText.setTextColor(androidx.core.content.ContextCompat.getColor(userDetailFragment.getContext(), R.color.left7));
                    // Only a non-empty star sign gets a click handler; with no star the text is
                    // greyed, reads "暂无" and the divider line is hidden.
                    userDetailFragment.starText.setOnClickListener(new ClickHandler(this, dataBean, 0));
                }
                if (TextUtils.isEmpty(dataBean.getWork())) {
                    this.fragment.workText.setText("暂无");
                } else {
                    this.fragment.workText.setText(dataBean.getWork());
                }
                if (TextUtils.isEmpty(dataBean.getMarry())) {
                    this.fragment.marryText.setText("暂无");
                } else {
                    this.fragment.marryText.setText(dataBean.getMarry());
                }
                String birthday = dataBean.getBirthday();
                if (TextUtils.isEmpty(birthday)) {
                    this.fragment.birthdayText.setText("暂无");
                } else if (birthday.contains("公历")) {
                    this.fragment.birthdayText.setText(dataBean.getBirthday() + "   " + AppUtils.getAge(birthday.replace("公历", "")) + "岁");
                } else {
                    // a lunar birthday is converted to the solar calendar before the age is computed
                    boolean contains = birthday.contains("闰");
                    // The leap-month flag above is read from the raw text before normalizing. The
                    // normalized text must split on "-" into at least four parts: year, month,
                    // day, then an hour part that is used in the age string.
                    String[] split = AppUtils.normalize(birthday).split("-");
                    // Three or fewer parts leave no hour part, so the birthday is shown without an
                    // age.
                    if (split == null || split.length <= 3) {
                        this.fragment.birthdayText.setText(dataBean.getBirthday());
                    } else {
                        Calendar calendar;
                        try {
                            // Year, month and day are parsed from the first three parts; a
                            // non-numeric part throws here and lands in the catch.
                            calendar = LocalTimeCorrector.lunarToSolar(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), contains);
                        } catch (Exception e2) {
                            // A failed lunar conversion shows the birthday as-is with no age.
                            this.fragment.birthdayText.setText(dataBean.getBirthday());
                            calendar = null;
                        }
                        if (calendar != null) {
                        // Calendar field 1 is the year, 2 the zero-based month and 5 the day of
                        // month, so a solar date of 3 June 1990 with hour part "8" builds
                        // "1990年6月3日8时".
                        String str3 = "" + calendar.get(1);
                        String str4 = "" + (calendar.get(2) + 1);
                        String str5 = "" + calendar.get(5);
                        this.fragment.birthdayText.setText(dataBean.getBirthday() + "   " + AppUtils.getAge(str3 + "年" + str4 + "月" + str5 + "日" + split[3] + "时") + "岁");
                        }
                    }
                }
                if (TextUtils.isEmpty(dataBean.getSignature())) {
                    this.fragment.signatureText.setText("缘主很懒^_^，没留下任何签名");
                } else {
                    this.fragment.signatureText.setText(dataBean.getSignature());
                }
                // The shown score is points plus gold coin, so 120 and 30 give "150分"; the same
                // sum sets the level text.
                this.fragment.pointsText.setText((dataBean.getPoints() + dataBean.getGoldCoin()) + "分");
                AppUtils.setLevel(dataBean.getPoints() + dataBean.getGoldCoin(), this.fragment.levelText);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }
}
