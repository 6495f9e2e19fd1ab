/*
 * Holds many unrelated behaviours in one class. The integer kind, set by each constructor, selects
 * the behaviour, and the three untyped slots payload, extra and aux change meaning with it. Each
 * constructor fills the slots for its kind: WorkManager constraint tracking, a TypedArray reader,
 * image-header probing over a ByteBuffer or file descriptor, a SmartRefreshLayout wrapper, lookup
 * tables, or HTTP and result callbacks. Most methods cast the slots back to the types their kind
 * stored and do no check first. Calling a method on an instance built for another kind therefore
 * fails on a cast or a null dereference. The callback overrides branch on kind again and route
 * each event to the matching activity, fragment, handler or payment callback.
 */
package app.calc

import android.animation.ValueAnimator
import android.content.ClipDescription
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.constraints.WorkConstraintsCallback
import androidx.work.impl.constraints.controllers.*
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import androidx.work.impl.model.WorkTag
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.torlevo.five.ZFiveApplication
import com.torlevo.five.core.family.model.FamilyModel
import com.torlevo.five.model.resp.BaseRespBean
import com.torlevo.five.model.resp.RespRegister
import com.torlevo.five.ui.slidingmenu.old.FragmentHomeOld
import com.torlevo.five.ui.slidingmenu.old.LoadMoreListener
import com.torlevo.five.ui.slidingmenu.old.RefreshListener
import com.torlevo.five.ui.user.ActivityMyDetail
import com.torlevo.five.ui.user.ActivityRegister
import com.torlevo.five.util.AqiUtil
import com.torlevo.five.util.Callback2
import com.torlevo.five.util.Dismissable
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yalantis.ucrop.view.GestureCropImageView
import app.divination.DispatchTask
import app.callback2.ResultCallback
import app.config.PayConfig
import app.error.ErrorInfo
import app.event.RegisterEvent
import event.WeatherEvent
import app.family.FamilyConsumer
import app.http.HttpClient
import app.lunar.LunarDate
import androidx.work.MiscUtils
import app.payment.PayCallback
import app.toast.ToastUtil
import app.weather.AstroInfo
import app.weather.TemperatureRange
import app.weather.WeatherResponse
import app.wxpay.WxPayHelper
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TreeMap
import java.util.Vector
import javax.xml.parsers.ParserConfigurationException
import androidx.work.impl.model.WorkTagDao
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.bumptech.glide.util.ByteBufferUtil
import com.bumptech.glide.util.Preconditions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.core.content.res.ResourcesCompat
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.xml.sax.SAXException

/**
 * Implements three callback interfaces. Each override branches on kind, so one instance can serve
 * as an OkHttp callback (kinds 9 and 12, and payment for the rest), a ResultCallback (kinds 3 and
 * 20, and registration for the rest) or a constraint listener (kind 17).
 */
class DispatchHolder : ResultCallback, Callback, ConstraintController.OnConstraintUpdatedCallback {

    // Selects which of the merged behaviours this instance performs.
    @JvmField
    val kind: Int
    /**
     * First slot. It holds the WorkDatabase_Impl for kind 0, the LifecycleRegistry for 1, the
     * SmartRefreshLayout for 4, the Context for 11, the main-thread Handler for 12, the ArrayPool
     * for 8, the ByteBuffer for 7 and the constraints callback for 17.
     */
    @JvmField
    var payload: Any? = null
    /**
     * Second slot. It holds the WorkTagDao for kind 0, the Handler for 1, the TypedArray for 11,
     * the controller array for 17, the parser list for kinds 7 and 8, and the first taboo table
     * for 14.
     */
    @JvmField
    var extra: Any? = null
    /**
     * Third slot. It holds the lock object for kind 17, the last posted Runnable for kind 1, the
     * descriptor rewinder for kind 8, the ArrayPool for kind 7, the activity or fragment for the
     * result callbacks, and the TypedValue that getFont creates lazily.
     */
    @JvmField
    var aux: Any? = null

    companion object {
        /**
         * Builds a kind-4 wrapper. A null layout leaves payload null, and every refresh method
         * then reduces to a no-op through its safe cast.
         */
        @JvmStatic
        fun forRefreshLayout(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout?): DispatchHolder {
            val holder = DispatchHolder(4, false)
            holder.extra = null
            holder.aux = null
            if (refreshLayout != null) {
                holder.payload = refreshLayout
                // The cast throws for any RefreshLayout implementation other than
                // SmartRefreshLayout.
                val layout = refreshLayout as SmartRefreshLayout
                // Nested scrolling is turned on both through the layout's own flag and through the
                // View-level setter. Auto load-more is switched on as well.
                layout.enableNestedScroll = true
                layout.setNestedScrollingEnabled(true)
                layout.enableAutoLoadMore = true
            }
            return holder
        }

        /**
         * Obtains styled attributes with defStyleRes 0 and wraps them as kind 11. The caller must
         * call recycleArray once all reads are finished.
         */
        @JvmStatic
        fun obtainAttributes(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int): DispatchHolder {
            return DispatchHolder(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0))
        }
    }

    /**
     * The flag is ignored and only picks this overload. All three slots keep their null initial
     * values.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Only kinds 14 and 19 put data in the slots. Every other kind leaves payload, extra and aux
     * null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // The payload table has 60 rows of five strings each. lookupStem matches a row on
            // column 0 and returns column 1. No other shown method reads columns 2 to 4.
            14 -> {
                payload = arrayOf(
                    arrayOf("丙戌", "屋上土", "1", "3", "3"), arrayOf("乙酉", "泉中水", "2", "4", "2"), arrayOf(
                        "甲申",
                        "泉中水",
                        "3",
                        "5",
                        "1"
                    ), arrayOf("癸未", "杨柳木", "4", "6", "9"), arrayOf(
                        "壬午",
                        "杨柳木",
                        "5",
                        "7",
                        "8"
                    ), arrayOf("辛巳", "白蜡金", "6", "8", "7"), arrayOf(
                        "庚辰",
                        "白蜡金",
                        "7",
                        "9",
                        "6"
                    ), arrayOf("己卯", "城墙土", "8", "1", "5"), arrayOf(
                        "戊寅",
                        "城墙土",
                        "9",
                        "2",
                        "4"
                    ), arrayOf("丁丑", "涧下水", "10", "3", "3"), arrayOf(
                        "丙子",
                        "涧下水",
                        "11",
                        "4",
                        "2"
                    ), arrayOf("乙亥", "山头火", "12", "5", "1"), arrayOf(
                        "甲戌",
                        "山头火",
                        "13",
                        "6",
                        "9"
                    ), arrayOf("癸酉", "剑锋金", "14", "7", "8"), arrayOf(
                        "壬申",
                        "剑锋金",
                        "15",
                        "8",
                        "7"
                    ), arrayOf("辛未", "路旁土", "16", "9", "6"), arrayOf(
                        "庚午",
                        "路旁土",
                        "17",
                        "1",
                        "5"
                    ), arrayOf("己巳", "大林木", "18", "2", "4"), arrayOf(
                        "戊辰",
                        "大林木",
                        "19",
                        "3",
                        "3"
                    ), arrayOf("丁卯", "炉中火", "20", "4", "2"), arrayOf(
                        "丙寅",
                        "炉中火",
                        "21",
                        "5",
                        "1"
                    ), arrayOf("乙丑", "海中金", "22", "6", "9"), arrayOf(
                        "甲子",
                        "海中金",
                        "23",
                        "7",
                        "8"
                    ), arrayOf("癸亥", "大海水", "24", "8", "7"), arrayOf("壬戌", "大海水", "25", "9", "6"),
                    arrayOf("辛酉", "石榴木", "26", "1", "5"), arrayOf("庚申", "石榴木", "27", "2", "4"), arrayOf(
                        "己未",
                        "天上火",
                        "28",
                        "3",
                        "3"
                    ), arrayOf("戊午", "天上火", "29", "4", "2"), arrayOf("丁巳", "沙中土", "30", "5", "1"),
                    arrayOf("丙辰", "沙中土", "31", "6", "9"), arrayOf("乙卯", "大溪水", "32", "7", "8"), arrayOf(
                        "甲寅",
                        "大溪水",
                        "33",
                        "8",
                        "7"
                    ), arrayOf("癸丑", "桑松木", "34", "9", "6"), arrayOf("壬子", "桑松木", "35", "1", "5"),
                    arrayOf("辛亥", "钗钏金", "36", "2", "4"), arrayOf("庚戌", "钗钏金", "37", "3", "3"), arrayOf(
                        "己酉",
                        "大驿土",
                        "38",
                        "4",
                        "2"
                    ), arrayOf("戊申", "大驿土", "39", "5", "1"), arrayOf("丁未", "天河水", "40", "6", "9"),
                    arrayOf("丙午", "天河水", "41", "7", "8"), arrayOf("乙巳", "佛灯火", "42", "8", "7"), arrayOf(
                        "甲辰",
                        "佛灯火",
                        "43",
                        "9",
                        "6"
                    ), arrayOf("癸卯", "金箔金", "44", "1", "5"), arrayOf("壬寅", "金箔金", "45", "2", "4"),
                    arrayOf("辛丑", "壁上土", "46", "3", "3"), arrayOf("庚子", "壁上土", "47", "4", "2"), arrayOf(
                        "己亥",
                        "平地木",
                        "48",
                        "5",
                        "1"
                    ), arrayOf("戊戌", "平地木", "49", "6", "9"), arrayOf("丁酉", "山下火", "50", "7", "8"),
                    arrayOf("丙申", "山下火", "51", "8", "7"), arrayOf("乙未", "沙中金", "52", "9", "6"), arrayOf(
                        "甲午",
                        "沙中金",
                        "53",
                        "1",
                        "5"
                    ), arrayOf("癸巳", "长流水", "54", "2", "4"), arrayOf("壬辰", "长流水", "55", "3", "3"),
                    arrayOf("辛卯", "松柏木", "56", "4", "2"), arrayOf("庚寅", "松柏木", "57", "5", "1"), arrayOf(
                        "己丑",
                        "霹雳火",
                        "58",
                        "6",
                        "9"
                    ), arrayOf("戊子", "霹雳火", "59", "7", "8"), arrayOf("丁亥", "屋上土", "60", "8", "7")
                )
                // The first taboo table for getTabooText. Row 0 holds the column names. Rows 1 to
                // 12 each end with a row label in column 15, and columns 0 to 14 hold month names
                // that are compared with the lunar month.
                extra = arrayOf(arrayOf("碎", "狼籍", "飞天", "八败", "大狼籍", "大败", "相冲", "劫煞", "咸池", "头蒂", "在嫁", "女扫男家", "男扫女家", "女破男家", "男破女家", "生年",
                    ),
                    arrayOf("四", "三", "二", "六", "五", "四", "八", "四", "八", "五", "五", "十二", "正", "六", "二", "子"),
                    arrayOf("十二", "七", "正", "九", "八", "七", "九", "正", "五", "六", "六", "九", "六", "四", "三", "丑"),
                    arrayOf("八", "六", "五", "十二", "十一", "十", "十", "十", "二", "七", "七", "七", "四", "三", "十", "寅"),
                    arrayOf("四", "六", "五", "十二", "十二", "十", "十一", "七", "十一", "八", "八", "八", "二", "正", "五", "卯"),
                    arrayOf("十二", "二", "三", "六", "五", "四", "十二", "四", "八", "九", "九", "十二", "正", "六", "十二", "辰"),
                    arrayOf("八", "二", "三", "六", "五", "四", "正", "正", "五", "十", "十", "九", "六", "四", "正", "巳"),
                    arrayOf("四", "六", "五", "十二", "十一", "十", "八", "十", "二", "十一", "十一", "七", "四", "三", "八", "午"),
                    arrayOf("十二", "十一", "十", "三", "二", "正", "九", "七", "十一", "十二", "十二", "八", "二", "正", "九", "未"),
                    arrayOf("八", "七", "正", "三", "八", "七", "十", "四", "八", "正", "正", "十二", "正", "六", "四", "申"),
                    arrayOf("四", "七", "正", "三", "八", "七", "十一", "正", "五", "六", "六", "九", "六", "四", "十一", "酉"),
                    arrayOf("十二", "十一", "十", "九", "二", "正", "十二", "十", "二", "四", "四", "七", "四", "三", "六", "戌"),
                    arrayOf("八", "十一", "十", "九", "二", "正", "正", "七", "十一", "二", "二", "八", "二", "正", "七", "亥"))
                // The second taboo table has the same 13-by-16 shape as extra. It is scanned with
                // the same row and columns, and its row 0 names are reported in the same way.
                aux = arrayOf(arrayOf("旺门寡", "多厄", "女妨夫", "望门", "多厄", "男妨妻", "胞胎", "亡神", "脚踏", "绝房", "重婚", "寡宿", "孤辰", "小狼籍", "小狼籍", "生年",
                    ),
                    arrayOf("十", "八九", "金", "七", "五六", "金", "二", "十", "四", "十一", "四", "九", "正", "九", "四", "子"),
                    arrayOf("正", "十一十二", "无", "正", "二三", "木", "三", "七", "五", "二", "五", "九", "正", "十", "八", "丑"),
                    arrayOf("四", "二三", "无", "十", "八九", "水", "四", "四", "六", "七", "六", "十二", "四", "十二", "十", "寅"),
                    arrayOf("四", "五六", "无", "正", "十一十二", "火", "五", "正", "七", "十一", "七", "十二", "四", "九", "四", "卯"),
                    arrayOf("七", "无", "土命", "四", "二三", "土", "六", "十", "八", "二", "八", "十二", "四", "九", "四", "辰"),
                    arrayOf("无", "无", "无", "无", "无", "无", "七", "七", "九", "七", "九", "三", "七", "十二", "十", "巳"),
                    arrayOf("无", "无", "无", "无", "无", "无", "二", "四", "十", "十一", "十", "三", "七", "六", "二", "午"),
                    arrayOf("无", "无", "无", "无", "无", "无", "三", "正", "十一", "二", "十一", "三", "七", "十", "八", "未"),
                    arrayOf("无", "无", "无", "无", "无", "无", "四", "十", "十二", "七", "十二", "六", "十", "十", "八", "申"),
                    arrayOf("无", "无", "无", "无", "无", "无", "五", "七", "正", "十一", "正", "六", "十", "六", "二", "酉"),
                    arrayOf("无", "无", "无", "无", "无", "无", "六", "四", "二", "二", "二", "六", "十", "六", "二", "戌"),
                    arrayOf("无", "无", "无", "无", "无", "无", "七", "七", "三", "七", "三", "九", "正", "二", "十", "亥"))
            }
            // Kind 19 keeps a growable list that addState appends its (specs, animator) pairs to.
            19 -> {
                payload = ArrayList<Any>()
                extra = null
                aux = null
            }
            else -> {
                payload = null
                extra = null
                aux = null
            }
        }
    }

    /**
     * Takes the slots in the order aux, payload, extra, with kind last. Another overload takes
     * payload first, so the argument order matters.
     */
    constructor(aux: Any?, payload: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.aux = aux
        this.payload = payload
        this.extra = extra
    }

    /**
     * Takes the slots in the order payload, extra, aux. The trailing flag is ignored and only
     * tells this overload apart from the four-argument one.
     */
    constructor(payload: Any?, extra: Any?, aux: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        this.payload = payload
        this.extra = extra
        this.aux = aux
    }

    /**
     * Kind 6 keeps the given list in aux. It sizes two empty ArrayLists for payload and extra to
     * the list's length.
     */
    constructor(items: List<*>) {
        kind = 6
        aux = items

        payload = ArrayList<Any>(items.size)
        extra = ArrayList<Any>(items.size)
        var i1 = 0
        while (true) {
            if (i1 >= items.size) break
            ++i1
        }
    }

    /**
     * Kind 0 keeps the database together with its WorkTagDao. insertTags writes through the DAO
     * inside database transactions, and getTagsByWorkSpecId queries the database directly.
     */
    constructor(w: WorkDatabase_Impl) {
        kind = 0
        payload = w
        extra = w.workTagDao()
    }

    /**
     * Kind 1. The no-argument Handler binds to the calling thread's Looper, so this constructor
     * must run on a thread that has one, or the Handler constructor throws.
     */
    constructor(owner: LifecycleOwner) {
        kind = 1
        payload = LifecycleRegistry(owner)
        extra = Handler()
    }

    /**
     * Kind 12 takes the ResultCallback and the target Class from the given Dispatcher. The Handler
     * is bound to the main looper, so onFailure and onResponse deliver their DispatchTask on the
     * main thread whatever thread OkHttp calls them on.
     */
    constructor(spec: Dispatcher) {
        kind = 12
        extra = spec.payload as ResultCallback
        aux = spec.target as Class<*>
        payload = Handler(Looper.getMainLooper())
    }

    /**
     * Kind 11 wraps a Context and a TypedArray that is still open for the resolve and getFont
     * methods.
     */
    constructor(context: Context, typedArray: TypedArray) {
        kind = 11
        payload = context
        extra = typedArray
    }

    /**
     * Kind 17 builds seven constraint controllers that share the given task executor. The Object
     * in aux is the monitor that every constraint method synchronizes on. The callback may be
     * null, and each forward then does nothing.
     */
    constructor(context: Context, taskExecutor: TaskExecutor, callback: WorkConstraintsCallback?) {
        kind = 17
        val first = BatteryChargingController(context, taskExecutor)
        val second = BatteryNotLowController(context, taskExecutor)
        val third = StorageNotLowController(context, taskExecutor)
        val controllers = arrayOf<ConstraintController<*>>(
            first, second, third, NetworkConnectedController(context, taskExecutor), NetworkUnmeteredController(context, taskExecutor),
            NetworkNotRoamingController(context, taskExecutor), NetworkMeteredController(context, taskExecutor)
        )
        payload = callback
        extra = controllers
        aux = Any()
    }

    /**
     * Kind 2 resolves materialCalendarStyle from the theme, and resolveOrThrow throws when the
     * theme lacks it. Only three style ids are kept: dayInvalidStyle in aux, yearStyle in payload
     * and yearTodayStyle in extra.
     */
    constructor(context: Context) {
        kind = 2
        val styledAttributes = context.obtainStyledAttributes(
            com.google.android.material.resources.MaterialAttributes.resolveOrThrow(
                context,
                com.google.android.material.R.attr.materialCalendarStyle,
                com.google.android.material.datepicker.MaterialCalendar::class.java.canonicalName
            ), com.google.android.material.R.styleable.MaterialCalendar
        )
        // CalendarItemStyle.create is package-private in material, so the style resource ids are kept.
        (styledAttributes.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_dayStyle, 0))
        aux = (styledAttributes.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_dayInvalidStyle, 0))

        (
            styledAttributes.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_daySelectedStyle, 0)
        )
        (styledAttributes.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_dayTodayStyle, 0))
        // Reads rangeFillColor through BaziThemeHelpers. The code dereferences the result later
        // on, so the attribute must resolve to a non-null list.
        val colorStateList = android.support.v4.media.session.BaziThemeHelpers.getColorStateList(
            context, styledAttributes, com.google.android.material.R.styleable.MaterialCalendar_rangeFillColor
        )
        payload = (styledAttributes.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_yearStyle, 0))

        (
            styledAttributes.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_yearSelectedStyle, 0)
        )
        extra = (
            styledAttributes.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_yearTodayStyle, 0)
        )

        Paint().setColor(colorStateList.defaultColor)
        // Recycling must come after the last read, because a recycled TypedArray may not be read
        // again.
        styledAttributes.recycle()
    }

    /**
     * Kind 8. Preconditions throws at once if the pool or the parser list is null. The rewinder
     * lets every reader seek the descriptor back to its start before it reads.
     */
    constructor(descriptor: ParcelFileDescriptor, parsers: ArrayList<*>, arrayPool: ArrayPool) {
        kind = 8
        Preconditions.checkNotNull(arrayPool, "Argument must not be null")
        payload = arrayPool
        Preconditions.checkNotNull(parsers, "Argument must not be null")
        extra = parsers
        aux = ParcelFileDescriptorRewinder(descriptor)
    }

    /**
     * Kind 23 takes the slots in the order aux, extra, payload.
     */
    constructor(aux: Any?, extra: Any?, payload: Any?) {
        kind = 23
        this.aux = aux
        this.extra = extra
        this.payload = payload
    }

    private fun emptyErrorHandler(error: ErrorInfo) {}

    private fun emptyAction() {}

    private fun emptyCallback() {}

    /**
     * Forwards the whole list to onAllConstraintsMet under the shared lock, and no controller
     * filters it. It needs a kind-17 instance, because aux!! throws when the lock is absent.
     */
    fun onWorkSpecsChanged(workSpecs: ArrayList<*>) {
        synchronized(aux!!) {
            (payload as WorkConstraintsCallback?)?.onAllConstraintsMet(workSpecs as List<String>)
        }
    }

    /**
     * Any previously posted runnable is run right away before a new one is built. The new one is posted
     * at the front of the queue, and aux always keeps the latest one.
     */
    fun scheduleRun(event: Lifecycle.Event) {
        (aux as Runnable?)?.let {
            (extra as Handler).removeCallbacks(it)
            // The pending event is removed from the queue and then run here at once, so it reaches
            // the registry before the newer event instead of being dropped.
            it.run()
        }
        (extra as Handler).postAtFrontOfQueue(Runnable { (payload as LifecycleRegistry).handleLifecycleEvent(event) }.also { aux = it })
    }

    /**
     * Ends use of the kind-11 TypedArray. The resolve methods and getFont must not be called after
     * this.
     */
    fun recycleArray() {
        (extra as TypedArray).recycle()
    }

    /**
     * Controllers are first detached from this listener, then given the new specs, then
     * reattached. No controller can therefore report to this tracker while others still track the
     * old specs. The whole sequence holds the shared lock.
     */
    fun rescheduleWork(workSpecs: Collection<*>) {
        synchronized(aux!!) {
            // Pass one sets each callback to null so that replace() has no listener to notify.
            for (controller in extra as Array<ConstraintController<*>>) {
                controller.setCallback(null)
            }
            // Pass two hands every controller the same collection. The elements are cast unchecked
            // to WorkSpec.
            for (controller in extra as Array<ConstraintController<*>>) {
                controller.replace(workSpecs as Iterable<WorkSpec>)
            }
            // Pass three reattaches this object, so each controller's later updates go to
            // onConstraintMet and onConstraintNotMet.
            for (controller in extra as Array<ConstraintController<*>>) {
                controller.setCallback(this)
            }
        }
    }

    /**
     * Resets each of the seven controllers under the shared lock, the same lock that
     * rescheduleWork and the callbacks use.
     */
    fun clearQueue() {
        synchronized(aux!!) {
            for (controller in extra as Array<ConstraintController<*>>) {
                controller.reset()
            }
        }
    }

    /**
     * Toggles over-scroll dragging. It does nothing when the kind-4 wrapper was built with a null
     * layout.
     */
    fun setEnabledFlag(x: Boolean) {
        (payload as SmartRefreshLayout?)?.enableOverScrollDrag = x
    }

    /**
     * Keeps the listener in aux before it changes the layout. In both branches manualLoadMore is
     * set to true.
     */
    fun setLoadMoreListener(listener: Callback2?) {
        (payload as SmartRefreshLayout?)?.let {
            aux = listener
            // A null listener keeps the same manualLoadMore setting as a non-null one, but turns
            // enableLoadMore off and installs no LoadMoreListener.
            if (listener == null) {
                it.manualLoadMore = true
                it.enableLoadMore = false
            } else {
                it.manualLoadMore = true
                it.enableLoadMore = true
                // The installed LoadMoreListener holds this holder. Each call that passes a
                // non-null listener installs a new LoadMoreListener.
                it.setOnLoadMoreListener(LoadMoreListener(2, this))
            }
        }
    }

    /**
     * Stores the listener in extra. Refresh is enabled and a new RefreshListener bound to this
     * holder is installed even when the listener is null.
     */
    fun setRefreshListener(listener: Dismissable?) {
        (payload as SmartRefreshLayout?)?.let { layout ->
            extra = listener
            layout.enableRefresh = true
            layout.refreshListener = RefreshListener(1, this)
        }
    }

    /**
     * Needs a kind-14 instance. The hour is passed to LunarDate, and min is not used. It returns
     * one line for each column whose month name matches, taken from both tables.
     */
    fun getTabooText(year: Int, month: Int, day: Int, hour: Int, min: Int): String {
        val lunar = LunarDate(year, month, day, hour)
        // lunar.month is used as a 1-based index, so month 1 reads MONTH_NAMES[0].
        val monthName = LunarDate.MONTH_NAMES[lunar.month - 1]
        // Maps the lunar year onto table rows 1 to 12. For example, year 2024 gives (2020 % 12) +
        // 1 = 5, so row 5 is read.
        val branch = (lunar.year - 4) % 12 + 1
        val buffer = StringBuffer()
        // The loop examines columns 0 to 13 of the chosen row in both tables. Every match appends
        // the column's name from row 0, so one month can produce several lines.
        for (i in 0..13) {
            if (monthName.equals((extra as Array<Array<String>>)[branch][i], ignoreCase = true)) {
                buffer.append("犯" + (extra as Array<Array<String>>)[0][i])
                buffer.append("\n")
            }
            if (monthName.equals((aux as Array<Array<String>>)[branch][i], ignoreCase = true)) {
                buffer.append("犯" + (aux as Array<Array<String>>)[0][i])
                buffer.append("\n")
            }
        }

        // Drops the trailing newline. For example, hits X and Y build "犯X\n犯Y\n", which becomes
        // "犯X\n犯Y". With no hit the buffer is empty and "" is returned.
        return (if (buffer.length > 1) buffer.substring(0, buffer.length - 1) else "")
    }

    /**
     * Ends both a running refresh and a running load-more, and reports success for both.
     */
    fun finishRefresh() {
        (payload as SmartRefreshLayout?)?.let { refreshLayout ->
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore(true)
        }
    }

    fun a(): ClipDescription? {
        return extra as ClipDescription?
    }

    fun b(): Any? = null

    /**
     * Kind 7 decodes from the ByteBuffer, rewound to position 0. Every other kind decodes from the
     * descriptor, which rewindAndGet seeks back to its start. Either way a read made earlier by h
     * or j does not shift where decoding starts.
     */
    fun c(opts: BitmapFactory.Options): Bitmap? {
        when (kind) {
            7 -> {
                val buffer = (payload as ByteBuffer).rewind() as ByteBuffer
                return BitmapFactory.decodeStream(ByteBufferUtil.toStream(buffer), null, opts)
            }
            else -> {
                return BitmapFactory.decodeFileDescriptor(
                    (aux as ParcelFileDescriptorRewinder).rewindAndGet().fileDescriptor, null, opts
                )
            }
        }
    }

    fun d(db: SQLiteDatabase): Boolean {
        var isFirst = true
        for (item in (payload as Collection<*>)) {
            isFirst = false
        }
        return true
    }

    /**
     * Returns payload as a Uri, or null when payload is null.
     */
    fun e(): Uri? {
        return payload as Uri?
    }

    fun f() {
        val mode = kind
    }

    fun g() {}

    /**
     * Returns the first orientation that a parser reports as something other than -1, and -1 when
     * none does. For example, parsers that return -1 and then 6 give 6. Note that the slots differ
     * by kind: kind 7 keeps the ArrayPool in aux, while kind 8 keeps it in payload.
     */
    @Throws(IOException::class)
    fun h(): Int {
        when (kind) {
            7 -> {
                val buffer = (payload as ByteBuffer).rewind() as ByteBuffer
                val arrayPool = aux as ArrayPool
                if (buffer != null) {
                    val parsers = extra as ArrayList<*>
                    val size = parsers.size
                    for (i in 0 until size) {
                        val parser = parsers[i] as ImageHeaderParser
                        // The finally block resets the buffer's position to 0 after each parser,
                        // even when the parser throws. The next parser, and any later decode, then
                        // starts from the first byte.
                        val orientation = try {
                            parser.getOrientation(buffer, arrayPool)
                        } finally {
                            buffer.position(0)
                        }
                        if (orientation != -1) {
                            return orientation
                        }
                    }
                    return -1
                }
                return -1
            }
            else -> {
                // The descriptor path reads the rewinder from aux and the pool from payload, which
                // is the slot layout the kind-8 constructor sets.
                val rewinder = aux as ParcelFileDescriptorRewinder
                val arrayPool = payload as ArrayPool
                val parsers = extra as ArrayList<*>
                val size = parsers.size

                for (i in 0 until size) {
                    val parser = parsers[i] as ImageHeaderParser
                    var stream: RecyclableBufferedInputStream? = null
                    // Each parser gets a new stream over the same descriptor. On both success and
                    // failure the stream is released with release() and rewinder.rewindAndGet() is called again
                    // before the next parser opens its own stream.
                    val orientation = try {
                        stream = RecyclableBufferedInputStream(FileInputStream(rewinder.rewindAndGet().fileDescriptor), arrayPool)
                        parser.getOrientation(stream, arrayPool)
                    } catch (e: Throwable) {
                        stream?.release()
                        rewinder.rewindAndGet()
                        throw e
                    }
                    stream!!.release()
                    rewinder.rewindAndGet()
                    if (orientation != -1) {
                        return orientation
                    }
                }
                // Reached only when every parser reported -1. An empty parser list also returns
                // -1.
                return -1
            }
        }
    }

    /**
     * Returns aux as a Uri, or null when aux is null.
     */
    fun i(): Uri? {
        return aux as Uri?
    }

    /**
     * Returns the first image type that is not UNKNOWN, trying the parsers in list order, and
     * UNKNOWN when none identifies the image.
     */
    @Throws(IOException::class)
    fun j(): ImageType {
        when (kind) {
            7 -> {
                val buffer = (payload as ByteBuffer).rewind() as ByteBuffer
                // Kind 7 rewinds the buffer to position 0 and passes it, together with the parser
                // list, to MiscUtils.getImageTypeFromBuffer.
                return MiscUtils.getImageTypeFromBuffer(extra as ArrayList<ImageHeaderParser>, buffer)
            }
            else -> {
                val rewinder = aux as ParcelFileDescriptorRewinder
                val arrayPool = payload as ArrayPool
                val parsers = extra as ArrayList<*>
                val size = parsers.size

                // Follows the same pattern as h. Each parser gets its own freshly opened stream,
                // and the stream is released and the descriptor rewound whether the parser returns
                // or throws.
                for (i in 0 until size) {
                    val parser = parsers[i] as ImageHeaderParser
                    var stream: RecyclableBufferedInputStream? = null
                    val type = try {
                        stream = RecyclableBufferedInputStream(FileInputStream(rewinder.rewindAndGet().fileDescriptor), arrayPool)
                        parser.getType(stream)
                    } catch (e: Throwable) {
                        stream?.release()
                        rewinder.rewindAndGet()
                        throw e
                    }
                    stream!!.release()
                    rewinder.rewindAndGet()
                    if (type != ImageType.UNKNOWN) {
                        return type
                    }
                }
                return ImageType.UNKNOWN
            }
        }
    }

    /**
     * Kind 19 pairs the state spec with its animator and keeps the pair in payload's list.
     * Whatever listener aux holds is attached to the animator before the pair is stored.
     */
    fun addState(specs: IntArray, animator: ValueAnimator) {
        val tuple = Pair(specs, animator)
        animator.addListener(aux as android.animation.Animator.AnimatorListener?)
        (payload as ArrayList<Any>).add(tuple)
    }

    /**
     * Scans the controllers in order and stops at the first one that still constrains the id. It
     * returns true only when no controller constrains it, and it logs the blocking controller's
     * class name at debug level.
     */
    fun areAllConstraintsMet(workSpecId: String): Boolean {
        synchronized(aux!!) {
            var constrainedBy: ConstraintController<*>? = null
            for (controller in extra as Array<ConstraintController<*>>) {
                if (controller.isWorkSpecConstrained(workSpecId)) {
                    constrainedBy = controller
                    break
                }
            }
            if (constrainedBy != null) {
                androidx.work.Logger.get().debug(
                    "WorkConstraintsTracker",
                    "Work " + workSpecId + " constrained by " + constrainedBy.javaClass.simpleName
                )
            }
            return constrainedBy == null
        }
    }

    /**
     * Of the ids a controller reports as met, only those that every controller now allows go on
     * to the callback.
     */
    override fun onConstraintMet(workSpecIds: List<String>) {
        synchronized(aux!!) {
            // Each id is checked against all seven controllers, not only the one that fired. The
            // nested synchronized call in areAllConstraintsMet takes the same monitor again, which
            // Java monitors allow because they are reentrant.
            val met = workSpecIds.filter { areAllConstraintsMet(it) }
            (payload as WorkConstraintsCallback?)?.onAllConstraintsMet(met)
        }
    }

    /**
     * Needs no filter, because one unmet controller is enough for the work to be unmet. The ids go
     * to the callback unchanged.
     */
    override fun onConstraintNotMet(workSpecIds: List<String>) {
        synchronized(aux!!) {
            (payload as WorkConstraintsCallback?)?.onAllConstraintsNotMet(workSpecIds)
        }
    }

    /**
     * Kind 3 updates the weather UI of a FragmentHomeOld. Kind 20 confirms a profile edit in
     * ActivityMyDetail. Every other kind treats aux as an ActivityRegister and the result as a
     * registration response.
     */
    override fun onResult3(o: Any?) {
        when (kind) {
            3 -> {
                val fragment = aux as FragmentHomeOld
                val hostActivity = fragment.hostActivity
                // Nothing is touched once the host activity is gone or finishing.
                if (hostActivity != null && !hostActivity.isFinishing) {
                    val app = ZFiveApplication.instance
                    val response = o as WeatherResponse?
                    app.weatherResponse = response
                    if (response != null) {
                        val result = response.getResult()
                        if (result != null) {
                            val eventBus = org.greenrobot.eventbus.EventBus.getDefault()
                            val province = fragment.mProvince
                            val city = fragment.mCity
                            val district = fragment.mCounty
                            // This reads back the same response that was stored above, even when
                            // that response was null.
                            val cached = ZFiveApplication.instance.weatherResponse
                            // The two strings kept in payload and extra travel as fields of the
                            // posted WeatherEvent.
                            val payloadText = payload as String?
                            val extraText = extra as String?
                            eventBus.post(WeatherEvent(province, city, district, payloadText, extraText, cached))
                            val daily = result.getDaily()
                            val realtime = result.getRealtime()
                            if (realtime != null) {
                                val weatherText = fragment.extraBuffer
                                // The shared buffer is cleared first, so text from an earlier
                                // update does not carry over.
                                weatherText.delete(0, weatherText.length)
                                val skycon = AqiUtil.getSkyconText(realtime.getSkycon())
                                fragment.extraBuffer.append(skycon).append("  ")
                                fragment.tv_temp.setText(AqiUtil.formatTemperature("" + realtime.getTemperature()) + "°")
                                if (daily != null) {
                                    val temperature = daily.getTemperature()
                                    // The day's minimum and maximum are appended only when at
                                    // least four daily entries exist. Only entry 0 is read.
                                    if (temperature != null && temperature.size > 3) {
                                        fragment.extraBuffer.append(AqiUtil.formatTemperature("" + (temperature[0] as TemperatureRange).getMin())).append("/")
                                            .append(AqiUtil.formatTemperature("" + (temperature[0] as TemperatureRange).getMax()))
                                            .append("°  ")
                                    }
                                    val astro: List<AstroInfo>? = daily.getAstro()
                                    if (astro != null && !astro.isEmpty()) {
                                        // The sunrise and sunset of the first astro entry are
                                        // passed with the sky text to choose the icon.
                                        val sunrise = astro[0].getSunrise().getTime()
                                        val sunset = astro[0].getSunset().getTime()
                                        AqiUtil.showWeatherIcon(fragment.tv_temp_desc, skycon, sunrise, sunset)
                                    }
                                }
                                val airQuality = realtime.getAir_quality()
                                if (airQuality != null) {
                                    // The Chinese AQI value is converted to float, mapped to a
                                    // level text, and used for both the label and its background.
                                    val level = AqiUtil.getAqiLevel(airQuality.getAqi().getChn().toFloat())
                                    fragment.tv_aqi.setText(level)
                                    FragmentHomeOld.setAqiBackground(fragment, level)
                                }
                                // The description is written only after all the appends above. It
                                // then holds sky text, range and units in that order.
                                fragment.tv_temp_desc.setText(fragment.extraBuffer.toString())
                                fragment.tv_description.setText(result.getForecast_keypoint())
                                fragment.tv_description.setFocusable(true)
                                fragment.tv_description.setSelected(true)
                            }
                        }
                    }
                }
            }
            20 -> {
                val detail = aux as ActivityMyDetail
                // The loading view is hidden before the finishing check, so it is dismissed even
                // when the activity is closing.
                detail.hideLoading()
                if (!detail.isFinishing) {
                    val bean = o as BaseRespBean?
                    detail.baseResp = bean
                    if (bean != null) {
                        if (bean.isResult()) {
                            // A non-empty job string means the request updated the job. Otherwise
                            // the marriage string in extra is applied, and an empty one changes
                            // nothing and shows no toast.
                            val job = payload as String?
                            if (!TextUtils.isEmpty(job)) {
                                detail.workText.setText(job)
                                ToastUtil.show("职业更新成功")
                            } else {
                                val marriage = extra as String
                                if (marriage != "") {
                                    detail.marryText.setText(marriage)
                                    ToastUtil.show("婚姻状况更新成功")
                                }
                            }
                        } else {
                            ToastUtil.show(detail.baseResp.getMsg())
                        }
                    } else {
                        ToastUtil.show("数据解析错误")
                    }
                }
            }
            else -> {
                // The registration branch also hides loading before the finishing check.
                val register = aux as ActivityRegister
                register.hideLoading()
                if (!register.isFinishing) {
                    val resp = o as RespRegister?
                    register.registerResp = resp
                        if (resp != null) {
                            if (resp.isResult()) {
                                ToastUtil.show("注册成功，请登录O(∩_∩)O")
                                val eventBus = org.greenrobot.eventbus.EventBus.getDefault()
                                val event = RegisterEvent()
                                // The account and password kept in payload and extra are posted in
                                // the RegisterEvent, and the activity is then finished.
                                event.account = payload as String?
                                event.password = extra as String?
                                eventBus.post(event)
                                register.finish()
                            } else {
                                ToastUtil.show(register.registerResp.getMsg())
                            }
                        } else {
                            ToastUtil.show("数据解析错误")
                        }
                }
            }
        }
    }

    /**
     * Appends the first length chars of the chunk. It does nothing when payload is not set.
     */
    fun n(chars: CharArray, length: Int) {
        // The document builder this fed is a library internal; the chunk is kept as text.
        (payload as StringBuilder?)?.append(chars, 0, length)
    }

    /**
     * Finishes refresh with no delay and reports failure, then finishes load-more as failed as
     * well.
     */
    fun hideLoading() {
        (payload as SmartRefreshLayout?)?.let { layout ->
            layout.finishRefresh(0, false, null)
            layout.finishLoadMore(false)
        }
    }

    /**
     * Kind 9 removes the call from the client's active set before it forwards, so the set does not
     * keep finished calls. Kind 12 posts the exception to the main thread with code 13. Every
     * other kind reports code 5 with the message to the payment callback.
     */
    override fun onFailure(call: Call, e: IOException) {
        when (kind) {
            9 -> {
                (aux as HttpClient).activeCalls.remove(call)
                (payload as Callback?)?.onFailure(call, e)
            }
            12 -> (payload as Handler).post(DispatchTask(this, e, 13))
            else -> (payload as PayCallback).onPayResult(5, e.message)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        when (kind) {
            9 -> {
                (aux as HttpClient).activeCalls.remove(call)
                (payload as Callback?)?.onResponse(call, response)
            }
            12 -> {
                // The body is read to a string here, on the callback thread, before posting. An
                // OkHttp body can be consumed only once.
                val bodyRes = response.body()!!.string()
                val headers = response.headers()
                val cookies = ArrayList<String>()
                // Collects every Set-Cookie header value in arrival order and matches the name
                // case-insensitively. The main thread then receives the body, the cookies and code
                // 14 together.
                for (i in 0 until headers.size()) {
                    if (headers.name(i).equals("Set-Cookie", ignoreCase = true)) {
                        cookies.add(headers.value(i))
                    }
                }
                (payload as Handler).post(DispatchTask(this, bodyRes, cookies, 14))
            }
            else -> {
                val callback = payload as PayCallback
                try {
                    val res = response.body()!!.string()
                    // Closes the response once its body string has been read.
                    response.close()

                    var rf: Map<*, *>?
                    try {
                        rf = WxPayHelper.parseXml(res)
                    } catch (e: ParserConfigurationException) {
                        e.printStackTrace()
                        rf = null
                    } catch (e2: IOException) {
                        e2.printStackTrace()
                        rf = null
                    } catch (e1: SAXException) {
                        e1.printStackTrace()
                        rf = null
                    }

                    val currentTime = Date()
                    // The timestamp is local time formatted as 14 digits: year, month, day, hour,
                    // minute and second.
                    val timeFormat = SimpleDateFormat("yyyyMMddHHmmss")
                    val time: String = timeFormat.format(currentTime)

                    // A TreeMap iterates keys in ascending order, so requestPay sees appid,
                    // noncestr, package, partnerid, prepayid and timestamp in that order.
                    val signParams = TreeMap<String, String?>()

                    signParams["appid"] = "YOUR_WECHAT_APP_ID"

                    // The nonce comes from extra and the prepay id from the parsed XML. The
                    // Context in aux starts the payment.
                    signParams["noncestr"] = extra as String?

                    signParams["package"] = "Sign=WXPay"
                    signParams["partnerid"] = PayConfig.PARTNER_ID
                    signParams["prepayid"] = rf!!["prepay_id"] as String?
                    signParams["timestamp"] = time
                    WxPayHelper.requestPay(
                        aux as Context,
                        signParams,
                        callback
                    )

                } catch (e: IOException) {
                    // An IOException while the body is read takes the same code-5 path as
                    // onFailure.
                    callback.onPayResult(5, e.message)
                }
            }
        }
    }

    /**
     * Prefers the resource id through BaziThemeHelpers. It falls back to the TypedArray's own
     * getColorStateList when the attribute is absent, the id is 0, or the helper returns null.
     */
    fun resolveColorStateList(index: Int): ColorStateList? {
        if ((extra as TypedArray).hasValue(index)) {
            val resourceId = (extra as TypedArray).getResourceId(index, 0)
            if (resourceId != 0) {
                val color = android.support.v4.media.session.BaziThemeHelpers.getColorStateList(payload as Context, resourceId)
                if (color != null) {
                    return color
                }
            }
        }
        return (extra as TypedArray).getColorStateList(index)
    }

    /**
     * When a non-zero resource id exists, the helper's result is returned as is, even if it is
     * null. Only an absent attribute or id 0 falls back to the TypedArray.
     */
    fun resolveDrawable(index: Int): Drawable? {
        if ((extra as TypedArray).hasValue(index)) {
            val resourceId = (extra as TypedArray).getResourceId(index, 0)
            if (resourceId != 0) {
                return android.support.v4.media.session.BaziThemeHelpers.getDrawable(payload as Context, resourceId)
            }
        }
        return (extra as TypedArray).getDrawable(index)
    }

    /**
     * Loads through AppCompatDrawableManager while holding that manager's monitor. There is no
     * fallback to the TypedArray, so an absent attribute or id 0 returns null.
     */
    fun resolveCachedDrawable(index: Int): Drawable? {
        if ((extra as TypedArray).hasValue(index)) {
            val resourceId = (extra as TypedArray).getResourceId(index, 0)
            if (resourceId != 0) {
                val manager = androidx.appcompat.widget.AppCompatDrawableManager.get()
                val context = payload as Context
                synchronized(manager) {
                    return manager.getDrawable(context, resourceId)
                }
            }
        }
        return null
    }

    /**
     * Returns null when the attribute has no resource id or the context is restricted. Otherwise
     * ResourcesCompat loads the font with the given style and callback.
     */
    fun getFont(index: Int, style: Int, callback: ResourcesCompat.FontCallback?): Typeface? {
        val resourceId = (extra as TypedArray).getResourceId(index, 0)
        if (resourceId == 0) {
            return null
        }
        // The TypedValue is created once and reused by later calls, so aux must stay a TypedValue
        // or null on this kind.
        if (aux as TypedValue? == null) {
            aux = TypedValue()
        }
        val typedValue = aux as TypedValue
        val context = payload as Context
        return if (!context.isRestricted) ResourcesCompat.getFont(context, resourceId, typedValue, style, callback) else null
    }

    /**
     * Runs a Room query for distinct tags of one work spec. A null id is bound as SQL NULL. Null
     * tag cells come back as null entries.
     */
    fun getTagsByWorkSpecId(workSpecId: String?): ArrayList<String?> {
        val acquire = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1)
        if (workSpecId == null) {
            acquire.bindNull(1)
        } else {
            acquire.bindString(1, workSpecId)
        }
        (payload as WorkDatabase_Impl).assertNotSuspendingTransaction()
        // The cursor is closed and the query released in finally, even when a read throws.
        val query = DBUtil.query(payload as WorkDatabase_Impl, acquire, false, null)
        try {
            val arrayList = ArrayList<String?>(query.count)
            while (query.moveToNext()) {
                arrayList.add(if (query.isNull(0)) null else query.getString(0))
            }
            return arrayList
        } finally {
            query.close()
            acquire.release()
        }
    }

    /**
     * Kind 10 prints "BuildDoc: " followed by aux, or the literal "null" when aux is unset. Every
     * other kind uses Object's default text.
     */
    override fun toString(): String {
        return when (kind) {
            10 -> if (aux != null) StringBuffer("BuildDoc: ").append(aux).toString() else "null"
            else -> super.toString()
        }
    }

    /**
     * Searches the 60 payload rows in order with a case-insensitive match on column 0, and returns
     * column 1 of the first hit or null. For example, "丙戌" matches row 0 and returns "屋上土".
     */
    fun lookupStem(s: String): String? {
        for (i in 0..59) {
            if (s.equals((payload as Array<Array<String>>)[i][0], ignoreCase = true)) {
                return (payload as Array<Array<String>>)[i][1]
            }
        }
        return null
    }

    /**
     * Fetches on the io scheduler and delivers on the main thread. The two FamilyConsumers, tagged
     * 0 and 1, take values and errors, and completion does nothing. The observer goes into aux's
     * CompositeDisposable, so disposing that set cancels the request.
     */
    fun loadFamily(key: String, isRefresh: Boolean) {
        val observable = (payload as FamilyModel).fetchFamily(key).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val onNext = FamilyConsumer(this, isRefresh, 0)
        val onError = FamilyConsumer(this, isRefresh, 1)
        val onComplete = io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
        val observer = io.reactivex.rxjava3.internal.observers.LambdaObserver(onNext, onError, onComplete, io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer())
        observable.subscribe(observer)
        (aux as io.reactivex.rxjava3.disposables.CompositeDisposable).add(observer)
    }

    /**
     * Each tag gets its own transaction, so a failure rolls back only that tag's insert. Earlier
     * tags stay written, and an empty set writes nothing.
     */
    fun insertTags(id: String, tags: LinkedHashSet<String>) {
        for (tag in tags) {
            val value = WorkTag(tag, id)
            (payload as WorkDatabase_Impl).assertNotSuspendingTransaction()

            ((payload as WorkDatabase_Impl)).beginTransaction()
            try {
                (extra as WorkTagDao).insert(value)
                (payload as WorkDatabase_Impl).setTransactionSuccessful()
            } finally {
                ((payload as WorkDatabase_Impl)).endTransaction()
            }
        }
    }

    /**
     * A null bitmap makes the crop view load from the input Uri. Otherwise a mutable copy with the
     * same config is shown, so the crop view does not work on the caller's bitmap. Either way the
     * output Uri is passed on.
     */
    fun cropBitmap(bitmap: Bitmap?) {
        val inputUri = payload as Uri?
        val outputUri = extra as Uri?
        val cropView = aux as GestureCropImageView
        if (bitmap == null) {
            cropView.setImageUri(inputUri, outputUri)
        } else {
            cropView.setImageBitmap(bitmap.copy(bitmap.config!!, true), outputUri)
        }
    }

    /**
     * The error path mirrors onResult3. Kind 3 ignores errors, and every other kind hides its
     * activity's loading and shows the error text as a toast.
     */
    override fun attachRequest(error: ErrorInfo) {
        when (kind) {
            3 -> {
            }
            20 -> {
                (aux as ActivityMyDetail).hideLoading()
                ToastUtil.show(error.toString())
            }
            else -> {
                (aux as ActivityRegister).hideLoading()
                ToastUtil.show(error.toString())
            }
        }
    }
}
