/*
 * Routes callbacks from many screens through one class: the integer kind picks which branch each
 * interface method takes, and target holds the screen, pool or options object that branch casts to
 * and updates. A caller builds an instance with a kind and a target and hands it to a dialog,
 * list, request or permission call as one of the implemented listener types. When the callback
 * fires, the branch reads and writes the target's fields directly. Response objects come in
 * through onResult3 and errors through attachRequest, which switch on the same set of kinds. Most
 * methods ignore kind and cast target at once, so an instance whose target does not match that
 * method's expected type fails with ClassCastException.
 */
package app.callback3

import android.content.Intent
import android.graphics.Canvas
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import ad.home.AdListFragment
import ad.home.AdModuleFragment
import app.ad.AttentionListFragment
import app.ad.ListMode
import app.calc.ZodiacUtils
import app.calendar.CalendarCallback
import app.calendar.CalendarDaoAdapter
import app.calendar.CalendarDay
import app.calendar.CalendarMonthAdapter
import app.calendar.CalendarUtils
import app.clicks.ClickRouter
import app.clicks.DelayedTask
import app.ui2.ConfirmCallback
import app.ui2.SettingsChangeListener
import app.ui2.HabitSavedListener
import callback.NumberCallback
import app.dialog.DateTimePickListener
import app.ui2.OnSelectListener
import app.ui2.SelectListener
import app.error.ErrorInfo
import com.bumptech.glide.request.RequestOptions
import bd.Painter
import app.login.CancelClickListener
import com.zhpan.indicator.option.IndicatorOptions
import app.permission.EventPermissionHelper
import app.picker.PickerTextFormatter
import app.common.WriteLock
import app.base.BottomDialog
import refresh.PullRefreshListener
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode
import app.AppContext
import com.torlevo.five.ui.PreferenceStore
import app.text.TextHelper
import theme.ColorUtils
import app.bazi2.LocalTimeCorrector
import app.toast.ToastUtil
import app.user.UserSession
import app.callback2.ResultCallback
import app.weather.CaiyunWeatherBean
import app.widget.SwitchChangeListener
import com.bumptech.glide.Glide
import com.torlevo.five.R
import com.torlevo.five.ZFiveApplication
import com.torlevo.five.model.resp.BaseRespBean
import com.torlevo.five.model.resp.RespAd
import com.torlevo.five.model.resp.RespLifuList
import com.torlevo.five.model.resp.RespRechargeList
import com.torlevo.five.model.resp.RespSmRecode
import com.torlevo.five.ui.ActivityAbout
import com.torlevo.five.ui.ActivityEventAdd
import com.torlevo.five.ui.ActivityHabitDetail
import com.torlevo.five.ui.ActivityLogin
import com.torlevo.five.ui.ActivityRechargeList
import com.torlevo.five.ui.ActivitySms
import com.torlevo.five.ui.ActivityZY_Telsatra
import com.torlevo.five.ui.CalendarHomeFragment
import com.torlevo.five.ui.BaziUserFragment
import com.torlevo.five.ui.CardListFragment
import com.torlevo.five.ui.ConfigStore
import com.torlevo.five.ui.ContactFragment
import com.torlevo.five.ui.DelayedRefresher
import com.torlevo.five.ui.EventFragment
import com.torlevo.five.ui.FragmentBaziUser
import com.torlevo.five.ui.HabitCheckInClickListener
import com.torlevo.five.ui.HomeCalendarFragment2
import com.torlevo.five.ui.LifeProgressFragment
import com.torlevo.five.ui.SmsAlertDialog
import com.torlevo.five.ui.TodoFragment
import com.torlevo.five.ui.WeatherFragment2
import com.torlevo.five.ui.ZiweiChartFragment
import com.torlevo.five.ui.ZodiacFragment
import com.torlevo.five.util.AppUtils
import com.torlevo.five.util.CountdownState
import com.torlevo.five.util.Dismissable
import com.torlevo.five.util.TickTask
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.permission.base.IPermission
import com.suke.widget.SwitchButton
import java.util.ArrayDeque
import java.util.Calendar
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList

/** Shared callback; [kind] selects which screen [target] belongs to and how it is handled. */
class MultiCallback : PullRefreshListener, PickerTextFormatter, Painter, ResultCallback, Glide.RequestOptionsFactory,
    CancelClickListener, OnPermissionCallback, ConfirmCallback, SelectListener, Dismissable,
    HabitSavedListener, CalendarCallback, DateTimePickListener, SwitchChangeListener,
    SettingsChangeListener, NumberCallback {
    /**
     * The general form: the caller supplies both the kind and the object the chosen branch will
     * cast target to. No check ties the two together, so a wrong pairing shows up only when a
     * callback fires.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Fixed at construction and compared against integer constants in the when blocks. A value not
     * listed in a given method falls to that method's else branch, which differs from method to
     * method.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable so applyIndicatorConfig can clear it. It holds whatever the selected branch casts
     * to, and it is null after the IndicatorOptions constructor runs.
     */
    @JvmField
    var target: Any? = null

    private fun onErrorIgnored(error: ErrorInfo?) {}

    /**
     * Kind 13 marks the login button as active, and onCancel reverses it. Every other kind reloads
     * the habit list of a HabitCheckInClickListener target.
     */
    override fun onSetup() {
        when (kind) {
            13 -> {
                val activity = target as ActivityLogin
                activity.loginButton.isFocusable = true
                activity.loginButton.setBackgroundResource(R.drawable.setbtn01)
                // The tint set here is not touched by onCancel, which resets only focusability and
                // the background resource.
                activity.loginButton.setBackgroundTintList(R.color.theme_color_primary)
            }
            else -> (target as HabitCheckInClickListener).fragment.loadHabits()
        }
    }

    // A habit saved from AddHabitDialog (kind 21) takes the same path as onSetup.
    override fun onSaved() = onSetup()

    override fun onPicked(dialog: BottomDialog) {}

    /**
     * A null target yields a fresh default RequestOptions. A non-null target of another type throws
     * on the cast.
     */
    override fun build(): RequestOptions {
        // The nullable cast lets a null target through. In that case a new default RequestOptions
        // is built on each call, so nothing is shared between requests.
        val options = target as RequestOptions?
        return if (options == null) RequestOptions() else options
    }

    override fun onDone() {
        // The user id is read on each dismissal, so the refresh uses the current value rather
        // than one captured earlier.
        val index = UserSession.instance.getUserId()
        // The reload passes the fragment's own noteType, so the list keeps the filter it was
        // showing.
        val fragment = target as EventFragment
        fragment.loadEvents(index, fragment.noteType)
    }

    /**
     * Opens an external app through a fixed URI that ends with the fragment's apiToken. The token
     * is appended to that URI as it stands, and the Intent carries only data, with no action set.
     */
    override fun onResult2(dialog: BottomDialog) {
        val fragment = target as ContactFragment
        val key = fragment.apiToken
        val intent = Intent()
        intent.data = Uri.parse(
            "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D"
                    + key
        )
        // When no installed app handles the URI, startActivity throws ActivityNotFoundException.
        // The catch absorbs it so the dialog callback returns quietly.
        try {
            fragment.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Delegates drawing to the target, which must itself be a Painter. This lets an instance stand
     * in wherever a Painter is expected.
     */
    override fun paint(canvas: Canvas) {
        val drawer: Painter = target as Painter
        drawer.paint(canvas)
    }

    /**
     * Jumps the month calendar to a picked date. It parses the date string, moves monthPageOffset
     * by the number of months between the shown page and the pick, rewrites the title, and then
     * rebinds the grids.
     */
    override fun onSelected(dialog: BottomDialog, date: String) {
        // The dialog closes before any parsing, so it is already dismissed even if a malformed
        // date makes the parsing below throw.
        dialog.dismiss()
        val fragment = target as HomeCalendarFragment2
        fragment.selectedDate = date
        // Needs at least three dash-separated numeric parts. Fewer parts throw an index error, and
        // a non-numeric part throws NumberFormatException.
        val split = date.split("-".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        fragment.pickedYear = split[0].toInt()
        fragment.pickedMonth = split[1].toInt()
        fragment.pickedDay = split[2].toInt()
        ToastUtil.show("已选择：" + fragment.pickedYear + "年" + fragment.pickedMonth + "月")
        // Gets the year and month of the page currently at monthPageOffset, measured from
        // currentYear and currentMonth, so the distance to the pick can be computed.
        val year = CalendarUtils.shiftYearMonth(fragment.monthPageOffset, fragment.currentYear, fragment.currentMonth, "year")
        val month = CalendarUtils.shiftYearMonth(fragment.monthPageOffset, fragment.currentYear, fragment.currentMonth, "month")
        // Worked example: the page shows month 11 and the pick is month 2 of the next year. Then
        // yearOffset = 1 * 12 = 12 and add = 2 - 11 + 12 = 3, so the offset moves 3 pages forward.
        // A pick in an earlier month gives a negative add and moves back.
        val yearOffset = (fragment.pickedYear - year) * 12
        val add = fragment.pickedMonth - month + yearOffset
        fragment.monthPageOffset += add
        // These are recomputed after the offset changes so the title shows the new page and not
        // the old one.
        val newYear = CalendarUtils.shiftYearMonth(fragment.monthPageOffset, fragment.currentYear, fragment.currentMonth, "year")
        val newMonth = CalendarUtils.shiftYearMonth(fragment.monthPageOffset, fragment.currentYear, fragment.currentMonth, "month")
        fragment.titleTimeText.text = String.format(fragment.yearMonthFormat, newYear, newMonth)
        String.format(fragment.monthDayFormat, newMonth, fragment.pickedDay)
        // 498 is the index of the current month
        if (fragment.monthPageOffset == 498) {
            // On the current month page, the today button shows only when the picked day differs
            // from today. On every other page it shows.
            if (fragment.today != fragment.pickedDay) {
                fragment.todayImage.visibility = View.VISIBLE
            } else {
                fragment.todayImage.visibility = View.GONE
            }
        } else {
            fragment.todayImage.visibility = View.VISIBLE
        }
        // Assumes threeGroup holds exactly three GridView children. Fewer children make these
        // casts fail on null.
        val gridView = fragment.threeGroup.getChildAt(0) as GridView
        val gridView2 = fragment.threeGroup.getChildAt(1) as GridView
        val gridView3 = fragment.threeGroup.getChildAt(2) as GridView
        // Only the middle grid is bound here, with the new offset and the picked day.
        // adjustCalendarHeight then runs after that binding.
        fragment.bindCalendarGrid(fragment.monthPageOffset, fragment.pickedDay, gridView2)
        fragment.adjustCalendarHeight()
        // The two outer grids go to SideGridFillTask together with this callback, and that task
        // runs through the fragment's runAsync instead of inline.
        fragment.runAsync(androidx.work.impl.SideGridFillTask(this, gridView, gridView3, 8))
        // Day details are shown for selectedDate exactly as received, not for a string rebuilt
        // from the parsed parts.
        fragment.showDayDetail(fragment.selectedDate)
    }

    /**
     * Sets the total life age. toInt truncates any Number, so 72.9 becomes 72. The value is saved
     * under LifeTotalAge, shown with the 岁 suffix, and the progress is recomputed from lifeIndex.
     */
    override fun accept(number: Number) {
        val intValue = number.toInt()
        val fragment = target as LifeProgressFragment
        fragment.age = intValue
        // The store must be a PreferenceStore, otherwise the cast on the next line throws before
        // anything is saved.
        val settings = AppContext.instance
        (settings.store as PreferenceStore).put(intValue, "LifeTotalAge")
        val view = fragment.totalAgeText
        TextHelper.setTextWithInt(StringBuilder(), fragment.age, "岁", view)
        fragment.updateLifeProgress(fragment.lifeIndex)
    }

    /**
     * Saves 1 for on and 0 for off under the recommend key, then changes the label to match. The
     * preference is written before the text changes.
     */
    override fun onSwitchChanged(button: SwitchButton, checked: Boolean) {
        val activity = target as ActivityAbout
        if (checked) {
            val settings = AppContext.callback
            (settings.store as PreferenceStore).put(1, "recommend")
            activity.recommendText.text = "已开启，将为您个性化推荐内容"
        } else {
            val settings = AppContext.callback
            (settings.store as PreferenceStore).put(0, "recommend")
            activity.recommendText.text = "开启后将为您个性化推荐内容"
        }
    }

    /**
     * Runs from the IndicatorOptions constructor. It leaves target null, so any method that casts
     * target on a kind 6 instance gets null.
     */
    fun applyIndicatorConfig(config: IndicatorOptions) {
        // The drawers are IndicatorView's own classes; the view paints itself, so none is kept.
        target = null
    }

    /**
     * Takes a WriteLock from the pool, or builds a new one when the pool is empty. target must be
     * the ArrayDeque created by the kind 3 constructor.
     */
    fun obtain(): WriteLock {
        val pool = target as ArrayDeque<Any?>
        // ArrayDeque is not thread-safe, so both poll here and offer in release synchronize on the
        // deque itself.
        val entry = synchronized(pool) {
            pool.poll() as WriteLock?
        }
        return if (entry == null) WriteLock() else entry
    }

    /**
     * Returns a lock to the pool only while the pool holds fewer than 10 entries. Later ones are
     * dropped, which caps the pool at 10. Releasing the same entry twice stores it twice.
     */
    fun release(entry: WriteLock) {
        val pool = target as ArrayDeque<Any?>
        synchronized(pool) {
            if (pool.size < 10) {
                pool.offer(entry)
            }
        }
    }

    /**
     * Applies a response by kind. Most branches first check that the host activity exists and is
     * not finishing, because the reply can arrive after the screen closes. They then show, hide or
     * fill views from the result.
     */
    override fun onResult3(o: Any?) {
        when (kind) {
            // Ad module: the container shows only for a successful response with a non-empty list.
            // An unsuccessful response, an empty list, or an exception while rendering hides it. A
            // null response leaves the container as it was.
            7 -> {
                val fragment = target as AdModuleFragment
                if (fragment.activity != null && !fragment.activity!!.isFinishing) {
                    // Stored before the null check, so fragment.ad always holds the latest
                    // response, including null.
                    val ad = o as RespAd?
                    fragment.ad = ad
                    if (ad != null) {
                        try {
                            if (ad.isResult) {
                                fragment.items = fragment.ad.dataList
                                val list = fragment.items
                                if (list != null && list.size > 0) {
                                    fragment.container.visibility = View.VISIBLE
                                    fragment.renderAds(fragment.items)
                                } else {
                                    fragment.container.visibility = View.GONE
                                }
                            } else {
                                fragment.container.visibility = View.GONE
                            }
                        } catch (e: Exception) {
                            fragment.container.visibility = View.GONE
                            e.printStackTrace()
                        }
                    }
                }
            }
            // Ad list: modules render only for a successful, non-empty response. An empty list, a
            // failure flag or an exception falls back to AdListFragment.loadModules. A null
            // response only clears fragment.ad.
            8 -> {
                val fragment = target as AdListFragment
                if (fragment.activity != null && !fragment.activity!!.isFinishing) {
                    val ad = o as RespAd?
                    fragment.ad = ad
                    if (ad != null) {
                        try {
                            if (ad.isResult) {
                                fragment.modules = fragment.ad.dataList
                                val list = fragment.modules
                                if (list != null && list.size > 0) {
                                    // The cast needs dataList to be an ArrayList. Any other list
                                    // type throws here, and the catch then falls back to
                                    // loadModules.
                                    fragment.showModules(fragment.modules as ArrayList<RespAd.AdMsg>)
                                } else {
                                    AdListFragment.loadModules(fragment)
                                }
                            } else {
                                AdListFragment.loadModules(fragment)
                            }
                        } catch (e: Exception) {
                            AdListFragment.loadModules(fragment)
                            e.printStackTrace()
                        }
                    }
                }
            }
            // Habit detail banner: imgDay shows and the banner is set up only for a successful
            // non-empty list, and is hidden otherwise. Unlike kinds 7 and 8, a null target is
            // allowed here and simply skips everything.
            12 -> {
                val activity = target as ActivityHabitDetail?
                if (activity != null && !activity.isFinishing) {
                    val ad = o as RespAd?
                    activity.adResp = ad
                    if (ad != null) {
                        try {
                            if (ad.isResult) {
                                activity.bannerItems = activity.adResp.dataList
                                val list = activity.bannerItems
                                if (list != null && list.size > 0) {
                                    activity.imgDay.visibility = View.VISIBLE
                                    ActivityHabitDetail.setupBanner(activity, activity.bannerItems)
                                } else {
                                    activity.imgDay.visibility = View.GONE
                                }
                            } else {
                                activity.imgDay.visibility = View.GONE
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            activity.imgDay.visibility = View.GONE
                        }
                    }
                }
            }
            // Recharge list: loading and the swipe spinner stop as soon as a live activity gets
            // any response, so neither stays stuck. An empty list shows the no-records text. An
            // unsuccessful or null response shows the service-error text.
            14 -> {
                val activity = target as ActivityRechargeList?
                if (activity != null && !activity.isFinishing) {
                    activity.hideLoading()
                    activity.swipeRefresh.isRefreshing = false
                    val list = o as RespRechargeList?
                    activity.rechargeListResp = list
                    if (list != null) {
                        if (list.isResult) {
                            activity.rechargeList = activity.rechargeListResp.dataList
                            val items = activity.rechargeList
                            if (items != null && items.size > 0) {
                                activity.netErrorLayout.visibility = View.GONE
                                activity.listView.visibility = View.VISIBLE
                                // The adapter takes the new list, and notifyDataSetChanged makes
                                // the ListView redraw from it.
                                val adapter = activity.adapter
                                adapter.list = activity.rechargeList
                                adapter.notifyDataSetChanged()
                            } else {
                                activity.netErrorLayout.visibility = View.VISIBLE
                                activity.listView.visibility = View.GONE
                                activity.loadingText.text = "暂没有充值记录"
                            }
                        } else {
                            activity.netErrorLayout.visibility = View.VISIBLE
                            activity.listView.visibility = View.GONE
                            activity.loadingText.text = "服务出错,请稍后重试"
                        }
                    } else {
                        activity.netErrorLayout.visibility = View.VISIBLE
                        activity.listView.visibility = View.GONE
                        activity.loadingText.text = "服务出错,请稍后重试"
                    }
                }
            }
            // SMS code: a successful send starts the shared countdown on this activity's code
            // button and toasts the server message. businessCode 2 opens SmsAlertDialog with the
            // message instead. Other failures only toast. The cast is non-null, so a null response
            // throws.
            15 -> {
                val activity = target as ActivitySms?
                if (activity != null && !activity.isFinishing) {
                    activity.hideLoading()
                    val bean = o as BaseRespBean
                    if (bean.isResult) {
                        CountdownState.updateCountdown(false)
                        CountdownState.button = activity.codeButton
                        // One Timer is created only while CountdownState.timer is unset. It ticks
                        // every 1000 ms starting at once. A repeat success reuses the running
                        // timer and only points it at this activity's button.
                        if (CountdownState.timer == null) {
                            Timer().also { CountdownState.timer = it }.schedule(TickTask(1), 0L, 1000L)
                        }
                        ToastUtil.show(bean.msg)
                    } else if (bean.businessCode == 2) {
                        SmsAlertDialog(activity, activity, bean.msg).show()
                    } else {
                        ToastUtil.show(bean.msg)
                    }
                }
            }
            // Records list: loading and pull-to-refresh stop before the host check, so they stop
            // even when the host is gone. A non-empty list shows the content; a null response, an
            // empty list or a missing host shows the empty view.
            17 -> {
                val fragment = target as FragmentBaziUser
                fragment.dismissLoading()
                fragment.refreshLayout?.isRefreshing = false
                val host = fragment.hostActivity
                if (host != null && !host.isFinishing) {
                    val recode = o as RespSmRecode?
                    fragment.recodeResp = recode
                    if (recode != null && recode.dataList != null && !fragment.recodeResp.dataList.isEmpty()) {
                        // Both dateSortedList and nameSortedList end up referring to the same list
                        // from the response.
                        fragment.dateSortedList = fragment.recodeResp.dataList.also { fragment.nameSortedList = it }
                        fragment.noDataLayout.visibility = View.GONE
                        fragment.contentLayout.visibility = View.VISIBLE
                        val checkColor = ColorUtils.getThemeColor(fragment.context, R.color.theme_color_primary)
                        // The active sort is read from which label carries the primary theme
                        // color. sortFirstText keeps server order, sortNameText sorts by name, and
                        // sortDateText sorts by date. When no label matches, server order is kept.
                        if (fragment.sortFirstText.currentTextColor == checkColor) fragment.recordAdapter.setItems(fragment.dateSortedList)
                        else if (fragment.sortNameText.currentTextColor == checkColor) fragment.sortRecordsByName(fragment.dateSortedList)
                        else if (fragment.sortDateText.currentTextColor == checkColor) fragment.sortRecordsByDate(fragment.dateSortedList)
                        else fragment.recordAdapter.setItems(fragment.dateSortedList)
                    } else {
                        fragment.showEmpty()
                    }
                } else {
                    fragment.showEmpty()
                }
            }
            // Bazi user result: success reloads the list for currentUserId, and failure toasts the
            // server message. Once the host is gone nothing runs, not even dismissLoading.
            18 -> {
                val fragment = target as BaziUserFragment
                val host = fragment.hostActivity
                if (host != null && !host.isFinishing) {
                    fragment.dismissLoading()
                    val bean = o as BaseRespBean
                    if (bean.isResult) {
                        fragment.loadBaziList(fragment.currentUserId)
                    } else {
                        val msg = bean.msg
                        ToastUtil.show(msg)
                    }
                }
            }
            // Card list pages accumulate. Each response adds its items to cards, so the same page
            // delivered twice shows duplicates. setItems then receives the whole accumulated list.
            27 -> {
                val fragment = target as CardListFragment
                if (fragment.activity != null && !fragment.activity!!.isFinishing) {
                    val data = o as RespLifuList?
                    if (data != null) {
                        fragment.cards.addAll(data.dataList)
                        fragment.cardAdapter.setItems(fragment.cards)
                    }
                }
            }
            else -> {
                // Weather, for every kind not listed above. A DelayedRefresher with 1 is posted to
                // the refresh header whether or not the host is alive. The bean is then cached on
                // the application before rendering. A wrong response type or a render failure is
                // logged and swallowed.
                val fragment = target as WeatherFragment2
                val header = fragment.refreshLayout
                if (header != null) {
                    header.post(DelayedRefresher(this, 1))
                }
                val host = fragment.hostActivity
                if (host != null && !host.isFinishing) {
                    try {
                        fragment.renderWeather((o as CaiyunWeatherBean).also { ZFiveApplication.cache.caiyunWeather = it })
                    } catch (e: Exception) {
                        Log.e("Exception", "" + e.message)
                    }
                }
            }
        }
    }

    /**
     * Fills the birth fields for the chart. calendarType 0 takes the values as solar and stores
     * them as strings. Any other type treats them as lunar, converts them through
     * AppUtils.lunarToSolar with the leap flag, and stores the solar result.
     */
    override fun onDateTimePicked(
        calendarType: Int,
        year: Int,
        month: Int,
        day: Int,
        hour: Int,
        minute: Int,
        isLeap: Boolean
    ) {
        val fragment = target as ZiweiChartFragment
        if (calendarType == 0) {
            fragment.birthYear = TextHelper.concat(year, "")
            fragment.birthMonth = TextHelper.concat(month, "")
            fragment.birthDay = TextHelper.concat(day, "")
            fragment.birthHour = TextHelper.concat(hour, "")
            fragment.birthMinute = TextHelper.concat(minute, "")
        } else {
            try {
                // If the conversion throws, the previous birth fields stay in place, and birthDate
                // below is built from them.
                val split = AppUtils.lunarToSolar("$year-$month-$day", isLeap)
                    .split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Parsing and re-stringing drops leading zeros, so a converted part written 03 is
                // stored as 3.
                fragment.birthYear = "" + split[0].toInt()
                fragment.birthMonth = "" + split[1].toInt()
                fragment.birthDay = "" + split[2].toInt()
                fragment.birthHour = "" + ("" + hour).toInt()
                fragment.birthMinute = "" + ("" + minute).toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The date is zero-padded to four year digits and two each for month and day, so month 3
        // and day 7 appear as 03 and 07.
        fragment.birthDate = String.format(
            "%04d-%02d-%02d", fragment.birthYear.toInt(),
            fragment.birthMonth.toInt(), fragment.birthDay.toInt()
        )
        // The hour is mapped through AppUtils.getShiChenIndex. calculateChart runs last, after
        // every birth field and hourBranch has been set.
        fragment.hourBranch = AppUtils.getShiChenIndex(fragment.birthHour.toInt())
        fragment.calculateChart()
    }

    /**
     * Passes a 0 string to concatInt only for values below 10, so 5 and 12 are handled
     * differently. Negative values also get it. A value that is not an Int throws on the cast.
     */
    override fun format(value: Any): String {
        val intValue = value as Int
        return com.tencent.mm.opensdk.modelbiz.AppUtils.concatInt(intValue, if (intValue < 10) "0" else "")
    }

    /**
     * Ignores kind, so the target must be an ActivityLogin no matter which kind this instance was
     * built with.
     */
    override fun onCancel() {
        val activity = target as ActivityLogin
        activity.loginButton.isFocusable = false
        activity.loginButton.setBackgroundResource(R.drawable.setbtn)
    }

    /**
     * Any denial ends the flow. If a denied permission is marked do-not-ask-again, the permission
     * settings page opens for the manage-external-storage permission; otherwise nothing happens.
     * Only a full grant clears the pending flag and goes on.
     */
    override fun onResult(grantedList: MutableList<IPermission>, deniedList: MutableList<IPermission>) {
        if (!deniedList.isEmpty()) {
            val helper = target as EventPermissionHelper
            if (XXPermissions.isDoNotAskAgainPermissions(helper.host as ActivityEventAdd, deniedList)) {
                XXPermissions.startPermissionActivity(
                    helper.host as ActivityEventAdd, PermissionLists.getManageExternalStoragePermission()
                )
            }
            return
        }
        UserSession.instance.setPending(false)
        // A main-looper Handler runs DelayedTask 7 on the UI thread 500 ms later, whichever thread
        // delivered this result.
        Handler(Looper.getMainLooper()).postDelayed(DelayedTask(7, this), 500L)
    }

    override fun onCheckedChanged(isSlideToRight: Boolean) {
        when (kind) {
            22 -> (target as CalendarHomeFragment).swipeForward = isSlideToRight
            else -> (target as TodoFragment).swipeForward = isSlideToRight
        }
    }

    /**
     * currentPage is pre-incremented, so the field already holds the requested page when loadPage
     * starts.
     */
    override fun onLoadMore() {
        val mode = ListMode.LOAD_MORE
        val fragment = target as AttentionListFragment
        fragment.listMode = mode
        fragment.loadPage(++fragment.currentPage, fragment.uid, fragment.type)
    }

    /**
     * Restores Mode.BOTH so both pull directions work again, and sets REFRESH and page 1 before
     * loading, so the load sees the reset state.
     */
    override fun onRefresh() {
        val fragment = target as AttentionListFragment
        fragment.refreshListView.setMode(Mode.BOTH)
        fragment.listMode = ListMode.REFRESH
        fragment.currentPage = 1
        fragment.loadPage(1, fragment.uid, fragment.type)
    }

    /**
     * Completes a month swipe. It moves the centre page index one step in the recorded direction,
     * moves one outer GridView to the opposite end, and rebinds only that grid. When a day was
     * tapped first (pendingLoad or hasLoaded), the tapped date carries over to the new middle
     * grid. The flags are cleared at the end.
     */
    override fun onDismiss() {
        // counts the leading days that belong to the previous month, starting below zero
        var i = -1
        when (kind) {
            22 -> {
                val fragment = target as CalendarHomeFragment
                if (fragment.pendingLoad) {
                    if (fragment.swipeForward) {
                        // Pre-increment runs before both lookups, so the year and the month both
                        // describe the new page.
                        val year = CalendarUtils.shiftYearMonth(++fragment.startIndex, fragment.currentYear, fragment.currentMonth, "year")
                        val month = CalendarUtils.shiftYearMonth(fragment.startIndex, fragment.currentYear, fragment.currentMonth, "month")
                        fragment.tvTime.text = String.format(fragment.monthTitleFormat, year, month)
                        String.format(fragment.monthDayFormat, month, 1)
                        val list = fragment.dayItems
                        val date: Int
                        if (list != null) {
                            // The carried day is the date of the tapped cell at clickedPosition in
                            // dayItems, or 1 when dayItems is null.
                            date = (list[fragment.clickedPosition] as CalendarDay).date
                        } else {
                            date = 1
                        }
                        // Today is hidden only when the new page is the current month page and the
                        // carried day equals today's day number.
                        if (fragment.startIndex == 498 && date == Integer.parseInt(AppUtils.getTodayDay())) {
                            fragment.todayImage.visibility = View.GONE
                        } else {
                            fragment.todayImage.visibility = View.VISIBLE
                        }
                        fragment.currentDate = String.format(fragment.dateFormat, year, month, date).toString()
                        fragment.updateDayInfo(fragment.currentDate)
                        // Forward swipe: the leftmost grid moves to the right end and is rebound
                        // to the month after the new centre, so one grid is rebuilt per swipe.
                        val child = fragment.threeGroup.getChildAt(0) as GridView
                        fragment.threeGroup.removeViewAt(0)
                        fragment.threeGroup.addView(child, 2)
                        fragment.bindMonthGrid(fragment.startIndex + 1, 1, child)
                        val adapter = (fragment.threeGroup.getChildAt(1) as GridView).adapter as CalendarDaoAdapter
                        val iterator = adapter.items.iterator()
                        // Worked example: i starts at -1 and gains 1 per leading previous-month
                        // cell. The loop also consumes the first this-month item without counting
                        // it. With 3 leading cells i ends at 2, so day 5 selects 2 + 5 = 7, which
                        // is index 3 + 4, the fifth day cell.
                        while (iterator.hasNext() && !(iterator.next() as CalendarDay).isThisMonth) {
                            i++
                        }
                        adapter.selectedPosition = i + date
                        adapter.notifyDataSetChanged()
                    } else {
                        // Backward swipe mirrors the forward case. The index drops by one before
                        // the lookups, and the rightmost grid moves to the front and is rebound to
                        // startIndex - 1.
                        val year = CalendarUtils.shiftYearMonth(--fragment.startIndex, fragment.currentYear, fragment.currentMonth, "year")
                        val month = CalendarUtils.shiftYearMonth(fragment.startIndex, fragment.currentYear, fragment.currentMonth, "month")
                        fragment.tvTime.text = String.format(fragment.monthTitleFormat, year, month)
                        String.format(fragment.monthDayFormat, month, 1)
                        val list = fragment.dayItems
                        val date: Int
                        if (list != null) {
                            date = (list[fragment.clickedPosition] as CalendarDay).date
                        } else {
                            date = 1
                        }
                        if (fragment.startIndex == 498 && date == Integer.parseInt(AppUtils.getTodayDay())) {
                            fragment.todayImage.visibility = View.GONE
                        } else {
                            fragment.todayImage.visibility = View.VISIBLE
                        }
                        fragment.currentDate = String.format(fragment.dateFormat, year, month, date).toString()
                        fragment.updateDayInfo(fragment.currentDate)
                        val child = fragment.threeGroup.getChildAt(2) as GridView
                        fragment.threeGroup.removeViewAt(2)
                        fragment.threeGroup.addView(child, 0)
                        fragment.bindMonthGrid(fragment.startIndex - 1, 1, child)
                        val adapter = (fragment.threeGroup.getChildAt(1) as GridView).adapter as CalendarDaoAdapter
                        val iterator = adapter.items.iterator()
                        while (iterator.hasNext() && !(iterator.next() as CalendarDay).isThisMonth) {
                            i++
                        }
                        adapter.selectedPosition = i + date
                        adapter.notifyDataSetChanged()
                    }
                } else if (fragment.swipeForward) {
                    val year = CalendarUtils.shiftYearMonth(++fragment.startIndex, fragment.currentYear, fragment.currentMonth, "year")
                    val month = CalendarUtils.shiftYearMonth(fragment.startIndex, fragment.currentYear, fragment.currentMonth, "month")
                    fragment.tvTime.text = String.format(fragment.monthTitleFormat, year, month)
                    String.format(fragment.monthDayFormat, month, 1)
                    // With no tapped day the new month opens on day 1. Only on the current month
                    // page, when today is the 1st, is todayString used and the today button
                    // hidden.
                    if (fragment.startIndex == 498 && 1 == Integer.parseInt(AppUtils.getTodayDay())) {
                        fragment.todayImage.visibility = View.GONE
                        fragment.currentDate = fragment.todayString
                        fragment.updateDayInfo(fragment.currentDate)
                    } else {
                        fragment.todayImage.visibility = View.VISIBLE
                        fragment.currentDate = String.format(fragment.dateFormat, year, month, 1).toString()
                        fragment.updateDayInfo(fragment.currentDate)
                    }
                    val child = fragment.threeGroup.getChildAt(0) as GridView
                    fragment.threeGroup.removeViewAt(0)
                    fragment.threeGroup.addView(child, 2)
                    fragment.bindMonthGrid(fragment.startIndex + 1, 1, child)
                } else {
                    val year = CalendarUtils.shiftYearMonth(--fragment.startIndex, fragment.currentYear, fragment.currentMonth, "year")
                    val month = CalendarUtils.shiftYearMonth(fragment.startIndex, fragment.currentYear, fragment.currentMonth, "month")
                    fragment.tvTime.text = String.format(fragment.monthTitleFormat, year, month)
                    String.format(fragment.monthDayFormat, month, 1)
                    if (fragment.startIndex == 498 && 1 == Integer.parseInt(AppUtils.getTodayDay())) {
                        fragment.todayImage.visibility = View.GONE
                        fragment.currentDate = fragment.todayString
                        fragment.updateDayInfo(fragment.currentDate)
                    } else {
                        fragment.todayImage.visibility = View.VISIBLE
                        fragment.currentDate = String.format(fragment.dateFormat, year, month, 1).toString()
                        fragment.updateDayInfo(fragment.currentDate)
                    }
                    val child = fragment.threeGroup.getChildAt(2) as GridView
                    fragment.threeGroup.removeViewAt(2)
                    fragment.threeGroup.addView(child, 0)
                    fragment.bindMonthGrid(fragment.startIndex - 1, 1, child)
                }
                // This runs on every kind 22 path: the height is fitted to the new grids and the
                // tap state is cleared, so the next swipe carries no stale day.
                fragment.adjustGridHeight()
                fragment.pendingLoad = false
                fragment.clickedPosition = 0
            }
            else -> {
                val fragment = target as TodoFragment
                if (fragment.hasLoaded) {
                    if (fragment.swipeForward) {
                        fragment.centerPage++
                        val list = fragment.cachedDays
                        val date = if (list != null) (list[fragment.columnCount] as CalendarDay).date else 1
                        val index = fragment.centerPage
                        if (index == 498) {
                            fragment.todayButton.visibility = View.GONE
                        } else {
                            fragment.todayButton.visibility = View.VISIBLE
                        }
                        val child = fragment.monthPager.getChildAt(0) as GridView
                        fragment.monthPager.removeViewAt(0)
                        fragment.monthPager.addView(child, 2)
                        fragment.bindMonthGrid(fragment.centerPage + 1, 0, child)
                        val adapter = (fragment.monthPager.getChildAt(1) as GridView).adapter as CalendarMonthAdapter
                        val iterator = adapter.items.iterator()
                        while (iterator.hasNext() && !(iterator.next() as CalendarDay).isThisMonth) {
                            i++
                        }
                        adapter.selectedPosition = i + date
                        adapter.notifyDataSetChanged()
                    } else {
                        fragment.centerPage--
                        val list = fragment.cachedDays
                        val date = if (list != null) (list[fragment.columnCount] as CalendarDay).date else 1
                        val index = fragment.centerPage
                        if (index == 498) {
                            fragment.todayButton.visibility = View.GONE
                        } else {
                            fragment.todayButton.visibility = View.VISIBLE
                        }
                        val child = fragment.monthPager.getChildAt(2) as GridView
                        fragment.monthPager.removeViewAt(2)
                        fragment.monthPager.addView(child, 0)
                        fragment.bindMonthGrid(fragment.centerPage - 1, 0, child)
                        val adapter = (fragment.monthPager.getChildAt(1) as GridView).adapter as CalendarMonthAdapter
                        val iterator = adapter.items.iterator()
                        while (iterator.hasNext() && !(iterator.next() as CalendarDay).isThisMonth) {
                            i++
                        }
                        adapter.selectedPosition = i + date
                        adapter.notifyDataSetChanged()
                    }
                } else if (fragment.swipeForward) {
                    val index = ++fragment.centerPage
                    if (index == 498) {
                        fragment.todayButton.visibility = View.GONE
                    } else {
                        fragment.todayButton.visibility = View.VISIBLE
                    }
                    val child = fragment.monthPager.getChildAt(0) as GridView
                    fragment.monthPager.removeViewAt(0)
                    fragment.monthPager.addView(child, 2)
                    fragment.bindMonthGrid(fragment.centerPage + 1, 0, child)
                } else {
                    val index = --fragment.centerPage
                    if (index == 498) {
                        fragment.todayButton.visibility = View.GONE
                    } else {
                        fragment.todayButton.visibility = View.VISIBLE
                    }
                    val child = fragment.monthPager.getChildAt(2) as GridView
                    fragment.monthPager.removeViewAt(2)
                    fragment.monthPager.addView(child, 0)
                    fragment.bindMonthGrid(fragment.centerPage - 1, 0, child)
                }
                // After rotation the pager height is set to a seventh of contentWidth, so a width
                // of 700 gives a centred pager 100 pixels tall.
                if (fragment.monthPager != null) {
                    val width = fragment.contentWidth
                    val params = LinearLayout.LayoutParams(width, width / 7)
                    params.gravity = Gravity.CENTER
                    fragment.monthPager.layoutParams = params
                }
                // Clearing both values means the next swipe takes the plain branch unless a new
                // tap sets them again.
                fragment.hasLoaded = false
                fragment.columnCount = 0
            }
        }
    }

    override fun onSettingsChanged(calendarType: Int, year: Int, month: Int, day: Int, hour: Int, isLeap: Boolean) {
        when (kind) {
            16 -> {
                // The three vals below are assigned in whichever branch runs and used once at the
                // end, so every branch must assign all three.
                val activity = target as ActivityZY_Telsatra
                val textView: TextView
                val builder: StringBuilder
                val hourText: String
                // selectedSex 0 fills the first person's fields, and any other value fills the
                // second person's.
                if (activity.selectedSex == 0) {
                    activity.boyLunar = isLeap
                    activity.boyCalendarType = calendarType
                    activity.birthYear = TextHelper.concat(year, "")
                    activity.birthMonth = TextHelper.concat(month, "")
                    activity.birthDay = TextHelper.concat(day, "")
                    activity.birthHour = TextHelper.concat(hour, "")
                    // The minute is fixed at 30, and only the hour comes from the picker. The same
                    // holds for the second person's fields below.
                    activity.birthMinute = "30"
                    if (calendarType == 0) {
                        textView = activity.boyTimeView
                        builder = StringBuilder("公历")
                        builder.append(activity.birthYear)
                        builder.append("年")
                        builder.append(activity.birthMonth)
                        builder.append("月")
                        builder.append(activity.birthDay)
                        builder.append("日")
                        hourText = activity.birthHour
                    } else if (activity.boyLunar) {
                        textView = activity.boyTimeView
                        builder = StringBuilder("农历")
                        builder.append(activity.birthYear)
                        builder.append("年")
                        builder.append(activity.birthMonth)
                        builder.append("闰月")
                        builder.append(activity.birthDay)
                        builder.append("日")
                        hourText = activity.birthHour
                    } else {
                        textView = activity.boyTimeView
                        builder = StringBuilder("农历")
                        builder.append(activity.birthYear)
                        builder.append("年")
                        builder.append(activity.birthMonth)
                        builder.append("月")
                        builder.append(activity.birthDay)
                        builder.append("日")
                        hourText = activity.birthHour
                    }
                } else {
                    activity.girlLunar = isLeap
                    activity.girlCalendarType = calendarType
                    activity.birthYear1 = TextHelper.concat(year, "")
                    activity.birthMonth1 = TextHelper.concat(month, "")
                    activity.birthDay1 = TextHelper.concat(day, "")
                    activity.birthHour1 = TextHelper.concat(hour, "")
                    activity.birthMinute1 = "30"
                    if (calendarType == 0) {
                        textView = activity.girlTimeView
                        builder = StringBuilder("公历")
                        builder.append(activity.birthYear1)
                        builder.append("年")
                        builder.append(activity.birthMonth1)
                        builder.append("月")
                        builder.append(activity.birthDay1)
                        builder.append("日")
                        hourText = activity.birthHour1
                    } else if (activity.girlLunar) {
                        textView = activity.girlTimeView
                        builder = StringBuilder("农历")
                        builder.append(activity.birthYear1)
                        builder.append("年")
                        builder.append(activity.birthMonth1)
                        builder.append("闰月")
                        builder.append(activity.birthDay1)
                        builder.append("日")
                        hourText = activity.birthHour1
                    } else {
                        textView = activity.girlTimeView
                        builder = StringBuilder("农历")
                        builder.append(activity.birthYear1)
                        builder.append("年")
                        builder.append(activity.birthMonth1)
                        builder.append("月")
                        builder.append(activity.birthDay1)
                        builder.append("日")
                        hourText = activity.birthHour1
                    }
                }
                // Appends the hour and 时 to the built label and sets it on the chosen person's
                // view.
                TextHelper.setTextWithString(builder, hourText, "时", textView)
            }
            else -> {
                // Zodiac birth input. Solar values are stored directly. Lunar values are labelled
                // first and then converted through LocalTimeCorrector. A failed conversion returns
                // with the new label shown but year, month, day and dateValue unchanged.
                val fragment = target as ZodiacFragment
                if (calendarType == 0) {
                    fragment.year = year
                    fragment.month = month
                    fragment.day = day
                    fragment.birthText.text = TextHelper.buildDate("公历", year, month, "年", "月").append(day).append("日")
                        .toString()
                    val s = "" + year
                    fragment.dateValue = s + "-" + (if (month > 9) TextHelper.concat(month, "") else com.tencent.mm.opensdk.modelbiz.AppUtils.concatInt(month, "0")) + "-" +
                            (if (day > 9) TextHelper.concat(day, "") else com.tencent.mm.opensdk.modelbiz.AppUtils.concatInt(day, "0"))
                } else {
                    if (isLeap) {
                        val view = fragment.birthText
                        TextHelper.setTextWithInt(TextHelper.buildDate("农历", year, month, "年", "闰月"), day, "日", view)
                    } else {
                        val view = fragment.birthText
                        TextHelper.setTextWithInt(TextHelper.buildDate("农历", year, month, "年", "月"), day, "日", view)
                    }
                    val calendar: Calendar = try {
                        LocalTimeCorrector.lunarToSolar(year, month, day, isLeap)
                    } catch (e: Exception) {
                        return
                    }
                    fragment.year = calendar.get(Calendar.YEAR)
                    // Calendar.MONTH is zero-based, hence the +1 that turns it into a 1 to 12
                    // month.
                    fragment.month = calendar.get(Calendar.MONTH) + 1
                    fragment.day = calendar.get(Calendar.DAY_OF_MONTH)
                    // Months and days up to 9 get a literal 0 prefix, so a converted month 4
                    // becomes 04 in dateValue.
                    fragment.dateValue = com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(StringBuilder(), fragment.year, "") + "-" +
                            (if (fragment.month > 9) com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(StringBuilder(), fragment.month, "") else "0" + fragment.month) + "-" +
                            (if (fragment.day > 9) com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(StringBuilder(), fragment.day, "") else "0" + fragment.day)
                }
                try {
                    // dateValue is parsed and mapped to a zodiac name, and substring(1) drops its
                    // first character. The remainder selects the drawable, sets the label and
                    // feeds ClickRouter route 9. Any failure, an empty name included, is printed
                    // and leaves the previous zodiac on screen.
                    val zodiac = AppUtils.getShengXiao(AppUtils.parseDate(fragment.dateValue)).substring(1)
                    fragment.zodiacImage.setBackgroundResource(ZodiacUtils.getShengXiaoDrawable(zodiac))
                    fragment.zodiacText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f)
                    fragment.zodiacText.text = zodiac
                    fragment.zodiacImage.setOnClickListener(ClickRouter(this, zodiac, 9))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Error path for the kinds that onResult3 handles. It leaves each screen as onResult3 does for
     * an unsuccessful response: hidden ad, loadModules fallback, error text or empty view. It
     * skips the isFinishing checks, and kind 18 toasts a fixed network message in place of a
     * server message.
     */
    override fun attachRequest(error: ErrorInfo) {
        when (kind) {
            7 -> (target as AdModuleFragment).container.visibility = View.GONE
            8 -> AdListFragment.loadModules(target as AdListFragment)
            12 -> (target as ActivityHabitDetail).imgDay.visibility = View.GONE
            14 -> {
                val activity = target as ActivityRechargeList
                activity.hideLoading()
                activity.swipeRefresh.isRefreshing = false
                activity.netErrorLayout.visibility = View.VISIBLE
                activity.listView.visibility = View.GONE
                activity.loadingText.text = "服务出错,请稍后重试"
            }
            15 -> (target as ActivitySms).hideLoading()
            17 -> {
                val fragment = target as FragmentBaziUser
                fragment.dismissLoading()
                fragment.refreshLayout?.isRefreshing = false
                fragment.showEmpty()
            }
            18 -> {
                (target as BaziUserFragment).dismissLoading()
                ToastUtil.show("网络异常")
            }
            27 -> {
            }
            else -> {
                val header = (target as WeatherFragment2).refreshLayout
                if (header != null) {
                    // The weather header gets DelayedRefresher with 0 here, where onResult3 posts
                    // it with 1.
                    header.post(DelayedRefresher(this, 0))
                }
            }
        }
    }

    /**
     * Kind 3 gets an ArrayDeque, which obtain and release use as the WriteLock pool. Any other
     * kind gets an empty CopyOnWriteArrayList.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> target = ArrayDeque<Any?>()
            else -> target = CopyOnWriteArrayList<Any?>()
        }
    }

    /**
     * Always kind 6, with target left null by applyIndicatorConfig.
     */
    constructor(config: IndicatorOptions) {
        kind = 6
        applyIndicatorConfig(config)
    }

    /**
     * Fixes kind 15, so onResult3 and attachRequest take the SMS branch for this activity.
     */
    constructor(activity: ActivitySms, message: String) {
        kind = 15
        target = activity
    }
}
