/*
 * Shows the four pillars of stems and branches for a chosen date and time, with a banner of
 * adverts above them. initView binds the views, takes the advert slot from the "url" argument and
 * sets year to minute from the current clock. On the first load only, onLazyVisible draws the
 * chart with showEightChar and requests adverts through a CallbackDispatcher of kind 7.
 * setupBanner turns a list of adverts into banner pages, and TitleCheck events from the event bus
 * replace the date and redraw the chart. Every view field is read with !!, so showEightChar and
 * setupBanner must run after initView.
 */
package ad.home

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.api.ApiClient
import app.base.FragmentTabAdapter
import app.base.LazyLoadFragment
import org.greenrobot.eventbus.Subscribe
import app.calc.ZodiacUtils
import callbacks.CallbackDispatcher
import com.github.demono.AutoScrollViewPager
import com.torlevo.five.R
import com.torlevo.five.model.resp.RespAd
import com.torlevo.five.util.AdMsgRouter
import com.nlf.calendar.Solar
import com.zhpan.indicator.IndicatorView
import app.event.TitleCheck
import java.util.ArrayList
import java.util.Calendar

/**
 * 老黄历八字命盘页面
 */
open class GanZhiFragment : LazyLoadFragment() {
    /**
     * initView sets these from the device clock, with month 1-based. A TitleCheck event later
     * replaces only year, month and day, so hour and minute keep their start-up values.
     */
    @JvmField var year = 0
    @JvmField var month = 0
    @JvmField var day = 0
    @JvmField var hour = 0
    @JvmField var minute = 0

    @JvmField var backgroundImage: ImageView? = null
    @JvmField var adContainer: LinearLayout? = null

    @JvmField var bannerPager: AutoScrollViewPager? = null
    @JvmField var bannerIndicator: IndicatorView? = null
    @JvmField var adItems: ArrayList<RespAd.AdMsg>? = null
    @JvmField var adResponse: RespAd? = null
    /**
     * One slot per advert, filled in setupBanner in the same order as the response and then handed
     * to the pager adapter.
     */
    @JvmField var pageFragments: Array<Fragment?>? = null

    @JvmField var ganZhiContainer: LinearLayout? = null

    @JvmField var yearGanView: TextView? = null
    @JvmField var yearZhiView: TextView? = null

    @JvmField var monthGanView: TextView? = null
    @JvmField var monthZhiView: TextView? = null

    @JvmField var dayGanView: TextView? = null
    @JvmField var dayZhiView: TextView? = null

    @JvmField var timeGanView: TextView? = null
    @JvmField var timeZhiView: TextView? = null
    @JvmField var timeContainer: LinearLayout? = null

    @JvmField var chuanyiView: TextView? = null
    @JvmField var yunshiView: TextView? = null

    // Shown in place of the adverts when none come: the empty note, or for members the share entry.
    @JvmField var emptyView: View? = null
    @JvmField var shareView: View? = null

    @JvmField val dateFormat: String = "%04d-%02d-%02d"

    /**
     * Fixed to true and final, because onEventMainThread below receives TitleCheck only through
     * the event bus.
     */
    final override fun usesEventBus(): Boolean {
        return true
    }

    /**
     * This is the default advert slot key, sent to ApiClient.getAdverts. initView overwrites it
     * whenever arguments exist, even with null when the "url" key is absent.
     */
    @JvmField var imageUrl: String? = "homewnlad3_emui"

    /**
     * Later visibility changes return at once, so the chart and the advert request run once per
     * fragment instance.
     */
    final override fun onLazyVisible(firstLoad: Boolean) {
        if (!firstLoad) {
            return
        }

        ganZhiContainer!!.visibility = View.GONE

        showEightChar(year, month, day, hour, minute)
        ApiClient.getInstance()
        // The request is asynchronous, and its result goes to the CallbackDispatcher built with
        // kind 7 and this fragment.
        ApiClient.getAdverts(imageUrl, CallbackDispatcher(7, this))
    }

    /**
     * 设置banner
     */
    fun setupBanner(response: ArrayList<RespAd.AdMsg>) {
        // The array has the same size as the response, so page i always shows advert i.
        pageFragments = arrayOfNulls(response.size)
        for (i in response.indices) {

            // code处理
            if (!TextUtils.isEmpty(response[i].code)) {
                pageFragments!![i] = AdMsgRouter.createAdFragment(response[i])
                continue
            }


            pageFragments!![i] = AdItemFragment().also {
                it.adMsg = response[i]
            }


        }

        // The adapter uses childFragmentManager, so the pages are nested under this fragment. It
        // is attached to the pager before its fragments are set.
        val adapter = FragmentTabAdapter(childFragmentManager)
        bannerPager!!.setAdapter(adapter)
        adapter.setFragments(*pageFragments!!)

        // With two or more adverts, the dot indicator appears and the pager scrolls and cycles.
        // With one advert, or none, the indicator is hidden and auto-scroll is stopped.
        if (response.size > 1) {
            bannerIndicator!!.visibility = View.VISIBLE
            // Normal and checked sliders get the same width, so the selected slider does not
            // change size.
            val sliderWidth = resources.getDimension(R.dimen.sliderWidth)
            val options = bannerIndicator!!.indicatorOptions
            options.normalSliderWidth = sliderWidth
            options.checkedSliderWidth = sliderWidth
            bannerIndicator!!.indicatorOptions.sliderHeight = resources.getDimension(R.dimen.sliderHeight)
            bannerIndicator!!.setupWithViewPager(bannerPager!!)
            // This runs after setupWithViewPager so the indicator redraws with the new page count.
            bannerIndicator!!.notifyDataChanged()
            // Start auto scrolling only when there is more than one page
            val pager = bannerPager!!
            if (pager.adapter!!.count > 1) {
                // Starting again replaces a pending scroll, so repeated setup never stacks timers.
                pager.startAutoScroll()
            }
            bannerPager!!.setCycle(true)
        } else {
            bannerIndicator!!.visibility = View.GONE
            val pager = bannerPager!!
            // Stopping here also halts a pager that a previous call with more adverts had set
            // scrolling.
            pager.stopAutoScroll()
        }
    }

    /**
     * 通过日期获取并命盘
     *
     * @param y 年
     * @param M 月
     * @param d 日
     * @param h 时
     * @param m 分
     */
    fun showEightChar(y: Int, M: Int, d: Int, h: Int, m: Int) {
        // Seconds are always 0. The lunar conversion then yields the year, month, day and hour
        // stems and branches.
        val chaozhou = Solar(y, M, d, h, m, 0)
        val eightChar = chaozhou.lunar.eightChar

        val yearGan = eightChar.yearGan
        val yearZhi = eightChar.yearZhi

        val monthGan = eightChar.monthGan
        val monthZhi = eightChar.monthZhi

        val dayGan = eightChar.dayGan
        val dayZhi = eightChar.dayZhi

        val timeGan = eightChar.timeGan
        val timeZhi = eightChar.timeZhi

        // Each pillar is written only when both its stem and branch are non-empty. Otherwise the
        // views keep whatever they showed before.
        if (!TextUtils.isEmpty(yearGan) && !TextUtils.isEmpty(yearZhi)) {
            yearGanView!!.text = yearGan
            yearZhiView!!.text = yearZhi
            // The branch is coloured with getGanColor too, the same helper used for the stem.
            yearGanView!!.setTextColor(ZodiacUtils.getGanColor(hostActivity, yearGan))
            yearZhiView!!.setTextColor(ZodiacUtils.getGanColor(hostActivity, yearZhi))
        }
        if (!TextUtils.isEmpty(monthGan) && !TextUtils.isEmpty(monthZhi)) {
            monthGanView!!.text = monthGan
            monthZhiView!!.text = monthZhi
            monthGanView!!.setTextColor(ZodiacUtils.getGanColor(hostActivity, monthGan))
            monthZhiView!!.setTextColor(ZodiacUtils.getGanColor(hostActivity, monthZhi))
        }
        if (!TextUtils.isEmpty(dayGan) && !TextUtils.isEmpty(dayZhi)) {
            dayGanView!!.text = dayGan
            dayZhiView!!.text = dayZhi
            dayGanView!!.setTextColor(ZodiacUtils.getGanColor(hostActivity, dayGan))
            dayZhiView!!.setTextColor(ZodiacUtils.getGanColor(hostActivity, dayZhi))
        }
        if (!TextUtils.isEmpty(timeGan) && !TextUtils.isEmpty(timeZhi)) {
            timeGanView!!.text = timeGan
            timeZhiView!!.text = timeZhi
            timeGanView!!.setTextColor(ZodiacUtils.getGanColor(hostActivity, timeGan))
            timeZhiView!!.setTextColor(ZodiacUtils.getGanColor(hostActivity, timeZhi))
            // The hour picker gets the date, the hour's stem and branch and the minute, but not h.
            timeContainer!!.setOnClickListener(
                HourPickerClickListener(
                    this,
                    y,
                    M,
                    d,
                    timeGan,
                    timeZhi,
                    m
                )
            )
        }

        // This listener is attached on every call, whatever the empty checks above found, and
        // carries the full date and time.
        ganZhiContainer!!.setOnClickListener(
            GenderPickerClickListener(
                this,
                y,
                M,
                d,
                h,
                m
            )
        )

        // The last argument, 0 or 1, is the only thing that tells the two share listeners apart.
        chuanyiView!!.setOnClickListener(ShareClickListener(this, y, M, d, 0))
        yunshiView!!.setOnClickListener(ShareClickListener(this, y, M, d, 1))
    }

    @Subscribe
    open fun onEventMainThread(t: TitleCheck) {
        // The title must hold at least three '-'-separated integers (year, month, day). Fewer
        // parts throw IndexOutOfBoundsException, and non-numeric parts throw
        // NumberFormatException. Zero-padded parts such as "07" parse to 7.
        val s = t.title.split("-")
        year = s[0].toInt()
        month = s[1].toInt()
        day = s[2].toInt()
        showEightChar(year, month, day, hour, minute)
    }

    final override fun getLayoutId(): Int {
        return R.layout.adhomewnl
    }

    final override fun initView() {
        if (arguments != null) {
            // Bundle.getString returns null for a missing key, which then replaces the default
            // imageUrl.
            imageUrl = requireArguments().getString("url")
        }
        backgroundImage = findView(R.id.imgWnlBg) as ImageView?
        adContainer = findView(R.id.rl_adhome) as LinearLayout?
        bannerPager = findView(R.id.mViewpager) as AutoScrollViewPager?
        bannerIndicator = findView(R.id.indicator) as IndicatorView?

        ganZhiContainer = findView(R.id.llGanZhi) as LinearLayout?

        yearGanView = findView(R.id.tvYearGan) as TextView?
        yearZhiView = findView(R.id.tvYearZhi) as TextView?

        monthGanView = findView(R.id.tvMonthGan) as TextView?
        monthZhiView = findView(R.id.tvMonthZhi) as TextView?

        dayGanView = findView(R.id.tvDayGan) as TextView?
        dayZhiView = findView(R.id.tvDayZhi) as TextView?

        timeGanView = findView(R.id.tvTimeGan) as TextView?
        timeZhiView = findView(R.id.tvTimeZhi) as TextView?
        timeContainer = findView(R.id.llTime) as LinearLayout?

        chuanyiView = findView(R.id.tvChuanyi) as TextView?
        yunshiView = findView(R.id.tvYunshi) as TextView?
        emptyView = findView(R.id.ll_empty)
        shareView = findView(R.id.ll_share)

        // Calendar.MONTH counts from 0, so adding 1 gives the 1..12 month passed to Solar.
        val instance = Calendar.getInstance()
        year = instance[Calendar.YEAR]
        month = instance[Calendar.MONTH] + 1
        day = instance[Calendar.DAY_OF_MONTH]
        hour = instance[Calendar.HOUR_OF_DAY]
        minute = instance[Calendar.MINUTE]
    }

    companion object {
        @JvmStatic
        fun newInstance(url: String?): GanZhiFragment {
            val fragment = GanZhiFragment()
            val bundle = Bundle()
            bundle.putString("url", url)
            fragment.arguments = bundle
            return fragment
        }
    }
}
