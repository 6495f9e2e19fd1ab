/*
 * Turns accelerometer and magnetometer readings into a smoothed compass heading, and draws five
 * god icons around a dial at the directions that ZodiacUtils gives for a day stem. onCreate takes
 * the stem from the "rigan" extra or from today's lunar day and fills the name-to-bitmap maps.
 * refreshCompass then pairs each god's bitmap with its direction and groups the bitmaps by
 * direction into CompassView1. selectGod and updateCompassSize redraw through the same path and
 * share selectedGod, godStemMap and compassSize. Sensors are registered in onResume and removed in
 * onPause, and onSensorChanged filters and throttles readings before posting a CompassUpdateTask
 * when the displayed values change.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.widget.CompassView1;
import com.hjq.bar.TitleBar;
import com.jolky.magicasakurax.widgets.TintLinearLayout;

import app.api.ApiClient;
import app.base.BaseActivity;
import app.calc.ZodiacUtils;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.BitmapHelper;
import com.torlevo.five.util.WeChatShareTask;
import com.nlf.calendar.Lunar;
import androidx.core.content.ContextCompat;
import app.user.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.csdn.roundview.RoundTextView;

/**
 * Activity that is both the sensor listener and the owner of the views. It passes itself into
 * LuoPanClickListener, LuoPanLoginCallback, DelayedActionRunnable and CompassUpdateTask, and its
 * fields are public.
 */
public class ActivityLuoPan extends BaseActivity implements SensorEventListener {
    public static final int DEFAULT_STATE = 0;

    /**
     * Side length in pixels of the square dial image and line. It starts at 90% of the screen
     * width in onCreate, updateCompassSize changes it, and refreshCompass hands it to CompassView1
     * as viewSize.
     */
    public int compassSize;
    public int textColor;
    public RespLogin loginResp;
    public RespLogin.LoginBean loginBean;
    public ImageView compassLine;
    public PhotoView compassImage;
    public TextureView textureView;

    public Bitmap caiNormalBitmap;  // Normal cai image
    public Bitmap caiSelectedBitmap; // Selected cai image

    public Bitmap xiNormalBitmap; // Normal xi image
    public Bitmap xiSelectedBitmap; // Selected xi image

    public Bitmap fuNormalBitmap; // Normal fu image
    public Bitmap fuSelectedBitmap; // Selected fu image

    public Bitmap yangNormalBitmap;  // Normal yang image
    public Bitmap yangSelectedBitmap; // Selected yang image

    public Bitmap yinNormalBitmap; // Normal yin image
    public Bitmap yinSelectedBitmap; // Selected yin image
    /**
     * User id read from UserSession in onCreate; 0 skips the getUserInfo request.
     */
    public int pendingId;
    /**
     * Name of the highlighted god, reused when updateCompassSize redraws. It must equal a key of
     * selectedIcons for that god to be drawn highlighted, and it starts as 财神 to match the button
     * onCreate selects.
     */
    private String selectedGod = "财神";

    // Day stem and the direction of each god for it
    public String dayStem = "";
    /**
     * God name to direction, in the order ZodiacUtils returns; refreshCompass walks it in this
     * order.
     */
    public LinkedHashMap<String, String> godStemMap = new LinkedHashMap<>();
    /**
     * Filled once in onCreate. refreshCompass takes the bitmap from selectedIcons for the selected
     * name and from normalIcons for every other name.
     */
    public final LinkedHashMap<String, Bitmap> normalIcons = new LinkedHashMap<>();
    public final LinkedHashMap<String, Bitmap> selectedIcons = new LinkedHashMap<>();
    /**
     * Scratch map that every refreshCompass call rebuilds, keyed by the chosen bitmap with its
     * direction as the value.
     */
    public final LinkedHashMap<Bitmap, String> iconByName = new LinkedHashMap<>();

    /**
     * While true, onSensorChanged returns at once, so there are no heading updates and no
     * vibration worker.
     */
    public boolean stopped = false;
    public boolean cameraOn = false;

    /**
     * Decodes a drawable into a new Bitmap; onCreate calls it ten times, once for each icon state.
     */
    public final Bitmap loadBitmap(int i) {
        return BitmapFactory.decodeResource(getResources(), i);
    }

    /**
     * Puts all five god buttons back to their normal background. selectGod and onCreate call it
     * before marking one button, so at most one button shows as selected.
     */
    public final void resetIcons() {
        this.caiIcon.setBackgroundResource(com.torlevo.five.R.drawable.img_round_small_cai_normal);
        this.xiIcon.setBackgroundResource(com.torlevo.five.R.drawable.img_round_small_xi_normal);
        this.fuIcon.setBackgroundResource(com.torlevo.five.R.drawable.img_round_small_fu_normal);
        this.yangIcon.setBackgroundResource(com.torlevo.five.R.drawable.img_round_small_yang_normal);
        this.yinIcon.setBackgroundResource(com.torlevo.five.R.drawable.img_round_small_yin_normal);
    }

    /**
     * Grows or shrinks the dial by i added to the image's current width, with dp2px(100) as the
     * floor. If dp2px(i) is 30 and the width is 900, the size becomes 930, and a large negative i
     * stops at dp2px(100). One LayoutParams object goes to both the image and the line, so the two
     * stay the same centered square.
     */
    public final void updateCompassSize(int i) {
        int width = this.compassImage.getWidth();
        int max = Math.max(AppUtils.dp2px(this, i) + width, AppUtils.dp2px(this, 100));
        this.compassSize = max;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(max, max);
        layoutParams.gravity = Gravity.CENTER;
        this.compassImage.setLayoutParams(layoutParams);
        this.compassLine.setLayoutParams(layoutParams);
        // Redraws at the new size with the currently selected god highlighted.
        refreshCompass(this.godStemMap, this.selectedGod);
    }

    /**
     * Highlights the button for god name str, records it as selectedGod, redraws the dial with
     * that god's selected bitmap and shows str2 as the remark. A name outside the five cases
     * leaves every button normal and draws every god with its normal icon, but selectedGod still
     * takes that name.
     */
    public final void selectGod(String str, String str2) {
        resetIcons();
        switch (str) {
            case "喜神":
                xiIcon.setBackgroundResource(com.torlevo.five.R.drawable.img_round_small_xi_selected);
                break;
            case "福神":
                fuIcon.setBackgroundResource(com.torlevo.five.R.drawable.img_round_small_fu_selected);
                break;
            case "财神":
                caiIcon.setBackgroundResource(com.torlevo.five.R.drawable.img_round_small_cai_selected);
                break;
            case "阳神":
                yangIcon.setBackgroundResource(com.torlevo.five.R.drawable.img_round_small_yang_selected);
                break;
            case "阴神":
                yinIcon.setBackgroundResource(com.torlevo.five.R.drawable.img_round_small_yin_selected);
                break;
            default:
                break;
        }
        this.selectedGod = str;
        refreshCompass(this.godStemMap, str);
        this.remarkText.setText(str2);
    }

    /**
     * Rebuilds the dial's icon layout from a god-to-direction map, highlighting the entry whose
     * key equals str. The first loop maps each god's chosen bitmap to its direction. The second
     * loop inverts that into CompassView1.iconGroups, from direction to a list of bitmaps, so gods
     * that share a direction share one list in map order. For example, if 财神 and 喜神 map to the
     * same direction, that direction's list holds both of their bitmaps.
     */
    public final void refreshCompass(LinkedHashMap<String, String> linkedHashMap, String str) {
        LinkedHashMap<Bitmap, String> linkedHashMap2 = this.iconByName;
        linkedHashMap2.clear();
        for (Map.Entry<String, String> entry : linkedHashMap.entrySet()) {
            String str2 = entry.getKey();
            linkedHashMap2.put((str2.equals(str) ? this.selectedIcons : this.normalIcons).get(str2), entry.getValue());
        }
        CompassView1 compassView = this.compassView;
        int i = this.textColor;
        int i2 = this.compassSize;
        // Color and size are written into the view and applied before the icon groups change.
        compassView.textColor = i;
        compassView.viewSize = i2;
        compassView.applySettings();
        HashMap hashMap = compassView.iconGroups;
        // Cleared so that directions from the previous call keep none of their old bitmaps.
        hashMap.clear();
        for (Map.Entry<Bitmap, String> entry2 : linkedHashMap2.entrySet()) {
            String str3 = entry2.getValue();
            if (!hashMap.containsKey(str3)) {
                hashMap.put(str3, new ArrayList<>());
            }
            ((List) hashMap.get(str3)).add(entry2.getKey());
        }
        // A zero delay requests a redraw on the next frame, and the call may be made from any
        // thread.
        compassView.postInvalidateDelayed(0L);
    }

    public LinearLayout surfaceLayout;
    public TextView cameraText;
    public TextView remarkText;
    public TextView selectText;
    public CompassView1 compassView;
    public ImageView compassPointer;
    public TextView dir2Text;
    public TextView dir3Text;
    public ImageView caiIcon;
    public ImageView xiIcon;
    public ImageView fuIcon;
    public ImageView yangIcon;
    public ImageView yinIcon;
    public TextView dirText;

    public LinearLayout viewLayout;
    public RelativeLayout rootLayout;
    public RoundTextView smallText;
    public RoundTextView bigText;
    public RoundTextView lockText;


    // Sensor manager
    public SensorManager sensorManager;

    // Vibrator for compass feedback
    public Vibrator vibrator;

    // Rotation matrices
    public final float[] rotationMatrix = new float[9];
    /**
     * Filled by SensorManager.getOrientation with azimuth, pitch and roll in radians;
     * onSensorChanged converts them to degrees.
     */
    public final float[] orientation = new float[3];
    public float[] accelValues = new float[3];
    public float[] magnetValues = new float[3];

    // Filtering parameters
    public final float[] smoothedAccel = new float[3];
    /**
     * Running low-pass state for each sensor. Both start at zero, so the first readings climb
     * toward the real values at 15% per event. After the first event, accelValues and magnetValues
     * refer to these same arrays, because lowPassFilter returns its output array.
     */
    public final float[] smoothedMagnet = new float[3];

    /**
     * Smoothed heading in degrees, brought back into [0, 360) after each update.
     */
    public float azimuth = 0f;
    /**
     * Time of the last accepted heading change; readings less than 20 ms after it are dropped.
     */
    public long lastUpdateTime = 0;

    // Compass directions
    public final String[] directionNames = {
            "正北", "东北", "正东", "东南",
            "正南", "西南", "正西", "西北"
    };

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    /**
     * Heading at the last accepted change. Its starting value of 0 makes the first computed
     * reading be taken raw, and it is also the base for the 1-degree change test.
     */
    public float lastAzimuth = 0;

    /**
     * Binds the views, picks the day stem, builds the icon maps, draws the dial with 财神 selected
     * and, for a nonzero user id, requests user info. Sensors are not registered here; that waits
     * for onResume.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        
        setTitle("吉神罗盘");

        // Init vibrator
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        TintLinearLayout tintLinearLayout = (TintLinearLayout) findViewById(R.id.ll_toolbar);
        this.rootLayout = (RelativeLayout) findViewById(R.id.rlMain);
        this.surfaceLayout = (LinearLayout) findViewById(R.id.surface_view);
        this.viewLayout = (LinearLayout) findViewById(R.id.llView);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.llContent);
        this.compassImage = (PhotoView) findViewById(R.id.imgCompass);
        this.compassView = (CompassView1) findViewById(R.id.compass);
        this.compassPointer = (ImageView) findViewById(R.id.img_compass_pont);
        this.compassLine = (ImageView) findViewById(R.id.imgCompassLine);
        this.smallText = (RoundTextView) findViewById(R.id.tvSmall);
        this.bigText = (RoundTextView) findViewById(R.id.tvBig);
        this.cameraText = (TextView) findViewById(R.id.tvCamera);
        this.selectText = (TextView) findViewById(R.id.tvSelect);
        this.lockText = (RoundTextView) findViewById(R.id.tvSuo);
        this.caiIcon = (ImageView) findViewById(R.id.img_cai);
        this.xiIcon = (ImageView) findViewById(R.id.img_xi);
        this.fuIcon = (ImageView) findViewById(R.id.img_fu);
        this.yangIcon = (ImageView) findViewById(R.id.img_yang);
        this.yinIcon = (ImageView) findViewById(R.id.img_yin);
        this.remarkText = (TextView) findViewById(R.id.tv_remark);
        this.dir2Text = (TextView) findViewById(R.id.tvDir2);
        this.dirText = (TextView) findViewById(R.id.tv_dir);
        this.dir3Text = (TextView) findViewById(R.id.tvDir3);


        // Init sensor manager
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        this.textColor = ContextCompat.getColor(this, com.torlevo.five.R.color.txtcolor);
        // A 1080 px wide screen gives 1080*9/10 = 972 px.
        this.compassSize = (AppUtils.getScreenWidth(this) * 9) / 10;
        // An absent or empty "rigan" extra falls back to the day stem of the current date from the
        // lunar calendar.
        if (getIntent() == null || TextUtils.isEmpty(getIntent().getStringExtra("rigan"))) {
            this.dayStem = new Lunar().getDayGan();
        } else {
            this.dayStem = getIntent().getStringExtra("rigan");
        }
        // Must be filled before the first refreshCompass call below, which reads it.
        this.godStemMap = ZodiacUtils.getGodDirections(this.dayStem);
        this.caiNormalBitmap = loadBitmap(com.torlevo.five.R.drawable.img_round_small_cai_normal);
        this.caiSelectedBitmap = loadBitmap(com.torlevo.five.R.drawable.img_round_small_cai_selected);
        this.xiNormalBitmap = loadBitmap(com.torlevo.five.R.drawable.img_round_small_xi_normal);
        this.xiSelectedBitmap = loadBitmap(com.torlevo.five.R.drawable.img_round_small_xi_selected);
        this.fuNormalBitmap = loadBitmap(com.torlevo.five.R.drawable.img_round_small_fu_normal);
        this.fuSelectedBitmap = loadBitmap(com.torlevo.five.R.drawable.img_round_small_fu_selected);
        this.yangNormalBitmap = loadBitmap(com.torlevo.five.R.drawable.img_round_small_yang_normal);
        this.yangSelectedBitmap = loadBitmap(com.torlevo.five.R.drawable.img_round_small_yang_selected);
        this.yinNormalBitmap = loadBitmap(com.torlevo.five.R.drawable.img_round_small_yin_normal);
        this.yinSelectedBitmap = loadBitmap(com.torlevo.five.R.drawable.img_round_small_yin_selected);
        // These keys must be the same strings ZodiacUtils uses in godStemMap, because
        // refreshCompass looks up icons by those keys.
        LinkedHashMap<String, Bitmap> linkedHashMap = this.normalIcons;
        linkedHashMap.put("财神", this.caiNormalBitmap);
        linkedHashMap.put("喜神", this.xiNormalBitmap);
        linkedHashMap.put("福神", this.fuNormalBitmap);
        linkedHashMap.put("阳神", this.yangNormalBitmap);
        linkedHashMap.put("阴神", this.yinNormalBitmap);
        LinkedHashMap<String, Bitmap> linkedHashMap2 = this.selectedIcons;
        linkedHashMap2.put("财神", this.caiSelectedBitmap);
        linkedHashMap2.put("喜神", this.xiSelectedBitmap);
        linkedHashMap2.put("福神", this.fuSelectedBitmap);
        linkedHashMap2.put("阳神", this.yangSelectedBitmap);
        linkedHashMap2.put("阴神", this.yinSelectedBitmap);
        // Produces the same button, dial and remark state that selectGod would give for 财神.
        resetIcons();
        this.caiIcon.setBackgroundResource(com.torlevo.five.R.drawable.img_round_small_cai_selected);
        refreshCompass(this.godStemMap, "财神");
        this.remarkText.setText("财神是主管财源之神，在财神所在方位打牌、开市、交易、求财可增强财运、收获更多的财富。");
        // Dial and line start as centered squares of compassSize; updateCompassSize later replaces
        // these params.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.compassSize, this.compassSize);
        layoutParams.gravity = Gravity.CENTER;
        this.compassImage.setLayoutParams(layoutParams);
        this.compassLine.setLayoutParams(layoutParams);
        this.compassImage.setImageResource(com.torlevo.five.R.drawable.img_round);
        // Each clickable view gets a LuoPanClickListener with its own case number: 3, 5, 6, 7 and
        // 8 for the god buttons, 9 and 10 for big and small, 0 for camera, 1 for select, 2 for
        // lock and 4 for the third direction text.
        this.caiIcon.setOnClickListener(new LuoPanClickListener(this, 3));
        this.xiIcon.setOnClickListener(new LuoPanClickListener(this, 5));
        this.fuIcon.setOnClickListener(new LuoPanClickListener(this, 6));
        this.yangIcon.setOnClickListener(new LuoPanClickListener(this, 7));
        this.yinIcon.setOnClickListener(new LuoPanClickListener(this, 8));
        this.bigText.setOnClickListener(new LuoPanClickListener(this, 9));
        this.smallText.setOnClickListener(new LuoPanClickListener(this, 10));
        this.cameraText.setOnClickListener(new LuoPanClickListener(this, 0));
        this.selectText.setOnClickListener(new LuoPanClickListener(this, 1));
        this.lockText.setOnClickListener(new LuoPanClickListener(this, 2));
        this.dir3Text.setOnClickListener(new LuoPanClickListener(this, 4));

        setTitleBarText("分享");
        // For a nonzero id, shows a loading state and passes the same id as both arguments;
        // LuoPanLoginCallback receives the reply.
        int resId = UserSession.instance.getUserId();
        pendingId = resId;
        if (resId != 0) {
            showLoadingDelayed("");
            ApiClient.getInstance().getUserInfo(pendingId, pendingId, new LuoPanLoginCallback(this));
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_luopan;
    }

    /**
     * Hides the CompassView1 overlay, captures rootLayout, draws a titled bitmap from the capture
     * and starts the share task with it and the share text. It then posts DelayedActionRunnable
     * case 0 to run after 1000 ms. The overlay is hidden before captureView runs, so the captured
     * image leaves out the icon layer.
     */
    @Override
    public final void setTitleBar(TitleBar titleBar) {
        this.compassView.setVisibility(View.GONE);

        new WeChatShareTask(this, BitmapHelper.drawTitledBitmap(this, BitmapHelper.captureView(this.rootLayout, false), AppUtils.getTitlePrefix() + "吉神罗盘"), "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.app-download.example/index.html")
                .execute("");
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new DelayedActionRunnable(this, 0), 1000L);

    }


    /**
     * Last values sent to the UI; a new CompassUpdateTask is posted when any of the three differs.
     */
    public int lastRound = 0;
    public String lastDirection = "";
    public String lastSitDesc = "";
    
    /**
     * Handles events from both registered sensors. Each event smooths its own sensor's reading.
     * Events less than 20 ms after the last accepted change are dropped. Otherwise the heading is
     * built from both readings, corrected for screen rotation and smoothed again, and the rest of
     * the work runs when it has moved more than 1 degree.
     */
    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (stopped) return; // Avoid updates if stopped
        
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                // With weight 0.15, a stored value of 0 and a reading of 10 give 1.5.
                accelValues = lowPassFilter(event.values.clone(), smoothedAccel, 0.15f);
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                magnetValues = lowPassFilter(event.values.clone(), smoothedMagnet, 0.15f);
                break;
        }

        if (accelValues != null && magnetValues != null) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastUpdateTime < 20) return; // Throttle updates

            // Returns false when the two readings cannot produce a matrix, and the event is then
            // ignored.
            boolean success = SensorManager.getRotationMatrix(
                    rotationMatrix, null, accelValues, magnetValues);

            if (success) {
                SensorManager.getOrientation(rotationMatrix, orientation);
                // orientation[0] runs from -π to π radians; adding 360 and taking % 360 turns -90
                // degrees into 270.
                float rawAzimuth = (float) Math.toDegrees(orientation[0]);

                // Normalize and adjust for display orientation
                rawAzimuth = (rawAzimuth + 360) % 360;
                // Display rotation is added to the heading: at ROTATION_90 a raw 300 becomes 390,
                // then 30 after % 360.
                int rotation = getWindowManager().getDefaultDisplay().getRotation();
                rawAzimuth += (rotation == Surface.ROTATION_90) ? 90 :
                        (rotation == Surface.ROTATION_180) ? 180 :
                                (rotation == Surface.ROTATION_270) ? 270 : 0;
                rawAzimuth = rawAzimuth % 360;

                // Apply smoothing; jumps of more than 90 degrees take the new reading directly
                if (lastAzimuth == 0) {
                    azimuth = rawAzimuth;
                } else {
                    // Shortest signed turn from azimuth to rawAzimuth. Java's % keeps the sign, so
                    // for azimuth 350 and raw 10, (10-350+180) % 360 is -160, minus 180 gives
                    // -340, and the next line adds 360 to give +20.
                    float delta = (rawAzimuth - azimuth + 180) % 360 - 180;
                    if (delta < -180) delta += 360;

                    // A reading more than 90 degrees away replaces azimuth. Otherwise the
                    // heading moves 15% of the way, so a 20 degree turn moves it 3 degrees per
                    // accepted reading.
                    if (!(Math.abs(delta) > 90)) {
                        float alpha = 0.15f;
                        azimuth = azimuth + delta * alpha;
                    } else {
                        azimuth = rawAzimuth;
                    }
                }

                // Smoothing can leave the range, for example 358 plus 0.15*20 is 361, which
                // becomes 1 here.
                azimuth = (azimuth + 360) % 360;
                // Truncated toward zero to whole degrees.
                int pitch = (int) Math.toDegrees(orientation[1]);
                int roll = (int) Math.toDegrees(orientation[2]);

                // Calculate angle difference for vibration feedback
                float angleDiff = (azimuth - lastAzimuth + 180) % 360 - 180;
                // Unsigned distance from the last accepted heading, wrapped the same way as delta,
                // so a move from 359 to 1 counts as 2 degrees.
                angleDiff = Math.abs(angleDiff < -180 ? angleDiff + 360 : angleDiff);

                // A change of 1 degree or less updates nothing, not even lastUpdateTime, so the 20
                // ms throttle counts from the last real move.
                if (angleDiff > 1) {  // 1 degree threshold
                    if (Math.abs(angleDiff) > 1) {
                        if (vibrator != null && vibrator.hasVibrator() && !stopped) {
                            try {
                                // Runs DelayedActionRunnable case 1 on a new thread, off the
                                // sensor callback, and only when the device reports a vibrator.
                                new Thread(new DelayedActionRunnable(this, 1)).start();
                            } catch (Exception e) {
                            }
                        }
                    }
                    lastAzimuth = azimuth; // Update tracking angle
                    lastUpdateTime = currentTime;

                    // Calculate new values
                    int currentRound = Math.round(azimuth);
                    String direction = getDirection(azimuth);
                    String sittingDirection = getSittingDirection(azimuth);

                    // Only update if values have changed
                    if (currentRound != lastRound ||
                            !direction.equals(lastDirection) ||
                            !sittingDirection.equals(lastSitDesc)) {

                        // Recorded before posting, so further small moves within the same rounded
                        // degree and sectors post nothing. CompassUpdateTask receives heading,
                        // pitch and roll on the UI thread.
                        lastRound = currentRound;
                        lastDirection = direction;
                        lastSitDesc = sittingDirection;

                        // UI updates
                        runOnUiThread(new CompassUpdateTask(this, azimuth, pitch, roll));
                    }
                }
            }
        }
    }

    /**
     * Smooths in place: each output element moves alpha of the way toward the input, and the same
     * output array is returned, so it carries the running state between events.
     */
    private float[] lowPassFilter(float[] input, float[] output, float alpha) {
        if (output == null) return input;
        for (int i = 0; i < input.length; i++) {
            output[i] = output[i] + alpha * (input[i] - output[i]);
        }
        return output;
    }

    /**
     * Maps a heading in [0, 360) to one of eight 45-degree sectors centered on the names. A
     * heading of 100 becomes 122 after adding 22.5 and the int cast, and 122/45 is 2, which gives
     * 正东. A heading of 350 gives 372 % 360 = 12, index 0, which gives 正北.
     */
    private String getDirection(float azimuth) {
        return directionNames[(int) (azimuth + 22.5f) % 360 / 45];
    }

    /**
     * Splits the circle into 24 sectors of 15 degrees centered on multiples of 15, with the north
     * sector wrapping from 352.5 through 360 to 7.5. An angle of 100 falls in 97.5 to 112.5 and
     * gives 坐辛向乙, and an angle that matches no branch gives "".
     */
    private String getSittingDirection(float angle) {
        if ((352.5 <= angle && angle <= 360) || (0 <= angle && angle <= 7.5)) {
            return "坐午向子";
        } else if (7.5 < angle && angle <= 22.5) {
            return "坐丁向癸";
        } else if (22.5 < angle && angle <= 37.5) {
            return "坐未向丑";
        } else if (37.5 < angle && angle <= 52.5) {
            return "坐坤向艮";
        } else if (52.5 < angle && angle <= 67.5) {
            return "坐申向寅";
        } else if (67.5 < angle && angle <= 82.5) {
            return "坐庚向甲";
        } else if (82.5 < angle && angle <= 97.5) {
            return "坐酉向卯";
        } else if (97.5 < angle && angle <= 112.5) {
            return "坐辛向乙";
        } else if (112.5 < angle && angle <= 127.5) {
            return "坐戌向辰";
        } else if (127.5 < angle && angle <= 142.5) {
            return "坐乾向巽";
        } else if (142.5 < angle && angle <= 157.5) {
            return "坐亥向巳";
        } else if (157.5 < angle && angle <= 172.5) {
            return "坐壬向丙";
        } else if (172.5 < angle && angle <= 187.5) {
            return "坐子向午";
        } else if (187.5 < angle && angle <= 202.5) {
            return "坐癸向丁";
        } else if (202.5 < angle && angle <= 217.5) {
            return "坐丑向未";
        } else if (217.5 < angle && angle < 232.5) {
            return "坐艮向坤";
        } else if (232.5 < angle && angle < 247.5) {
            return "坐寅向申";
        } else if (247.5 < angle && angle < 262.5) {
            return "坐甲向庚";
        } else if (262.5 < angle && angle < 277.5) {
            return "坐卯向酉";
        } else if (277.5 < angle && angle < 292.5) {
            return "坐乙向辛";
        } else if (292.5 < angle && angle < 307.5) {
            return "坐辰向戌";
        } else if (307.5 < angle && angle < 322.5) {
            return "坐巽向乾";
        } else if (322.5 < angle && angle < 337.5) {
            return "坐巳向亥";
        } else if (337.5 < angle && angle < 352.5) {
            return "坐丙向壬";
        }
        return "";
    }

    /**
     * Stops all sensor events for this listener while paused; any exception from the call is
     * ignored.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            sensorManager.unregisterListener(this);
        } catch (Exception e) {
        }
    }

    /**
     * Registers both sensors at game rate on every resume; onSensorChanged needs readings from
     * both to build a rotation matrix.
     */
    @Override
    public final void onResume() {
        super.onResume();
        try {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_GAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clicks on this screen go through the LuoPanClickListener instances set in onCreate, not
     * through this method.
     */
    @Override
    public void onClick(View v) {
        
    }
}
