/*
 * Handles messages for several kinds of owner in one Handler subclass; the int tag given at
 * construction picks which branch runs and what the stored target is cast to. Tag 0 serves a login
 * screen, tag 1 a countdown timer that refreshes an age display, tags 2 and 3 two body-map
 * screens, tag 4 a rotating vertical text view, and any other tag a wheel view's scroll animation.
 * Each branch reads and writes the target's own fields directly on the looper thread that delivers
 * the message. Some branches depend on call order, such as a login reply arriving before its
 * avatar bitmap.
 */
package com.torlevo.five.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.bumptech.glide.manager.CountdownHolder;
import com.torlevo.five.ui.mole.ActivityBodyZhi;
import com.torlevo.five.ui.mole.ActivityBodyZhiGril;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.BitmapHelper;
import com.torlevo.five.util.CountdownTimer;
import com.torlevo.five.widget.VerticalTextview;
import com.torlevo.five.widget.wheelview.WheelView;

import app.mole.BodyPoint;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One handler class serves unrelated owners. The tag is fixed per instance, so each owner keeps
 * its own instance, and only message.what varies between messages.
 */
public final class MultiTargetHandler extends Handler {
    /**
     * Values 0 to 4 select a dedicated branch; every other value falls into the WheelView branch,
     * so an unexpected tag still casts the target to WheelView.
     */
    public final int tag;
    /**
     * Held as a plain Object and cast inside handleMessage; a target whose class does not match
     * its tag's branch throws ClassCastException on the first message.
     */
    public final Object target;

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so this must be
     * built on a thread that has one, usually the main thread. The tag is stored unchecked.
     */
    public MultiTargetHandler(KeyEvent.Callback target, int tag) {
        super();
        this.tag = tag;
        this.target = target;
    }



    /**
     * Used only by CountdownTimer: the tag is forced to 1 and messages run on the given looper
     * instead of the caller's.
     */
    public MultiTargetHandler(CountdownTimer countdownTimer, Looper looper) {
        super(looper);
        this.tag = 1;
        this.target = countdownTimer;
    }

    /**
     * Branches first on tag and then on message.what. Each unknown what value within a known tag
     * is ignored, except in the default branch, which handles every what.
     */
    @Override public final void handleMessage(Message message) {
        Object target = this.target;
        switch (tag) {
            case 0:
                ActivityLogin activityLogin = (ActivityLogin) target;
                if (message.what == 0) {
                    // message.obj must be a JSONObject here; a null or other object throws before
                    // the try block can catch anything.
                    JSONObject response = (JSONObject) message.obj;
                    try {
                        if (response.has("nickname")) {
                            // The nickname is kept in cachedPassword and later passed as the
                            // second argument of threadLogin, so a what 0 message must be handled
                            // before the matching what 1 for that value to be used.
                            activityLogin.cachedPassword = response.getString("nickname");
                            if (response.has("figureurl")) {
                                response.getString("figureurl_qq_2");
                            }
                        }
                    } catch (Exception e) {
                        // A failed read only logs; any value already stored in cachedPassword is
                        // left unchanged.
                        e.printStackTrace();
                    }
                } else if (message.what == 1) {
                    Bitmap loadedBitmap = (Bitmap) message.obj;
                    // The bitmap is written to cache first so avatarFile is set before threadLogin
                    // runs on the next line.
                    activityLogin.avatarFile = BitmapHelper.saveToCache(loadedBitmap, activityLogin);

                    // Sends the cached username and the nickname stored under what 0, with "1" as
                    // the third argument.
                    activityLogin.threadLogin(activityLogin.cachedUsername, activityLogin.cachedPassword, "1");
                }
                break;
            case 1:
                CountdownTimer timerore = (CountdownTimer) target;

                // The listener holder also carries the screen reference used below, so a null
                // holder means nothing can be updated.
                CountdownHolder anlis = timerore.countdownListener;
                // While countdownListener is null, every timer message is ignored.
                if (anlis != null) {
                    // Only what 1 changes any state; the other cases read remainingMillis into
                    // locals and return.
                    switch (message.what) {
                        case 0:
                            long timeMillis = timerore.remainingMillis;
                            break;
                        case 1:
                            long timeMillis1 = timerore.remainingMillis;

                            // 计算年龄
                            WeakReference<DanganFragment> reference = (WeakReference<DanganFragment>) anlis.screen;
                            // The reference is weak, so the fragment may already have been
                            // collected; get() then returns null and the update is skipped.
                            DanganFragment dangan_fragment = reference.get();
                            // The fragment must still be attached and have both an activity and a
                            // context before its views are touched.
                            if (dangan_fragment != null && !dangan_fragment.isDetached() && dangan_fragment.getActivity() != null && dangan_fragment.getContext() != null && !dangan_fragment.isDetached()) {
                                // 获取当前时间
                                final String  localTime = AppUtils.getCurrentTime();

                                // Builds the birth timestamp from the fragment's string fields
                                // with seconds fixed at 0; for example year "1990", month "3", day
                                // "7", hour "8", minute "5" give "1990-03-07 08:05:00".
                                // Integer.parseInt throws NumberFormatException on a null or
                                // non-numeric field, and nothing here catches it.
                                String formatDate = String.format("%04d-%02d-%02d %02d:%02d:%02d", Integer.parseInt(dangan_fragment.year), Integer.parseInt(dangan_fragment.month), Integer.parseInt(dangan_fragment.day), Integer.parseInt(dangan_fragment.hour), Integer.parseInt(dangan_fragment.minute), 0);
                                long days = 0;
                                // String.format never returns an empty string, so in practice this
                                // only checks that localTime is non-empty.
                                if (!TextUtils.isEmpty(formatDate) && !TextUtils.isEmpty(localTime)) {
                                    // Both times are parsed in the same zone with the same
                                    // pattern, so the zone cancels out of the difference.
                                    // localTime must match "yyyy-MM-dd HH:mm:ss", or parsing
                                    // throws and days stays 0.
                                    org.joda.time.format.DateTimeFormatter dtfs = org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withZone(org.joda.time.DateTimeZone.UTC);
                                    try {
                                        org.joda.time.DateTime d1 = org.joda.time.DateTime.parse(formatDate, dtfs);
                                        org.joda.time.DateTime d2 = org.joda.time.DateTime.parse(localTime, dtfs);
                                        org.joda.time.Duration period = new org.joda.time.Duration(d1, d2);
                                        // The absolute value keeps the result positive even if the
                                        // birth time lies after the current time.
                                        long diffMillis = Math.abs(period.getMillis());
                                        // Dividing milliseconds by 1000 leaves whole elapsed
                                        // seconds in days, and the fraction of a second is
                                        // dropped.
                                        days = diffMillis / 1000;
                                    } catch (IllegalArgumentException err) {
                                        err.printStackTrace();
                                    }
                                }
                                // Double.toString may use exponent form, for example 31557600
                                // becomes "3.15576E7", which the BigDecimal constructor accepts.
                                String num1 = Double.toString(days);
                                BigDecimal d1 = new BigDecimal(num1);
                                // Seconds in a year of 365.25 days: 3600 × 24 × 365.25 = 31557600.
                                String num2 = Double.toString(3600 * 24 * 365.25);
                                BigDecimal d2 = new BigDecimal(num2);
                                // Elapsed seconds divided by seconds per year, rounded half-up to
                                // 8 places; 31557600 seconds gives "1.00000000", and 0 gives
                                // "0E-8" written plainly as "0.00000000".
                                String num3 = d1.divide(d2, 8, BigDecimal.ROUND_HALF_UP).toPlainString() + "";

                                // The view may not be created yet, so the computed text is dropped
                                // rather than set.
                                if (dangan_fragment.xsgSuiView != null) {
                                    dangan_fragment.xsgSuiView.setText(num3);
                                }
                            }

                            break;
                        case 2:
                            long timeMillis2 = timerore.remainingMillis;
                            break;
                        case 3:
                            long timeMillis3 = timerore.remainingMillis;
                            break;
                        case 4:
                            long timeMillis4 = timerore.remainingMillis;
                            break;
                    }
                }

                break;
            case 2:
                ActivityBodyZhi bane = (ActivityBodyZhi) target;
                // An image that has not been laid out reports width 0; then nothing happens and
                // the timer is not cancelled here.
                if (message.what == 1 && bane.bodyImage.getWidth() != 0) {
                    bane.width = bane.bodyImage.getWidth();
                    // actWidthDp holds the image's height, and every toScaledY call below uses it.
                    bane.actWidthDp = bane.bodyImage.getHeight();
                    /**
                     * 每个点的坐标除以 活动宽高 actWidthDp 再乘以 当前宽高,控件的宽高不一样，需要单独转换
                     */
                    bane.points = new ArrayList<>();
                    // Each entry pairs a coordinate in the fixed reference space, scaled to the
                    // measured image, with the label text shown for that spot.
                    bane.points.add(new BodyPoint(bane.toScaledX(250f, bane.width), bane.toScaledY(117f, bane.actWidthDp), "1、劲侧（左或右）：物质生活充裕，自信"));
                    bane.points.add(new BodyPoint(bane.toScaledX(227f, bane.width), bane.toScaledY(128f, bane.actWidthDp), "2、喉咙上：婚姻生活美满但配偶可能早逝而且有自杀倾向"));
                    bane.points.add(new BodyPoint(bane.toScaledX(228f, bane.width), bane.toScaledY(142f, bane.actWidthDp), "3、喉咙以下：爱旅游常离家，谨防车祸"));
                    bane.points.add(new BodyPoint(bane.toScaledX(123f, bane.width), bane.toScaledY(165f, bane.actWidthDp), "4、右肩上：要供养父母有点是慎重深思，有时却因过度深思而紧张"));
                    bane.points.add(new BodyPoint(bane.toScaledX(334f, bane.width), bane.toScaledY(164f, bane.actWidthDp), "5、左肩上：要供养整家包括夫家爱辩论也因此令人厌恶"));
                    bane.points.add(new BodyPoint(bane.toScaledX(174f, bane.width), bane.toScaledY(224f, bane.actWidthDp), "6、左边胸膛：勤奋爱步行，易卷入三角恋中"));
                    bane.points.add(new BodyPoint(bane.toScaledX(199f, bane.width), bane.toScaledY(226f, bane.actWidthDp), "7、乳头上（左或右）：有好儿女，但应注意他们的健康"));
                    bane.points.add(new BodyPoint(bane.toScaledX(261f, bane.width), bane.toScaledY(227f, bane.actWidthDp), "8、左边胸膛：所谓的朋友对你有坏的影响，易卷入三角恋中"));
                    bane.points.add(new BodyPoint(bane.toScaledX(229f, bane.width), bane.toScaledY(249f, bane.actWidthDp), "9、胸膛上：小气消化系统弱，财运佳"));
                    bane.points.add(new BodyPoint(bane.toScaledX(315f, bane.width), bane.toScaledY(249f, bane.actWidthDp), "10、液下：难常被异性垂青"));
                    bane.points.add(new BodyPoint(bane.toScaledX(348f, bane.width), bane.toScaledY(234f, bane.actWidthDp), "11、手臂上（左或右）：爱旅游，有责任感，喜爱与科技有关的事物"));
                    bane.points.add(new BodyPoint(bane.toScaledX(229f, bane.width), bane.toScaledY(337f, bane.actWidthDp), "12、肚脐眼上：财运不俗，致富机会大"));
                    bane.points.add(new BodyPoint(bane.toScaledX(270f, bane.width), bane.toScaledY(328f, bane.actWidthDp), "13、腹部侧（左或右）：喜欢饮食，健谈"));
                    bane.points.add(new BodyPoint(bane.toScaledX(381f, bane.width), bane.toScaledY(313f, bane.actWidthDp), "14、前臂上（左或右）能坚决克服困难，对异性细心体贴多会较配偶长寿"));
                    bane.points.add(new BodyPoint(bane.toScaledX(228f, bane.width), bane.toScaledY(405f, bane.actWidthDp), "15、阴部上：好色活力充沛，如能自制并善用体力，晚年应会成功"));
                    bane.points.add(new BodyPoint(bane.toScaledX(263f, bane.width), bane.toScaledY(445f, bane.actWidthDp), "16、大腿上（左或右）：终生运气不俗"));
                    bane.points.add(new BodyPoint(bane.toScaledX(312f, bane.width), bane.toScaledY(443f, bane.actWidthDp), "17、大腿上（左或右）：终生运气不俗"));
                    bane.points.add(new BodyPoint(bane.toScaledX(270f, bane.width), bane.toScaledY(576f, bane.actWidthDp), "18、膝盖上（左或右）天性粗暴，性欲比较强"));
                    bane.points.add(new BodyPoint(bane.toScaledX(280f, bane.width), bane.toScaledY(780f, bane.actWidthDp), "19、脚面上（左或右）活泼外向爱旅游，爱找麻烦"));


                    // Cancelling after the list is filled lets the build run once, as soon as the
                    // image has a size.
                    bane.timer.cancel();
                }

                // Moves infoText to nearestPoint, which must already be set. The cast requires
                // infoText's layout params to be RelativeLayout.LayoutParams.
                if (message.what == 2 && bane.infoText.getWidth() != 0) {
                    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) bane.infoText.getLayoutParams();
                    // The float coordinates are truncated to whole pixels, for example 123.9
                    // becomes 123.
                    param.leftMargin = (int) bane.nearestPoint.x;
                    param.topMargin = (int) bane.nearestPoint.y;
                    bane.infoText.setLayoutParams(param);


                    bane.timer.cancel();
                }


                // what 11 builds the back-view list in touchPoints, using the same scaling as the
                // front-view list.
                if (message.what == 11 && bane.bodyImage.getWidth() != 0) {
                    bane.width = bane.bodyImage.getWidth();
                    bane.actWidthDp = bane.bodyImage.getHeight();
                    /**
                     * 每个点的坐标除以 活动宽高 actWidthDp 再乘以 当前宽高,控件的宽高不一样，需要单独转换
                     */
                    bane.touchPoints = new ArrayList<>();
                    bane.touchPoints.add(new BodyPoint(bane.toScaledX(212f, bane.width), bane.toScaledY(106f, bane.actWidthDp), "1、劲侧（左或右）：物质生活充裕，自信"));
                    bane.touchPoints.add(new BodyPoint(bane.toScaledX(310f, bane.width), bane.toScaledY(187f, bane.actWidthDp), "2、肩胛骨以下（左或右）：精于计划，细心勇敢"));
                    bane.touchPoints.add(new BodyPoint(bane.toScaledX(227f, bane.width), bane.toScaledY(310f, bane.actWidthDp), "3、背脊骨下部：消化系统弱，会损害其他内脏器官"));
                    bane.touchPoints.add(new BodyPoint(bane.toScaledX(295f, bane.width), bane.toScaledY(325f, bane.actWidthDp), "4、背部旁（左或右）：消化系统弱，易有肾病"));
                    bane.touchPoints.add(new BodyPoint(bane.toScaledX(378f, bane.width), bane.toScaledY(308f, bane.actWidthDp), "5、肘上（左或右）：爱旅游，轻浮不定，缺乏耐性"));
                    bane.touchPoints.add(new BodyPoint(bane.toScaledX(267f, bane.width), bane.toScaledY(350f, bane.actWidthDp), "6、腰上（左或右）懒惰"));
                    bane.touchPoints.add(new BodyPoint(bane.toScaledX(185f, bane.width), bane.toScaledY(412f, bane.actWidthDp), "7、臀部（左或右）：懒惰，倾向当小三"));
                    bane.touchPoints.add(new BodyPoint(bane.toScaledX(186f, bane.width), bane.toScaledY(485f, bane.actWidthDp), "8、腿上（左或右大小腿）：懒惰"));
                    bane.touchPoints.add(new BodyPoint(bane.toScaledX(186f, bane.width), bane.toScaledY(616f, bane.actWidthDp), "9、腿上（左或右大小腿）：懒惰"));

                    // Stops the timer once the back-view points exist.
                    bane.timer.cancel();
                }

                break;
            case 3:
                // Same message protocol as tag 2, with its own reference coordinates and labels.
                ActivityBodyZhiGril hbane = (ActivityBodyZhiGril) target;
                if (message.what == 1 && hbane.bodyImage.getWidth() != 0) {
                    hbane.width = hbane.bodyImage.getWidth();
                    hbane.actWidthDp = hbane.bodyImage.getHeight();
                    /**
                     * 每个点的坐标除以 活动宽高 actWidthDp 再乘以 当前宽高,控件的宽高不一样，需要单独转换
                     */
                    hbane.points = new ArrayList<>();
                    // List order follows insertion, not the label numbers: index 0 carries label
                    // "2" and index 1 carries label "1".
                    hbane.points.add(new BodyPoint(hbane.toScaledX(256f, hbane.width), hbane.toScaledY(122f, hbane.actWidthDp), "2、劲侧（左或右）：物质生活充裕，自信"));
                    hbane.points.add(new BodyPoint(hbane.toScaledX(237f, hbane.width), hbane.toScaledY(120f, hbane.actWidthDp), "1、喉咙上：婚姻生活美满但配偶可能早逝而且有自杀倾向"));
                    hbane.points.add(new BodyPoint(hbane.toScaledX(241f, hbane.width), hbane.toScaledY(139f, hbane.actWidthDp), "3、喉咙以下：爱旅游常离家，谨防车祸"));
                    hbane.points.add(new BodyPoint(hbane.toScaledX(139f, hbane.width), hbane.toScaledY(170f, hbane.actWidthDp), "4、右肩上：要供养父母有点是慎重深思，有时却因过度深思而紧张"));
                    hbane.points.add(new BodyPoint(hbane.toScaledX(335f, hbane.width), hbane.toScaledY(171f, hbane.actWidthDp), "5、左肩上：要供养整家包括夫家爱辩论也因此令人厌恶"));
                    hbane.points.add(new BodyPoint(hbane.toScaledX(199f, hbane.width), hbane.toScaledY(228f, hbane.actWidthDp), "6、右边边乳房：易卷入三角恋中或者偷情（主动）"));
                    hbane.points.add(new BodyPoint(hbane.toScaledX(314f, hbane.width), hbane.toScaledY(216f, hbane.actWidthDp), "7、右边边乳房：易卷入三角恋中或者偷情（被动）"));
                    hbane.points.add(new BodyPoint(hbane.toScaledX(301f, hbane.width), hbane.toScaledY(225f, hbane.actWidthDp), "8、乳头上（左或右）：有好儿女，但应注意他们的健康"));
                    hbane.points.add(new BodyPoint(hbane.toScaledX(353f, hbane.width), hbane.toScaledY(233f, hbane.actWidthDp), "9、手臂上：爱旅游，有责任感，喜爱与科技有关的事物"));
                    hbane.points.add(new BodyPoint(hbane.toScaledX(238f, hbane.width), hbane.toScaledY(235f, hbane.actWidthDp), "10、胸口上：小气，消化系统弱，财运较佳"));
                    hbane.points.add(new BodyPoint(hbane.toScaledX(337f, hbane.width), hbane.toScaledY(245f, hbane.actWidthDp), "11、手臂上（左或右）：爱旅游，有责任感，喜爱与科技有关的事物"));
                    hbane.points.add(new BodyPoint(hbane.toScaledX(268f, hbane.width), hbane.toScaledY(315f, hbane.actWidthDp), "12、腹部侧（左或右）：喜欢饮食，健谈"));
                    hbane.points.add(new BodyPoint(hbane.toScaledX(372f, hbane.width), hbane.toScaledY(304f, hbane.actWidthDp), "13、前臂上（左或右）能坚决克服困难，对异性细心体贴多会较配偶长寿"));
                    hbane.points.add(new BodyPoint(hbane.toScaledX(243f, hbane.width), hbane.toScaledY(330f, hbane.actWidthDp), "14、肚脐眼上：奢侈，不懂储蓄"));
                    hbane.points.add(new BodyPoint(hbane.toScaledX(238f, hbane.width), hbane.toScaledY(397f, hbane.actWidthDp), "15、阴部上：好色活力充沛，如能自制并善用体力，晚年应会成功"));
                    hbane.points.add(new BodyPoint(hbane.toScaledX(271f, hbane.width), hbane.toScaledY(458f, hbane.actWidthDp), "16、大腿上（左或右）：终生运气不俗"));
                    hbane.points.add(new BodyPoint(hbane.toScaledX(314f, hbane.width), hbane.toScaledY(459f, hbane.actWidthDp), "17、大腿上（左或右）：终生运气不俗"));
                    hbane.points.add(new BodyPoint(hbane.toScaledX(270f, hbane.width), hbane.toScaledY(560f, hbane.actWidthDp), "18、膝盖上（左或右）天性慈善"));
                    hbane.points.add(new BodyPoint(hbane.toScaledX(270f, hbane.width), hbane.toScaledY(790f, hbane.actWidthDp), "19、脚面上（左或右）活泼外向爱旅游"));


                    hbane.timer.cancel();
                }

                if (message.what == 2 && hbane.infoText.getWidth() != 0) {
                    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) hbane.infoText.getLayoutParams();
                    // Unlike tag 2, null layout params are skipped here, but the timer is still
                    // cancelled below.
                    if(param != null){
                        param.leftMargin = (int) hbane.nearestPoint.x;
                        param.topMargin = (int) hbane.nearestPoint.y;
                        hbane.infoText.setLayoutParams(param);
                    }


                    hbane.timer.cancel();
                }

                if (message.what == 11 && hbane.bodyImage.getWidth() != 0) {
                    hbane.width = hbane.bodyImage.getWidth();
                    hbane.actWidthDp = hbane.bodyImage.getHeight();
                    /**
                     * 每个点的坐标除以 活动宽高 actWidthDp 再乘以 当前宽高,控件的宽高不一样，需要单独转换
                     */
                    hbane.touchPoints = new ArrayList<>();
                    // Back-view points in this screen's own reference space; this list has ten
                    // entries, whereas tag 2 has nine.
                    hbane.touchPoints.add(new BodyPoint(hbane.toScaledX(238f, hbane.width), hbane.toScaledY(121f, hbane.actWidthDp), "1、劲侧（左或右）：物质生活充裕，自信"));
                    hbane.touchPoints.add(new BodyPoint(hbane.toScaledX(277f, hbane.width), hbane.toScaledY(188f, hbane.actWidthDp), "2、肩胛骨以下（左或右）：缺乏信念意志"));
                    hbane.touchPoints.add(new BodyPoint(hbane.toScaledX(230f, hbane.width), hbane.toScaledY(231f, hbane.actWidthDp), "3、背脊骨上部：呼吸系统弱，病后或有后遗症，也可能受慢性病折磨。"));
                    hbane.touchPoints.add(new BodyPoint(hbane.toScaledX(227f, hbane.width), hbane.toScaledY(317f, hbane.actWidthDp), "4、背脊骨下部：消化系统弱，会损害其他内脏器官"));
                    hbane.touchPoints.add(new BodyPoint(hbane.toScaledX(282f, hbane.width), hbane.toScaledY(319f, hbane.actWidthDp), "5、背部旁（左或右）：消化系统弱，易有肾病"));
                    hbane.touchPoints.add(new BodyPoint(hbane.toScaledX(368f, hbane.width), hbane.toScaledY(328f, hbane.actWidthDp), "6、肘上（左或右）：爱旅游，轻浮不定，缺乏耐性"));
                    hbane.touchPoints.add(new BodyPoint(hbane.toScaledX(271f, hbane.width), hbane.toScaledY(341f, hbane.actWidthDp), "7、腰上（左或右）：懒惰"));
                    hbane.touchPoints.add(new BodyPoint(hbane.toScaledX(182f, hbane.width), hbane.toScaledY(423f, hbane.actWidthDp), "8、臀部（左或右）：懒惰，倾向当小三"));
                    hbane.touchPoints.add(new BodyPoint(hbane.toScaledX(271f, hbane.width), hbane.toScaledY(495f, hbane.actWidthDp), "9、腿上（左或右大小腿）：懒惰"));
                    hbane.touchPoints.add(new BodyPoint(hbane.toScaledX(263f, hbane.width), hbane.toScaledY(665f, hbane.actWidthDp), "10、腿上（左或右大小腿）：懒惰"));

                    hbane.timer.cancel();
                }

                break;
            case 4:
                VerticalTextview txt = (VerticalTextview) target;
                switch (message.what) {
                    case 0:
                        // An empty list shows nothing, but the next tick is still scheduled, so
                        // the loop keeps running until stopped.
                        if (txt.textList.size() > 0) {
                            txt.currentIndex++;

                            // The modulo wraps the index around; with 3 texts, currentIndex moving
                            // from 2 to 3 shows entry 0 again.
                            txt.setText((CharSequence) txt.textList.get(txt.currentIndex % txt.textList.size()));

                        }
                        // Re-posting what 0 to the view's own handler every 5000 ms keeps the
                        // rotation going.
                        txt.handler.sendEmptyMessageDelayed(0, 5000);
                        break;
                    case 1:
                        // Removing pending what 0 messages breaks the self-scheduling loop and
                        // stops the rotation.
                        txt.handler.removeMessages(0);
                        break;
                }
                break;
            default:
                WheelView loop = (WheelView) target;

                // Advances the scroller to the current time so getCurrY returns the position for
                // this frame.
                loop.scroller.computeScrollOffset();

                int currY = loop.scroller.getCurrY();

                // The step is the previous position minus the current one; lastScrollY 100 and
                // currY 80 scroll the wheel by 20 pixels.
                int pixelsScrolled = loop.lastScrollY - currY;
                loop.lastScrollY = currY;
                if (pixelsScrolled != 0) {
                    WheelView.doScroll(loop, pixelsScrolled);
                }
                // scrolling is not finished when it comes to final Y
                // so, finish it manually
                if (Math.abs(currY - loop.scroller.getFinalY()) < 1) {
                    currY = loop.scroller.getFinalY();
                    loop.scroller.forceFinished(true);
                }
                // While scrolling continues, the same what is re-posted, which keeps the choice
                // between adjusting and finishing until the animation ends.
                if (!loop.scroller.isFinished()) {
                    loop.animationHandler.sendEmptyMessage(message.what);
                } else if (message.what == 0) {
                    loop.adjustPosition();
                } else {
                    loop.finishScrolling();
                }
                break;
        }
    }
}
