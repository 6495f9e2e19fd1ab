/*
 * Turns one view click into one of 25 actions, chosen by the integer kind fixed at construction.
 * The target and payload are cast to the types that kind expects, so a mismatched pair throws
 * ClassCastException only when the view is tapped. Most kinds fall into two groups. One group
 * takes a host activity from the target's chain of owners and hands a RespAd.AdMsg payload to
 * AdMsgRouter. The other builds an Intent from the target's birth data and starts a screen, often
 * only after a membership check. The handler keeps no state of its own, but several kinds write
 * extras into intents and bundles that they obtain from the target.
 */
package app.ad

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.torlevo.five.model.LeftCateBean
import com.torlevo.five.model.resp.RespAd
import com.torlevo.five.model.resp.RespLogin
import com.torlevo.five.model.resp.RespSmRecode
import com.torlevo.five.model.resp.RespWxType
import com.torlevo.five.ui.ActivityLogin
import com.torlevo.five.ui.ActivityNormalFragment
import com.torlevo.five.ui.ActivityWxDetail
import com.torlevo.five.ui.ActivityXingshenDetail
import com.torlevo.five.ui.ActivityZY_Gua
import com.torlevo.five.ui.ActivityZY_Telsatra
import com.torlevo.five.ui.ActivityZY_Wuxing
import com.torlevo.five.ui.ActivityZiwei
import com.torlevo.five.ui.ActivityZiwei2
import com.torlevo.five.ui.DialogCancelListener
import com.torlevo.five.ui.MultiTypeListAdapter
import com.torlevo.five.ui.mianxiang.ActivityZY_Mianxiang
import com.torlevo.five.ui.slidingmenu.old.AdItemViewHolder
import com.torlevo.five.ui.slidingmenu.old.FloatAdCallback
import com.torlevo.five.ui.slidingmenu.old.HomeAdAdapter
import com.torlevo.five.ui.slidingmenu.old.TopAdCallback
import com.torlevo.five.ui.lorletro.ActivityStarDetail
import com.torlevo.five.ui.yiji.ActivityJiriDetail
import com.torlevo.five.ui.zysm.ActivityZysmCore
import com.torlevo.five.ui.zysm.ActivityZysmCoreResult
import com.torlevo.five.ui.zysm.online.ActivityLndyResult
import com.torlevo.five.ui.zysm.online.ActivityRglmResult
import com.torlevo.five.ui.zysm.online.ActivityScbzResult
import com.torlevo.five.ui.zysm.online.ActivitySsjsResult
import com.torlevo.five.ui.zysm.online.ActivityXmcsResult
import com.torlevo.five.ui.zysm.online.ActivityXtmpResult
import com.torlevo.five.util.AdMsgRouter
import com.torlevo.five.util.MemberUtils
import com.lxj.easyadapter.MultiItemTypeAdapter
import com.lxj.easyadapter.ViewHolder
import com.nlf.calendar.Solar
import com.tencent.mm.opensdk.modelbiz.AppUtils

import app.adapter.MultiTypeAdapter
import app.alert.AlertBuilder
import alert.AlertDialogParams
import app.almanac.ui.CalendarItemHolder
import app.almanac.ui.YiJiGridAdapter
import app.api.ApiClient
import app.dialog.DialogAdHolder
import app.divination.CoreTabAdCallback
import app.divination.ResultCateFragment
import app.home.AdMsgAdapter
import app.home.BannerAdCallback
import app.home.LeftAdViewHolder
import app.user.UserSession
import app.ui2.AdAdapter
import app.ui2.AlertDialogBuilder
import app.ui2.AreaCallback
import app.ui2.BaziNameViewHolder
import app.ui2.BaziUserDialog
import app.ui2.CitySelectDialog
import app.ui2.DialogClickListener2
import app.toast.ToastUtil
import almanac.CategoryAdapter
import almanac.ZodiacAdapter
import ad.home.VipAdViewHolder
import home.RandomAdCallback

/**
 * Shared click listener: [kind] selects which action runs for [target] and [payload].
 */
class ClickHandler(val target: Any, val payload: Any, val kind: Int) : View.OnClickListener {

    /**
     * The clicked view is never read: the outcome depends only on kind, target and payload, which
     * are fixed when the listener is created. Any kind outside 0 to 24 reaches the else branch and
     * does nothing.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Kind 0 takes a LoginCallback target and a RespLogin.LoginBean payload. The !! on
                // fragment.activity throws a NullPointerException if the fragment has no activity
                // when the click arrives.
                val cb = target as LoginCallback
                val intent = Intent()
                // The star detail screen receives only the bean's star value, under the key
                // "star", and is started through the fragment rather than the activity.
                intent.setClass(cb.fragment.activity!!, ActivityStarDetail::class.java)
                intent.putExtra("star", (payload as RespLogin.LoginBean).star);
                cb.fragment.startActivity(intent);
            }

            1 -> {
                val holder = target as VipAdViewHolder
                // The login check runs before the membership check. With checkLogin() returning 0,
                // the login screen opens whatever the membership state is. With a non-zero result,
                // MemberUtils.isActivated() decides between routing the ad and showing a dialog.
                val loginStatus = UserSession.instance.checkLogin()
                if (loginStatus != 0) {
                    if (MemberUtils.isActivated()) {
                        AdMsgRouter.handleAdClick(holder.adapter4.owner.hostActivity, payload as RespAd.AdMsg)
                    } else {
                        // A user who is logged in but not activated gets the dialog built by
                        // AlertDialogBuilder, and the ad is not routed.
                        AlertDialogBuilder(holder.adapter4.owner.hostActivity).build().show()
                    }
                } else {
                    // The login screen is started through the adapter owner's startActivity, while
                    // hostActivity only serves as the Intent's context.
                    holder.adapter4.owner.startActivity(Intent(holder.adapter4.owner.hostActivity, ActivityLogin::class.java))
                }
            }

            2 -> {
                val adapter = target as ZodiacAdapter
                // substring(1) drops the first character of the ad title before it is passed as
                // the parameter, so a title "AB" sends "B". The title must therefore hold at least
                // one character. The fragment name passed is the fixed text "生肖详解".
                AdMsgRouter.startNormalFragmentWithParam(adapter.host.hostActivity,"生肖详解", (payload as RespAd.AdMsg).title.substring(1))
            }

            3 -> {
                val adapter = target as CategoryAdapter
                val adMsg = payload as RespAd.AdMsg
                // TextUtils.isEmpty treats a null title and "" the same way, so either one ends
                // the click with no screen started.
                if (TextUtils.isEmpty(adMsg.title)) return
                // The test is contains, not equality, so any title with "全部" anywhere in it opens
                // ActivityNormalFragment with flag "择日". All other titles open ActivityJiriDetail,
                // which gets the title as "name" and "宜" as "type".
                if (adMsg.title.contains("全部")){
                    // Inside apply, hostActivity resolves to the fragment's own hostActivity. That
                    // activity is both the Intent's context and the caller of startActivity.
                    adapter.fragment.apply {
                        val intent = Intent()
                        intent.putExtra("flag", "择日")
                        intent.setClass(hostActivity, ActivityNormalFragment::class.java)
                        hostActivity.startActivity(intent)
                    }
                }else {
                    adapter.fragment.apply {
                        val intent = Intent()
                        intent.putExtra("name", adMsg.title)
                        intent.putExtra("type", "宜")
                        intent.setClass(hostActivity, ActivityJiriDetail::class.java)
                        hostActivity.startActivity(intent)
                    }
                }
            }

            4 -> {
                // Kinds 4, 5, 6, 9, 14, 17, 19, 20 and 23 are plain forwards. Each takes an
                // activity from a different path on its target and passes the AdMsg payload
                // unchanged to AdMsgRouter.handleAdClick.
                AdMsgRouter.handleAdClick((target as FloatAdCallback).activity, payload as RespAd.AdMsg)
            }

            5 -> AdMsgRouter.handleAdClick((target as TopAdCallback).home.hostActivity, payload as RespAd.AdMsg)

            6 -> {
                AdMsgRouter.handleAdClick((target as AdItemViewHolder).adapter.fragment.hostActivity, payload as RespAd.AdMsg)
            }

            7 -> {
                val homeAdAdapter = target as HomeAdAdapter
                val fragment = homeAdAdapter.fragment
                // Kinds 7 and 18 use handleAdWithParams instead of handleAdClick. Along with the
                // ad, they pass the host fragment's two date fields as they are at click time:
                // currentDate and selectMonthDay here.
                AdMsgRouter.handleAdWithParams(fragment.hostActivity, payload as RespAd.AdMsg, fragment.currentDate, fragment.selectMonthDay)
            }

            8 -> {
                val baseQuickAdapter = target as MultiItemTypeAdapter<*>
                // In kind 8 the payload is the clicked row's ViewHolder, not a data item. Only the
                // holder's adapter position is used.
                val baseViewHolder: RecyclerView.ViewHolder = payload as ViewHolder
                // Nothing happens when onItemClickListener is null. Otherwise the position is
                // reduced by headerViews.size(): adapter position 5 with 2 headers passes 3 to
                // onItemClick.
                if (baseQuickAdapter.onItemClickListener != null) {
                    val adapterPosition: Int = baseViewHolder.getAdapterPosition() - baseQuickAdapter.headerViews.size()
                    baseQuickAdapter.onItemClickListener!!.onItemClick(adapterPosition)
                }
            }

            9 -> {
                // callback.activity is cast to Activity, so a callback that holds some other value
                // there throws ClassCastException before the ad is routed.
                AdMsgRouter.handleAdClick((target as DialogAdHolder).callback.activity as Activity, payload as RespAd.AdMsg)
            }

            10 -> {
                val holder = target as CalendarItemHolder
                // The adapter must be a MultiTypeAdapter whose source is an ActivityJiriDetail.
                // The Solar payload is passed as its year-month-day text under the fragment name
                // "黄历".
                AdMsgRouter.startNormalFragmentWithParam(
                    (holder.adapter as MultiTypeAdapter).source as ActivityJiriDetail,
                    "黄历",
                    (payload as Solar).toYmd()
                )
            }

            11 -> {
                val adapter = target as YiJiGridAdapter
                val text = payload as String
                // The exact text "搬家" is swapped for "移徙" before it is sent as "name". Every other
                // text is passed through unchanged. Both branches otherwise build the same Intent
                // with "type" set to "宜".
                if (text.equals("搬家")) {
                    val intent = Intent()
                    intent.putExtra("name", "移徙")
                    intent.putExtra("type", "宜")
                    // adapter.context is both the Intent's context and the caller of startActivity
                    // for either branch.
                    intent.setClass(adapter.context, ActivityJiriDetail::class.java)
                    adapter.context.startActivity(intent)
                } else {
                    val intent = Intent()
                    intent.putExtra("name", text)
                    intent.putExtra("type", "宜")
                    intent.setClass(adapter.context, ActivityJiriDetail::class.java)
                    adapter.context.startActivity(intent)
                }
            }

            12 -> {
                val activity = target as ActivityZysmCore
                val wxType = payload as RespWxType.WxType

                if (TextUtils.isEmpty(wxType.title)) return
                // The gate lets an item through when the user is activated or when isfree is 0.
                // For example, isfree 1 with no activation shows the dialog, and isfree 0 goes on
                // to the branches below. Unlike kind 1, no login check is made here.
                if (!MemberUtils.isActivated() && wxType.isfree != 0) {
                    AlertDialogBuilder(activity).build().show()
                } else if (wxType.title.equals("五行详解")) {
                    // A fresh Bundle holds the birth fields, the name, the sex, danFu as "danfu"
                    // and the longitude. It is copied into the activity's jumpIntent, whose target
                    // class is then replaced by setClass.
                    val bundle = Bundle()
                    bundle.putString("syear", activity.birthYear)
                    bundle.putString("sday", activity.birthDay)
                    bundle.putString("smonth", activity.birthMonth)
                    bundle.putString("shour", activity.birthHour)
                    bundle.putString("sminute", activity.birthMinute)
                    bundle.putString("mName", activity.name)
                    bundle.putString("mSex", activity.sex)
                    bundle.putInt("danfu", activity.danFu)
                    bundle.putString("lon", activity.longitude)
                    val intent1 = activity.jumpIntent
                    intent1.putExtras(bundle)
                    intent1.setClass(activity, ActivityZY_Wuxing::class.java)
                    activity.startActivity(intent1)
                } else {
                    // A non-empty url opens a web page titled with the item's title. Otherwise the
                    // detail screen is started with the whole WxType and the activity's
                    // five-element data.
                    if (!TextUtils.isEmpty(wxType.url)) {
                        AdMsgRouter.openWebPage(activity, wxType.url, wxType.title)
                    } else {
                        val intent = activity.jumpIntent
                        // The putExtra overload is chosen at compile time, so RespWxType.WxType
                        // must be Serializable or Parcelable for this line to build. The receiver
                        // reads the object back under the key "wxType".
                        intent.putExtra("wxType", wxType)
                        intent.putExtra("rwx", activity.wuXing)
                        intent.putExtra("bazi", activity.baZi)
                        intent.putExtra("xys", activity.wuXingStr)
                        intent.putExtra("mSex", activity.sex)
                        intent.putExtra("mName", activity.name)
                        // This writes "lon" into activity.extraBundle. The intent started below only
                        // receives the extras put on it directly above.
                        activity.extraBundle.putString("lon", activity.longitude)
                        intent.setClass(activity, ActivityWxDetail::class.java)
                        activity.startActivity(intent)
                    }
                }
            }

            13 -> {
                val activity = target as ActivityZysmCore
                val item = payload as LeftCateBean.LeftCate
                // Only an exact empty name stops here. Kind 12 uses TextUtils.isEmpty for the same
                // purpose.
                if (item.name.equals("")) return
                // The same membership and isfree gate as kind 12 guards every named branch below,
                // including the web link fallback.
                if (!MemberUtils.isActivated() && item.isfree != 0) {
                    AlertDialogBuilder(activity).build().show()
                } else {
                    // Unlike kind 12, the birth fields go into activity.extraBundle itself, which
                    // is then copied onto jumpIntent. Every Intent-based branch below starts that
                    // same Intent, so each screen receives these extras, "lon" included.
                    val bundle = activity.extraBundle
                    bundle.putString("syear", activity.birthYear)
                    bundle.putString("sday", activity.birthDay)
                    bundle.putString("smonth", activity.birthMonth)
                    bundle.putString("shour", activity.birthHour)
                    bundle.putString("sminute", activity.birthMinute)
                    bundle.putString("mName", activity.name)
                    bundle.putString("mSex", activity.sex)
                    bundle.putInt("danfu", activity.danFu)
                    bundle.putString("lon", activity.longitude)
                    val intent = activity.jumpIntent
                    intent.putExtras(bundle)
                    // Dispatch is by exact name. The names are all distinct, so the order of the
                    // tests does not change the result. Some branches start the prepared Intent,
                    // some call loadDetailData and stay on the current screen, and some go through
                    // AdMsgRouter, which leaves the prepared Intent unused.
                    if (item.name.equals("紫微排盘")) {
                        intent.setClass(activity, ActivityZiwei::class.java)
                        activity.startActivity(intent)
                    } else if (item.name.equals("新版紫微斗数")) {
                        // This branch goes through AdMsgRouter with an empty parameter, so the
                        // extras prepared above do not reach this screen.
                        AdMsgRouter.startNormalFragmentWithParam(activity, "紫微斗数", "")
                    } else if (item.name.equals("今日运势")) {
                        intent.setClass(activity, ActivityZiwei2::class.java)
                        activity.startActivity(intent)
                    } else if (item.name.equals("五行详解")) {
                        intent.setClass(activity, ActivityZY_Wuxing::class.java)
                        activity.startActivity(intent)
                    } else if (item.name.equals("先天命盘")) {
                        intent.setClass(activity, ActivityXtmpResult::class.java)
                        activity.startActivity(intent)
                    } else if (item.name.equals("周易论命")) {
                        intent.setClass(activity, ActivityZysmCoreResult::class.java)
                        activity.startActivity(intent)
                    } else if (item.name.equals("生辰八字")) {
                        intent.setClass(activity, ActivityScbzResult::class.java)
                        activity.startActivity(intent)
                    } else if (item.name.equals("日干论命")) {
                        intent.setClass(activity, ActivityRglmResult::class.java)
                        activity.startActivity(intent)
                    } else if (item.name.equals("流年大运")) {
                        intent.setClass(activity, ActivityLndyResult::class.java)
                        activity.startActivity(intent)
                    } else if (item.name.equals("十神解说")) {
                        intent.setClass(activity, ActivitySsjsResult::class.java)
                        activity.startActivity(intent)
                    } else if (item.name.equals("姓名分析")) {
                        intent.setClass(activity, ActivityXmcsResult::class.java)
                        activity.startActivity(intent)
                    } else if (item.name.equals("事业财富")) {
                        // The six theme names call loadDetailData on the activity with a fixed
                        // key, from "theme_bz" to "theme_xz". No new screen is started by this
                        // handler.
                        activity.loadDetailData("theme_bz")
                    } else if (item.name.equals("感情婚恋")) {
                        activity.loadDetailData("theme_cs")
                    } else if (item.name.equals("起名解名")) {
                        activity.loadDetailData("theme_qm")
                    } else if (item.name.equals("手相分析")) {
                        activity.loadDetailData("theme_sx")
                    } else if (item.name.equals("周公解梦")) {
                        activity.loadDetailData("theme_jm")
                    } else if (item.name.equals("星座分析")) {
                        activity.loadDetailData("theme_xz")
                    } else if (item.name.equals("痣相图解")) {
                        AdMsgRouter.startNormalFragmentWithParam(activity, "痣相图解", "")
                    } else if (item.name.equals("面相分析")) {
                        intent.setClass(activity, ActivityZY_Mianxiang::class.java)
                        activity.startActivity(intent)
                    } else if (item.name.equals("合婚分析")) {
                        intent.setClass(activity, ActivityZY_Telsatra::class.java)
                        activity.startActivity(intent)
                    } else if (item.name.equals("有利星神")) {
                        // The two star-spirit branches add "type", "bazi" and "sex" on top of the
                        // shared extras. They differ only in the "type" value, "有利" or "不利".
                        intent.setClass(activity, ActivityXingshenDetail::class.java)
                        intent.putExtra("type", "有利")
                        intent.putExtra("bazi", activity.baZi)
                        intent.putExtra("sex", activity.sex)
                        activity.startActivity(intent)
                    } else if (item.name.equals("不利星神")) {
                        intent.setClass(activity, ActivityXingshenDetail::class.java)
                        intent.putExtra("type", "不利")
                        intent.putExtra("bazi", activity.baZi)
                        intent.putExtra("sex", activity.sex)
                        activity.startActivity(intent)
                    } else if (item.name.equals("姓名起源")) {
                        // The required name length depends on danFu: 1 character when danFu is 0,
                        // and 2 characters for any other value. A null name counts as length 0.
                        // For example, "A" with danFu 1 shows the toast, while "AB" with danFu 1
                        // passes.
                        if ((activity.name?.length ?: 0) < (if (activity.danFu == 0) 1 else 2)) {
                            ToastUtil.show("您还未输入姓名")
                        } else {
                            // The page address ends with the first character of the name when
                            // danFu is 0, or the first two characters otherwise, followed by "姓".
                            // For "ABC" that gives "A姓" or "AB姓". The length check above ensures
                            // that substring(0, 2) has two characters to take.
                            val url =
                                if (activity.danFu == 0) "https://baike.baidu.com/item/" + activity.name[0] + "姓"
                                else "https://baike.baidu.com/item/" + activity.name
                                    .substring(0, 2) + "姓"
                            AdMsgRouter.openWebPage(activity, url, "姓名起源")
                        }
                    } else if (item.name.equals("命卦分析")) {
                        intent.setClass(activity, ActivityZY_Gua::class.java)
                        activity.startActivity(intent)
                    } else if (item.name.equals("免费起名")) {
                        AdMsgRouter.startNormalFragmentWithParam(activity, "好名精选", "")
                    } else if (item.name.equals("姓名测试")) {
                        AdMsgRouter.startNormalFragmentWithParam(activity, "姓名测试", "")
                    } else {
                        // Names with no branch of their own open their link when it is non-empty.
                        // Otherwise ActivityNormalFragment starts with flag set to the name. That
                        // fallback uses a fresh Intent and Bundle rather than jumpIntent, so it
                        // gets the birth fields and danfu but no "lon".
                        if (!TextUtils.isEmpty(item.link)) {
                            AdMsgRouter.openWebPage(activity, item.link, item.name)
                        } else {
                            val name = item.name
                            val intent2 = Intent()
                            val bundle2 = Bundle()
                            intent2.putExtra("flag", name)
                            bundle2.putString("syear", activity.birthYear)
                            bundle2.putString("sday", activity.birthDay)
                            bundle2.putString("smonth", activity.birthMonth)
                            bundle2.putString("shour", activity.birthHour)
                            bundle2.putString("sminute", activity.birthMinute)
                            bundle2.putString("mName", activity.name)
                            bundle2.putString("mSex", activity.sex)
                            bundle2.putInt("danfu", activity.danFu)
                            intent2.putExtras(bundle2)
                            intent2.setClass(activity, ActivityNormalFragment::class.java)
                            activity.startActivity(intent2)
                        }
                    }
                }
            }

            14 -> {
                AdMsgRouter.handleAdClick((target as CoreTabAdCallback).activity, payload as RespAd.AdMsg)
            }

            15 -> {
                // Kind 15 follows kind 12 for a ResultCateFragment host: hostActivity supplies the
                // context, and the fragment's own intent and mBundle take the place of jumpIntent
                // and extraBundle.
                val grid2Fragment = target as ResultCateFragment
                val wxType = payload as RespWxType.WxType
                if (TextUtils.isEmpty(wxType.title)) return
                if (!MemberUtils.isActivated() && wxType.isfree != 0) {
                    AlertDialogBuilder(grid2Fragment.hostActivity).build().show()
                } else if (wxType.title.equals("五行详解")) {
                    val bundle = Bundle()
                    bundle.putString("syear", grid2Fragment.birthYear)
                    bundle.putString("sday", grid2Fragment.birthDay)
                    bundle.putString("smonth", grid2Fragment.birthMonth)
                    bundle.putString("shour", grid2Fragment.birthHour)
                    bundle.putString("sminute", grid2Fragment.birthMinute)
                    bundle.putString("mName", grid2Fragment.personName)
                    bundle.putString("mSex", grid2Fragment.sex)
                    // Here danfu is always 0, where kind 12 copies the activity's danFu value.
                    bundle.putInt("danfu", 0)
                    bundle.putString("lon", grid2Fragment.longitude)
                    val intent1 = grid2Fragment.intent
                    intent1.putExtras(bundle)
                    intent1.setClass(grid2Fragment.hostActivity, ActivityZY_Wuxing::class.java)
                    grid2Fragment.hostActivity.startActivity(intent1)
                } else {
                    if (!TextUtils.isEmpty(wxType.url)) {
                        AdMsgRouter.openWebPage(grid2Fragment.hostActivity, wxType.url, wxType.title)
                    } else {
                        val intent = grid2Fragment.intent
                        intent.putExtra("wxType", wxType)
                        intent.putExtra("rwx", grid2Fragment.wuXing)
                        intent.putExtra("bazi", grid2Fragment.baziText)
                        intent.putExtra("xys", grid2Fragment.xiYongShen)
                        intent.putExtra("mSex", grid2Fragment.sex)
                        intent.putExtra("mName", grid2Fragment.personName)
                        // As in kind 12, "lon" is written only into mBundle, after the extras of
                        // the Intent started below have been set.
                        grid2Fragment.mBundle.putString("lon", grid2Fragment.longitude)
                        intent.setClass(grid2Fragment.hostActivity, ActivityWxDetail::class.java)
                        grid2Fragment.hostActivity.startActivity(intent)
                    }
                }
            }

            16 -> {
                val fragment = target as ResultCateFragment
                val item = payload as LeftCateBean.LeftCate
                // Kind 16 repeats kind 13's name dispatch for a ResultCateFragment. The
                // differences are that danfu is always 0, the birth data comes from the fragment,
                // themes use requestCates, and the AdMsgRouter branches call startNormalFragment
                // without a parameter.
                if (item.name.equals("")) return
                if (!MemberUtils.isActivated() && item.isfree != 0) {
                    AlertDialogBuilder(fragment.hostActivity).build().show()
                } else {
                    // The fields are written into fragment.mBundle itself and then copied onto
                    // fragment.intent, which every Intent-based branch below starts.
                    val bundle = fragment.mBundle
                    bundle.putString("syear", fragment.birthYear)
                    bundle.putString("sday", fragment.birthDay)
                    bundle.putString("smonth", fragment.birthMonth)
                    bundle.putString("shour", fragment.birthHour)
                    bundle.putString("sminute", fragment.birthMinute)
                    bundle.putString("mName", fragment.personName)
                    bundle.putString("mSex", fragment.sex)
                    bundle.putInt("danfu", 0)
                    bundle.putString("lon", fragment.longitude)
                    val intent = fragment.intent
                    intent.putExtras(bundle)
                    if (item.name.equals("紫微排盘")) {
                        intent.setClass(fragment.hostActivity, ActivityZiwei::class.java)
                        fragment.hostActivity.startActivity(intent)
                    } else if (item.name.equals("新版紫微斗数")) {
                        AdMsgRouter.startNormalFragment(fragment.hostActivity, "紫微斗数")
                    } else if (item.name.equals("今日运势")) {
                        intent.setClass(fragment.hostActivity, ActivityZiwei2::class.java)
                        fragment.hostActivity.startActivity(intent)
                    } else if (item.name.equals("五行详解")) {
                        intent.setClass(fragment.hostActivity, ActivityZY_Wuxing::class.java)
                        fragment.hostActivity.startActivity(intent)
                    } else if (item.name.equals("先天命盘")) {
                        intent.setClass(fragment.hostActivity, ActivityXtmpResult::class.java)
                        fragment.hostActivity.startActivity(intent)
                    } else if (item.name.equals("周易论命")) {
                        intent.setClass(fragment.hostActivity, ActivityZysmCoreResult::class.java)
                        fragment.hostActivity.startActivity(intent)
                    } else if (item.name.equals("生辰八字")) {
                        intent.setClass(fragment.hostActivity, ActivityScbzResult::class.java)
                        fragment.hostActivity.startActivity(intent)
                    } else if (item.name.equals("日干论命")) {
                        intent.setClass(fragment.hostActivity, ActivityRglmResult::class.java)
                        fragment.hostActivity.startActivity(intent)
                    } else if (item.name.equals("流年大运")) {
                        intent.setClass(fragment.hostActivity, ActivityLndyResult::class.java)
                        fragment.hostActivity.startActivity(intent)
                    } else if (item.name.equals("十神解说")) {
                        intent.setClass(fragment.hostActivity, ActivitySsjsResult::class.java)
                        fragment.hostActivity.startActivity(intent)
                    } else if (item.name.equals("姓名分析")) {
                        intent.setClass(fragment.hostActivity, ActivityXmcsResult::class.java)
                        fragment.hostActivity.startActivity(intent)
                    } else if (item.name.equals("事业财富")) {
                        // Each theme name calls requestCates on the fragment with a fixed key, in
                        // place of kind 13's loadDetailData.
                        fragment.requestCates("theme_bz")
                    } else if (item.name.equals("感情婚恋")) {
                        fragment.requestCates("theme_cs")
                    } else if (item.name.equals("起名解名")) {
                        fragment.requestCates("theme_qm")
                    } else if (item.name.equals("手相分析")) {
                        fragment.requestCates("theme_sx")
                    } else if (item.name.equals("周公解梦")) {
                        fragment.requestCates("theme_jm")
                    } else if (item.name.equals("星座分析")) {
                        fragment.requestCates("theme_xz")
                    } else if (item.name.equals("痣相图解")) {
                        AdMsgRouter.startNormalFragment(fragment.hostActivity, "痣相图解")
                    } else if (item.name.equals("面相分析")) {
                        intent.setClass(fragment.hostActivity, ActivityZY_Mianxiang::class.java)
                        fragment.hostActivity.startActivity(intent)
                    } else if (item.name.equals("合婚分析")) {
                        intent.setClass(fragment.hostActivity, ActivityZY_Telsatra::class.java)
                        fragment.hostActivity.startActivity(intent)
                    } else if (item.name.equals("有利星神")) {
                        intent.setClass(fragment.hostActivity, ActivityXingshenDetail::class.java)
                        intent.putExtra("type", "有利")
                        intent.putExtra("bazi", fragment.baziText)
                        intent.putExtra("sex", fragment.sex)
                        fragment.hostActivity.startActivity(intent)
                    } else if (item.name.equals("不利星神")) {
                        intent.setClass(fragment.hostActivity, ActivityXingshenDetail::class.java)
                        intent.putExtra("type", "不利")
                        intent.putExtra("bazi", fragment.baziText)
                        intent.putExtra("sex", fragment.sex)
                        fragment.hostActivity.startActivity(intent)
                    } else if (item.name.equals("姓名起源")) {
                        // The check here is different from kind 13: the name must have at least 2
                        // characters, and only its first character is used. For example, "A" shows
                        // the toast, and "AB" leads to "A姓".
                        if (TextUtils.isEmpty(fragment.personName) || (fragment.personName?.length?:0)<= 1) {
                            ToastUtil.show("您还未输入姓名")
                        } else {
                            val link = "https://baike.baidu.com/item/${fragment.personName[0]}姓"
                            AdMsgRouter.openWebPage(fragment.hostActivity, link, "姓名起源")
                        }
                    } else if (item.name.equals("命卦分析")) {
                        intent.setClass(fragment.hostActivity, ActivityZY_Gua::class.java)
                        fragment.hostActivity.startActivity(intent)
                    } else if (item.name.equals("免费起名")) {
                        AdMsgRouter.startNormalFragment(fragment.hostActivity, "好名精选")
                    } else if (item.name.equals("姓名测试")) {
                        AdMsgRouter.startNormalFragment(fragment.hostActivity, "姓名测试")
                    } else {
                        if (!TextUtils.isEmpty(item.link)) {
                            AdMsgRouter.openWebPage(fragment.hostActivity, item.link, item.name)
                        } else {
                            // This fallback matches kind 13's: a fresh Intent with flag set to the
                            // name, the birth fields and danfu 0, but no "lon".
                            val name = item.name
                            val intent2 = Intent()
                            val bundle2 = Bundle()
                            intent2.putExtra("flag", name)
                            bundle2.putString("syear", fragment.birthYear)
                            bundle2.putString("sday", fragment.birthDay)
                            bundle2.putString("smonth", fragment.birthMonth)
                            bundle2.putString("shour", fragment.birthHour)
                            bundle2.putString("sminute", fragment.birthMinute)
                            bundle2.putString("mName", fragment.personName)
                            bundle2.putString("mSex", fragment.sex)
                            bundle2.putInt("danfu", 0)
                            intent2.putExtras(bundle2)
                            intent2.setClass(fragment.hostActivity, ActivityNormalFragment::class.java)
                            fragment.hostActivity.startActivity(intent2)
                        }
                    }
                }
            }

            17 -> {
                AdMsgRouter.handleAdClick((target as BannerAdCallback).owner.hostActivity, payload as RespAd.AdMsg)
            }

            18 -> {
                val adMsgAdapter = target as AdMsgAdapter
                val fragment = adMsgAdapter.host
                // Same call as kind 7, but the date values come from the AdMsgAdapter host's
                // selectedDate and monthDay.
                AdMsgRouter.handleAdWithParams(fragment.hostActivity, payload as RespAd.AdMsg, fragment.selectedDate, fragment.monthDay)
            }

            19 -> {
                AdMsgRouter.handleAdClick((target as LeftAdViewHolder).adAdapter.host.hostActivity, payload as RespAd.AdMsg)
            }

            20 -> {
                AdMsgRouter.handleAdClick((target as RandomAdCallback).home, payload as RespAd.AdMsg)
            }

            21 -> {
                val dialog = target as BaziUserDialog
                // Kind 21 builds a new record instead of reading one from a list. The birthday
                // comes from the String payload, and the name and sex come from the dialog's
                // current inputs. isf is always "0".
                val record = RespSmRecode().SmRecode()
                // selectedRecord refers to the same object that the next lines fill, so the dialog
                // sees the completed fields.
                dialog.selectedRecord = record
                record.birthday = payload as String
                record.name = dialog.userName
                record.sex = dialog.gender
                record.isf = "0"
                // The record goes to the dialog's listener, as a tapped list row does.
                dialog.itemAdapter.onRecodeSelected(dialog.dialog, record)
            }

            22 -> {
                val holder = target as BaziNameViewHolder
                val builder = AlertBuilder(holder.adapter.context)
                // The title and message are set on the builder's params before the buttons, and
                // they show once create().show() runs.
                val params = builder.params as AlertDialogParams
                params.title = "温馨提示"
                params.message = "确定删除该条记录吗？"
                // Nothing is deleted at this point. Removal of the payload record is left to
                // DialogClickListener2, which runs only if the confirm button is pressed.
                builder.setPositiveButton("确认", DialogClickListener2(holder, payload as RespSmRecode.SmRecode, 0))
                builder.setNegativeButton("取消", DialogCancelListener(14))
                builder.create().show()
            }

            23 -> {
                val adAdapter = target as AdAdapter
                // The activity passed on is the one AppUtils.findActivity returns for
                // adAdapter.owner.
                AdMsgRouter.handleAdClick(AppUtils.findActivity(adAdapter.owner), payload as RespAd.AdMsg)
            }

            24 -> {
                // The list adapter's host must be a CitySelectDialog, or this cast throws before
                // any request is sent.
                val dialog = (target as MultiTypeListAdapter).host as CitySelectDialog
                ApiClient.getInstance()
                // The String payload is the only request argument. The response goes to an
                // AreaCallback bound to the dialog, so this click starts nothing on screen by
                // itself.
                ApiClient.getArea(payload as String, AreaCallback(dialog))
            }
            else -> {
                // Every kind not listed above lands here. It was BannerViewPager's own item click,
                // which the banner view handles itself, so nothing is done.
            }
        }
    }
}
