/*
 * Combines static helpers with one class that implements many callback interfaces, several of
 * whose methods do nothing. The helpers cover Gson JSON conversion with a fixed date format,
 * tab-indicator geometry, single-segment paths, and mapping java.util.logging levels to Android
 * priorities. getTabBounds measures a tab's visible content, and updateIndicator slides the
 * indicator between two such bounds. Both log methods route through toAndroidLogPriority under the
 * "EventBus" tag. Instances differ only in the type field, which toString reads, and getInstance
 * lazily shares one instance with type 0.
 */
package app.common;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.callback2.ResultCallback;

import cancel.CancelClickListener;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.suke.widget.SwitchButton;

import app.error.ErrorInfo;

import event.EventClickListener;

import app.ui2.HabitSavedListener;

import id.ServiceRegistry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.logging.Level;

import modules.ModuleFragment;

import app.user.UserSession;

import task.TaskListener;

import wechat.WeChatJumpListener;

public class AppHelper implements WeChatJumpListener, HabitSavedListener, ResultCallback, ModuleFragment, ServiceRegistry, CancelClickListener, EventClickListener, TaskListener {

    /**
     * Set once at construction: 0 from getInstance and 3 from the no-arg constructor. toString
     * reads it, and 11 gives "IdentityFunction".
     */
    public final int type;

    @Override
    public void reset() {
    }

    // The views a tab shows (its text, icon and custom view)
    private static View[] childrenOf(android.view.ViewGroup group) {
        View[] children = new View[group.getChildCount()];
        for (int i = 0; i < children.length; i++) {
            children[i] = group.getChildAt(i);
        }
        return children;
    }

    // Bounds of the visible content of a tab (text, icon, custom view), or the whole tab view
    public static RectF getTabBounds(TabLayout tabLayout, View tabView) {
        if (tabView == null) {
            return new RectF();
        }
        // Content-sized bounds apply only when the indicator is not full-width and the view is a
        // TabView; otherwise the tab's own edges are returned.
        if (!tabLayout.isTabIndicatorFullWidth() && tabView instanceof TabLayout.TabView) {
            TabLayout.TabView action = (TabLayout.TabView) tabView;
            View[] children = childrenOf(action);
            int minLeft = 0;
            int maxRight = 0;
            boolean found = false;
            // The first visible child seeds minLeft and maxRight, and later ones widen them. If no
            // child is visible, both stay 0 and groupWidth is 0.
            for (View child : children) {
                if (child != null && child.getVisibility() == View.VISIBLE) {
                    if (found) {
                        minLeft = Math.min(minLeft, child.getLeft());
                    } else {
                        minLeft = child.getLeft();
                    }
                    if (found) {
                        maxRight = Math.max(maxRight, child.getRight());
                    } else {
                        maxRight = child.getRight();
                    }
                    found = true;
                }
            }
            int groupWidth = maxRight - minLeft;
            int minTop = 0;
            int maxBottom = 0;
            found = false;
            // The same scan runs vertically, resetting found so the first visible child seeds
            // minTop and maxBottom.
            for (View child : children) {
                if (child != null && child.getVisibility() == View.VISIBLE) {
                    if (found) {
                        minTop = Math.min(minTop, child.getTop());
                    } else {
                        minTop = child.getTop();
                    }
                    if (found) {
                        maxBottom = Math.max(maxBottom, child.getBottom());
                    } else {
                        maxBottom = child.getBottom();
                    }
                    found = true;
                }
            }
            int groupHeight = maxBottom - minTop;
            int minWidthPx = (int) android.support.v4.media.session.BaziThemeHelpers.dpToPx(action.getContext(), 24);
            // Narrow content, including no visible content, is widened to 24 dp as converted by
            // dpToPx; height has no such minimum.
            int targetGroupWidth = groupWidth < minWidthPx ? minWidthPx : groupWidth;
            // Child edges are relative to the tab, so only their width and height are kept and
            // re-centred on the tab's position in its parent. For example, take a tab spanning
            // 100–200 across and 0–60 down, with content 20 wide and 30 tall, and 24 dp giving 48
            // px: the result is 126, 15, 174, 45.
            int tabCenterX = (action.getRight() + action.getLeft()) / 2;
            int tabCenterY = (action.getBottom() + action.getTop()) / 2;
            return new RectF(tabCenterX - targetGroupWidth / 2, tabCenterY - groupHeight / 2, tabCenterX + targetGroupWidth / 2, tabCenterY + groupHeight / 2);
        } else {
            return new RectF(tabView.getLeft(), tabView.getTop(), tabView.getRight(), tabView.getBottom());
        }
    }

    /**
     * Each call builds a new Gson with the same date pattern as toJson, so dates written by one
     * parse in the other. Any failure is rethrown as AppException with the cause kept, and the
     * caller must cast the returned Object.
     */
    public static Object fromJson(Class classOfType, String jsonString) throws AppException {
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        try {
            return gson.fromJson(jsonString, classOfType);
        } catch (Exception e) {
            // Concatenating with "" turns a null message into the text "null".
            throw new AppException("" + e.getMessage(), e);
        }
    }

    public AppHelper(int type) {
        this.type = type;
    }

    /**
     * The instance is created with type 0 on the first call; synchronized means concurrent first
     * callers get one instance.
     */
    public static synchronized AppHelper getInstance() {
        if (instance == null) {
            instance = new AppHelper(0);
        }
        return instance;
    }

    /**
     * Builds a path holding a single straight segment from the start point to the end point.
     */
    public static Path createLinePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    /**
     * Levels are bucketed by their numeric value. FINER and FINEST map to VERBOSE, FINE and CONFIG
     * to DEBUG, INFO to INFO, WARNING to WARN, and SEVERE or anything higher to ERROR. For
     * example, CONFIG (700) is below INFO (800) but not below FINE (500), so it gives DEBUG.
     */
    public static int toAndroidLogPriority(Level level) {
        int levelValue = level.intValue();
        if (levelValue < Level.INFO.intValue()) {
            if (levelValue < Level.FINE.intValue()) {
                return Log.VERBOSE;
            }
            return Log.DEBUG;
        }
        if (levelValue < Level.WARNING.intValue()) {
            return Log.INFO;
        }
        if (levelValue < Level.SEVERE.intValue()) {
            return Log.WARN;
        }
        return Log.ERROR;
    }

    /**
     * Backing field for getInstance; it is public, so other code can also assign it.
     */
    public static AppHelper instance;

    public static String toJson(Object object) throws AppException {
        Gson gson = new GsonBuilder()
                .setDateFormat(
                        "yyyy-MM-dd HH:mm:ss"
                ).create();
        try {
            return gson.toJson(object);
        } catch (Exception e) {
            throw new AppException("" + e.getMessage(), e);
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Stores 1 when switched on and 0 when off under the key "isShowJieRiFo". The cast throws
        // ClassCastException unless UserSession.config.target is a ConfigStore.
        if (isChecked) {
            CallbackAdapter2 config = UserSession.config;
            Integer flag = 1;
            ((ConfigStore) config.target).putPreference(flag, "isShowJieRiFo");
        } else {
            CallbackAdapter2 config = UserSession.config;
            Integer flag = 0;
            ((ConfigStore) config.target).putPreference(flag, "isShowJieRiFo");
        }
    }

    @Override
    public Object create() {
        // Returns a new empty list on each call, so callers never share one.
        return new ArrayList<String>();
    }

    @Override
    public void log(Level level, String msg) {
        // OFF is filtered out here because toAndroidLogPriority would otherwise map it to ERROR.
        if (level != Level.OFF) {
            Log.println(toAndroidLogPriority(level), "EventBus", msg);
        }
    }

    @Override
    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public Bitmap createEmptyBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void recycleBitmap(Bitmap bitmap) {
        // After recycle the bitmap's pixels are released, so the caller must not draw it again.
        bitmap.recycle();
    }

    public void updateIndicator(TabLayout tabLayout, View selectedTab, View tab, float fraction, Drawable indicator) {
        // Both tabs are measured the same way, so the indicator moves between matching
        // content-sized or full-width bounds.
        RectF selectedBounds = getTabBounds(tabLayout, selectedTab);
        RectF tabBounds = getTabBounds(tabLayout, tab);
        int selectedLeft = (int) selectedBounds.left;
        int tabLeft = (int) tabBounds.left;
        LinearInterpolator interpolator = new LinearInterpolator();
        // Left and right edges are interpolated linearly by fraction, where 0 is the selected tab
        // and 1 is the target tab. For example, a selected tab at 100–200, a target at 300–380 and
        // fraction 0.5 give 200–290.
        int left = Math.round((tabLeft - selectedLeft) * fraction) + selectedLeft;
        // Only the horizontal edges move; top and bottom are kept from the indicator's current
        // bounds.
        int top = indicator.getBounds().top;
        int selectedRight = (int) selectedBounds.right;
        int right = Math.round(fraction * ((int) tabBounds.right - selectedRight)) + selectedRight;
        int bottom = indicator.getBounds().bottom;
        indicator.setBounds(left, top, right, bottom);
    }

    @Override
    public void onSaved() {
    }

    @Override
    public String toString() {
        switch (type) {
            case 11: {
                return "IdentityFunction";
            }
        }
        return super.toString();
    }

    @Override
    public void setDataSource(MediaMetadataRetriever retriever, Object data) {
        // data must be an AssetFileDescriptor, or the cast throws. Passing its offset and length
        // restricts reading to the asset's region instead of the whole underlying file.
        AssetFileDescriptor fileDescriptor = ((AssetFileDescriptor) data);
        retriever.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
    }

    @Override
    public void setDataSource(MediaExtractor extractor, Object data) throws IOException {
        AssetFileDescriptor fileDescriptor = ((AssetFileDescriptor) data);
        // Same region-limited source for MediaExtractor, which may throw IOException if the data
        // can't be opened.
        extractor.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
    }

    @Override
    public void onItemSelected(int index) {
    }

    @Override
    public Object identity(Object target) {
        // Returns the argument unchanged, including null.
        return target;
    }

    @Override
    public void onResult3(Object result) {
    }

    @Override
    public void logWithThrowable(Level level, String msg, Throwable thrown) {
        if (level != Level.OFF) {
            // The throwable's stack trace text is appended after msg and a newline, so the entry
            // goes out as one multi-line message.
            Log.println(toAndroidLogPriority(level), "EventBus",
                    com.tencent.mm.opensdk.modelbiz.AppUtils.newBuilder2(msg, "\n").append(Log.getStackTraceString(thrown)).toString());
        }
    }

    @Override
    public void attachRequest(ErrorInfo error) {
    }

    public AppHelper() {
        type = 3;
        Collections.emptyList();
        Collections.emptyList();
    }
}
