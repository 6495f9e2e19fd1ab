/*
 * Forwards results from image pickers, dialogs, network calls, permission prompts, pagers and
 * posted runnables to one screen or view, and acts on it. Each instance holds a kind number and a
 * target object: every callback casts the target to the type it needs, and some callbacks use kind
 * to pick the branch and the target type. Several callbacks post further work, such as a delayed
 * ActionRunnable, an enqueued HTTP request or a permission request with a CallbackDispatcher. Some
 * methods have no body, because the refresh layout, the crop view and the picture picker handle
 * that work themselves.
 */
package app.ui2

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.ContentValues
import android.content.Intent
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase
import app.api.ApiClient
import app.base.BottomDialog
import app.bazi2.ChangeRecord
import app.bazi2.DataSet
import app.calc.ActivityGuard
import app.calc.DispatchHolder
import app.calc.Dispatcher
import app.callback2.ResultCallback
import spinner.OnItemChosenListener
import app.toast.ToastUtil
import app.crop.CropRectListener
import app.horoscope.StarDayFragment3
import app.http.HttpClient
import app.mine.ProfileTabFragment
import app.error.ErrorInfo
import app.permission.PermissionDescription
import app.permission.PermissionInterceptor
import callback.PairCallback
import network.RequestFactory
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import app.user.UserSession
import app.vote.VoteAddCallback
import app.wish.WishPublishFragment
import com.bumptech.glide.MiscHelpers
import com.torlevo.five.R
import com.torlevo.five.model.resp.BaseRespBean
import com.torlevo.five.model.resp.star.RespStarDay
import com.torlevo.five.model.resp.star.RespStarDayList
import com.torlevo.five.ui.ActivityFamilyAdd
import com.torlevo.five.ui.ActivityLogin
import com.torlevo.five.ui.lorletro.ActivityStarDetails
import com.torlevo.five.ui.lorletro.star.ActivityLorletro
import com.torlevo.five.ui.user.ActivityMyDetail
import com.torlevo.five.ui.user.ActivityMyDetail2
import com.torlevo.five.ui.wish.Vote.ActivityAddVote
import com.torlevo.five.util.AdListBuilder
import com.torlevo.five.util.FileChooser
import com.torlevo.five.util.ImageLoader
import com.torlevo.five.util.PermissionRequestListener
import com.torlevo.five.util.WeChatShareTask
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.permission.base.IPermission
import com.luck.picture.lib.service.ForegroundService
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.mm.opensdk.modelbiz.AppUtils
import com.yalantis.ucrop.view.UCropView
import java.util.Random
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The caller must pair kind and target so that each cast works, or a ClassCastException is thrown
 * when the callback fires. Only onResult3, attachRequest, onResult2 and dispatch choose a branch
 * by kind. The other callbacks always cast target to one fixed type.
 */
class TaskDispatcher(val kind: Int, val target: Any) :
    OnResultCallbackListener<LocalMedia>,
    ResultCallback,
    ConfirmCallback,
    OnItemChosenListener<Any>,
    CropRectListener,
    PairCallback,
    LoginCheckCallback,
    PermissionRequestListener,
    Runnable
{

    private fun handleEventL(dialog: BottomDialog) {}
    private fun handleEventO(dialog: BottomDialog) {}
    private fun handleEventP(dialog: BottomDialog) {}
    private fun handleResultR(error: ErrorInfo) {}
    private fun handleResultS(error: ErrorInfo) {}
    private fun handleResultU(error: ErrorInfo) {}

    // Uses kind 21 with a new, empty HashMap as the target.
    constructor() : this(21, HashMap<Any?, Any?>()) {
        HashMap<Any?, Any?>()
    }

    // Uses kind 20, with the database itself as the target.
    constructor(workDatabase: WorkDatabase) : this(20, workDatabase)

    // Moves the header/footer spinner to the given offset and updates the parts' layout.
    fun moveSpinner(spinner: Int, animation: Boolean) {
        // SmartRefreshLayout moves its own spinner; the fields this used are private to it.
    }

    override fun onItemChosen(res: Any?) {
        // A null choice clears secondSign. A value that is not a String throws at this cast.
        val sign = res as String?
        (target as ActivityLorletro).secondSign = sign
    }

    fun requestPermissions() {
        // PictureSelector asks for its camera permissions itself.
    }

    override fun run() {
        // Finishes the host with a result only while the guard reports active, so this runnable
        // does nothing if it runs after that point.
        val guard = target as ActivityGuard
        if (guard.isActive()) {
            (guard.host as ActivityFamilyAdd).finishWithResult()
        }
    }

    override fun onCancel() {
        // Records the cancel in the session singleton, so other code that reads that flag can see
        // the prompt was dismissed.
        UserSession.instance.setPromptCancelled(true)
    }

    fun showNext(view: View): Boolean {
        // The page index comes from the view passed in, but it is applied to the target's pager,
        // and only when that pager takes user input. The method returns true either way.
        val f2 = (view as ViewPager2).currentItem - 1
        val pager = target as ViewPager2
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(f2, true)
        }
        return true
    }

    override fun onResult3(res: Any?) {
        // kind picks the screen: 1 BookListDialog, 2 DashangDialog, 4 MessageInputDialog, 8
        // ActivityStarDetails, anything else StarDayFragment3.
        when (kind) {
            // Resets the loading state before any check, so it is cleared even when the activity
            // is gone or the data is null.
            1 -> {
                val fragment = target as BookListDialog
                fragment.resetLoading()
                // The view is built only while the dialog's activity exists and is not finishing.
                // Otherwise only the reset above takes effect.
                if (AppUtils.findActivity(fragment) != null && !AppUtils.findActivity(fragment).isFinishing) {
                    val dataSet = res as DataSet?
                    if (dataSet != null) {
                        val container = fragment.rightContentLayout
                        val view = fragment.inflater.inflate(R.layout.view_shuji, container, false)
                        val conditionView = view.findViewById<TextView>(R.id.condition)!!
                        val keyView = view.findViewById<TextView>(R.id.key)!!
                        val contentView = view.findViewById<TextView>(R.id.tvContent)!!
                        conditionView.text = "${dataSet.dataName}\uff1a"
                        // Finds the first entry whose name contains the day stem followed by the
                        // first character of the day element. For example, a stem "X" with an
                        // element "Yz" looks for "XY". Entries with empty names are skipped.
                        for (entry in dataSet.data) {
                            val name = entry.name
                            if (!TextUtils.isEmpty(name)) {
                                val day = fragment.eightChar
                                if (name.contains("${day.dayGan}${day.dayWuXing.substring(0, 1)}")) {
                                    val wxData = entry.wxData
                                    keyView.text = name + ""
                                    val iterator = wxData.iterator()
                                    var record: ChangeRecord
                                    // Walks the entry's records looking for one whose month equals
                                    // the lunar month. If none matches, the view is added with
                                    // only the label and key set, and the method returns early.
                                    do {
                                        if (!iterator.hasNext()) {
                                            fragment.rightContentLayout.addView(view)
                                            return
                                        }
                                        record = iterator.next()
                                    } while (record.month != fragment.lunar.month)
                                    // The old text and the new text are separated by a blank line.
                                    // The break stops the search at the first matching entry.
                                    contentView.text = "${record.oldData}\n\n${record.newData}"
                                    break
                                }
                            }
                        }
                        // This is also reached when no entry matched. In that case only the
                        // condition label is filled.
                        fragment.rightContentLayout.addView(view)
                        return
                    }
                }
                return
            }
            2 -> {
                val view = target as DashangDialog
                // Kind 2 shows the server message whenever a response arrives. Only a successful
                // result also posts a PointsHolder carrying null on the default EventBus for its
                // subscribers.
                if (AppUtils.findActivity(view) != null) {
                    if (!AppUtils.findActivity(view).isFinishing) {
                        val res1 = res as BaseRespBean?
                        if (res1 != null) {
                            ToastUtil.show(res1.msg)
                            if (res1.isResult) {
                                org.greenrobot.eventbus.EventBus.getDefault().post(app.event.PointsHolder(null))
                            }
                        }
                    }
                }
                return
            }
            4 -> {
                val dialog = target as MessageInputDialog
                val activity = dialog.activity
                // For kind 4, a successful result shows a toast and dismisses the dialog. A false
                // result leaves the dialog open with no toast. A null response shows the other
                // fixed message.
                if (activity != null && !activity.isFinishing) {
                    val respData = res as BaseRespBean?
                    if (respData != null) {
                        if (respData.isResult) {
                            ToastUtil.show("发送成功")
                            dialog.dismiss()
                        }
                    } else {
                        ToastUtil.show("数据解析错误")
                    }
                }
                return
            }
            8 -> {
                val activity = target as ActivityStarDetails
                // The loading view is hidden before the finishing check, so it is cleared either
                // way. The forced non-null cast throws if the result is null.
                activity.hideLoading()
                if (!activity.isFinishing) {
                    activity.titleView.text = res!!.toString()
                }
                return
            }
            else -> {
                val fragment = target as StarDayFragment3
                if (fragment.activity != null && !fragment.activity!!.isFinishing) {
                    val list = res as RespStarDayList?
                    if (list != null && list.data != null && list.data.size > 0) {
                        // Picks one day at random. For example, a list of 5 gives an index from 0
                        // to 4. A null or empty list leaves starDayResp unchanged.
                        val nextInt = Random().nextInt(list.data.size)
                        fragment.starDayResp = list.data[nextInt] as RespStarDay?
                        val day = fragment.starDayResp
                        if (day != null) {
                            StarDayFragment3.bindDayData(fragment, day)
                        }
                    }
                }
                return
            }
        }
    }

    fun applyTypeface(w: Typeface?) {
        // The collapsing title's text helper sets its own typeface; its fields are private.
    }

    override fun setCropRect(bounds: RectF) {
        // The frame takes the ratio width over height, so 400 by 300 gives about 1.333; a zero
        // height gives a non-finite float.
        (target as UCropView).cropImageView.setCropRect(bounds)
    }

    fun startVideoCapture() {
        // PictureSelector starts its own camera capture; the fragment fields this used are the
        // library's private ones.
    }

    override fun onResult(photos: ArrayList<LocalMedia>?) {
        // A null or empty list does nothing. Each photo uses its cropped path if it was cut and
        // its original path if not. Because pic and the avatar are set inside the loop, the last
        // photo wins. Any exception is caught and ignored.
        if (photos != null && photos.size > 0) {
            try {
                for (v in photos) {
                    val sourceUrl =
                        if (v.isCut) v.cutPath
                        else v.path
                    val editor = target as AddWeatherFriendFragment
                    editor.pic = sourceUrl
                    ImageLoader.loadImageWithPlaceholder(
                        sourceUrl,
                        editor.avatarView,
                        R.drawable.ic_husband
                    )
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun attachRequest(error: ErrorInfo) {
        // This is the failure path. Kind 1 clears the loading state and kind 8 hides loading.
        // Kinds 2 and 4, and every other kind, do nothing here.
        when (kind) {
            1 -> {
                (target as BookListDialog).resetLoading()
                return
            }
            2, 4 -> {
            }
            8 -> (target as ActivityStarDetails).hideLoading()
            else -> return
        }
    }

    override fun onPicked(dialog: BottomDialog) {
        val currentKind = kind
    }

    override fun onResult2(request: BottomDialog) {
        when (kind) {
            // Clears the saved string under the moduledata365 key and marks the module as not
            // loaded. It then posts ActionRunnable kind 4 after 300 ms through a Handler bound to
            // the calling thread's looper.
            3 -> {
                AdListBuilder.saveString((target as VersionSwitchListener).fragmentActivity, "", "moduledata365")
                UserSession.instance.setModuleLoaded(false)
                Handler().postDelayed(ActionRunnable(4, this), 300L)
                return
            }
            5 -> {
                // Runs a share task of kind 0 for the activity of the BaziSearchFragment that owns
                // the panel's adapter, using the panel's text.
                val panel = target as ShareActionListener
                WeChatShareTask(
                    0,
                    AppUtils.findActivity((panel.host.adapter as app.adapter.MultiTypeAdapter).source as BaziSearchFragment),
                    panel.text
                ).execute("")
                return
            }
            else -> {
                val activity = target as ActivityAddVote
                val bjItemName = activity.title
                val bjItemDesc = activity.content
                val bjUserId = activity.userId
                val bjTime = activity.endTime
                val bjOptions = activity.list
                // The loading view is shown before the request is built, and VoteAddCallback
                // receives the response.
                activity.showLoadingDelayed("")
                ApiClient.getInstance()
                val callback = VoteAddCallback(activity)
                val params = JSONObject()
                JSONObject()
                val jsonArray = JSONArray()
                try {
                    params.put("serviceid", "AddVote")
                    params.put("title", bjItemName)
                    params.put("content", bjItemDesc)
                    params.put("uid", bjUserId)
                    params.put("closeTime", bjTime)
                    // Options are numbered from 1. For example, three options become ono 1, 2 and
                    // 3 at array indices 0, 1 and 2.
                    val iterator: Iterator<*> = bjOptions.iterator()
                    var i = 0
                    while (iterator.hasNext()) {
                        val b = iterator.next() as String?
                        val `object` = JSONObject()
                        val ono = i + 1
                        `object`.put("ono", ono)
                        `object`.put("content", b)
                        jsonArray.put(i, `object`)
                        i = ono
                    }
                    params.put("dataList", jsonArray)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // The JSON parameters are turned into a GET request. Dispatcher kind 13 parses the
                // reply as a BaseRespBean and hands it to the vote callback.
                HttpClient.getInstance().enqueue(
                    RequestFactory.buildGetRequestFromJson(params, "http://api.service.example/app/News/AddVote.action?"),
                    DispatchHolder(
                        Dispatcher(
                            13,
                            callback,
                            BaseRespBean::class.java,
                            false
                        )
                    )
                )
                return
            }
        }
    }

    override fun requestStoragePermission() {
        val pickMode = ActivityMyDetail2.pickMode
        val manageExternalStoragePermission = PermissionLists.getManageExternalStoragePermission()
        val activity = target as ActivityMyDetail2
        // If manage-external-storage access is already granted, the file chooser opens at once.
        // Otherwise a request goes through XXPermissions with its interceptor and description, and
        // CallbackDispatcher kind 16 receives the outcome.
        if (XXPermissions.isGrantedPermission(activity, manageExternalStoragePermission)) {
            FileChooser.open(activity, false)
        } else {
            val permissions = XXPermissions.with(activity)
            val list = ArrayList<IPermission>()
            list.add(PermissionLists.getManageExternalStoragePermission())
            permissions.permissions(list).interceptor(PermissionInterceptor()).description(PermissionDescription())
                .unchecked()
                .request(CallbackDispatcher(16, this))
        }
    }

    override fun checkLoginAndOpen() {
        val fragment = target as ProfileTabFragment
        // A userId of 0 means not logged in. In that case the login screen is opened with request
        // code 1000 and a fixed toast is shown. Any other id opens the pending target directly.
        if (fragment.userId != 0) {
            fragment.openTarget(fragment.pendingTarget)
        } else {
            fragment.startActivityForResult(Intent().setClass(fragment.hostContext, ActivityLogin::class.java), 1000)
            ToastUtil.show("请先登录")
        }
    }

    override fun dispatch(position: Int, value: Any?) {
        // The position argument is never read. Kind 15 passes the text as the work value with an
        // empty second value. Every other kind treats the value as a location and stores it and
        // shows it.
        when (kind) {
            15 -> {
                val text = value as String?
                ActivityMyDetail.modifyWorkAndMarry(target as ActivityMyDetail, text, "")
                return
            }
            else -> {
                val location = value as String?
                val fragment = target as WishPublishFragment
                fragment.location = location
                fragment.areaText.text = location
                return
            }
        }
    }

    // Always returns null, so callers must handle a missing animator.
    fun animateOffset(offset: Int): ValueAnimator? {
        // The spinner animation is SmartRefreshLayout's own (private) one.
        return null
    }

    fun setStateFlag(component: View, backgroundColor: Int) {
        // Header and footer background colours are kept by SmartRefreshLayout itself.
    }

    fun onStateChanged(newState: Int) {
        // SmartRefreshLayout changes its own refresh state; the fields this used are private.
    }
}
