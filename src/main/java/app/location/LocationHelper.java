package app.location;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.media.session.a_2;

import androidx.room.c_2;

import com.bumptech.glide.d_2;

import androidx.core.content.ContextCompat;

import app.toast.ToastUtil;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import m.e1_2;
import m.n1_2;
import m.o_2;
import m.r0_2;

import app.base.BaseActivity;

/**
 * The constructor's mode decides what each Object field holds. Mode 0 holds location state, 1
 * holds a Uri and arguments, 2 holds an activity and 3 holds drawable id tables. Casting a field
 * to the wrong type for the mode throws ClassCastException.
 */
public final class LocationHelper {

    /**
     * volatile is needed for double-checked locking. Without it, another thread could see a partly
     * built instance.
     */
    public static volatile LocationHelper instance;
    // Shared slots whose meaning depends on the mode chosen by the constructor.
    public Object callback;
    public final int mode;
    public Object context;
    public Object locationListener;
    public Object handlerThread;
    public Object location;
    public Object locationManager;

    /**
     * Linear scan. An empty array gives false.
     */
    public static boolean contains(int[] values, int value) {
        for (int candidate : values) {
            if (candidate == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * ColorStateList uses the first matching state set, so the order of the four entries matters.
     * Entries 1 and 2 get the same highlight and baseColor mix, and the last entry gets baseColor
     * as it is.
     */
    public static ColorStateList createButtonColorStateList(Context context, int baseColor) {
        int[] colors = new int[4];
        int highlightColor = n1_2.c(context, androidx.appcompat.R.attr.colorControlHighlight);
        colors[0] = n1_2.b(context, androidx.appcompat.R.attr.colorButtonNormal);
        int[] stateSet = n1_2.d;
        colors[1] = f0.d_2.c(highlightColor, baseColor);
        colors[2] = f0.d_2.c(highlightColor, baseColor);
        colors[3] = baseColor;
        return new ColorStateList(new int[][]{n1_2.b, stateSet, n1_2.c, n1_2.f}, colors);
    }

    /**
     * Only the first caller's context is used. Later contexts are ignored once the instance
     * exists.
     */
    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Posting to the main looper makes the failure callback, and the stopUpdates that follows it,
     * run on the main thread.
     */
    public void notifyFailure() {
        new Handler(Looper.getMainLooper()).post(new LocationTask(this, 1));
    }

    /**
     * A known location goes to a background thread at once. Otherwise every check must pass before
     * updates are registered, and each failed check reports failure.
     */
    public void requestLocation() {
        if (this.location != null) {
            ((Location) this.location).getLatitude();
            ((Location) this.location).getLongitude();
            Location location = (Location) this.location;
            new Thread(new c_2(this, location, 9)).start();
            return;
        }
        Context context = (Context) this.context;
        LocationManager locationManager = (LocationManager) context.getSystemService("location");
        if (locationManager == null) {
            notifyFailure();
            return;
        }
        boolean gpsEnabled = locationManager.isProviderEnabled("gps");
        boolean networkEnabled = locationManager.isProviderEnabled("network");
        if (!gpsEnabled && !networkEnabled) {
            notifyFailure();
            return;
        }
        // Continues if either the fine or the coarse check returns 0.
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0 && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            notifyFailure();
            return;
        }
        // Stored in the field because stopUpdates and the timeout task read the manager from here.
        this.locationManager = (LocationManager) context.getSystemService("location");
        String provider = null;
        if (this.locationManager == null) {
            notifyFailure();
            return;
        }
        List<String> providers = ((LocationManager) this.locationManager).getProviders(true);
        // GPS is preferred over network when both are enabled.
        if (providers.contains("gps")) {
            provider = "gps";
        } else if (providers.contains("network")) {
            provider = "network";
        }
        if (provider == null) {
            ToastUtil.show("暂无可用定位方式");
            notifyFailure();
            return;
        }
        // Removes any earlier listener. stopUpdates also clears handlerThread, so the check below
        // always starts a new thread.
        stopUpdates();
        if (this.handlerThread == null || !((HandlerThread) this.handlerThread).isAlive()) {
            HandlerThread handlerThread = new HandlerThread("LocationHandlerThread");
            this.handlerThread = handlerThread;
            handlerThread.start();
        }
        // getLooper returns null if the thread has ended before its looper was ready.
        Looper looper = ((HandlerThread) this.handlerThread).getLooper();
        if (looper == null) {
            notifyFailure();
            return;
        }
        ((LocationManager) this.locationManager).requestLocationUpdates(provider, 300000L, 100.0f, (LocationListener) this.locationListener, looper);
        // The 5000 ms timeout is never cancelled. If a fix has arrived by then, the task finds the
        // location set and returns.
        new Handler(Looper.getMainLooper()).postDelayed(new LocationTask(this, 0), 5000L);
    }

    /**
     * Safe to call repeatedly. Each resource is released only if present, and the manager field is
     * kept.
     */
    public void stopUpdates() {
        LocationListener locationListener;
        LocationManager locationManager = (LocationManager) this.locationManager;
        if (locationManager != null && (locationListener = (LocationListener) this.locationListener) != null) {
            locationManager.removeUpdates(locationListener);
        }
        HandlerThread handlerThread = (HandlerThread) this.handlerThread;
        if (handlerThread != null) {
            // quitSafely lets messages already due finish before the looper stops.
            handlerThread.quitSafely();
            this.handlerThread = null;
        }
    }

    public LocationHelper(Context context) {
        this.mode = 0;
        // The application context is kept because the singleton can outlive any activity.
        this.context = context.getApplicationContext();
        this.locationListener = new LocationUpdateListener(this);
    }

    @Override // java.lang.Object
    public String toString() {
        switch (this.mode) {
            // Only mode 1 has a custom format, and its id is always 0.
            case 1:
                StringBuilder sb = new StringBuilder(64);
                d_2.j(this, sb);
                sb.append(" id=");
                sb.append(0);
                sb.append("}");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Mode 3 fills the fields with drawable id tables that getTintList checks with contains.
     */
    public LocationHelper() {
        this.mode = 3;
        this.locationManager = new int[]{androidx.appcompat.R.drawable.abc_textfield_search_default_mtrl_alpha, androidx.appcompat.R.drawable.abc_textfield_default_mtrl_alpha, androidx.appcompat.R.drawable.abc_ab_share_pack_mtrl_alpha};
        this.context = new int[]{androidx.appcompat.R.drawable.abc_ic_commit_search_api_mtrl_alpha, androidx.appcompat.R.drawable.abc_seekbar_tick_mark_material, androidx.appcompat.R.drawable.abc_ic_menu_share_mtrl_alpha, androidx.appcompat.R.drawable.abc_ic_menu_copy_mtrl_am_alpha, androidx.appcompat.R.drawable.abc_ic_menu_cut_mtrl_alpha, androidx.appcompat.R.drawable.abc_ic_menu_selectall_mtrl_alpha, androidx.appcompat.R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
        this.callback = new int[]{androidx.appcompat.R.drawable.abc_textfield_activated_mtrl_alpha, androidx.appcompat.R.drawable.abc_textfield_search_activated_mtrl_alpha, androidx.appcompat.R.drawable.abc_cab_background_top_mtrl_alpha, androidx.appcompat.R.drawable.abc_text_cursor_material, androidx.appcompat.R.drawable.abc_text_select_handle_left_mtrl, androidx.appcompat.R.drawable.abc_text_select_handle_middle_mtrl, androidx.appcompat.R.drawable.abc_text_select_handle_right_mtrl};
        this.location = new int[]{androidx.appcompat.R.drawable.abc_popup_background_mtrl_mult, androidx.appcompat.R.drawable.abc_cab_background_internal_bg, androidx.appcompat.R.drawable.abc_menu_hardkey_panel_mtrl_mult};
        this.handlerThread = new int[]{androidx.appcompat.R.drawable.abc_tab_indicator_material, androidx.appcompat.R.drawable.abc_textfield_search_material};
        this.locationListener = new int[]{androidx.appcompat.R.drawable.abc_btn_check_material, androidx.appcompat.R.drawable.abc_btn_radio_material, androidx.appcompat.R.drawable.abc_btn_check_material_anim, androidx.appcompat.R.drawable.abc_btn_radio_material_anim};
    }

    public LocationHelper(Context context, Uri uri, String[] args) {
        this.mode = 1;
        ThreadPoolExecutor threadPoolExecutor = c1.a_2.a;
        this.context = context.getApplicationContext();
        this.locationManager = threadPoolExecutor;
        this.callback = new c1.b_2(this);
        this.location = uri;
        this.handlerThread = args;
    }

    public LocationHelper(BaseActivity baseActivity) {
        this.mode = 2;
        this.locationManager = baseActivity;
    }

    /**
     * Only valid on a mode 3 instance, since the fields are cast to int[]. Explicit id checks run
     * before the table lookups. Ids not listed give null.
     */
    public ColorStateList getTintList(Context context, int resId) {
        int[][] states;
        int[] colors;
        int lastColor;
        if (resId == androidx.appcompat.R.drawable.abc_edit_text_material) {
            return a_2.q(context, androidx.appcompat.R.color.abc_tint_edittext);
        }
        if (resId == androidx.appcompat.R.drawable.abc_switch_track_mtrl_alpha) {
            return a_2.q(context, androidx.appcompat.R.color.abc_tint_switch_track);
        }
        if (resId == androidx.appcompat.R.drawable.abc_switch_thumb_material) {
            ColorStateList thumbColors = n1_2.d(context, androidx.appcompat.R.attr.colorSwitchThumbNormal);
            // A stateful thumb list gives its own colors for the first and last entries. Otherwise
            // both come from single-color lookups of the same attribute.
            if (thumbColors != null && thumbColors.isStateful()) {
                states = new int[3][];
                colors = new int[3];
                states[0] = n1_2.b;
                colors[0] = thumbColors.getColorForState(states[0], 0);
                states[1] = n1_2.e_4;
                colors[1] = n1_2.c(context, androidx.appcompat.R.attr.colorControlActivated);
                states[2] = n1_2.f;
                lastColor = thumbColors.getDefaultColor();
            } else {
                states = new int[3][];
                colors = new int[3];
                states[0] = n1_2.b;
                colors[0] = n1_2.b(context, androidx.appcompat.R.attr.colorSwitchThumbNormal);
                states[1] = n1_2.e_4;
                colors[1] = n1_2.c(context, androidx.appcompat.R.attr.colorControlActivated);
                states[2] = n1_2.f;
                lastColor = n1_2.c(context, androidx.appcompat.R.attr.colorSwitchThumbNormal);
            }
            colors[2] = lastColor;
            return new ColorStateList(states, colors);
        } else if (resId == androidx.appcompat.R.drawable.abc_btn_default_mtrl_shape) {
            return createButtonColorStateList(context, n1_2.c(context, androidx.appcompat.R.attr.colorButtonNormal));
        } else {
            if (resId == androidx.appcompat.R.drawable.abc_btn_borderless_material) {
                return createButtonColorStateList(context, 0);
            }
            if (resId == androidx.appcompat.R.drawable.abc_btn_colored_material) {
                return createButtonColorStateList(context, n1_2.c(context, androidx.appcompat.R.attr.colorAccent));
            }
            if (resId == androidx.appcompat.R.drawable.abc_spinner_mtrl_am_alpha || resId == androidx.appcompat.R.drawable.abc_spinner_textfield_background_material) {
                return a_2.q(context, androidx.appcompat.R.color.abc_tint_spinner);
            }
            if (contains((int[]) this.context, resId)) {
                return n1_2.d(context, androidx.appcompat.R.attr.colorControlNormal);
            }
            if (contains((int[]) this.handlerThread, resId)) {
                return a_2.q(context, androidx.appcompat.R.color.abc_tint_default);
            }
            if (contains((int[]) this.locationListener, resId)) {
                return a_2.q(context, androidx.appcompat.R.color.abc_tint_btn_checkable);
            }
            if (resId == androidx.appcompat.R.drawable.abc_seekbar_thumb_material) {
                return a_2.q(context, androidx.appcompat.R.color.abc_tint_seek_thumb);
            }
            return null;
        }
    }

    public static LayerDrawable createRatingDrawable(e1_2 drawableManager, Context context, int dimenRes) {
        BitmapDrawable progressDrawable;
        BitmapDrawable backgroundDrawable;
        BitmapDrawable secondaryDrawable;
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(dimenRes);
        Drawable starDrawable = drawableManager.f(context, androidx.appcompat.R.drawable.abc_star_black_48dp);
        Drawable halfStarDrawable = drawableManager.f(context, androidx.appcompat.R.drawable.abc_star_half_black_48dp);
        // A bitmap that already has the target size is reused. Any other drawable is drawn into a
        // new size by size ARGB_8888 bitmap.
        if ((starDrawable instanceof BitmapDrawable) && starDrawable.getIntrinsicWidth() == dimensionPixelSize && starDrawable.getIntrinsicHeight() == dimensionPixelSize) {
            BitmapDrawable starBitmapDrawable = (BitmapDrawable) starDrawable;
            // A separate BitmapDrawable over the same bitmap, so the repeat tile mode set below
            // does not affect the background layer.
            progressDrawable = new BitmapDrawable(starBitmapDrawable.getBitmap());
            backgroundDrawable = starBitmapDrawable;
        } else {
            Bitmap bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            starDrawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            starDrawable.draw(canvas);
            backgroundDrawable = new BitmapDrawable(bitmap);
            progressDrawable = new BitmapDrawable(bitmap);
        }
        // Repeating along X lets one star bitmap fill the whole bar width.
        progressDrawable.setTileModeX(Shader.TileMode.REPEAT);
        if ((halfStarDrawable instanceof BitmapDrawable) && halfStarDrawable.getIntrinsicWidth() == dimensionPixelSize && halfStarDrawable.getIntrinsicHeight() == dimensionPixelSize) {
            secondaryDrawable = (BitmapDrawable) halfStarDrawable;
        } else {
            Bitmap halfBitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas halfCanvas = new Canvas(halfBitmap);
            halfStarDrawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            halfStarDrawable.draw(halfCanvas);
            secondaryDrawable = new BitmapDrawable(halfBitmap);
        }
        // Layer order is full star, half star, then tiled progress, and the ids below are given by
        // index in that order.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{backgroundDrawable, secondaryDrawable, progressDrawable});
        layerDrawable.setId(0, 16908288);
        layerDrawable.setId(1, 16908303);
        layerDrawable.setId(2, 16908301);
        return layerDrawable;
    }

    public static void applyTint(int color, Drawable drawable) {
        PorterDuff.Mode mode = o_2.b;
        // mutate() gives the drawable its own state, so the color filter does not reach other
        // drawables sharing it. This happens only when r0_2.a returns true.
        if (r0_2.a(drawable)) {
            drawable = drawable.mutate();
        }
        drawable.setColorFilter(o_2.c(color, mode));
    }
}
