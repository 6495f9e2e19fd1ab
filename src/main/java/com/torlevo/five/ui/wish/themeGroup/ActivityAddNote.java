/*
 * Composes and publishes a note to a theme group. onCreate reads the Theme from the intent, uses
 * its isneedpoint flag and tcode to show or hide the reward-points, privacy, birth-info and alert
 * sections, fills an emoji grid, and requests the theme's point options and an advert. Picked
 * images return through onActivityResult, where they are compressed and passed to uploadImages;
 * uploadIndex and uploadCount are the upload progress shared with AddNoteImageCallback.
 * setTitleBar validates the input, assembles the content and image paths, and calls publishNote,
 * which posts an AddNote JSON request. The back key and the right action both finish with result
 * code -100.
 */
package com.torlevo.five.ui.wish.themeGroup;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import almanac.ItemAdapter2;

import com.torlevo.five.R;
import com.torlevo.five.ZFiveApplication;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.RespThemeList;
import com.torlevo.five.model.resp.RespThemePoint;
import com.torlevo.five.model.resp.RespXyqImg;
import com.torlevo.five.ui.MultiActionCallback;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.LoadCallback;
import com.torlevo.five.util.DataManager;
import com.torlevo.five.widget.MyGridView;
import com.torlevo.five.widget.emoji.EmojiEditText;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.torlevo.five.widget.recyclerViewScrollBar.RecyclerViewScrollBar;
import com.hjq.bar.TitleBar;
import com.zhpan.bannerview.BannerViewPager;

import app.base.BaseActivity;
import app.base.ItemClickListener;

import app.toast.ToastUtil;

import app.http.HttpClient;

import app.list.ItemListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.dispatch.ActionDispatcher;

import app.ui2.ListItemMarker;
import app.ui2.SetPointDialog;
import app.ui2.MultiCallback;
import app.ui2.BannerAdDialog;
import app.ui2.DateTimePickerDialog;
import app.ui2.MultiClickListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.calc.Dispatcher;
import app.calc.DispatchHolder;

import app.user.UserSession;

import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;

import app.api.ApiClient;

import network.RequestFactory;

import app.notes.AddNoteCallback;
import app.notes.AddNoteImageCallback;
import app.notes.AddNoteAdCallback;

import app.widget.scroll.FamilyController;

import app.base2.TextFormatter;

import app.model.MusicItem;

import app.location.LocationHelper;

import app.picker.WheelPickerDialog;

import theme.ColorUtils;

import app.emoji.EmojiItem;
import app.emoji.EmojiManager;

@SuppressLint({"NewApi"})
public class ActivityAddNote extends BaseActivity implements LoadCallback, View.OnClickListener, View.OnTouchListener, ListItemMarker, ItemClickListener {
    public BannerViewPager banner;
    public ItemAdapter2 picAdapter;
    public View emojiPanel;
    public WrapRecyclerView picList;
    public LinearLayout deleteLayout;
    public RecyclerViewScrollBar scrollBar;
    public EmojiEditText contentEdit;
    public Button typeButton;
    // "2" means the soft keyboard is the active input and "1" means the emoji panel is shown. The
    // btn_type click toggles between them, and onFailure forces the mode back to "2".
    public String inputMode = "2";
    // This default area is sent when no location is picked. setTitleBar prefixes it with "@"
    // before publishing.
    public String areaName = "隐藏到月球";
    public int hour = 0;
    public String content;
    public ArrayList itemList;
    public RespThemeList.Theme theme;
    public int themeId;
    public LinearLayout privacyLayout;
    public LinearLayout infoLayout;
    public LinearLayout pointLayout;
    public TextView timeText;
    public TextView areaText;
    public TextView pointText;
    public RadioButton maleRadio;
    public RadioButton privateRadio;
    public MyGridView picGrid;
    public ItemListAdapter itemAdapter;
    public int imageWidth;

    // The files and bitmaps lists are cleared on every new image selection and then filled in
    // step, so index i in both refers to the same picked image.
    public final ArrayList bitmaps;
    public final ArrayList files;
    public final ArrayList imagePaths;
    public final ArrayList extraImages;

    public String pendingArea;
    public String pendingLon;
    public String pendingLat;

    // uploadIndex is the position in the file list of the image being uploaded, and it is reset to
    // 0 for each new selection. uploadCount is recomputed from the list size on every uploadImages
    // call.
    public int uploadIndex = 0;
    public int uploadCount = 0;
    public AlertDialog progressDialog;
    public RespThemePoint pointsInfo;
    public ArrayList pointItems;
    public TextView alertText;
    public BaseRespBean baseResponse;
    public boolean posting;
    public int userId;
    public String pendingUrl;

    public ActivityAddNote() {
        this.bitmaps = new ArrayList();
        this.files = new ArrayList();
        this.imagePaths = new ArrayList();
        this.extraImages = new ArrayList();
        this.uploadIndex = 0;
        this.uploadCount = 0;
    }

    // Builds a fixed list of four reward tiers: 200, 500, 800 and 1000 points, each with a remark.
    // Each ThemePoint is an inner class of RespThemePoint, so it needs an enclosing RespThemePoint
    // instance to be created.
    public static ArrayList createThemePoints() {
        ArrayList result = new ArrayList();
        RespThemePoint.ThemePoint point = (new RespThemePoint()).new ThemePoint();
        point.setPoints(200);
        point.setRemark("简要分析，约500-1000字");
        RespThemePoint.ThemePoint point1 = (new RespThemePoint()).new ThemePoint();
        point1.setPoints(500);
        point1.setRemark("简要分析，约1000-1500字");
        RespThemePoint.ThemePoint point2 = (new RespThemePoint()).new ThemePoint();
        point2.setPoints(800);
        point2.setRemark("详细分析，约1500-2000字");
        RespThemePoint.ThemePoint point3 = (new RespThemePoint()).new ThemePoint();
        point3.setPoints(1000);
        point3.setRemark("精准分析，约2000-3000字");
        result.add(point);
        result.add(point1);
        result.add(point2);
        result.add(point3);
        return result;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.addnote;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The login id is captured once here and later sent as "uid" by publishNote.
        this.userId = UserSession.current.getLoginId();
        // When the intent carries no theme, themeId stays 0 and the theme-dependent sections keep
        // their layout defaults.
        theme = (RespThemeList.Theme) this.getIntent().getSerializableExtra("theme");
        if (theme != null) {
            themeId = theme.getId();
        }
        banner = (BannerViewPager) this.findViewById(R.id.bvpBanner);
        emojiPanel = this.findViewById(R.id.view_emoji);
        picList = (WrapRecyclerView) this.findViewById(R.id.rcv_view);
        deleteLayout = (LinearLayout) this.findViewById(R.id.ll_delete);
        scrollBar = (RecyclerViewScrollBar) this.findViewById(R.id.scrollBar);
        contentEdit = (EmojiEditText) this.findViewById(R.id.et_content);
        contentEdit.setOnTouchListener(this);
        DataManager.getInstance(this).callback = this;
        deleteLayout.setOnClickListener(new MultiClickListener(17, this));
        typeButton = (Button) this.findViewById(R.id.btn_type);
        typeButton.setOnClickListener(this);
        areaText = (TextView) this.findViewById(R.id.et_area);
        ((LinearLayout) this.findViewById(R.id.ll_area)).setOnClickListener(this);
        privacyLayout = (LinearLayout) this.findViewById(R.id.ll_privacy);
        maleRadio = (RadioButton) this.findViewById(R.id.radioButton01);
        privateRadio = (RadioButton) this.findViewById(R.id.rbprivacy01);
        timeText = (TextView) this.findViewById(R.id.tv_time);
        timeText.setOnClickListener(this);
        infoLayout = (LinearLayout) this.findViewById(R.id.ll_info);
        pointText = (TextView) this.findViewById(R.id.tv_point);
        pointLayout = (LinearLayout) this.findViewById(R.id.ll_point);
        ((LinearLayout) this.findViewById(R.id.ll_setpoint)).setOnClickListener(this);
        picGrid = (MyGridView) this.findViewById(R.id.gvPics);
        alertText = (TextView) this.findViewById(R.id.tv_alert);
        alertText.setOnClickListener(this);
        alertText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The width is a quarter of the screen minus 40 px; for example, a 1080 px screen gives
        // 270 - 40 = 230.
        imageWidth = AppUtils.getScreenWidth(this) / 4 - 40;
        // With horizontal orientation the span count means rows. Items therefore fill columns of
        // three from top to bottom and the grid scrolls sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.HORIZONTAL, false);
        picList.setLayoutManager(layoutManager);
        picAdapter = new ItemAdapter2(this, 9);
        picAdapter.setItemClickListener(this);
        picList.setAdapter(picAdapter);
        RespThemeList.Theme current = theme;
        if (current != null) {
            // A value of 0 hides the reward row and any other value shows it. setTitleBar applies
            // the same test to decide whether points are required.
            if (current.getIsneedpoint() == 0) {
                pointLayout.setVisibility(View.GONE);
            } else {
                pointLayout.setVisibility(View.VISIBLE);
            }

            // Photo-analysis themes show the privacy and birth-info sections. The alert link is
            // hidden only when tcode is exactly "theme_bz", while the theme check uses contains,
            // so a code like "theme_bz2" counts as photo analysis yet still shows the alert.
            if (isPhotoAnalysisTheme(theme.getTcode())) {
                privacyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.VISIBLE);
                if (theme.getTcode().equals("theme_bz")) {
                    alertText.setVisibility(View.GONE);
                } else {
                    alertText.setVisibility(View.VISIBLE);
                }
            } else {
                privacyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                alertText.setVisibility(View.GONE);
            }
        }

        // LinkedHashMap iterates in insertion order, so the emoji grid shows emojis in the map's
        // order. onItemClick resolves positions against that same order.
        LinkedHashMap<String, EmojiItem> emojiMap = EmojiManager.emojiMap;
        itemList = new ArrayList();
        Iterator iterator = emojiMap.keySet().iterator();

        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            EmojiItem item = emojiMap.get(key);
            itemList.add(item);
        }

        picAdapter.setItems(itemList);
        areaName = "隐藏到月球";
        if (theme != null) {
            this.setTitle(theme.getTitle() + "");
        } else {
            this.setTitle("发布帖子");
        }

        itemAdapter = new ItemListAdapter(this, this);
        picGrid.setAdapter(itemAdapter);
        if (theme != null) {
            // This call preloads point options without a dialog. If pointItems is still null when
            // the reward row is tapped, the ll_setpoint branch repeats the request with showDialog
            // set to true.
            this.loadThemePoints(theme.getId(), false);
        }
        this.setTitleBarText("发布");
        scrollBar.scheduleUpdate(picList);
        ApiClient apiClient = ApiClient.getInstance();
        AddNoteAdCallback adCallback = new AddNoteAdCallback(this);
        apiClient.getClass();
        ApiClient.getAdverts("addnote_emui", adCallback);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_type:
                // In keyboard mode, a tap hides the soft keyboard, shows the emoji panel and
                // switches the button to the keyboard icon. The next tap reverses all three.
                if (inputMode.equals("2")) {
                    typeButton.setBackgroundResource(R.drawable.icon_keyboard);
                    View editView = contentEdit;
                    InputMethodManager inputManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(editView.getWindowToken(), 0);
                    emojiPanel.setVisibility(View.VISIBLE);
                    inputMode = "1";
                } else {
                    typeButton.setBackgroundResource(R.drawable.icon_chat);
                    inputMode = "2";
                    AppUtils.showKeyboard(this);
                    emojiPanel.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_area:
                WheelPickerDialog picker = new WheelPickerDialog(this);
                picker.headerView.setBackgroundColor(ColorUtils.getThemeColor(this, R.color.theme_color_primary));
                picker.cancelView.setTextColor(Color.WHITE);
                picker.okView.setTextColor(Color.WHITE);
                picker.titleView.setText("请选择位置");
                picker.titleView.setTextColor(Color.WHITE);
                picker.prepare();
                picker.setItems(ZFiveApplication.areaList);
                picker.onPickedListener = new MultiCallback(23, this);
                picker.show();
                break;
            case R.id.ll_setpoint:
                if (pointItems != null) {
                    SetPointDialog pointDialog = new SetPointDialog(this, this, this.pointItems);
                    pointDialog.show();
                } else {
                    int id = theme.getId();
                    this.loadThemePoints(id, true);
                }
                break;
            case R.id.tv_alert:
                if (!TextUtils.isEmpty(theme.getTcode())) {
                    new BannerAdDialog(this, theme.getTcode()).show();
                } else {
                    new BannerAdDialog(this, "theme_ty").show();
                }
                break;
            case R.id.tv_time:
                Calendar calendar = Calendar.getInstance();
                // These are the java.util.Calendar fields YEAR, MONTH, DAY_OF_MONTH and
                // HOUR_OF_DAY. MONTH is zero-based, so March reads as 2 and is passed to the
                // picker as 3.
                int year = calendar.get(1);
                int month = calendar.get(2);
                int day = calendar.get(5);
                int hourOfDay = calendar.get(11);
                // The hour chosen earlier is passed in as the picker's preselected hour, starting
                // from 0.
                int selectedHour = hour;
                DateTimePickerDialog timePicker = new DateTimePickerDialog(this, year, month + 1, day, hourOfDay, selectedHour);
                timePicker.listener = new ActionDispatcher(25, this);
                timePicker.build().show();
            // The tv_time case has no break and falls into this empty default.
            default:
        }
    }

    @Override
    public final void onRightAction() {
        Intent backIntent = new Intent();
        // The right action and the back key both return -100 with an empty intent.
        setResult(-100, backIntent);
        finish();
    }

    // Checks run in a fixed order: birth date for photo themes, non-empty text, at least 5
    // characters, reward points when needed, then the image minimum. Each failure shows a toast
    // and returns before any request is sent.
    @Override
    public final void setTitleBar(TitleBar titleBar) {
        String info = "";
        String birthDate = timeText.getText().toString();
        // Length is measured after trimming, so "  abcd  " counts as 4 characters and is rejected.
        String inputText = contentEdit.getText().toString().trim();
        content = inputText;
        if (isPhotoAnalysisTheme(theme.getTcode())) {
            if (TextUtils.isEmpty(birthDate)) {
                ToastUtil.show("请输入出生日期");
                return;
            }

            // The birth date is followed by two spaces and a gender label: male when maleRadio is
            // checked, otherwise female.
            if (maleRadio.isChecked()) {
                info = com.tencent.mm.opensdk.modelbiz.AppUtils.concat(birthDate, "  男");
            } else {
                info = com.tencent.mm.opensdk.modelbiz.AppUtils.concat(birthDate, "  女");
            }
        }

        if (TextUtils.isEmpty(inputText)) {
            ToastUtil.show("请输入内容");
            return;
        }

        if (inputText.length() < 5) {
            ToastUtil.show("发布内容太少啦，请多输入点内容后发布吧");
            return;
        }
        // For photo themes the helper combines info, the "<br>" separator and the text. For other
        // themes info is still empty, so only the text is used.
        if (isPhotoAnalysisTheme(this.theme.getTcode())) {
            String content = com.tencent.mm.opensdk.modelbiz.AppUtils.newBuilder2(info, "<br>").append(inputText).toString();
            this.content = content;
        } else {
            String plainContent = com.tencent.mm.opensdk.modelbiz.AppUtils.newBuilder(info).append(inputText).toString();
            this.content = plainContent;
        }

        // The check keeps repeated publish attempts from stacking prefixes. For example, "X"
        // becomes "@X", and "@X" is left unchanged.
        if (!areaName.startsWith("@")) {
            areaName = "@" + areaName;
        }
        int pointtemp = -1;
        // No-point themes send 0, which makes publishNote leave "xspoint" out. Otherwise the shown
        // reward text is parsed as an integer.
        if (theme.getIsneedpoint() == 0) {
            pointtemp = 0;
        } else {
            String pointInput = pointText.getText().toString();
            if (TextUtils.isEmpty(pointInput)) {
                ToastUtil.show("请设置你需要悬赏的积分！");
                return;
            } else {
                pointtemp = Integer.parseInt(pointText.getText().toString());
            }
        }

        String tcode = theme.getTcode();
        boolean tooFew;
        ArrayList imgPaths = this.imagePaths;
        // A tcode containing "theme_sx" needs at least 3 images, and one containing "theme_mx"
        // needs at least 1. Because theme_sx is tested first, a code containing both requires 3.
        if (!TextUtils.isEmpty(tcode)) {
            String content = theme.getTcode();
            if (content.contains("theme_sx")) {
                tooFew = imgPaths.size() < 3;
                if (tooFew) {
                    ToastUtil.show("手相分析至少上传3张图片");
                    return;
                }
            } else {
                content = theme.getTcode();
                if (content.contains("theme_mx")) {
                    tooFew = imgPaths.size() < 1;
                    if (tooFew) {
                        ToastUtil.show("面相分析至少上传1张图片");
                        return;
                    }
                }
            }
        }
        byte privatetemp = 0;
        if (privateRadio.isChecked()) {
            privatetemp = 1;
        }
        // Longitude and latitude come from the current user session at publish time.
        CallbackAdapter2 session = UserSession.current;
        String areaLon = session.getLon();
        String areaLat = session.getLat();
        // A single path is sent as is, several are passed with "," into TextFormatter.append to
        // build one buffer, and no images sends "", which publishNote omits.
        if (imgPaths != null && imgPaths.size() > 0) {
            if (imgPaths.size() == 1) {
                publishNote(themeId, pointtemp, this.content, (String) imgPaths.get(0), areaName, areaLon, privatetemp, areaLat);
            } else {
                StringBuffer tempBuffer = new StringBuffer();
                Iterator iterator = imgPaths.iterator();

                while (iterator.hasNext()) {
                    String picPath = (String) iterator.next();
                    TextFormatter.append(picPath, ",", tempBuffer);
                }
                publishNote(themeId, pointtemp, this.content, tempBuffer.toString(), areaName, areaLon, privatetemp, areaLat);
            }
        } else {
            publishNote(themeId, pointtemp, this.content, "", areaName, areaLon, privatetemp, areaLat);
        }
    }


    // Returns true when tcode is non-empty and contains any of the five theme substrings; for
    // example, "theme_mx_1" matches. Null and empty codes return false.
    public static boolean isPhotoAnalysisTheme(String tcode) {
        return !TextUtils.isEmpty(tcode) && (tcode.contains("theme_cs") || tcode.contains("theme_bz") || tcode.contains("theme_mx") || tcode.contains("theme_sx") || tcode.contains("theme_qm"));
    }


    @Override
    public final void onSuccess() {

    }

    // Switches the input back to the text keyboard
    @Override
    public final void onFailure() {
        typeButton.setBackgroundResource(R.drawable.icon_chat);
        inputMode = "2";
        emojiPanel.setVisibility(View.GONE);
    }


    // By position, codeName is sent as "area", codeId as "lon" and selectId as "lat". The loading
    // message is shown before the request is queued, and AddNoteCallback receives the reward
    // points.
    public final void publishNote(int themeId, int points, String noteContent, String picUrl, String codeName, String codeId, int visibility, String selectId) {
        showLoadingDelayed("正在发布，请稍后...");
        ApiClient apiClient = ApiClient.getInstance();
        int uid = userId;

        AddNoteCallback callback = new AddNoteCallback(this, points);
        apiClient.getClass();
        JSONObject request = new JSONObject();
        JSONObject data = new JSONObject();
        JSONArray dataList = new JSONArray();

        try {
            request.put("serviceid", "AddNote");
            data.put("imei", AppUtils.getDeviceId(MultiActionCallback.getAppContext()));
            data.put("uid", uid);
            data.put("tid", themeId);
            data.put("title", "");
            data.put("content", noteContent);
            // Empty picUrl and area values and a zero points value are left out of the payload.
            // Lon, lat and privacy are always put.
            if (!picUrl.equals("")) {
                data.put("picUrl", picUrl);
            }
            if (!codeName.equals("")) {
                data.put("area", codeName);
            }
            data.put("lon", codeId);
            data.put("lat", selectId);
            if (points != 0) {
                data.put("xspoint", points);
            }
            data.put("privacy", visibility);
            // The request has the form {"serviceid":"AddNote","dataList":[data]}, with the single
            // data object at index 0.
            dataList.put(0, data);
            request.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON is posted and the response is parsed as BaseRespBean before it reaches
        // AddNoteCallback.
        HttpClient.getInstance().enqueue(RequestFactory.buildPostRequest(request, "http://api.notes.example/svc/ThemeGroup/AddNote.action?"),
                new DispatchHolder(new Dispatcher(13, callback, BaseRespBean.class, false)));
    }

    // Uses the same request envelope with serviceid "GetThemePoints" and only "tid", sent as a GET
    // request built from the JSON. The reply is parsed into RespThemePoint and handed to
    // FamilyController together with the showDialog flag.
    public final void loadThemePoints(int themeId, boolean showDialog) {
        ApiClient apiClient = ApiClient.getInstance();
        FamilyController callback = new FamilyController(this, showDialog, 9);
        apiClient.getClass();
        JSONObject request = new JSONObject();
        JSONObject data = new JSONObject();
        JSONArray dataList = new JSONArray();

        try {
            request.put("serviceid", "GetThemePoints");
            data.put("tid", themeId);
            dataList.put(0, data);
            request.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(request, "http://api.notes.example/svc/ThemeGroup/GetThemePoints.action?"),
                new DispatchHolder(new Dispatcher(13, callback, RespThemePoint.class, false)));
    }

    // Uploads the image at uploadIndex and shows the progress
    public final void uploadImages(ArrayList fileList, ArrayList bitmapList) {
        // The progress text is built before the bounds check. With uploadIndex 0 and three files
        // it reads "1/3" after the prefix, and when uploadIndex is not below uploadCount only the
        // message is shown and nothing is uploaded.
        uploadCount = fileList.size();
        StringBuilder builder = new StringBuilder("图片上传");
        builder.append(uploadIndex + 1).append("/");
        showLoadingDelayed(builder.append(uploadCount).toString());
        if (uploadIndex < uploadCount) {
            Dispatcher uploadParams = new Dispatcher(14);
            Object file = fileList.get(uploadIndex);
            ((ConcurrentHashMap) uploadParams.target).put("file", file);
            ApiClient apiClient = ApiClient.getInstance();
            AddNoteImageCallback callback = new AddNoteImageCallback(this, bitmapList, fileList);
            apiClient.getClass();
            ApiClient.uploadMultipart("http://www.notes.example/svc/ThemeGroup/Theme/imgUpload.do", uploadParams, callback, RespXyqImg.class);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 188: images picked
        if (requestCode == 188) {
            // For each picked item, the path is taken from the cover URL first, then the local
            // file, then the subtitle field. The same path feeds both the compressed upload file
            // and the decoded bitmap.
            List selected = app.calc.MultiCallback.getSelectedMedia(data);
            if (selected.size() > 0) {
                try {
                    // Resetting the index and clearing both lists makes a new selection replace
                    // any pending uploads instead of appending to them.
                    uploadIndex = 0;
                    files.clear();
                    bitmaps.clear();
                    Iterator iterator = selected.iterator();

                    while (iterator.hasNext()) {
                        MusicItem media = (MusicItem) iterator.next();
                        File file;
                        Bitmap bitmap;
                        if (media.hasCover()) {
                            file = new File(media.coverUrl);
                            bitmap = BitmapFactory.decodeFile(media.coverUrl);
                        } else if (media.hasLocalFileReady()) {
                            file = new File(media.localPath);
                            bitmap = BitmapFactory.decodeFile(media.localPath);
                        } else {
                            file = new File(media.subtitle);
                            bitmap = BitmapFactory.decodeFile(media.subtitle);
                        }
                        files.add(AppUtils.compressImage(this, file, 720));
                        bitmaps.add(bitmap);
                    }

                    uploadImages(files, bitmaps);
                } catch (Exception e) {
                    // A failed selection is dropped without uploading
                    ToastUtil.show("图片处理失败，请重新选择");
                }
            }
        }

        // The superclass still receives every result, including request code 188.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed on ACTION_DOWN, and returning true keeps the default back
        // handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent backIntent = new Intent();
            setResult(-100, backIntent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After the superclass teardown, the layout is replaced with view_null and location
        // updates are stopped.
        setContentView(R.layout.view_null);
        LocationHelper util = LocationHelper.getInstance(this);
        util.stopUpdates();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (view.getId() == R.id.et_content) {
            EmojiEditText editText = contentEdit;
            int scrollY = editText.getScrollY();
            // The scroll range is the text layout height minus the visible content height. For
            // example, a layout of 800 in a 500 px view with 20 px top and bottom padding gives
            // 800 - 460 = 340, while short text gives a negative range and the touch is left
            // alone.
            int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
            if (scrollRange != 0) {
                // While the editor can scroll, the parent is told not to intercept, so drags
                // scroll the text instead of the page. The block is lifted on ACTION_UP, and
                // returning false lets the EditText handle the event normally.
                if (scrollY > 0 || scrollY < scrollRange - 1) {
                    ViewParent parent = view.getParent();
                    parent.requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        parent = view.getParent();
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(RecyclerView recyclerView, int position) {
        // The position indexes the adapter's items, which onCreate filled with the EmojiItem
        // values. The chosen emoji is inserted into the content field.
        Object item = picAdapter.items.get(position);
        EmojiItem emoji = (EmojiItem) item;
        contentEdit.insertEmoji(emoji);
    }
}
