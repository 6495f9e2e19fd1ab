/*
 * Collects helpers in a companion object, plus a few instance methods on an abstract base whose
 * remaining members each subclass must supply. The helpers cover debug-gated logging, throttled
 * toasts, pixel and system-bar measurements, drawable and TextView compatibility shims,
 * image-header probing through a list of parsers, a GL texture-size probe, overflow-checked
 * arithmetic, Joda-Time bounds checks, lookup tables of divination labels, a solar-term season
 * lookup, reflective construction and raw coroutine creation. Shared mutable state lives only in
 * companion fields: debugEnabled gates the four log helpers and runQuery's tracing, the toast
 * fields carry the last message and time from one call to the next, and two method/flag pairs
 * cache reflective Drawable lookups so each lookup is tried once. The instance font helpers stage
 * data in a temporary file and delete any file they obtain before returning.
 */
package androidx.work

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.graphics.BlendMode
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.InsetDrawable
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.opengl.GLES20
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import app.AppHelper
import calendar.SolarTerm
import app.bazi2.SolarTermCalculator
import common.CompatHelper
import com.bumptech.glide.MiscHelpers
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.torlevo.five.util.AppUtils
import android.os.Handler
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.TintAwareDrawable
import androidx.core.graphics.drawable.WrappedDrawable
import androidx.core.provider.FontsContractCompat.FontInfo
import app.base2.TextFormatter
import gender.GenderConstants
import fortune.Trigram
import com.bumptech.glide.load.ImageHeaderParser
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import org.joda.time.DateTimeField
import org.joda.time.DateTimeFieldType
import org.joda.time.IllegalFieldValueException
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import app.db.RowReader
import app.db.SqlQuery
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.URLEncoder
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Abstract base mixing three things: static-style helpers reachable through the companion,
 * concrete instance methods for fonts and work enqueueing, and abstract hooks that subclasses
 * implement.
 */
abstract class MiscUtils {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(i: Int)

    companion object {
        // Epoch milliseconds that open the current one-second de-duplication window in showToast;
        // it is written only on the main thread, when a call arrives after the previous window has
        // expired.
        @JvmField
        var lastToastTime = 0L

        // Text of the last toast actually shown on the main thread; showToast compares it with
        // TextUtils.equals, so a null text matches a previous null text.
        @JvmField
        var lastToastMessage: String? = null

        // Cached reflective handle for Drawable.setLayoutDirection(int), used by
        // setLayoutDirectionCompat below API 23; it is set back to null after a failed invoke, so
        // later calls skip reflection and return false.
        @JvmField
        var setLayoutDirectionMethod: Method? = null

        // Becomes true after the first lookup attempt, whether it succeeded or not, so
        // getDeclaredMethod runs at most once per process.
        @JvmField
        var setLayoutDirectionLookedUp = false

        // Cached reflective handle for Drawable.getLayoutDirection(), used by
        // getLayoutDirectionCompat below API 23; it is cleared after a failed invoke, just like
        // its setter counterpart.
        @JvmField
        var getLayoutDirectionMethod: Method? = null

        // Marks that the getter lookup was attempted, so a missing method is not searched for
        // again.
        @JvmField
        var getLayoutDirectionLookedUp = false

        // Defaults to false, so nothing is logged until a caller turns it on; the log helpers and
        // runQuery read it on every call.
        @JvmField
        var debugEnabled = false

        // Writes at error level only when debugging is on; a null message is dropped because Log.e
        // takes a non-null String here.
        @JvmStatic
        fun logError(tag: String, log: String?) {
            if (!debugEnabled || log == null) {
                return
            }
            Log.e(tag, log)
        }

        // Same gating as logError, at debug level; runQuery uses it for its start and end traces.
        @JvmStatic
        fun logDebug(tag: String, log: String?) {
            if (!debugEnabled || log == null) {
                return
            }
            Log.d(tag, log)
        }

        // Same gating as logError, at info level.
        @JvmStatic
        fun logInfo(tag: String, log: String?) {
            if (!debugEnabled || log == null) {
                return
            }
            Log.i(tag, log)
        }

        // Same gating as logError, at verbose level.
        @JvmStatic
        fun logVerbose(tag: String, log: String?) {
            if (!debugEnabled || log == null) {
                return
            }
            Log.v(tag, log)
        }

        // The identity check answers the both-null and same-instance cases first; after that,
        // exactly one null gives false, and otherwise the result is a's equals.
        @JvmStatic
        fun equalsNullSafe(a: Any?, b: Any?): Boolean {
            if (a === b) {
                return true
            }
            return if (a == null || b == null) {
                false
            } else a == b
        }

        // Skips a repeated message shown within one second; off the main thread the toast is re-posted.
        @JvmStatic
        fun showToast(context: Context, text: String?) {
            val nowTime = System.currentTimeMillis()
            // Inside the window, only a repeat of the last shown text is dropped; a different text
            // falls through without moving lastToastTime. Example: "A" shown at t=0, "A" at t=500
            // is skipped, "B" at t=600 is shown, and a second "B" at t=900 is skipped because
            // lastToastMessage is now "B".
            if (nowTime - lastToastTime < 1000L) {
                if (TextUtils.equals(text, lastToastMessage)) {
                    return
                }
            } else if (Looper.myLooper() == Looper.getMainLooper()) {
                lastToastTime = nowTime
            }
            AppHelper.getInstance()
            val applicationContext = context.applicationContext
            // The toast uses the application context, and lastToastMessage is recorded only after
            // a toast is really shown.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(applicationContext, text, Toast.LENGTH_SHORT).show()
                lastToastMessage = text
            } else {
                // The posted call runs the whole method again on the main looper, so the duplicate
                // check is repeated there with current state before anything is shown.
                Handler(Looper.getMainLooper()).post { showToast(context, text) }
            }
        }

        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Int {
            val scale = context.applicationContext.resources.displayMetrics.density
            return (dp * scale + 0.5f).toInt()
        }

        @JvmStatic
        fun getTypefaceForStyle(style: Int): Typeface {
            return when (style) {
                Typeface.BOLD -> Typeface.DEFAULT_BOLD
                Typeface.ITALIC, Typeface.BOLD_ITALIC -> Typeface.defaultFromStyle(style)
                else -> Typeface.DEFAULT
            }
        }

        @JvmStatic
        fun buildQuotedPair(key: String?, value: String?): String {
            val queryPart = com.tencent.mm.opensdk.modelbiz.AppUtils.newBuilder2(key, "=")
            try {
                queryPart.append("\"" + URLEncoder.encode(value, "UTF-8") + "\"")
                return queryPart.toString()
            } catch (exp: UnsupportedEncodingException) {
                queryPart.append("\"$value\"")
                return queryPart.toString()
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getImageOrientation(
            parsers: ArrayList<ImageHeaderParser>,
            `is`: InputStream?,
            byteArrayPool: ArrayPool
        ): Int {
            // A null stream means no orientation, reported with the same -1 used when no parser
            // recognises the data.
            if (`is` == null) {
                return -1
            }
            var markableStream: InputStream = `is`
            // Each parser must be able to rewind, so a stream without mark support is buffered
            // through the shared array pool first.
            if (!`is`.markSupported()) {
                markableStream = RecyclableBufferedInputStream(`is`, byteArrayPool)
            }
            // The mark allows 5 * 1024 * 1024 = 5,242,880 bytes to be read before reset; under the
            // InputStream contract, a parser that reads further may invalidate the mark.
            markableStream.mark(5 * 1024 * 1024)
            for (parser in parsers) {
                try {
                    val orientation = parser.getOrientation(markableStream, byteArrayPool)
                    if (orientation != -1) {
                        return orientation
                    }
                } finally {
                    // The reset in finally runs for every parser, including the one whose result
                    // is returned, so the stream is always rewound to the mark. Any exception from
                    // a parser still propagates after the rewind.
                    markableStream.reset()
                }
            }
            return -1
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getImageTypeFromBuffer(
            parsers: ArrayList<ImageHeaderParser>,
            byteBuffer: ByteBuffer?
        ): ImageType {
            // Returns UNKNOWN for a null buffer, as it does when every parser gives up; parsers
            // are asked in list order and the first known type wins.
            if (byteBuffer == null) {
                return ImageType.UNKNOWN
            }
            for (parser in parsers) {
                try {
                    val type = parser.getType(byteBuffer)
                    if (type != ImageType.UNKNOWN) {
                        return type
                    }
                } finally {
                    (byteBuffer as Buffer).position(0)
                }
            }
            return ImageType.UNKNOWN
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getImageTypeFromStream(
            parsers: ArrayList<ImageHeaderParser>,
            `is`: InputStream?,
            byteArrayPool: ArrayPool
        ): ImageType {
            // Same mark-and-reset scheme as getImageOrientation, but asks each parser for a type;
            // a null stream or no match gives UNKNOWN.
            if (`is` == null) {
                return ImageType.UNKNOWN
            }
            var markableStream: InputStream = `is`
            if (!`is`.markSupported()) {
                markableStream = RecyclableBufferedInputStream(`is`, byteArrayPool)
            }
            markableStream.mark(5 * 1024 * 1024)
            for (parser in parsers) {
                try {
                    val type = parser.getType(markableStream)
                    if (type != ImageType.UNKNOWN) {
                        return type
                    }
                } finally {
                    markableStream.reset()
                }
            }
            return ImageType.UNKNOWN
        }

        // Creates a throwaway pbuffer context to read GL_MAX_TEXTURE_SIZE.
        @JvmStatic
        fun queryMaxTextureSize(): Int {
            val display: EGLDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
            val version = IntArray(2)
            // eglInitialize writes the EGL major version into version[0] and the minor version
            // into version[1].
            EGL14.eglInitialize(display, version, 0, version, 1)
            // Requests an RGB colour buffer at level 0 that can render OpenGL ES 2 and back a
            // pbuffer surface; EGL_NONE terminates the key/value list.
            val attribList = intArrayOf(
                EGL14.EGL_COLOR_BUFFER_TYPE, EGL14.EGL_RGB_BUFFER,
                EGL14.EGL_LEVEL, 0,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_NONE
            )
            val configs = arrayOfNulls<EGLConfig>(1)
            val numConfig = IntArray(1)
            EGL14.eglChooseConfig(display, attribList, 0, configs, 0, configs.size,
                numConfig, 0)
            // Returns 0 when no config matches, before any surface or context is created.
            if (numConfig[0] == 0) {
                return 0
            }
            val config: EGLConfig? = configs[0]
            // A 64x64 pbuffer is enough to make a context current, and glGetIntegerv needs a
            // current context to answer.
            val surfAttr = intArrayOf(
                EGL14.EGL_WIDTH, 64, EGL14.EGL_HEIGHT, 64, EGL14.EGL_NONE
            )
            val surf: EGLSurface = EGL14.eglCreatePbufferSurface(display, config,
                surfAttr, 0)
            val ctxAttrib = intArrayOf(
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE
            )
            val ctx: EGLContext = EGL14.eglCreateContext(display, config,
                EGL14.EGL_NO_CONTEXT, ctxAttrib, 0)
            EGL14.eglMakeCurrent(display, surf, surf, ctx)
            val maxTexture = IntArray(1)
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTexture, 0)
            // The context is unbound before the surface and context are destroyed and the display
            // is terminated; the queried value is already held in maxTexture.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE,
                EGL14.EGL_NO_CONTEXT)
            EGL14.eglDestroySurface(display, surf)
            EGL14.eglDestroyContext(display, ctx)
            EGL14.eglTerminate(display)
            return maxTexture[0]
        }

        @JvmStatic
        fun wrapAround(value: Int, add: Int, min: Int, max: Int): Int {
            val sum = value + add
            // Throws IllegalArgumentException unless min is strictly below max, so min equal to
            // max is rejected too.
            require(min < max) { "MIN > MAX" }
            val range = max - min + 1
            var x = sum - min
            if (x >= 0) {
                return min + x % range
            }
            x = -x % range
            // A remainder of 0 means the sum lies a whole number of ranges below min, e.g. sum -11
            // in 1..12, so the result is min itself.
            return if (x == 0) min else max - x + 1
        }

        @JvmStatic
        fun runQuery(database: SQLiteDatabase, sqlQuery: SqlQuery, rowReader: RowReader): Any? {
            if (debugEnabled) {
                logDebug("f0", "----> Query Start: $sqlQuery")
            }
            val cursor = database.rawQuery(sqlQuery.sql, sqlQuery.bindArgs as Array<String>?)
            if (cursor != null) {
                try {
                    cursor.moveToFirst()
                    // The loop stops as soon as the reader clears keepReading or the cursor passes
                    // its last row. On an empty cursor, moveToFirst fails and isAfterLast is
                    // already true, so readRow is never called.
                    while (rowReader.keepReading && !cursor.isAfterLast) {
                        rowReader.readRow(database, cursor)
                        cursor.moveToNext()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    cursor.close()
                }
                if (debugEnabled) {
                    val c = cursor.count
                    logDebug("f0", "<---- Query End , cursor size : $c")
                }
            } else if (debugEnabled) {
                logError("f0", "<---- Query End : cursor is null")
            }
            return rowReader.getResult()
        }

        @JvmStatic
        fun clearColorFilterRecursive(drawable: Drawable) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                drawable.clearColorFilter()
            } else {
                drawable.clearColorFilter()
                if (drawable is InsetDrawable) {
                    clearColorFilterRecursive(drawable.drawable!!)
                } else if (drawable is WrappedDrawable) {
                    clearColorFilterRecursive((drawable as WrappedDrawable).wrappedDrawable)
                } else if (drawable is DrawableContainer) {
                    // Container children come from the shared constant state, and null children
                    // are skipped.
                    val state =
                        drawable.constantState as DrawableContainer.DrawableContainerState?
                    if (state != null) {
                        for (i in 0 until state.getChildCount()) {
                            val child = state.getChild(i)
                            if (child != null) {
                                clearColorFilterRecursive(child)
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun getScreenWidth(context: Context): Int {
            val wm = context.applicationContext
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val point = Point()
            wm.defaultDisplay.getRealSize(point)
            return point.x
        }

        @JvmStatic
        fun getScreenHeight(context: Context): Int {
            val wm = context.applicationContext
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val point = Point()
            wm.defaultDisplay.getRealSize(point)
            return point.y
        }

        @JvmStatic
        fun setTooltipCompat(
            view: View,
            tooltipText: CharSequence?
        ) {
            // From API 26 on, the platform tooltip attribute on the view is used directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                view.tooltipText = tooltipText
            } else {
                // TooltipCompat attaches appcompat's own handler below API 26.
                androidx.appcompat.widget.TooltipCompat.setTooltipText(view, tooltipText)
            }
        }
        // Unlike the other helpers, this one has no @JvmStatic, so Java callers reach it through
        // Companion. On API 23 and later it returns the drawable's own result. Below that, true
        // only means the reflective call did not throw.
        fun setLayoutDirectionCompat(
            layoutDirection: Int,
            drawable: Drawable
        ): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return drawable.setLayoutDirection(layoutDirection)
            } else {
                // The lookup runs once; a NoSuchMethodException is logged and leaves the cached
                // method null for good.
                if (!setLayoutDirectionLookedUp) {
                    try {
                        setLayoutDirectionMethod = Drawable::class.java.getDeclaredMethod(
                            "setLayoutDirection",
                            Int::class.javaPrimitiveType
                        ).apply { isAccessible = true }
                    } catch (e: NoSuchMethodException) {
                        Log.i(
                            "DrawableCompat",
                            "Failed to retrieve setLayoutDirection(int) method",
                            e
                        )
                    }
                    setLayoutDirectionLookedUp = true
                }
                if (setLayoutDirectionMethod != null) {
                    try {
                        setLayoutDirectionMethod!!.invoke(drawable, layoutDirection)
                        return true
                    } catch (e: Exception) {
                        Log.i(
                            "DrawableCompat",
                            "Failed to invoke setLayoutDirection(int) via reflection",
                            e
                        )
                        // Clearing the method after a failed invoke makes every later call return
                        // false without trying reflection again.
                        setLayoutDirectionMethod = null as Method?
                    }
                }
                return false
            }
        }

        @JvmStatic
        fun getLayoutDirectionCompat(drawable: Drawable): Int {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return drawable.layoutDirection
            } else {
                // Same once-only lookup as the setter, guarded by its own flag.
                if (!getLayoutDirectionLookedUp) {
                    try {
                        getLayoutDirectionMethod = Drawable::class.java.getDeclaredMethod(
                            "getLayoutDirection"
                        ).apply { isAccessible = true }
                    } catch (e: NoSuchMethodException) {
                        Log.i("DrawableCompat", "Failed to retrieve getLayoutDirection() method", e)
                    }
                    getLayoutDirectionLookedUp = true
                }
                if (getLayoutDirectionMethod != null) {
                    try {
                        // The boxed result is cast to Int; any failure, including a failed cast,
                        // is logged and disables the cached method.
                        return getLayoutDirectionMethod!!.invoke(drawable) as Int
                    } catch (e: Exception) {
                        Log.i("DrawableCompat", "Failed to invoke getLayoutDirection() via reflection", e)
                        getLayoutDirectionMethod = null as Method?
                    }
                }
                // Used whenever reflection is unavailable.
                return View.LAYOUT_DIRECTION_LTR
            }
        }

        @JvmStatic
        fun setDrawableSize(drawable: Drawable?, width: Int, height: Int) {
            if (drawable != null) {
                if (width <= 0 && height <= 0) {
                    drawable.setBounds(0,
                        0,
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight)
                } else {
                    if (width > 0 && height > 0) {
                        drawable.setBounds(0, 0, width, height)
                    } else {
                        val originW = drawable.intrinsicWidth
                        val origH = drawable.intrinsicHeight
                        // A side with no intrinsic size, such as -1, takes the requested value
                        // instead, so the divisor is always positive: newW is used only when width
                        // > 0, and newH only when height > 0. Integer division truncates the
                        // derived side.
                        val newW = if (originW > 0) originW else width
                        val newH = if (origH > 0) origH else height
                        if (width > 0) {
                            drawable.setBounds(0, 0, width, newH * width / newW)
                        } else {
                            drawable.setBounds(0, 0, newW * height / newH, height)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun getContentHeight(context: Context): Int {
            val isPortrait = context.resources.configuration.orientation == 1
            // Content height is the real screen height minus the status bar, and minus the
            // navigation bar only when one is detected, which requires an Activity context.
            return getScreenHeight(context) - getStatusBarHeight(context) -
                    if (hasNavigationBar(context)) getNavHeight(context, isPortrait) else 0
        }

        @JvmStatic
        fun getStatusBarHeight(activity: Context?): Int {
            var statusBarHeight = 0
            val contextResource = Resources.getSystem()
            val resourceId = contextResource.getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
            )
            if (resourceId > 0) {
                try {
                    val ctxSpecificSize = activity!!.resources.getDimensionPixelSize(resourceId)
                    val systemSize = contextResource.getDimensionPixelSize(resourceId)
                    statusBarHeight = if (systemSize < ctxSpecificSize) {
                        val systemDensity = contextResource.displayMetrics.density
                        val ctxDensity = activity.resources.displayMetrics.density
                        val value = ctxSpecificSize * systemDensity / ctxDensity
                        (if (value >= 0.0f) value + 0.5f else value - 0.5f).toInt()
                    } else {
                        systemSize
                    }
                } catch (e: Exception) {
                    statusBarHeight = Resources.getSystem()
                        .getDimensionPixelSize(
                            Resources.getSystem().getIdentifier(
                                "status_bar_height",
                                "dimen", "android"
                            )
                        )
                }
            }
            // A missing resource id or a zero size ends with a 26dp estimate, which needs a
            // non-null context for dpToPx.
            if (statusBarHeight == 0) {
                statusBarHeight = dpToPx(activity!!, 26f)
            }
            return statusBarHeight
        }

        // Returns 0 when hasNavigationBar is false, so it is safe to call without checking first.
        // It uses the same larger-in-app rescaling rule as the status bar.
        private fun getNavHeight(activity: Context, isPortrait: Boolean): Int {
            var navHeight = 0
            if (hasNavigationBar(activity)) {
                val key = if (isPortrait) "navigation_bar_height" else "navigation_bar_height_landscape"
                try {
                    val resources = Resources.getSystem()
                    val resourceId = resources.getIdentifier(key, "dimen", "android")
                    if (resourceId > 0) {
                        val navBarInApp = activity.resources.getDimensionPixelSize(resourceId)
                        val navBarInSystem = Resources.getSystem().getDimensionPixelSize(resourceId)
                        navHeight = if (navBarInSystem < navBarInApp) {
                            val systemDensity = Resources.getSystem().displayMetrics.density
                            val ctxDensity = activity.resources.displayMetrics.density
                            val value = navBarInApp * systemDensity / ctxDensity
                            (if (value >= 0.0f) value + 0.5f else value - 0.5f).toInt()
                        } else {
                            navBarInSystem
                        }
                    }
                } catch (e: Resources.NotFoundException) {
                    navHeight = 0
                }
            }
            return navHeight
        }

        @JvmStatic
        fun hasNavigationBar(context: Context): Boolean {
            if (context !is Activity) {
                return false
            }
            val decorView = context.window.decorView as ViewGroup
            val childCount = decorView.childCount
            var existNavigationBarBgView = false
            var i = 0
            // Scans only the decor view's direct children for a visible view whose resource entry
            // name is navigationBarBackground. An id that cannot be resolved leaves the name empty
            // and is skipped.
            while (i < childCount) {
                val child = decorView.getChildAt(i)
                val viewId = child.id
                if (viewId != View.NO_ID) {
                    var entryName = ""
                    try {
                        entryName = context.resources.getResourceEntryName(viewId)
                    } catch (ignored: Exception) {
                    }
                    if ("navigationBarBackground" == entryName && child.visibility == View.VISIBLE) {
                        existNavigationBarBgView = true
                        break
                    }
                }
                ++i
            }
            if (existNavigationBarBgView) {
                // Brand and manufacturer default to "unknown" and are lower-cased with the default
                // locale, so the contains checks below match regardless of case.
                var brand = "unknown"
                var manufacturer = "unknown"
                try {
                    val brand1 = Build.BRAND
                    if (!TextUtils.isEmpty(brand1)) {
                        brand = brand1.lowercase(Locale.getDefault())
                    }
                } catch (e: Throwable) {
                }
                try {
                    val manufacturer1 = Build.MANUFACTURER
                    if (!TextUtils.isEmpty(manufacturer1)) {
                        manufacturer = manufacturer1.lowercase(Locale.getDefault())
                    }
                } catch (e: Throwable) {
                }
                // For Samsung below Android Q, the global setting decides. A value of 0 there
                // means the bar is shown.
                val romBrand = "samsung"
                if ((brand.contains(romBrand) || manufacturer.contains(romBrand))
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                ) {
                    // When the setting cannot be read, the method falls through to the flag check
                    // below instead of returning.
                    try {
                        return Settings.Global.getInt(
                            context.contentResolver,
                            "navigationbar_hide_bar_enabled"
                        ) == 0
                    } catch (ignored: Exception) {
                    }
                }
                // Even with the background view present, the bar counts only while the decor
                // view's systemUiVisibility lacks SYSTEM_UI_FLAG_HIDE_NAVIGATION.
                existNavigationBarBgView =
                    (decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0
            }
            return existNavigationBarBgView
        }

        @JvmStatic
        fun applyTintColor(tintColor: Int, drawable: Drawable?) {
            if (drawable != null && tintColor != 0) {
                // mutate gives the drawable its own state, so the filter does not spread to other
                // drawables loaded from the same resource.
                drawable.mutate()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    CompatHelper.noOp()
                    // On API 29 and later, the filter comes from CompatHelper with
                    // BlendMode.SRC_IN; older versions use the PorterDuff SRC_IN overload. Either
                    // way, the drawable's alpha shape is kept and filled with tintColor.
                    drawable.colorFilter =
                        CompatHelper.createBlendModeColorFilter(tintColor, BlendMode.SRC_IN)
                } else {
                    drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
                }
            }
        }

        @JvmStatic
        fun setDrawableByGravity(textView: TextView, drawable: Drawable?, gravity: Int) {
            val direction = Gravity.getAbsoluteGravity(gravity,
                textView.resources.configuration.layoutDirection)
            when (direction) {
                // setCompoundDrawables draws using the drawable's existing bounds, so callers size
                // it first, for example with setDrawableSize.
                Gravity.BOTTOM -> textView.setCompoundDrawables(null, null, null, drawable)
                Gravity.TOP -> textView.setCompoundDrawables(null, drawable, null, null)
                Gravity.LEFT -> textView.setCompoundDrawables(drawable, null, null, null)
                Gravity.RIGHT -> textView.setCompoundDrawables(null, null, drawable, null)
                else -> textView.setCompoundDrawables(null, null, null, null)
            }
        }

        @JvmStatic
        fun setEllipsizeCompat(
            textView: TextView,
            where: TextUtils.TruncateAt?
        ) {
            if (textView.ellipsize !== where) {
                textView.ellipsize = where
                // A marquee only scrolls while the view is selected, so the view is selected and
                // made focusable. A repeat limit of -1 makes it scroll indefinitely. Switching to
                // another mode later does not undo these flags.
                if (where === TextUtils.TruncateAt.MARQUEE) {
                    if (!textView.isSelected) {
                        textView.isSelected = true
                    }
                    if (!textView.isFocusable) {
                        textView.isFocusable = true
                    }
                    textView.marqueeRepeatLimit = -1
                }
            }
        }

        @JvmStatic
        fun getCompoundDrawable(gravity: Int, textView: TextView): Drawable? {
            // compoundDrawables is ordered left, top, right, bottom, which matches the indices
            // used below.
            val compoundDrawables = textView.compoundDrawables
            // Resolves gravity exactly as setDrawableByGravity does, so the same gravity reads
            // back the drawable that method placed; any other value returns null.
            val direction = Gravity.getAbsoluteGravity(gravity,
                textView.resources.configuration.layoutDirection)
            when (direction) {
                Gravity.BOTTOM -> return compoundDrawables[3]
                Gravity.TOP -> return compoundDrawables[1]
                Gravity.LEFT -> return compoundDrawables[0]
                Gravity.RIGHT -> return compoundDrawables[2]
                else -> return null
            }
        }

        @JvmStatic
        fun setTint(color: Int, drawable: Drawable) {
            // Delegates to the platform Drawable.setTint with no version check and no mutate.
            drawable.setTint(color)
        }

        @JvmStatic
        fun getTruncateAt(ellipsizeStyle: Int): TextUtils.TruncateAt? {
            val where: TextUtils.TruncateAt?
            when (ellipsizeStyle) {
                1 -> where = TextUtils.TruncateAt.START
                2 -> where = TextUtils.TruncateAt.MIDDLE
                3 -> where = TextUtils.TruncateAt.END
                4 -> where = TextUtils.TruncateAt.MARQUEE
                else -> where = null
            }
            return where
        }

        @JvmStatic
        fun wrapDrawableForCompat(drawable: Drawable): Drawable {
            // The drawable is returned unwrapped on API 23 and later, or when it is already a
            // TintAwareDrawable.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                drawable
            } else if (drawable !is TintAwareDrawable) {
                // Older drawables that are not tint-aware get the compat wrapper so DrawableCompat
                // tinting works on them. clearColorFilterRecursive later unwraps such wrappers.
                DrawableCompat.wrap(drawable)
            } else {
                drawable
            }
        }

        @JvmStatic
        fun hasTextOrDrawable(textView: TextView): Boolean {
            // True as soon as the text is non-empty or any of the four compound drawables is
            // non-null; an empty view with no drawables gives false.
            if (!TextUtils.isEmpty(textView.text)) {
                return true
            }
            val drawables = textView.compoundDrawables
            for (compDrawable in drawables) {
                if (compDrawable != null) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun getStarType(nineStar: String): String {
            return when (nineStar) {
                "伏位" -> "左辅星，半吉半凶方位"
                "五鬼" -> "廉贞星，大凶方位"
                "六杀" -> "文曲星，中凶方位"
                "天医" -> "巨门星，大吉方位"
                "延年" -> "武曲星，中吉方位"
                "生气" -> "贪狼星，最吉方位"
                "祸害" -> "禄存星，小凶方位"
                "绝命" -> "破军星，最大凶方位"
                else -> ""
            }
        }

        @JvmStatic
        fun getStarDetail(nineStar: String): String {
            return when (nineStar) {
                "伏位" -> "平稳方位。运势平静无波，心灵平静。女多男少，真正的吉星只有三个，生气，天医，延年，乾即乾，坤即坤，伏而不动。五行为阴木，伏位辅弼木。主小富中寿，生育方面，女多男少。临离震坎巽为得位主吉。在乾兑为内克主凶。在坤艮是外战减吉。应期在甲乙亥卯未年月。"
                "五鬼" -> "灵魂方位，为亡者（祖先）灵魂聚集场所，最好使用在亡者身上较好。五行为五鬼廉贞火星，阴火。乾与震，兑与离，坤与巽，艮与坎互为五鬼方位。生有一子，对父母父母忤逆不孝，廉贞火星容易引起火灾，痨病，车祸，蛇虫咬死咬伤，官非行凶打架斗欧，人命关连，夫妇命卦配成婚，也有上列凶事。五鬼廉贞阴火，主奴仆逃走，失窃，火灾。患病，口舌，退财，伤人口，应期在丙丁寅午戌属火年月。"
                "六杀" -> "后悔方位，毫无理由的焦躁不安，容易犯下原本可以避免的错误问题。文曲属水星，夫妻配成命卦是六杀阳水，兑与巽，坎与乾，震与艮，离与坤互为六杀方位，主嫖赌，游手好闭，不务正业，负债，官非，口舌之争，水灾厄，落水死。失财，贬斥，口舌，败田畜，损人口。应在壬癸申子辰年月。"
                "天医" -> "治愈方位。除生病或受伤的复原外，精神的创伤亦能快速恢复。凡得天医者，家无疾病，富有午金，主有三子。五行阳土。人口田畜大旺。逾月得财。临在乾兑艮坤方位为得位，最吉利。在坎卦叫外战减吉。应期在戊巳辰戌丑未年月。"
                "延年" -> "繁荣方位，名声财富健康等绵延不断。凡得延年者，主大寿，日月进财，中富，五行阳金，延年武曲星主有四子，夫妻和睦，早得婚姻人口田畜大旺。临乾兑艮坤坎方位为得位，最吉利。在离卦主凶，在震巽为外虎减吉，应期在庚辛已酉丑年月。"
                "生气" -> "能源方位，气势十足能够提高创造力，同时机遇也会增加。主有五子，能够催官出富贵，发人丁。阳木。生气贪狼木。逾月即可得大财，临坎离震巽为得位最吉位。临乾兑二宫，反主不吉，应在甲乙亥卯未年月。"
                "祸害" -> "意外方位，容易与周围产生冲突及不必要的误解。五行属阴土，夫妻相配很难生育，祸害到门死长房，祸害受克患胃病，也是口是生非退财，落水，泄气。主有官非，疾病，败财，伤人口。应期在戊己辰戌丑未年月。"
                "绝命" -> "死亡方位，可能招来绝命之凶运。凡是互克的叫做绝命，乾逢。离，震逢兑，坤逢坎，艮逢巽，这些八卦都互为绝命方位。绝命破军五行阴金，主绝嗣，寿夭多病，退财产，伤人口六畜。"
                else -> ""
            }
        }

        @JvmStatic
        fun getGroupName(pub: String): String {
            // Exactly four single-character inputs give the first label; every other input,
            // including empty or unknown strings, gives the second.
            return if (pub == "震" || pub == "巽" ||
                pub == "坎" || pub == "离"
            ) {
                "东四命"
            } else {
                "西四命"
            }
        }

        @JvmStatic
        fun getStemPair(pub: String): String {
            // Ten inputs are paired into five groups that share an output; for example, both 甲 and
            // 己 give 丙. Any other input gives "".
            return when (pub) {
                "甲", "己" -> "丙"
                "乙", "庚" -> "戊"
                "丙", "辛" -> "庚"
                "丁", "壬" -> "壬"
                "戊", "癸" -> "甲"
                else -> ""
            }
        }

        @JvmStatic
        fun addExact(i1: Int, i2: Int): Int {
            val r = i1 + i2
            // Overflow is only possible when both operands have the same sign and the result's
            // sign differs from theirs. Example: Int.MAX_VALUE + 1 wraps to Int.MIN_VALUE; i1 xor
            // r is negative while i1 xor i2 is not, so it throws.
            if ((i1 xor r) < 0 && (i1 xor i2) >= 0) {
                throw ArithmeticException("The calculation caused an overflow: $i1 + $i2")
            }
            return r
        }

        @JvmStatic
        fun addExactLong(i1: Long, i2: Long): Long {
            val r = i1 + i2
            // Long version of addExact, using the same sign test; operands of opposite sign never
            // overflow.
            if ((i1 xor r) < 0L && (i1 xor i2) >= 0L) {
                throw ArithmeticException("The calculation caused an overflow: $i1 + $i2")
            }
            return r
        }

        @JvmStatic
        fun multiplyExact(i1: Int, i2: Int): Int {
            // The product is computed exactly in a Long and then range-checked. Example: 65536 *
            // 65536 = 4294967296 exceeds Int.MAX_VALUE and throws.
            val r = i1.toLong() * i2.toLong()
            if (r < Int.MIN_VALUE || r > Int.MAX_VALUE) {
                throw ArithmeticException("Multiplication overflows an int: $i1 * $i2")
            }
            return r.toInt()
        }

        @JvmStatic
        fun multiplyExactLong(i1: Long, i2: Long): Long {
            // Shortcuts return early for a factor of 1 or 0. Otherwise, dividing the wrapped
            // product by i2 recovers i1 only when no overflow occurred.
            if (i2 != 1L) {
                if (i1 == 1L) {
                    return i2
                } else if (i1 == 0L || i2 == 0L) {
                    return 0L
                } else {
                    val result = i1 * i2
                    if (result / i2 != i1
                        || i1 == Long.MIN_VALUE && i2 == -1L
                        || i2 == Long.MIN_VALUE && i1 == -1L
                    ) {
                        throw ArithmeticException("Multiplication overflows a long: $i1 * $i2")
                    }
                    return result
                }
            }
            return i1
        }

        @JvmStatic
        fun multiplyLongByInt(i1: Int, i2: Long): Long {
            // -1 is handled on its own because negating Long.MIN_VALUE wraps back to itself. 0 and
            // 1 need no check, and any other factor uses the divide-back test.
            return when (i1) {
                -1 -> if (i2 == Long.MIN_VALUE) {
                    throw ArithmeticException("Multiplication overflows a long: $i2 * $i1")
                } else -i2
                0 -> 0L
                1 -> i2
                else -> {
                    val r = i2 * i1
                    if (r / i1 != i2) {
                        throw ArithmeticException("Multiplication overflows a long: $i2 * $i1")
                    }
                    r
                }
            }
        }

        @JvmStatic
        fun negateExact(i: Int): Int {
            // Int.MIN_VALUE (-2147483648) has no positive counterpart within Int, so negating it
            // would wrap to itself.
            if (i == Int.MIN_VALUE) {
                throw ArithmeticException("Integer.MIN_VALUE cannot be negated")
            }
            return -i
        }

        @JvmStatic
        fun subtractExactLong(i1: Long, i2: Long): Long {
            val r = i1 - i2
            // Subtraction can overflow only when the operands have opposite signs and the result's
            // sign differs from i1. Example: Long.MIN_VALUE - 1 wraps to Long.MAX_VALUE and
            // throws.
            if ((i1 xor r) < 0L && (i1 xor i2) < 0L) {
                throw ArithmeticException("The calculation caused an overflow: $i1 - $i2")
            }
            return r
        }

        @JvmStatic
        fun toIntExact(l: Long): Int {
            // Accepts only values within Int's range; the exception message is built by concatLong
            // from l and the prefix.
            if (l < Int.MIN_VALUE || l > Int.MAX_VALUE) {
                throw ArithmeticException(com.tencent.mm.opensdk.modelbiz.AppUtils.concatLong(l, "Value cannot fit in an int: "))
            }
            return l.toInt()
        }

        @JvmStatic
        fun verifyValueBounds(field: DateTimeField, value: Int, lowerBound: Int, upperBound: Int) {
            // Both bounds are inclusive, so a value equal to either bound passes; out-of-range
            // values raise Joda-Time's IllegalFieldValueException with the field's type.
            if (value < lowerBound || value > upperBound) {
                throw IllegalFieldValueException(field.type, value, lowerBound, upperBound)
            }
        }

        @JvmStatic
        fun verifyValueBounds(fieldType: DateTimeFieldType, value: Int, lowerBound: Int, upperBound: Int) {
            // Same inclusive check for callers that hold only the field type.
            if (value < lowerBound || value > upperBound) {
                throw IllegalFieldValueException(fieldType, value, lowerBound, upperBound)
            }
        }

        @JvmStatic
        fun isMainLooperAvailable(): Boolean {
            val check = try {
                val classObject = Class.forName("android.os.Looper")
                val methodLooper = classObject.getDeclaredMethod("getMainLooper")
                val result = methodLooper.invoke(null)
                result != null
            } catch (e: ClassNotFoundException) {
                false
            } catch (e: NoSuchMethodException) {
                false
            } catch (e: IllegalAccessException) {
                false
            } catch (e: InvocationTargetException) {
                false
            }
            return check
        }

        // Returns the season of the given date, bounded by the four "start of season" solar terms.
        @JvmStatic
        fun getTermPhrase(year: Int, month: Int, day: Int): String {
            if (year % 4 != 0 || year % 100 == 0) {
                year % 400
            }
            // Builds date strings for all 24 solar terms from year and each term's day; when
            // termDay is below 10, the middle argument carries a trailing 0. Only entries 0, 6, 12
            // and 18 are read afterwards.
            val term = arrayOfNulls<String>(24)
            var termDay = SolarTermCalculator.getTermDay(year, SolarTerm.LICHUN.name)
            term[0] = if (termDay < 10) {
                TextFormatter.formatDate(year, "-02-0", termDay)
            } else {
                TextFormatter.formatDate(year, "-02-", termDay)
            }

            termDay = SolarTermCalculator.getTermDay(year, SolarTerm.YUSHUI.name)
            term[1] = if (termDay < 10) {
                TextFormatter.formatDate(year, "-02-0", termDay)
            } else {
                TextFormatter.formatDate(year, "-02-", termDay)
            }

            termDay = SolarTermCalculator.getTermDay(year, SolarTerm.JINGZHE.name)
            term[2] = if (termDay < 10) {
                TextFormatter.formatDate(year, "-03-0", termDay)
            } else {
                TextFormatter.formatDate(year, "-03-", termDay)
            }

            termDay = SolarTermCalculator.getTermDay(year, SolarTerm.CHUNFEN.name)
            term[3] = if (termDay < 10) {
                TextFormatter.formatDate(year, "-03-0", termDay)
            } else {
                TextFormatter.formatDate(year, "-03-", termDay)
            }

            termDay = SolarTermCalculator.getTermDay(year, SolarTerm.QINGMING.name)
            term[4] = if (termDay < 10) {
                TextFormatter.formatDate(year, "-04-0", termDay)
            } else {
                TextFormatter.formatDate(year, "-04-", termDay)
            }

            termDay = SolarTermCalculator.getTermDay(year, SolarTerm.GUYU.name)
            term[5] = if (termDay < 10) {
                TextFormatter.formatDate(year, "-04-0", termDay)
            } else {
                TextFormatter.formatDate(year, "-04-", termDay)
            }

            termDay = SolarTermCalculator.getTermDay(year, SolarTerm.LIXIA.name)
            term[6] = if (termDay < 10) {
                TextFormatter.formatDate(year, "-05-0", termDay)
            } else {
                TextFormatter.formatDate(year, "-05-", termDay)
            }

            termDay = SolarTermCalculator.getTermDay(year, SolarTerm.XIAOMAN.name)
            term[7] = if (termDay < 10) {
                TextFormatter.formatDate(year, "-05-0", termDay)
            } else {
                TextFormatter.formatDate(year, "-05-", termDay)
            }

            termDay = SolarTermCalculator.getTermDay(year, SolarTerm.MANGZHONG.name)
            term[8] = if (termDay < 10) {
                TextFormatter.formatDate(year, "-06-0", termDay)
            } else {
                TextFormatter.formatDate(year, "-06-", termDay)
            }

            termDay = SolarTermCalculator.getTermDay(year, SolarTerm.XIAZHI.name)
            term[9] = if (termDay < 10) {
                TextFormatter.formatDate(year, "-06-0", termDay)
            } else {
                TextFormatter.formatDate(year, "-06-", termDay)
            }

            termDay = SolarTermCalculator.getTermDay(year, SolarTerm.XIAOSHU.name)
            term[10] = if (termDay < 10) {
                TextFormatter.formatDate(year, "-07-0", termDay)
            } else {
                TextFormatter.formatDate(year, "-07-", termDay)
            }

            termDay = SolarTermCalculator.getTermDay(year, SolarTerm.DASHU.name)
            term[11] = if (termDay < 10) {
                TextFormatter.formatDate(year, "-07-0", termDay)
            } else {
                TextFormatter.formatDate(year, "-07-", termDay)
            }

            termDay = SolarTermCalculator.getTermDay(year, SolarTerm.LIQIU.name)
            term[12] = if (termDay < 10) {
                TextFormatter.formatDate(year, "-08-0", termDay)
            } else {
                TextFormatter.formatDate(year, "-08-", termDay)
            }

            termDay = SolarTermCalculator.getTermDay(year, SolarTerm.CHUSHU.name)
            term[13] = if (termDay < 10) {
                TextFormatter.formatDate(year, "-08-0", termDay)
            } else {
                TextFormatter.formatDate(year, "-08-", termDay)
            }

            termDay = SolarTermCalculator.getTermDay(year, SolarTerm.BAILU.name)
            term[14] = if (termDay < 10) {
                TextFormatter.formatDate(year, "-09-0", termDay)
            } else {
                TextFormatter.formatDate(year, "-09-", termDay)
            }

            termDay = SolarTermCalculator.getTermDay(year, SolarTerm.QIUFEN.name)
            term[15] = if (termDay < 10) {
                TextFormatter.formatDate(year, "-09-0", termDay)
            } else {
                TextFormatter.formatDate(year, "-09-", termDay)
            }

            termDay = SolarTermCalculator.getTermDay(year, SolarTerm.HANLU.name)
            term[16] = if (termDay < 10) {
                TextFormatter.formatDate(year, "-10-0", termDay)
            } else {
                TextFormatter.formatDate(year, "-10-", termDay)
            }

            termDay = SolarTermCalculator.getTermDay(year, SolarTerm.SHUANGJIANG.name)
            term[17] = if (termDay < 10) {
                TextFormatter.formatDate(year, "-10-0", termDay)
            } else {
                TextFormatter.formatDate(year, "-10-", termDay)
            }

            termDay = SolarTermCalculator.getTermDay(year, SolarTerm.LIDONG.name)
            term[18] = if (termDay < 10) {
                TextFormatter.formatDate(year, "-11-0", termDay)
            } else {
                TextFormatter.formatDate(year, "-11-", termDay)
            }

            termDay = SolarTermCalculator.getTermDay(year, SolarTerm.XIAOXUE.name)
            term[19] = if (termDay < 10) {
                TextFormatter.formatDate(year, "-11-0", termDay)
            } else {
                TextFormatter.formatDate(year, "-11-", termDay)
            }

            termDay = SolarTermCalculator.getTermDay(year, SolarTerm.DAXUE.name)
            term[20] = if (termDay < 10) {
                TextFormatter.formatDate(year, "-12-0", termDay)
            } else {
                TextFormatter.formatDate(year, "-12-", termDay)
            }

            termDay = SolarTermCalculator.getTermDay(year, SolarTerm.DONGZHI.name)
            term[21] = if (termDay < 10) {
                TextFormatter.formatDate(year, "-12-0", termDay)
            } else {
                TextFormatter.formatDate(year, "-12-", termDay)
            }

            termDay = SolarTermCalculator.getTermDay(year, SolarTerm.XIAOHAN.name)
            term[22] = if (termDay < 10) {
                TextFormatter.formatDate(year, "-01-0", termDay)
            } else {
                TextFormatter.formatDate(year, "-01-", termDay)
            }

            termDay = SolarTermCalculator.getTermDay(year, SolarTerm.DAHAN.name)
            term[23] = if (termDay < 10) {
                TextFormatter.formatDate(year, "-01-0", termDay)
            } else {
                TextFormatter.formatDate(year, "-01-", termDay)
            }

            var fixedSelectedMonth: Any = month
            // A single-digit month or day is replaced by concatInt's result, and dateString is
            // then assembled from year, month and day with dashes.
            if (month < 10) {
                fixedSelectedMonth = com.tencent.mm.opensdk.modelbiz.AppUtils.concatInt(month, "0")
            }

            var fixedSelectedDay: Any = day
            if (day < 10) {
                fixedSelectedDay = com.tencent.mm.opensdk.modelbiz.AppUtils.concatInt(day, "0")
            }

            val dateString = "$year-$fixedSelectedMonth-$fixedSelectedDay"
            // The four boundaries are taken from LICHUN, LIXIA, LIQIU and LIDONG, whatever the
            // variable names suggest.
            val chunjie = term[0]
            val xiazhi = term[6]
            val qiuji = term[12]
            val dongzhi = term[18]
            // The first label whose two isDateOrdered checks both pass is returned; a date that
            // passes none of the three pairs gets the last label.
            return if (AppUtils.isDateOrdered(dateString, chunjie) &&
                AppUtils.isDateOrdered(xiazhi, dateString)
            ) {
                "春"
            } else if (AppUtils.isDateOrdered(
                    dateString, xiazhi
                ) && AppUtils.isDateOrdered(qiuji, dateString)
            ) {
                "夏"
            } else if (AppUtils.isDateOrdered(
                    dateString,
                    qiuji
                ) && AppUtils.isDateOrdered(dongzhi, dateString)
            ) {
                "秋"
            } else {
                "冬"
            }
        }

        @JvmStatic
        fun getYearTrigram(year: String, gender: GenderConstants): String {
            val pattern = "年份输入不正确"
            if (year.length != 4) {
                return pattern
            }
            val fullYear = year.toInt()
            val shortYear = year.substring(2, 4).toInt()
            var x: Int
            // The number comes from the last two digits, with separate formulas before and after
            // 2000 and by gender, and a result of 0 becomes 9. Examples: "1985" man gives (100 -
            // 85) % 9 = 6, which is 乾; "1985" woman gives (85 - 4) % 9 = 0, then 9, which is 离;
            // "2010" man gives (99 - 10) % 9 = 8, which is 艮.
            if (fullYear < 2000) {
                x = if (gender == GenderConstants.man) (100 - shortYear) % 9 else (shortYear - 4) % 9
            } else if (gender == GenderConstants.man) {
                x = (99 - shortYear) % 9
            } else {
                x = (shortYear + 6) % 9
            }
            if (x == 0) {
                x = 9
            }
            val trigram = when (x) {
                1 -> Trigram.坎
                2 -> Trigram.坤
                3 -> Trigram.震
                4 -> Trigram.巽
                // 5 is the only value whose trigram depends on gender.
                5 -> if (gender == GenderConstants.man) Trigram.坤 else Trigram.艮
                6 -> Trigram.乾
                7 -> Trigram.兑
                8 -> Trigram.艮
                9 -> Trigram.离
                else -> null
            }
            return trigram!!.toString()
        }

        // Calls the first declared constructor, passing false/0/null for its parameters.
        @JvmStatic
        @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
        fun newInstanceOfClass(clazz: Class<*>): Any? {
            // getDeclaredConstructors returns constructors in no particular order, so which one is
            // used is not fixed by the class. A class with no declared constructors gives null.
            val constructors = clazz.declaredConstructors
            if (constructors.isNotEmpty()) {
                val constructor = constructors[0]
                val parameterTypes = constructor.parameterTypes
                if (parameterTypes.isEmpty()) {
                    // Setting isAccessible lets private constructors be called as well.
                    constructor.isAccessible = true
                    return constructor.newInstance()
                } else {
                    val args: Array<Any?> = arrayOfNulls(parameterTypes.size)
                    for (i in parameterTypes.indices) {
                        val type = parameterTypes[i]
                        // Boolean parameters get false, other primitives get a boxed Int 0, and
                        // reference parameters get null.
                        args[i] = if (type.isPrimitive) {
                            if (type == Boolean::class.javaPrimitiveType) {
                                false
                            } else
                                0
                        } else {
                            null
                        }
                    }
                    constructor.isAccessible = true
                    return constructor.newInstance(*args)
                }
            }
            return null
        }

        @JvmStatic
        fun <T> createCoroutine(
            startCoroutine: suspend () -> T,
            completion: Continuation<T>
        ): Continuation<Unit> {
            return startCoroutine.createCoroutineUnintercepted(completion)
        }

        @JvmStatic
        fun <R, T> createCoroutineWithReceiver(
            startCoroutine: suspend R.() -> T,
            receiver: R,
            completion: Continuation<T>
        ): Continuation<Unit> {
            return startCoroutine.createCoroutineUnintercepted(receiver, completion)
        }

        @JvmStatic
        fun <T> intercepted(continuation: Continuation<T>): Continuation<T> {
            return continuation.intercepted()
        }
    }

    /**
     * Copies the stream into a temporary file and loads the typeface from that path. It returns
     * null when no temporary file is available, when the copy fails, or when loading throws a
     * RuntimeException. The stream is not closed here.
     */
    open fun createTypefaceFromStream(context: Context, inputStream: InputStream): Typeface? {
        val tempFile = MiscHelpers.getTempFile(context) ?: return null
        try {
            if (!MiscHelpers.copyToFile(tempFile, inputStream)) {
                return null
            }
            return Typeface.createFromFile(tempFile.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            // The temporary file is deleted on every path once obtained, including success,
            // because the typeface has already been created from it.
            tempFile.delete()
        }
    }

    open fun createFromResourcesFontFile(
        context: Context,
        resources: Resources,
        id: Int,
        path: String?,
        style: Int
    ): Typeface? {
        val tempFile = MiscHelpers.getTempFile(context) ?: return null
        try {
            if (!MiscHelpers.copyToFile(tempFile, resources, id)) {
                return null
            }
            return Typeface.createFromFile(tempFile.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            tempFile.delete()
        }
    }

    /**
     * Wraps the single request in a WorkContinuationImpl with no name and ExistingWorkPolicy.KEEP,
     * then enqueues that continuation.
     */
    open fun enqueue(request: WorkRequest) {
        val list: List<WorkRequest> = Collections.singletonList(request)
        // This receiver must be a WorkManagerImpl, or the cast throws ClassCastException.
        val workManager = this as WorkManagerImpl
        if (list.isEmpty()) {
            throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
        }
        WorkContinuationImpl(workManager, null, ExistingWorkPolicy.KEEP, list).enqueue()
    }

    // Picks the font closest to the requested weight (bit 0: bold) and italic flag (bit 1).
    open fun findBestFontMatch(fonts: Array<FontInfo>, weight: Int): FontInfo? {
        // weight is read as a style bitmask rather than a numeric weight. Each font scores 2 *
        // |font.weight - target| plus 1 for an italic mismatch, so any weight difference outweighs
        // the italic flag. Example: for bold italic (3), a 700 upright font scores 1 and a 600
        // italic font scores 200.
        val targetStyle = if (weight and 1 != 0) 700 else 400
        val isItalic = weight and 2 != 0
        var bestFont: FontInfo? = null
        var currentBestMatch = Int.MAX_VALUE
        for (font in fonts) {
            val numericPenalty = Math.abs(font.weight - targetStyle) * 2
            val scorePenalty = if (font.isItalic == isItalic) 0 else 1
            val totalScore = numericPenalty + scorePenalty
            // The strict comparison keeps the earlier font on a tie; an empty array returns null.
            if (bestFont == null || currentBestMatch > totalScore) {
                bestFont = font
                currentBestMatch = totalScore
            }
        }
        return bestFont
    }

    /**
     * None of the abstract members below is called by this class's own methods; their behaviour is
     * defined entirely by each subclass.
     */
    abstract fun isAvailable(): Boolean

    abstract fun onFontRetrievalFailed(reason: Int)

    abstract fun onFontRetrieved(typeface: Typeface?, fontResolvedSynchronously: Boolean)

    abstract fun putNext(waiter: Any?, next: Any?)

    abstract fun putThread(waiter: Any?, thread: Thread?)

    abstract fun process(data: Any?)

    abstract fun casListeners(future: Any?, expect: Any?, update: Any?): Boolean

    abstract fun casValue(future: Any?, expect: Any?, update: Any?): Boolean

    abstract fun casWaiters(future: Any?, expect: Any?, update: Any?): Boolean

    /**
     * All parameters are nullable, so implementations must handle a missing context, entry or
     * resources themselves.
     */
    abstract fun createFromFontFamily(
        context: Context?,
        entry: FontFamilyFilesResourceEntry?,
        resources: Resources?,
        style: Int
    ): Typeface?

    abstract fun createFromFontFiles(context: Context?, fonts: Array<FontInfo>?, style: Int): Typeface?
}
