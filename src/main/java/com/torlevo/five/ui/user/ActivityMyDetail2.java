/*
 * Shows and edits the signed-in user's profile and hands the entered birthday, real name and
 * gender on to the ActivityZysmCoreTab screen. On create it wires every row as a click target and,
 * when the session has a non-zero login id, asks the server for the user's info. The same fetch
 * runs again from the LoginInfo event when that event carries no bean. showUserInfo fills the
 * views and the UserSession, and turns the stored birthday into the solar-form text kept in
 * lunarBirthdayText, which submit later sends. Picked head images come back through
 * onActivityResult, are compressed into imageList and are passed to uploadImages, which sends the
 * entry at uploadIndex.
 */
package com.torlevo.five.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.CommonDialog;

import com.bumptech.glide.PermissionColorUtils;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.model.resp.RespModifyHead;
import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.ui.zysm.ActivityZysmCoreTab;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.util.WeChatShareTask;

import app.event.LoginInfo;

import app.base.BaseActivity;

import app.api.ApiClient;

import app.toast.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.ui2.DateTimePickerDialog;

import app.ui2.TaskDispatcher;

import app.bazi2.LocalTimeCorrector;

import app.user.profile.ModifyHeadCallback2;
import app.user.profile.LoginCallback2;
import app.user.profile.SelectSexDialog;

import app.calc.MultiCallback;
import app.calc.Dispatcher;
import app.calc.Delegate;

import org.greenrobot.eventbus.Subscribe;

import com.luck.picture.lib.entity.LocalMedia;

import app.user.UserSession;

import app.base2.TextFormatter;
public class ActivityMyDetail2
        extends BaseActivity
{
    public static final int DEFAULT_VALUE = 0;
    /** The head image is picked one picture at a time. */
    public static final int pickMode = 1;
    /**
     * 0 marks a solar (公历) birthday and 1 a lunar (农历) one; showUserInfo and the birthday click
     * both set it, and it is passed to the date picker.
     */
    public int calendarType = 0;
    /**
     * The birth date parts, as strings, that onClick parses from the birthday text or takes from
     * the current date before opening the date picker.
     */
    public String birthYear;
    public String birthMonth;
    public String birthDay;
    public String birthHour;
    public boolean isLeapMonth;
    public LinearLayout layoutStarSign;
    public LinearLayout layoutGender;
    public LinearLayout layoutNickName;
    public LinearLayout layoutRealName;
    public TextView tvNickName;
    public TextView tvStarSign;
    public TextView tvGender;
    public TextView tvBirthday;
    public TextView tvRealName;
    public TextView tvPrivacyAgreement;
    public ImageView imgHead;
    /**
     * The birthday label's text as last read by the birthday click; the leap-month flag for the
     * picker is taken from it.
     */
    public String birthdayText;
    public int userId;
    public RespLogin loginResp;
    public BaseRespBean baseResp;
    public RespModifyHead modifyHeadResp;
    /**
     * The compressed head-image files built in onActivityResult; it is cleared before each new
     * pick.
     */
    public final ArrayList imageList = new ArrayList();

    /**
     * The birthday that submit sends, written by showUserInfo as "Y年M月D日…" with no calendar
     * prefix; a lunar birthday is stored here after conversion to its solar date.
     */
    public String lunarBirthdayText = "";
    /**
     * One Intent reused by the real-name and nickname rows; both write the same "type" and "name"
     * keys, so each click overwrites the last values.
     */
    public final Intent intent = new Intent();

    public String tempText = "";
    /**
     * Position in imageList of the file being uploaded; onActivityResult resets it to 0 before
     * each new batch.
     */
    public int uploadIndex = 0;
    public int uploadTotal = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle("输入个人信息");

        ((LinearLayout)this.findViewById(R.id.ll_brith)).setOnClickListener(this);

        ((LinearLayout)this.findViewById(R.id.ll_head)).setOnClickListener(this);


        this.layoutStarSign = ((LinearLayout)findViewById(R.id.ll_star2));
        this.layoutGender = ((LinearLayout)findViewById(R.id.ll_gender));
        this.layoutNickName = ((LinearLayout)findViewById(R.id.ll_nickName));
        this.layoutRealName = ((LinearLayout)findViewById(R.id.ll_realName));
        this.tvNickName = ((TextView)findViewById(R.id.nickName));
        this.tvStarSign = ((TextView)findViewById(R.id.star2));
        this.tvGender = ((TextView)findViewById(R.id.gender));
        this.tvBirthday = ((TextView)findViewById(R.id.tv_brith));
        this.tvRealName = ((TextView)findViewById(R.id.tv_realName));
        this.tvPrivacyAgreement = ((TextView)findViewById(R.id.tv_PrivacyAgreement));
        this.imgHead = ((ImageView)findViewById(R.id.head_img));


        ((Button)findViewById(R.id.btn_submit))
            .setOnClickListener(this);
        this.tvPrivacyAgreement.setOnClickListener(this);
        this.layoutNickName.setOnClickListener(this);
        this.layoutStarSign.setOnClickListener(this);
        this.layoutGender.setOnClickListener(this);
        this.layoutRealName.setOnClickListener(this);

        // With a login id of 0 nothing is fetched and the views keep their layout text.
        this.userId = UserSession.instance.getLoginId();
        if (0 != this.userId)
        {
            showLoadingDelayed("");

            ApiClient api = ApiClient.getInstance();
            int param = this.userId;

            LoginCallback2 callback = new LoginCallback2(this);
            api.getClass();
            ApiClient.getUserInfo(param, param, callback);
        }
    }

    /**
     * Sends one multipart upload for the entry at uploadIndex, after showing a loading label built
     * from that index and the list size. The callback is given the whole list.
     */
    public final void uploadImages(ArrayList paramArrayList)
    {
        this.uploadTotal = paramArrayList.size();

        String str = "图片上传";

        StringBuilder localStringBuilder = new StringBuilder(str);
        TextFormatter.appendPageIndex(this.uploadIndex, 1, "/", localStringBuilder);
        localStringBuilder.append(this.uploadTotal);
        String text = localStringBuilder.toString();
        showLoadingDelayed(text);

        int i = this.uploadIndex;
        int j = this.uploadTotal;
        // An index at or past the end sends nothing; the loading label has already been shown at
        // this point.
        if (i < j)
        {
            Dispatcher para = new Dispatcher(14);
            try
            {
                if (false) {
                    throw (FileNotFoundException) null;
                }
                // The user id goes in as text under "id", made by joining it to an empty string.
                String str1 = "" + this.userId;
                para.putPair("id", str1);

                // The file goes straight into the dispatcher's map under "file1"; a
                // ConcurrentHashMap rejects a null value, so the list entry must not be null.
                Object obj = paramArrayList.get(this.uploadIndex);
                ((ConcurrentHashMap) para.target).put("file1", obj);
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }

            String str3 = "http://www.fortune-app.example/YQKJ/reportsCatacory/updload.do";
            ApiClient api = ApiClient.getInstance();

            // The response is parsed as RespModifyHead.
            ModifyHeadCallback2 callback = new ModifyHeadCallback2(this, paramArrayList);
            Class cls = RespModifyHead.class;

            api.getClass();
            ApiClient.uploadMultipart(str3, para, callback, cls);

        }
    }

    /**
     * Static helper that sends the given nickname and second text to modifyUser for the activity's
     * userId. It shows the loading indicator first, and the Delegate keeps the activity and both
     * strings for the reply.
     */
    public static void updateProfile(ActivityMyDetail2 activity, final String nickname, String text)
    {
        activity.showLoadingDelayed("");

        ApiClient api = ApiClient.getInstance();
        int param = activity.userId;


        Delegate callback = new Delegate(activity, text, nickname, 19);
        api.getClass();
        ApiClient.modifyUser(param, nickname, text, callback);
    }

    /**
     * Copies a login bean into the views and the session. A null bean does nothing. Any exception
     * inside ends the method quietly, so later steps such as the session update are then skipped.
     */
    public final void showUserInfo(RespLogin.LoginBean loginbean)
    {
        if (loginbean == null) {
            return;
        }

        try
        {
            String headPath = loginbean.getHeadPath();
            String nickName = loginbean.getNickName();
            String realName = loginbean.getRealName();
            String sex = loginbean.getSex();
            int points = loginbean.getPoints();
            int goldCoin = loginbean.getGoldCoin();
            int auth = loginbean.getAuth();

            // Nickname, gender, real name and head image change only when non-empty, so old text
            // stays for missing values.
            if (!TextUtils.isEmpty(nickName))
            {
                ActivityMyDetail2.this.tvNickName.setText(nickName);
            }
            // The star sign is the one field cleared when empty instead of keeping its old text.
            if (!TextUtils.isEmpty(loginbean.getStar()))
            {
                ActivityMyDetail2.this.tvStarSign.setText(loginbean.getStar());
            }
            else
            {
                ActivityMyDetail2.this.tvStarSign.setText("");
            }
            if (!TextUtils.isEmpty(sex))
            {
                ActivityMyDetail2.this.tvGender.setText(sex);
            }

            String birthday = loginbean.getBirthday();
            if (!TextUtils.isEmpty(birthday))
            {
                ActivityMyDetail2.this.tvBirthday.setText(birthday);

                // Only text holding all three markers 年, 月 and 日 updates calendarType and
                // lunarBirthdayText; other text leaves both as they were.
                if ((birthday.contains("年")) && (birthday.contains("月")) && (birthday.contains("日")))
                {
                    // A solar birthday is kept as it is, minus the 公历 prefix, e.g.
                    // "公历1990年5月12日8时" becomes "1990年5月12日8时".
                    if (birthday.contains("公历"))
                    {
                        this.calendarType = 0;
                        String replacetxt = birthday.replace("公历", "");
                        this.lunarBirthdayText = replacetxt;
                    }
                    else if (birthday.contains("农历"))
                    {
                        this.calendarType = 1;
                        this.isLeapMonth = birthday.contains("闰");
                        // lunar birthday is converted to a solar date text
                        String newBirth = AppUtils.normalize(birthday);
                        // The normalized text is split on "-", and its first four parts are used
                        // as year, month, day and hour.
                        String[] birthInfo = newBirth.split("-");
                        Calendar c;
                        try
                        {
                            c = LocalTimeCorrector.lunarToSolar(
                                    Integer.parseInt(birthInfo[0]),
                                    Integer.parseInt(birthInfo[1]),
                                    Integer.parseInt(birthInfo[2]),
                                    this.isLeapMonth
                            );

                        // Calendar field 1 is YEAR, 2 is MONTH (zero-based, hence the +1) and 5 is
                        // DAY_OF_MONTH.
                        int yearPart = c.get(1);
                        int monthPart = c.get(2) + 1;
                        int dayPart = c.get(5);

                        StringBuilder localStringBuilder = new StringBuilder();
                        localStringBuilder.append(yearPart);
                        localStringBuilder.append("");
                        String year = localStringBuilder.toString();

                        localStringBuilder = new StringBuilder();
                        localStringBuilder.append(monthPart);
                        localStringBuilder.append("");
                        String month = localStringBuilder.toString();

                        localStringBuilder = new StringBuilder();
                        localStringBuilder.append(dayPart);
                        localStringBuilder.append("");
                        String day = localStringBuilder.toString();

                        String hour = birthInfo[3];
                        // For a converted date of year 1990, month index 5 and day 4, with hour
                        // part "8", this yields "1990年6月4日8时".
                        this.lunarBirthdayText = (year + "年" + month + "月" + day + "日" + hour + "时");
                        }
                        catch (Exception e)
                        {
                            // If parsing or conversion fails, lunarBirthdayText keeps its previous
                            // value.
                            e.printStackTrace();
                        }
                    }
                }
            }

            if (!TextUtils.isEmpty(realName)) {
                this.tvRealName.setText(realName);
            }
            if (!TextUtils.isEmpty(headPath)) {
                ImageLoader.loadHeadImage(headPath, this.imgHead);
            }
            // The session receives every value, even empty ones, unlike the views above.
            CallbackAdapter2 session = UserSession.instance;

            session.setNickName(nickName);
            session.setHeadUrl(headPath);
            session.setStar(loginbean.getStar());
            session.setGoldCoin(goldCoin);
            session.setPoint(points);
            session.setAuth(auth);
            session.setSex(sex);
            session.setRealName(realName);
        }
        catch (Exception e) {}
    }

    @Override
    public final boolean isEventDetail()
    {
        return true;
    }

    @Subscribe
    public void onEventMainThread(LoginInfo paramLoginInfo)
    {
        // A bean in the event is shown directly; without one the profile is fetched again, as in
        // onCreate.
        RespLogin.LoginBean localLoginBean = paramLoginInfo.loginBean;
        if (localLoginBean != null)
        {
            showUserInfo(localLoginBean);
        }
        else
        {
            this.userId = UserSession.instance.getLoginId();
            if (0 != this.userId)
            {
                showLoadingDelayed("");

                ApiClient localApiClient = ApiClient.getInstance();
                int i = this.userId;

                LoginCallback2 localLoginCallback2 = new LoginCallback2(this);
                localApiClient.getClass();
                ApiClient.getUserInfo(i, i, localLoginCallback2);
            }
        }
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.mydetail2;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu paramMenu)
    {
        getMenuInflater().inflate(R.menu.main, paramMenu);
        return super.onCreateOptionsMenu(paramMenu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem paramMenuItem)
    {
        // Item id 16908332 finishes the screen; the share item starts the WeChat share task. super
        // runs in every case.
        int i = paramMenuItem.getItemId();
        if (i != 16908332)
        {
            if (i == R.id.share)
            {
                String str = "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.fortune-app.example/365xsg.html";

                ActivityMyDetail2 activity = ActivityMyDetail2.this;


                // The task runs with a single empty-string argument and carries the share text.
                WeChatShareTask listTask = new WeChatShareTask(activity, str);
                String[] args = new String[]{""};

                listTask.execute(args);
            }
        }
        else {
            finish();
        }
        return super.onOptionsItemSelected(paramMenuItem);
    }

    public void onClick(View paramView)
    {
        int i = paramView.getId();


        // The field intent is reused here, so earlier extras with the same keys are replaced
        // rather than added.
        Intent localIntent = this.intent;
        switch (i)
        {
            default:

                break;
            case R.id.ll_head:
                // The head row first shows a dialog listing the storage and camera permissions;
                // the TaskDispatcher set as its callback gets this activity.
                CommonDialog dialog = new CommonDialog(
                        this,
                        "为了正常使用相关功能，需向您申请以下权限",
                        PermissionColorUtils.storageCameraPermissions()
                );

                TaskDispatcher target = new TaskDispatcher(16, this);
                dialog.callback = target;

                dialog.create().show();
                break;
            case R.id.ll_brith:

                // Splits the label into year, month, day and hour. For "农历1990年5月12日8时" the pieces
                // are "1990", "5", "12" and "8", and calendarType becomes 1.
                birthdayText = tvBirthday.getText().toString();
                if (!birthdayText.equals(""))
                {
                    if (birthdayText.contains("农历")){
                        this.calendarType = 1;
                    }else {
                        this.calendarType = 0;
                    }
                    // text looks like "<calendar>历YYYY年MM月DD日HH时", a leap month reads "闰月"
                    String replacetxt = birthdayText;
                    // If the text has no 历, indexOf gives -1, so the year is read from the start
                    // of the string up to 年.
                    this.birthYear = replacetxt.substring(replacetxt.indexOf("历") + 1, birthdayText.indexOf("年"));
                    if (birthdayText.contains("闰")){
                        replacetxt = birthdayText;
                        // For a leap month the month is the text between 年 and 闰月, e.g.
                        // "2020年4闰月10日" gives "4".
                        this.birthMonth = replacetxt.substring(replacetxt.indexOf("年") + 1, birthdayText.indexOf("闰月"));
                    }else{
                        replacetxt = birthdayText;
                        this.birthMonth = replacetxt.substring(replacetxt.indexOf("年") + 1, birthdayText.indexOf("月"));
                    }
                    replacetxt = birthdayText;
                    this.birthDay = replacetxt.substring(replacetxt.indexOf("月") + 1, birthdayText.indexOf("日"));
                    replacetxt = birthdayText;
                    this.birthHour = replacetxt.substring(replacetxt.indexOf("日") + 1, birthdayText.indexOf("时"));
                }
                else
                {
                    // An empty label starts the picker at the current year, month (Calendar month
                    // plus one), day and hour of day, as a solar date.
                    this.calendarType = 0;
                    Calendar date = Calendar.getInstance();
                    this.birthYear = TextFormatter.formatField(date, 1, new StringBuilder(), "");

                    this.birthMonth = TextFormatter.appendOffsetField(date, 2, 1, new StringBuilder(), "");

                    this.birthDay = TextFormatter.formatField(date, 5, new StringBuilder(), "");

                    this.birthHour = TextFormatter.formatField(date, 11, new StringBuilder(), "");
                }
                // Each piece must be a plain integer, because parseInt runs here with no catch.
                int myYear = Integer.parseInt(this.birthYear);
                int myMonth = Integer.parseInt(this.birthMonth);
                int myDay = Integer.parseInt(this.birthDay);
                int myHour = Integer.parseInt(this.birthHour);

                int myCalendarType = this.calendarType;

                // The leap flag comes from the label text just read, not from the isLeapMonth
                // field.
                boolean myLeapMonth = this.birthdayText.contains("闰");

                DateTimePickerDialog dialog2 = new DateTimePickerDialog(
                        this,
                        myYear,
                        myMonth,
                        myDay,
                        myHour,
                        myCalendarType,
                        myLeapMonth
                );
                // The picker's listener is a MultiCallback holding this activity.
                app.ui2.MultiCallback target2 = new app.ui2.MultiCallback(17, this);
                dialog2.listener = target2;

                dialog2.create().show();
                break;
            case R.id.ll_star2:
                // The star row only shows a toast saying the star is worked out from the birthday.
                String replacetxt = "请输入出生日期，自动算出星座！";
                ToastUtil.show(replacetxt);
                break;
            case R.id.btn_submit:

                String brithTxt = this.tvBirthday.getText().toString();

                String realNameTxt = "" + this.tvRealName.getText().toString();

                String genderTxt = "" + this.tvGender.getText().toString();


                // Checks run in order birthday, real name, then gender, and only the first failing
                // one shows a toast; a gender of "未知" counts as unset.
                if (TextUtils.isEmpty(brithTxt))
                {
                    ToastUtil.show("请先输入出生日期");
                }
                else if (TextUtils.isEmpty(realNameTxt))
                {
                    ToastUtil.show("请先输入真实姓名");
                }
                else if ((TextUtils.isEmpty(genderTxt)) || (genderTxt.equals("未知")))
                {
                    ToastUtil.show("请选择性别");
                }
                else
                {
                    // The record sent on carries lunarBirthdayText, not the label text, along with
                    // the real name, the gender and isf "0".
                    RespSmRecode sm = new RespSmRecode();
                    RespSmRecode.SmRecode ru = sm.new SmRecode();

                    ru.setBirthday(this.lunarBirthdayText);
                    ru.setName(""+realNameTxt);
                    ru.setSex(""+this.tvGender.getText().toString());
                    ru.setIsf("0");

                    // A fresh Intent is used here, so the shared field intent's extras are not
                    // sent; "cflag" is "record" and the record goes under "baziUser".
                    Intent intent = new Intent();
                    Bundle b = new Bundle();
                    b.putString("cflag","record");
                    intent.putExtras(b);

                    intent.putExtra("baziUser",ru);
                    intent.setClass(this, ActivityZysmCoreTab.class);

                    startActivity(intent);
                    // The screen finishes after starting the next one.
                    finish();
                }

                break;
            case R.id.ll_realName:
                // Both rows open ActivityModefyDetail with a type label and the current text of
                // that field.
                localIntent.putExtra("type", "真实姓名");
                localIntent.putExtra("name", this.tvRealName.getText().toString());
                localIntent.setClass(this, ActivityModefyDetail.class);
                startActivity(localIntent);
                break;
            case R.id.ll_nickName:
                localIntent.putExtra("type", "昵称");
                localIntent.putExtra("name", this.tvNickName.getText().toString());
                localIntent.setClass(this, ActivityModefyDetail.class);
                startActivity(localIntent);
                break;
            case R.id.ll_gender:
                // The gender dialog gets this activity twice, as its context and as a second
                // argument.
                new SelectSexDialog(this, this).show();
                break;
            case R.id.tv_PrivacyAgreement:
                AdMsgRouter.openWebPage(this, "http://h5.fortune-app.example:8182/m/user/privacy-365xsg.html", "");
        }

    }



    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode)
        {
            case 188:
                // Request 188 returns picked media; an empty pick leaves the list and index as
                // they were.
                List selected = MultiCallback.getSelectedMedia(data);

                if (selected.size() > 0) {

                    try {
                        // The index and list are reset before adding files, so every batch starts
                        // uploading at position 0.
                        this.uploadIndex = 0;
                        this.imageList.clear();

                        for (LocalMedia file : (List<LocalMedia>) selected) {
                            File content;
                            // Each item uses its cropped path if cropped, else its compressed
                            // path, else the original path.
                            if (file.isCut()) {
                                content = new File(file.getCutPath());
                            } else if (file.isCompressed()) {
                                content = new File(file.getCompressPath());
                            } else {
                                content = new File(file.getPath());
                            }

                            // The file is compressed through AppUtils with 300 as the argument
                            // before it is added.
                            this.imageList.add(AppUtils.compressImage(this, content,  300));
                        }

                        uploadImages(this.imageList);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        // Any failure while building the list or starting the upload shows one
                        // failure toast.
                        ToastUtil.show("图片上传失败");
                    }

                }

                break;

            case 10001:
                // Request 10001 closes this screen only when the result code is 10002.
                if (resultCode == 10002)
                {
                    finish();
                }
                break;
        }

        // super runs for every request code, handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
