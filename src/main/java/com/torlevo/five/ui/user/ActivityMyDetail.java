/*
 * Profile screen that loads the logged-in user's details, shows them in labelled rows, and lets
 * each row open an editor screen, picker or dialog. onCreate binds the views, routes their clicks
 * to onClick and, when the session's login id is nonzero, requests the user's info with a
 * LoginCallback. A LoginInfo event either carries a bean that showLoginInfo renders or triggers a
 * fresh request. showLoginInfo also writes key values back into UserSession.current. The static
 * updateProfile and modifyWorkAndMarry helpers send field changes for a given activity, and
 * uploadImages sends one chosen image at a time, sharing imageList, uploadIndex and uploadCount
 * with onActivityResult.
 */
package com.torlevo.five.ui.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.CommonDialog;
import app.api.ApiClient;
import app.base.BaseActivity;
import bazi.BirthdayConverter;
import org.greenrobot.eventbus.Subscribe;
import app.calc.Delegate;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import app.calc.MultiCallback;
import app.dispatch.ActionDispatcher;
import app.event.LoginInfo;
import app.http.HttpClient;
import com.luck.picture.lib.entity.LocalMedia;
import app.ui2.AddCodeDialog;
import app.ui2.BaziUserDialog2;
import app.ui2.CallbackHandler;
import app.ui2.DispatchCallback;
import app.ui2.LunarTimePickerDialog;
import app.ui2.MultiClickListener;
import app.ui2.TaskDispatcher;
import app.user.profile.FortuneMenuListener;
import app.user.profile.LoginCallback;
import app.user.profile.ModifyHeadCallback;
import app.user.profile.SelectSexDialog;

import com.bumptech.glide.PermissionColorUtils;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.model.resp.RespModifyHead;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.ActivitySms;
import com.torlevo.five.ui.SwitchClickListener;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppRouter;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.util.WeChatShareTask;
import com.hjq.bar.TitleBar;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

import androidx.core.content.ContextCompat;

import app.toast.ToastUtil;

import app.user.UserSession;

import network.RequestFactory;

import net.csdn.roundview.CircleImageView;

import theme.ColorUtils;

import app.base2.TextFormatter;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.picker.WheelPickerDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMyDetail extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public TextView authText;
    public String birthDay;
    public String birthHour;
    /**
     * Minute handed to the birthday picker; it stays "30" unless the shown birthday has a 分 part,
     * and keeps whatever an earlier click parsed.
     */
    public String birthMinute = "30";
    public String birthMonth;
    public String birthYear;
    public String birthday;
    /**
     * Filled by showLoginInfo: a solar birthday with its 公历 marker removed, or a lunar birthday
     * converted to a solar date plus its hour.
     */
    public String birthdayDisplay = "";
    public BaseRespBean baseResp;
    public TintTextView constellationButton;
    /**
     * 0 for a solar (公历) birthday, 1 for a lunar (农历) one; set by showLoginInfo and by the
     * birthday row's click, then passed to LunarTimePickerDialog.
     */
    public int calendarType = 0;
    public TextView emailText;
    public LinearLayout emailLayout;
    public TextView genderText;
    public LinearLayout genderLayout;
    public TintLinearLayout headLayout;
    public CircleImageView headImage;
    public LinearLayout headImageLayout;
    /**
     * Rebuilt from each picker result in onActivityResult; holds the compressed files that
     * uploadImages sends by index.
     */
    public final ArrayList imageList = new ArrayList();
    /**
     * One Intent shared by every row that opens another screen; each case puts both "type" and
     * "name" again, so extras from an earlier click are overwritten rather than carried over.
     */
    public final Intent intent = new Intent();
    /**
     * True when the lunar birthday text contains 闰; passed to BirthdayConverter.correct.
     */
    public boolean leapMonth;
    public RespLogin loginResp;
    public TextView marryText;
    public LinearLayout marryLayout;
    public TextView mobileInfoText;
    public TextView mobileText;
    public LinearLayout mobileLayout;
    public RespModifyHead modifyHeadResp;
    public TextView nickNameText;
    public LinearLayout nickNameLayout;
    public TextView qqText;
    public LinearLayout qqLayout;
    public TintTextView privacyAgreementView;
    public TextView realNameText;
    public LinearLayout realNameLayout;
    public LinearLayout signatureLayout;
    public TextView signatureText;
    public TextView starText;
    public LinearLayout starLayout;
    public String pendingText = "";
    public TextView usernameText;
    /**
     * Login id of the current session, set in onCreate and refreshed by LoginInfo events; 0 means
     * no user is logged in, and then no info request is made.
     */
    public int userId;
    public TextView vipText;
    public LinearLayout vipLayout;
    public TextView workText;
    public LinearLayout workLayout;
    public long timestamp = 0;
    /**
     * Position of the next image in imageList; reset to 0 before each new batch so the progress
     * label and upload start from the first image.
     */
    public int uploadIndex = 0;
    public int uploadCount = 0;

    public ImageView vipImage;
    public int pendingCount = 0;
    public LinearLayout birthdayLayout;
    public TextView birthdayText;

    /**
     * Static helper that shows the loading indicator and sends a single field change for the
     * activity's userId; body and key are passed unchanged to both the Delegate and
     * ApiClient.modifyUser.
     */
    public static void updateProfile(ActivityMyDetail activityMyDetail, String body, String key) {
        activityMyDetail.showLoadingDelayed("");
        ApiClient.getInstance();
        int userId = activityMyDetail.userId;
        Delegate delegate = new Delegate(activityMyDetail, key, body, 18);
        ApiClient.modifyUser(userId, body, key, delegate);
    }

    public static void modifyWorkAndMarry(ActivityMyDetail activityMyDetail, String work, String marry) {
        activityMyDetail.showLoadingDelayed("");
        ApiClient.getInstance();
        int userId = activityMyDetail.userId;

        // Handler for the reply; it is wrapped below in a Dispatcher that parses the response as
        // BaseRespBean.
        DispatchHolder dispatchHolder = new DispatchHolder(activityMyDetail, work, marry, 20);

        // Builds {"serviceid":"ModifyUser","dataList":[{"id":...,"work":...,"marry":...}]}; an
        // empty or null work or marry is left out, so with work "学生" and marry "" the list entry
        // is {"id":userId,"work":"学生"}.
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        JSONObject user = new JSONObject();
        try {
            json.put("serviceid", "ModifyUser");
            user.put("id", userId);
            if (!TextUtils.isEmpty(work)) {
                user.put("work", work);
            }
            if (!TextUtils.isEmpty(marry)) {
                user.put("marry", marry);
            }
            // The user object goes in slot 0, so dataList always holds exactly one entry.
            array.put(0, user);
            json.put("dataList", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String baseUrl = "http://api.fortune.example/service/reportsCatacory/ModifyUser.action?";

        DispatchHolder dispatchHolder2 = new DispatchHolder(
                new Dispatcher(13,
                        dispatchHolder,
                        BaseRespBean.class,
                        false)
        );

        // The JSON is turned into a GET request against the ModifyUser endpoint and enqueued
        // asynchronously; the method returns before any reply arrives.
        HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(json, baseUrl), dispatchHolder2);
    }

    // Uploads the image at uploadIndex and shows the progress as "index/count"
    public final void uploadImages(ArrayList imageModels) {
        // uploadCount always tracks the size of the list passed in, so the label reads "图片上传" +
        // the formatted index + "/" + the total.
        uploadCount = imageModels.size();
        StringBuilder defineFileName = new StringBuilder("图片上传");
        TextFormatter.appendPageIndex(uploadIndex, 1, "/", defineFileName);
        defineFileName.append(uploadCount);
        showLoadingDelayed(defineFileName.toString());
        // When uploadIndex has reached the end, only the label is shown and no request is made.
        if (uploadIndex < uploadCount) {
            Dispatcher dispatcher = new Dispatcher(14);
            // The user id is sent as a string field; the image itself goes into the dispatcher's
            // target map under "file1".
            dispatcher.putPair("id", "" + userId);
            ((ConcurrentHashMap) dispatcher.target).put("file1", imageModels.get(uploadIndex));
            ApiClient.getInstance();
            // The callback receives the whole list, not just the current image, along with this
            // activity.
            ModifyHeadCallback modifyHeadCallback = new ModifyHeadCallback(this, imageModels);
            ApiClient.uploadMultipart("http://www.fortune.example/service/reportsCatacory/updload.do", dispatcher, modifyHeadCallback, RespModifyHead.class);
        }
    }

    /**
     * Renders a LoginBean into the rows and mirrors some of its values into UserSession.current. A
     * null bean changes nothing. Any exception inside the try is swallowed, so rows set before the
     * failure stay updated and the cache writes at the end are skipped.
     */
    public final void showLoginInfo(RespLogin.LoginBean bean) {
        if (bean != null) {
            try {
                // An empty login name falls back to the placeholder "占友".
                if (!TextUtils.isEmpty(bean.getLoginName())) {
                    this.usernameText.setText(bean.getLoginName());
                } else {
                    this.usernameText.setText("占友");
                }
                String headPath = bean.getHeadPath();
                String nickName = bean.getNickName();
                int points = bean.getPoints();
                int goldCoin = bean.getGoldCoin();
                int auth = bean.getAuth();
                if (!TextUtils.isEmpty(nickName)) {
                    this.nickNameText.setText(nickName);
                }
                // Star is cleared when empty, unlike most fields, which keep their previous text
                // when the bean's value is empty.
                if (!TextUtils.isEmpty(bean.getStar())) {
                    this.starText.setText(bean.getStar());
                } else {
                    this.starText.setText("");
                }
                if (!TextUtils.isEmpty(bean.getEmail())) {
                    this.emailText.setText(bean.getEmail());
                }
                if (!TextUtils.isEmpty(bean.getSex())) {
                    this.genderText.setText(bean.getSex());
                }
                if (!TextUtils.isEmpty(bean.getPhone())) {
                    this.mobileText.setText(bean.getPhone());
                }
                if (!TextUtils.isEmpty(bean.getSignature())) {
                    this.signatureText.setText(bean.getSignature());
                }
                if (!TextUtils.isEmpty(bean.getQQ())) {
                    this.qqText.setText(bean.getQQ());
                }
                // The raw birthday text is shown unchanged; the parsing below only fills
                // calendarType, leapMonth and birthdayDisplay, and only runs when the text
                // contains 年, 月 and 日.
                String birthday = bean.getBirthday();
                if (!TextUtils.isEmpty(birthday)) {
                    this.birthdayText.setText(birthday);
                    if (birthday.contains("年") && birthday.contains("月") && birthday.contains("日")) {
                        if (birthday.contains("公历")) {
                            this.calendarType = 0;
                            this.birthdayDisplay = birthday.replace("公历", "");
                        } else if (birthday.contains("农历")) {
                            this.calendarType = 1;
                            this.leapMonth = birthday.contains("闰");
                            // Lunar birthday: converted to a solar date for display
                            String[] split = AppRouter.normalize(birthday.replace("闰", "")).split("-");
                            try {
                                Calendar instance = BirthdayConverter.correct(
                                        Integer.parseInt(split[0]),
                                        Integer.parseInt(split[1]),
                                        Integer.parseInt(split[2]),
                                        this.leapMonth);
                                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH;
                                // MONTH is zero-based, hence the +1 below, so a Calendar holding
                                // month 4 displays as 5月.
                                int year = instance.get(1);
                                int month = instance.get(2);
                                int day = instance.get(5);
                                this.birthdayDisplay = year + "年" + (month + 1) + "月" + day + "日" + split[3] + "时";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(bean.getWork())) {
                    this.workText.setText(bean.getWork());
                }
                if (!TextUtils.isEmpty(bean.getMarry())) {
                    this.marryText.setText(bean.getMarry());
                }
                if (!TextUtils.isEmpty(bean.getRealName())) {
                    this.realNameText.setText(bean.getRealName());
                }
                if (!TextUtils.isEmpty(headPath)) {
                    ImageLoader.loadImageWithPlaceholder(headPath, this.headImage, R.drawable.ic_default_fu2);
                }
                // Only auth == 1 counts as verified; any other value shows the "点击认证" prompt and
                // makes the label clickable.
                if (auth == 1) {
                    this.authText.setText("已认证");
                } else {
                    this.authText.setText("点击认证");
                    this.authText.setOnClickListener(new SwitchClickListener(10, this));
                }
                // Activation is stored as "0" for an active member and "1" otherwise, alongside
                // the gold or grey VIP label and icon.
                if (MemberUtils.isMemberActive(bean)) {
                    UserSession.current.setActivation("0");
                    this.vipText.setText("尊贵会员");
                    this.vipText.setTextColor(ContextCompat.getColor(this, R.color.jin));
                    this.vipImage.setBackgroundResource(R.drawable.icon_vip_yes);
                } else {
                    UserSession.current.setActivation("1");
                    this.vipText.setText("普通会员");
                    this.vipText.setTextColor(ContextCompat.getColor(this, R.color.txthintcolor));
                    this.vipImage.setBackgroundResource(R.drawable.icon_vip_no);
                }
                // These writes run only if nothing above threw; nickName and headPath are copied
                // even when empty.
                CallbackAdapter2 userCache = UserSession.current;
                userCache.setNickName(nickName);
                userCache.setHeadUrl(headPath);
                userCache.setStar(bean.getStar());
                userCache.setGoldCoin(goldCoin);
                userCache.setPoint(points);
                userCache.setAuth(auth);
                userCache.setSex(bean.getSex());
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void setTitleBar(TitleBar title) {
        // Ignores the given bar and opens AddCodeDialog each time this runs.
        new AddCodeDialog(this).build().show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 188 carries picked media; an empty selection leaves imageList and
        // uploadIndex untouched.
        if (requestCode == 188) {
            List selectedMedia = MultiCallback.getSelectedMedia(data);
            if (selectedMedia.size() > 0) {
                try {
                    // Each batch starts over: index 0 and an empty list, so images from an earlier
                    // pick are not sent again.
                    uploadIndex = 0;
                    imageList.clear();
                    for (LocalMedia media : (List<LocalMedia>) selectedMedia) {
                        File file;
                        // Cropped output is preferred over the compressed file, which is preferred
                        // over the original path.
                        if (media.isCut()) {
                            file = new File(media.getCutPath());
                        } else if (media.isCompressed()) {
                            file = new File(media.getCompressPath());
                        } else {
                            file = new File(media.getPath());
                        }
                        // Every file is compressed through AppRouter.compressImage with 300 before
                        // it is queued; a failure on any file stops the whole batch and shows
                        // "图片上传失败".
                        imageList.add(AppRouter.compressImage(this, file, 300));
                    }
                    uploadImages(imageList);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show("图片上传失败");
                }
            }
        } else if (requestCode == 10001 && resultCode == 10002) {
            // 10001 is the request code used when opening ActivitySms from the mobile row; this
            // screen closes only when that screen answers with 10002.
            finish();
        }
        // super runs for every result, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The local name refers to the shared field, so every case below edits the same Intent
        // instance.
        Intent intent = this.intent;
        switch (id) {
            case R.id.head_img:
                // The head image reacts only when MemberUtils.canAccessZysm() is true; otherwise
                // the click does nothing.
                if (MemberUtils.canAccessZysm()) {
                    // Shows the storage and camera permission request dialog; its callback is a
                    // DispatchCallback bound to this activity.
                    CommonDialog dialog = new CommonDialog(this, "为了正常使用相关功能，需向您申请以下权限", PermissionColorUtils.storageCameraPermissions());
                    dialog.callback = new DispatchCallback(15, this);
                    dialog.build().show();
                    return;
                }
                return;
            case R.id.llIsVip:
                AdMsgRouter.startNormalFragmentWithParam(this, "我的会员", "");
                return;
            case R.id.ll_brith:
                // Splits the shown birthday ("...历Y年M月D日H时[m分]") into its parts for the picker
                String birthdayInput = this.birthdayText.getText().toString();
                // Kept in the field because the 闰 check after the if/else reads it; for an empty
                // birthday it stays "" and the non-leap dialog is used.
                this.birthday = birthdayInput;
                if (!birthdayInput.equals("")) {
                    if (this.birthday.contains("农历")) {
                        this.calendarType = 1;
                    } else {
                        this.calendarType = 0;
                    }
                    String yearText = this.birthday;
                    // Fields are cut between marker characters, so the text must follow
                    // "…历Y年M月D日H时" with an optional "m分": "公历1990年5月12日8时30分" gives year "1990",
                    // month "5", day "12", hour "8", minute "30".
                    this.birthYear = yearText.substring(yearText.indexOf("历") + 1, this.birthday.indexOf("年"));
                    if (this.birthday.contains("闰")) {
                        String monthText = this.birthday;
                        // A leap month is written with 闰月 after the number, as in
                        // "农历2000年4闰月10日6时", which gives month "4"; the day search then finds the
                        // 月 inside 闰月.
                        this.birthMonth = monthText.substring(monthText.indexOf("年") + 1, this.birthday.indexOf("闰月"));
                    } else {
                        String monthText = this.birthday;
                        this.birthMonth = monthText.substring(monthText.indexOf("年") + 1, this.birthday.indexOf("月"));
                    }
                    String dayText = this.birthday;
                    this.birthDay = dayText.substring(dayText.indexOf("月") + 1, this.birthday.indexOf("日"));
                    String hourText = this.birthday;
                    this.birthHour = hourText.substring(hourText.indexOf("日") + 1, this.birthday.indexOf("时"));
                    // Without a 分 part birthMinute is not touched and keeps its default or last
                    // parsed value.
                    if (this.birthday.contains("分")) {
                        String minuteText = this.birthday;
                        this.birthMinute = minuteText.substring(minuteText.indexOf("时") + 1, this.birthday.indexOf("分"));
                    }
                } else {
                    // No birthday yet: the picker opens as solar on today's date and hour, with
                    // the current birthMinute.
                    this.calendarType = 0;
                    Calendar instance = Calendar.getInstance();
                    this.birthYear = TextFormatter.appendField(instance, 1, new StringBuilder(), "");
                    // Field 2 is Calendar.MONTH, which is zero-based; the extra 1 is passed along
                    // with it, while fields 1, 5 and 11 are YEAR, DAY_OF_MONTH and HOUR_OF_DAY.
                    this.birthMonth = TextFormatter.appendOffsetField(instance, 2, 1, new StringBuilder(), "");
                    this.birthDay = TextFormatter.appendField(instance, 5, new StringBuilder(), "");
                    this.birthHour = TextFormatter.appendField(instance, 11, new StringBuilder(), "");
                }
                // The two dialog setups differ only in the final flag, which is true when the
                // birthday text contains 闰.
                if (!this.birthday.contains("闰")) {
                    int year = Integer.parseInt(this.birthYear);
                    int month = Integer.parseInt(this.birthMonth);
                    int day = Integer.parseInt(this.birthDay);
                    int hour = Integer.parseInt(this.birthHour);
                    int minute = Integer.parseInt(this.birthMinute);
                    int countValue = this.calendarType;
                    LunarTimePickerDialog dialog = new LunarTimePickerDialog(this, year, month, day, hour, minute, countValue, false);
                    dialog.listener = new ActionDispatcher(19, this);
                    dialog.build().show();
                    return;
                }
                int year = Integer.parseInt(this.birthYear);
                int month = Integer.parseInt(this.birthMonth);
                int day = Integer.parseInt(this.birthDay);
                int hour = Integer.parseInt(this.birthHour);
                int minute = Integer.parseInt(this.birthMinute);
                int countValue = this.calendarType;
                LunarTimePickerDialog timePickerDialog = new LunarTimePickerDialog(this, year, month, day, hour, minute, countValue, true);
                timePickerDialog.listener = new ActionDispatcher(19, this);
                timePickerDialog.build().show();
                return;
            case R.id.ll_email:
                // The type string tells ActivityModefyDetail which field is being edited; the
                // current label text is passed as its starting value.
                intent.putExtra("type", "邮箱");
                intent.putExtra("name", this.emailText.getText().toString());
                intent.setClass(this, ActivityModefyDetail.class);
                startActivity(intent);
                return;
            case R.id.ll_gender:
                new SelectSexDialog(this, this).show();
                return;
            case R.id.ll_marry:
                // The header is tinted with the theme's primary color and the buttons and title
                // are white; prepare() is called before the items are set.
                WheelPickerDialog wheelPickerDialog = new WheelPickerDialog(this);
                wheelPickerDialog.headerView.setBackgroundColor(ColorUtils.getThemeColor(this, R.color.theme_color_primary));
                wheelPickerDialog.cancelView.setTextColor(Color.WHITE);
                wheelPickerDialog.okView.setTextColor(Color.WHITE);
                wheelPickerDialog.titleView.setText("请选择");
                wheelPickerDialog.titleView.setTextColor(Color.WHITE);
                wheelPickerDialog.prepare();
                // Marital status choices; the pick is delivered to a CallbackHandler bound to this
                // activity.
                wheelPickerDialog.setItems("单身", "恋爱中", "已婚", "有孩子", "离异", "不详");
                wheelPickerDialog.onPickedListener = new CallbackHandler(17, this);
                wheelPickerDialog.titleView.setText("请选择");
                wheelPickerDialog.wheelLayout.wheelView.setMinimumHeight(50);
                wheelPickerDialog.show();
                return;
            case R.id.ll_mobile:
                // A nonzero login id opens SMS verification for a result under request code 10001,
                // which onActivityResult watches; a logged-out user is sent to ActivityLogin with
                // a new Intent instead.
                if (UserSession.current.getLoginId() != 0) {
                    intent.putExtra("type", "手机");
                    intent.putExtra("name", this.mobileText.getText().toString());
                    intent.setClass(this, ActivitySms.class);
                    startActivityForResult(intent, 10001);
                    return;
                }
                startActivity(new Intent().setClass(this, ActivityLogin.class));
                return;
            case R.id.ll_nickName:
                intent.putExtra("type", "昵称");
                intent.putExtra("name", this.nickNameText.getText().toString());
                intent.setClass(this, ActivityModefyDetail.class);
                startActivity(intent);
                return;
            case R.id.ll_qq:
                intent.putExtra("type", "QQ");
                intent.putExtra("name", this.qqText.getText().toString());
                intent.setClass(this, ActivityModefyDetail.class);
                startActivity(intent);
                return;
            case R.id.ll_realName:
                intent.putExtra("type", "真实姓名");
                intent.putExtra("name", this.realNameText.getText().toString());
                intent.setClass(this, ActivityModefyDetail.class);
                startActivity(intent);
                return;
            case R.id.ll_signature:
                intent.putExtra("type", "个性签名");
                intent.putExtra("name", this.signatureText.getText().toString());
                intent.setClass(this, ActivityModefyDetail.class);
                startActivity(intent);
                return;
            case R.id.ll_star2:
                ToastUtil.show("请输入出生日期，自动算出星座！");
                return;
            case R.id.ll_work:
                // Same styled wheel picker as the marital row, listing occupations and delivering
                // the pick through a TaskDispatcher.
                WheelPickerDialog dialog = new WheelPickerDialog(this);
                dialog.headerView.setBackgroundColor(ColorUtils.getThemeColor(this, R.color.theme_color_primary));
                dialog.cancelView.setTextColor(Color.WHITE);
                dialog.okView.setTextColor(Color.WHITE);
                dialog.titleView.setText("请选择");
                dialog.titleView.setTextColor(Color.WHITE);
                dialog.prepare();
                dialog.setItems("自由职业者", "个体工商户", "企业职员", "公职人员", "学生", "农民", "不详");
                dialog.onPickedListener = new TaskDispatcher(15, this);
                dialog.titleView.setText("请选择");
                dialog.wheelLayout.wheelView.setMinimumHeight(50);
                dialog.show();
                return;
            case com.torlevo.five.R.id.tv_PrivacyAgreement:
                AdMsgRouter.openWebPage(this, "http://h5.fortune.example:8182/m/user/privacy-app.html", "");
                return;
            case com.torlevo.five.R.id.tv_cesuan:
                String birthText = birthdayText.getText().toString();
                // Prefixing "" turns the label text into a plain String before the checks.
                String user = "" + realNameText.getText().toString();
                String sex = "" + genderText.getText().toString();

                // The checks run in order, so only the first missing item is reported: birthday,
                // then real name, then gender.
                if (TextUtils.isEmpty(birthText)) {
                    ToastUtil.show("请先输入出生日期");
                    return;
                }

                if (TextUtils.isEmpty(user)) {
                    ToastUtil.show("请先输入真实姓名");
                    return;
                }

                // "未知" counts as no gender, the same as empty text.
                if (TextUtils.isEmpty(sex) || sex.equals("未知")) {
                    ToastUtil.show("请选择性别");
                    return;
                }

                // The dialog title is the real name followed by "：请选择解析模块", and its callback also
                // receives the name.
                BaziUserDialog2 baziUserDialog = new BaziUserDialog2(this, AppUtils.concat(user, "：请选择解析模块"));
                baziUserDialog.callback = new FortuneMenuListener(this, user);
                baziUserDialog.build().show();
                return;
        }
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("个人资料");
        // The toolbar and username row are only looked up, never stored or wired to a listener.
        TintLinearLayout toolbarLayout = findViewById(R.id.ll_toolbar);
        headLayout = findViewById(R.id.ll_head);
        headImage = findViewById(R.id.head_img);
        LinearLayout usernameLayout = findViewById(R.id.ll_username2);
        usernameText = findViewById(R.id.username2);
        nickNameText = findViewById(R.id.nickName);
        vipText = findViewById(R.id.isVip);
        realNameText = findViewById(R.id.tv_realName);
        emailText = findViewById(R.id.email);
        genderText = findViewById(R.id.gender);
        mobileText = findViewById(R.id.mobile);
        signatureText = findViewById(R.id.signature);
        authText = findViewById(R.id.auth);
        privacyAgreementView = findViewById(R.id.tv_PrivacyAgreement);
        vipImage = findViewById(R.id.isVipImg);
        mobileInfoText = findViewById(R.id.mobileInfo);
        headImageLayout = findViewById(R.id.head_img2);
        vipLayout = findViewById(R.id.llIsVip);
        nickNameLayout = findViewById(R.id.ll_nickName);
        emailLayout = findViewById(R.id.ll_email);
        genderLayout = findViewById(R.id.ll_gender);
        mobileLayout = findViewById(R.id.ll_mobile);
        signatureLayout = findViewById(R.id.ll_signature);
        realNameLayout = findViewById(R.id.ll_realName);
        birthdayLayout = findViewById(R.id.ll_brith);
        // The head-image row and, further down, the signature, QQ, work, marital and fortune
        // button rows are shown only when MemberUtils.canAccessZysm() is true, matching the check
        // in onClick.
        if (MemberUtils.canAccessZysm()) {
            headImageLayout.setVisibility(View.VISIBLE);
        } else {
            headImageLayout.setVisibility(View.GONE);
        }

        constellationButton = findViewById(R.id.tv_cesuan);
        marryLayout = findViewById(R.id.ll_marry);
        qqLayout = findViewById(R.id.ll_qq);
        workLayout = findViewById(R.id.ll_work);
        starLayout = findViewById(R.id.ll_star2);
        birthdayText = findViewById(R.id.tv_brith);
        qqText = findViewById(R.id.qq);
        workText = findViewById(R.id.work);
        marryText = findViewById(R.id.marry);
        starText = findViewById(R.id.star2);

        constellationButton.setOnClickListener(this);
        privacyAgreementView.setOnClickListener(this);
        headImage.setOnClickListener(this);
        vipLayout.setOnClickListener(this);
        nickNameLayout.setOnClickListener(this);
        starLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        genderLayout.setOnClickListener(this);
        mobileLayout.setOnClickListener(this);
        signatureLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        workLayout.setOnClickListener(this);
        marryLayout.setOnClickListener(this);
        realNameLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        // The header row uses its own listener instead of onClick.
        headLayout.setOnClickListener(new MultiClickListener(8, this));
        int ownerId = UserSession.current.getLoginId();
        userId = ownerId;
        // The info request runs only for a logged-in user; its reply is handled by LoginCallback,
        // so the rows fill in after onCreate returns.
        if (ownerId != 0) {
            showLoadingDelayed("");
            ApiClient.getInstance();
            LoginCallback handler = new LoginCallback(this);
            ApiClient.getUserInfo(ownerId, ownerId, handler);
        }
        if (MemberUtils.canAccessZysm()) {
            signatureLayout.setVisibility(View.VISIBLE);
            qqLayout.setVisibility(View.VISIBLE);
            workLayout.setVisibility(View.VISIBLE);
            marryLayout.setVisibility(View.VISIBLE);
            constellationButton.setVisibility(View.VISIBLE);
        } else {
            constellationButton.setVisibility(View.GONE);
            qqLayout.setVisibility(View.GONE);
            workLayout.setVisibility(View.GONE);
            marryLayout.setVisibility(View.GONE);
            signatureLayout.setVisibility(View.GONE);
        }
        // Sets the title bar's text to "输入邀请码".
        setTitleBarText("输入邀请码");
        if (AppRouter.getLocalUser() != null) {
            // When a local user record exists, its value and label are combined into the mobile
            // info text.
            TextFormatter.setSplitText(new StringBuilder().append(AppRouter.getLocalUser().value), AppRouter.getLocalUser().label, this.mobileInfoText);
        }
    }

    @Override public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Subscribe public void onEventMainThread(LoginInfo event) {
        // An event carrying a bean is rendered directly with no network call; otherwise userId is
        // refreshed from the session and, if nonzero, the info is requested again.
        RespLogin.LoginBean loginBean = event.loginBean;
        if (loginBean != null) {
            showLoginInfo(loginBean);
            return;
        }
        int userId = UserSession.current.getLoginId();
        this.userId = userId;
        if (userId != 0) {
            showLoadingDelayed("");
            ApiClient.getInstance();
            LoginCallback loginCallback = new LoginCallback(this);
            ApiClient.getUserInfo(userId, userId, loginCallback);
        }
    }

    @Override public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Home closes the screen; the share item starts a WeChatShareTask with a fixed promotional
        // text. super is called for every item either way.
        if (itemId != android.R.id.home) {
            if (itemId == com.torlevo.five.R.id.share) {
                new WeChatShareTask(this, "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.fortune.example/app.html").execute(new String[]{""});
            }
        } else {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public final int getLayoutId() {
        return com.torlevo.five.R.layout.mydetail;
    }

    @Override public final boolean isEventDetail() {
        return true;
    }
}
