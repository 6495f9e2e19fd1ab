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
import app.accessibility.ViewCommand
import app.api.ApiClient
import app.base.BottomDialog
import app.base.ToastHelper
import app.bazi2.ChangeRecord
import app.bazi2.DataSet
import app.binding.ItemBinding
import app.calc.ActivityGuard
import app.calc.DispatchHolder
import app.calc.Dispatcher
import app.calc.PagerCommand
import app.callback2.ResultCallback
import app.capture.CaptureListener
import app.capture.CapturePermissions
import spinner.OnItemChosenListener
import app.common.CommonUtils
import app.crop.CropRectListener
import app.files.FileNameUtils
import app.font.FontApplyCallback
import app.horoscope.StarDayFragment3
import app.http.HttpClient
import app.mine.ProfileTabFragment
import app.model.MediaItem
import app.error.ErrorInfo
import app.permission.PermissionDescriptionProvider
import app.permission.PermissionInterceptor
import app.picker.PickListener
import app.picture.PictureBaseFragment
import app.refreshapi.FooterPart
import app.refreshapi.HeaderPart
import app.refreshapi.RefreshPart
import app.refreshconstant.PullState
import app.refreshconstant.SpinnerMode
import app.refreshimpl.LoadFinishAnimatorListener
import app.refreshview.BaseRefreshView
import request.RequestBuilder
import app.sdk.SdkUtils
import app.selector.SelectResultListener
import app.user.UserSession
import app.textlayout.CollapsingTextRenderer
import app.vote.VoteAddCallback
import app.wish.WishPublishFragment
import com.bumptech.glide.d_2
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
import com.torlevo.five.util.CacheUtil
import com.torlevo.five.util.FileChooser
import com.torlevo.five.util.ImageLoader
import com.torlevo.five.util.PermissionRequestListener
import util.ShareTask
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
 * One object serves many callback interfaces. `kind` picks the branch in callbacks that have
 * several, and `target` is cast to the type that branch expects, so a kind paired with the wrong
 * target throws ClassCastException.
 */
class TaskDispatcher(val kind: Int, val target: Any) :
    SelectResultListener,
    ResultCallback,
    DialogActionListener,
    CaptureListener,
    ViewCommand,
    OnItemChosenListener,
    CropRectListener,
    FontApplyCallback,
    PickListener,
    LoginCheckCallback,
    PermissionRequestListener
{

    private fun handleEventL(dialog: BottomDialog) {}
    private fun handleEventO(dialog: BottomDialog) {}
    private fun handleEventP(dialog: BottomDialog) {}
    private fun handleResultR(error: ErrorInfo) {}
    private fun handleResultS(error: ErrorInfo) {}
    private fun handleResultU(error: ErrorInfo) {}

    // Uses kind 21 with an empty HashMap as target.
    constructor() : this(21, HashMap<Any?, Any?>()) {
        HashMap<Any?, Any?>()
    }

    // Uses kind 20 with the WorkDatabase as target.
    constructor(workDatabase: WorkDatabase) : this(20, workDatabase)

    // Moves the header/footer spinner to the given offset and updates the parts' layout.
    fun moveSpinner(spinner: Int, animation: Boolean) {
        val srl = target as SmartRefreshLayout
        // An unchanged spinner value returns early only when neither the header nor the footer
        // supports horizontal drag; otherwise the onHorizontalMove calls below may still have work
        // to do.
        if (srl.b == spinner) {
            val header: RefreshPart? = srl.x0
            if (header == null || !header.supportsHorizontalDrag()) {
                val footer: FooterPart? = srl.y0
                if (footer == null || !(footer as BaseRefreshView).supportsHorizontalDrag()) {
                    return
                }
            }
        }
        // The old value is kept so the steps below can compare it with the new one: whether a side
        // is leaving its range, whether to invalidate, and whether onMove must run at all.
        val CurrentlyOffset = srl.b
        srl.b = spinner
        // State changes here happen only for animated moves while E0 is dragging or opening.
        // Example: with n0_3 = 100 (used below as the header height) and v0 = 1.0, spinner 101
        // gives ReleaseToRefresh and 100 gives PullDownToRefresh.
        if (animation) {
            val viceState = srl.E0
            if (viceState.isDragging || viceState.isOpening) {
                if (spinner > srl.n0_3 * srl.v0) {
                    // Keeps an existing ReleaseToTwoLevel state from being lowered to
                    // ReleaseToRefresh.
                    if (srl.D0 != PullState.ReleaseToTwoLevel) {
                        srl.C0.onStateChanged(PullState.ReleaseToRefresh)
                    }
                } else if (-spinner > srl.p0 * srl.w0 && !srl.b0) {
                    srl.C0.onStateChanged(PullState.ReleaseToLoad)
                } else if (spinner < 0 && !srl.b0) {
                    srl.C0.onStateChanged(PullState.PullUpToLoad)
                } else if (spinner > 0) {
                    srl.C0.onStateChanged(PullState.PullDownToRefresh)
                }
            }
        }
        val transformView = srl.z0
        val translate = SpinnerMode.TRANSLATE
        if (transformView != null) {
            var offset: Int
            var changed: Boolean
            // The header side moves the content with the spinner when v(H, header) allows it. When
            // the spinner comes back from a negative value, it resets the content to 0 and marks
            // it changed.
            if (spinner >= 0) {
                val header: HeaderPart? = srl.x0
                if (header != null) {
                    if (srl.v(srl.H, header)) {
                        offset = spinner
                        changed = true
                    } else if (CurrentlyOffset >= 0) {
                        offset = 0
                        changed = false
                    } else {
                        offset = 0
                        changed = true
                    }
                } else {
                    offset = 0
                    changed = false
                }
            } else {
                offset = 0
                changed = false
            }
            // A spinner of exactly 0 runs both branches, so the footer result can override the
            // header result. If the footer branch matches nothing, the header result stands.
            if (spinner <= 0) {
                val footer: FooterPart? = srl.y0
                if (footer != null) {
                    if (srl.v(srl.I, footer)) {
                        offset = spinner
                        changed = true
                    } else if (CurrentlyOffset > 0) {
                        offset = 0
                        changed = true
                    }
                }
            }
            if (changed) {
                srl.z0.applySpinner(offset, srl.u, srl.v)
                // With b0, c0 and M set, a TRANSLATE footer follows the content but never goes
                // above 0. Example: offset -30 gives translationY 0; offset 40 gives 40.
                if (srl.b0 && srl.c0 && srl.M) {
                    val footer: FooterPart? = srl.y0
                    if (footer is FooterPart && (footer as BaseRefreshView).spinnerMode === translate && srl.u(srl.E)) {
                        val footerView = srl.y0 as BaseRefreshView
                        val wrapped = footerView.wrappedView
                        (wrapped ?: footerView).translationY = Math.max(0, offset).toFloat()
                    }
                }
                val fixedBehind = SpinnerMode.FIXED_BEHIND
                val headerPart: HeaderPart? = srl.x0
                // A side needs drawing when it is FIXED_BEHIND with its flag set, or when
                // setStateFlag has given it a nonzero background color (G0/H0).
                val drawHeader = !((!srl.F || headerPart == null || (headerPart as BaseRefreshView).spinnerMode !== fixedBehind) && srl.G0 == 0)
                val footerPart: FooterPart? = srl.y0
                val drawFooter = !((!srl.G || footerPart == null || (footerPart as BaseRefreshView).spinnerMode !== fixedBehind) && srl.H0 == 0)
                // Invalidates only when a side that draws itself has, or just had, an offset on
                // its own side. A move that leaves a side's range still redraws once to clear it.
                if (drawHeader && (offset >= 0 || CurrentlyOffset > 0) || drawFooter && (offset <= 0 || CurrentlyOffset < 0)) {
                    srl.invalidate()
                }
            }
        }
        // Also runs when the spinner has just crossed from positive to negative. The header then
        // gets a final call with offset 0.
        if ((spinner >= 0 || CurrentlyOffset > 0) && srl.x0 != null) {
            val offset = Math.max(spinner, 0)
            val headerHeight = srl.n0_3
            val maxDragHeight = (headerHeight * srl.t0).toInt()
            // A zero height divides by 1 instead. Example: spinner 50 and header height 100 give
            // percent 0.5; with t0 = 2.5, maxDragHeight is 250.
            val percent = offset * 1f / if (headerHeight == 0) 1 else headerHeight
            if (srl.u(srl.D) || srl.D0 == PullState.RefreshFinish && !animation) {
                // onMove is skipped when b did not change, leaving only the horizontal update.
                if (CurrentlyOffset != srl.b) {
                    if ((srl.x0 as BaseRefreshView).spinnerMode === translate) {
                        val headerView = srl.x0 as BaseRefreshView
                        val wrapped = headerView.wrappedView
                        (wrapped ?: headerView).translationY = srl.b.toFloat()
                        if (srl.G0 != 0 && srl.A0 != null && !srl.v(srl.H, srl.x0)) {
                            srl.invalidate()
                        }
                    } else if ((srl.x0 as BaseRefreshView).spinnerMode.isScale) {
                        val headerView = srl.x0 as BaseRefreshView
                        var wrapper: View = headerView
                        val wrapped = headerView.wrappedView
                        if (wrapped != null) {
                            wrapper = wrapped
                        }
                        val lp = wrapper.layoutParams
                        val wlp: ViewGroup.MarginLayoutParams =
                            if (lp is ViewGroup.MarginLayoutParams) lp else SmartRefreshLayout.Q0
                        wrapper.measure(
                            View.MeasureSpec.makeMeasureSpec(wrapper.measuredWidth, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(
                                Math.max(srl.b - wlp.bottomMargin - wlp.topMargin, 0),
                                View.MeasureSpec.EXACTLY
                            )
                        )
                        val left = wlp.leftMargin
                        val top = wlp.topMargin + srl.r0
                        wrapper.layout(left, top, wrapper.measuredWidth + left, wrapper.measuredHeight + top)
                    }
                    srl.x0.onMove(animation, percent, offset, headerHeight, maxDragHeight)
                }
                if (animation && srl.x0.supportsHorizontalDrag()) {
                    val dragX = srl.j.toInt()
                    val width = srl.width
                    // A zero width divides by 1. Example: j = 270 across a width of 1080 gives
                    // 0.25.
                    val dragPercent = srl.j / if (width == 0) 1 else width
                    srl.x0.onHorizontalMove(dragPercent, dragX, width)
                }
            }
        }

        // Mirrors the header block for negative values. Example: spinner -60 gives offset 60.
        if ((spinner <= 0 || CurrentlyOffset < 0) && srl.y0 != null) {
            val offset = -Math.min(spinner, 0)
            val footerHeight = srl.p0
            val maxDragHeight = (footerHeight * srl.u0).toInt()
            val percent: Float = offset * 1f / if (footerHeight == 0) 1 else footerHeight
            if (srl.u(srl.E) || srl.D0 == PullState.LoadFinish && !animation) {
                if (CurrentlyOffset != srl.b) {
                    if ((srl.y0 as BaseRefreshView).spinnerMode === translate) {
                        val footerView = srl.y0 as BaseRefreshView
                        val wrapped = footerView.wrappedView
                        (wrapped ?: footerView).translationY = srl.b.toFloat()
                        if (srl.H0 != 0 && srl.A0 != null && !srl.v(srl.I, srl.y0)) {
                            srl.invalidate()
                        }
                    } else if ((srl.y0 as BaseRefreshView).spinnerMode.isScale) {
                        val footerView = srl.y0 as BaseRefreshView
                        var viewForMeasure: View = footerView
                        val wrapped = footerView.wrappedView
                        if (wrapped != null) {
                            viewForMeasure = wrapped
                        }
                        val lp = viewForMeasure.layoutParams
                        val footerLayoutParams: ViewGroup.MarginLayoutParams =
                            if (lp is ViewGroup.MarginLayoutParams) lp else SmartRefreshLayout.Q0
                        viewForMeasure.measure(
                            View.MeasureSpec.makeMeasureSpec(viewForMeasure.measuredWidth, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(
                                Math.max(-srl.b - footerLayoutParams.bottomMargin - footerLayoutParams.topMargin, 0),
                                View.MeasureSpec.EXACTLY
                            )
                        )
                        val left = footerLayoutParams.leftMargin
                        val topMargin = footerLayoutParams.topMargin
                        // The footer is laid out upward from this bottom edge. Example: measured
                        // height 1000, topMargin 0, s0 0 and a footer measured at 60 give a top of
                        // 940.
                        val bottom = srl.measuredHeight + topMargin - srl.s0
                        viewForMeasure.layout(left, bottom - viewForMeasure.measuredHeight, viewForMeasure.measuredWidth + left, bottom)
                    }
                    (srl.y0 as BaseRefreshView).onMove(animation, percent, offset, footerHeight, maxDragHeight)
                }

                if (animation && (srl.y0 as BaseRefreshView).supportsHorizontalDrag()) {
                    val dragX = srl.j.toInt()
                    val width = srl.width
                    val dragPercent = srl.j / if (width == 0) 1 else width
                    (srl.y0 as BaseRefreshView).onHorizontalMove(dragPercent, dragX, width)
                }
            }
        }
    }

    override fun onItemChosen(res: Any?) {
        // A null result is stored as is; a non-String result throws.
        val sign = res as String?
        (target as ActivityLorletro).secondSign = sign
    }

    override fun requestPermissions() {
        val permissions = CapturePermissions.requiredPermissions
        (target as PictureBaseFragment).checkPermissions(permissions)
    }

    override fun run() {
        val guard = target as ActivityGuard
        // Continues the add only while the guard reports its host active.
        if (guard.isActive()) {
            (guard.host as ActivityFamilyAdd).continueAdd()
        }
    }

    override fun onCancel() {
        UserSession.instance.setPromptCancelled(true)
    }

    override fun showNext(view: View): Boolean {
        // The page index comes from the view passed in, but it is applied to the target's pager,
        // and only when that pager's r flag is set. The method returns true either way.
        val f2 = (view as ViewPager2).d - 1
        val pager = (target as PagerCommand).pager as ViewPager2
        if (pager.r) {
            pager.f(f2, true)
        }
        return true
    }

    override fun onResult3(res: Any?) {
        // kind picks the screen: 1 ShujiFragment, 2 DashangDialog, 4 MessageSendDialog, 8
        // ActivityStarDetails, anything else StarDayFragment3.
        when (kind) {
            1 -> {
                val fragment = target as ShujiFragment
                // Loading is hidden before the finishing check, so it is hidden even for a closing
                // screen.
                fragment.hideLoading()
                if (AppUtils.findActivity(fragment) != null && !AppUtils.findActivity(fragment).isFinishing) {
                    val dataSet = res as DataSet?
                    if (dataSet != null) {
                        val container = fragment.container
                        val view = fragment.inflater.inflate(R.layout.view_shuji, container, false)
                        val conditionView = view.findViewById<TextView>(R.id.condition)
                        val keyView = view.findViewById<TextView>(R.id.key)
                        val contentView = view.findViewById<TextView>(R.id.tvContent)
                        conditionView.text = "${dataSet.dataName}\uff1a"
                        for (entry in dataSet.data) {
                            val name = entry.name
                            if (!TextUtils.isEmpty(name)) {
                                val day = fragment.lunarDay
                                // The key is dayGan followed by the first character of dayWuXing;
                                // with "A" and "Bc" it is "AB". An empty dayWuXing throws here.
                                // Only the first matching entry is used.
                                if (name.contains("${day.dayGan}${day.dayWuXing.substring(0, 1)}")) {
                                    val wxData = entry.wxData
                                    keyView.text = name + ""
                                    val iterator = wxData.iterator()
                                    var record: ChangeRecord
                                    // Looks for the first record of the selected month. If none is
                                    // found, the view is still added, but without content text.
                                    do {
                                        if (!iterator.hasNext()) {
                                            fragment.container.addView(view)
                                            return
                                        }
                                        record = iterator.next()
                                    } while (record.month != fragment.selectedDate.month)
                                    contentView.text = "${record.oldData}\n\n${record.newData}"
                                    break
                                }
                            }
                        }
                        fragment.container.addView(view)
                        return
                    }
                }
                return
            }
            2 -> {
                val view = target as DashangDialog
                if (AppUtils.findActivity(view) != null) {
                    if (!AppUtils.findActivity(view).isFinishing) {
                        val res1 = res as BaseRespBean?
                        if (res1 != null) {
                            CommonUtils.showToast(res1.msg)
                            // The message is shown whatever the outcome; reload happens only on
                            // success.
                            if (res1.isResult) {
                                view.reload()
                            }
                        }
                    }
                }
                return
            }
            4 -> {
                val dialog = target as MessageSendDialog
                val activity = dialog.hostActivity
                if (activity != null && !activity.isFinishing) {
                    val respData = res as BaseRespBean?
                    if (respData != null) {
                        // A failed result shows nothing and keeps the dialog open. Only a null
                        // response shows the parse-error toast.
                        if (respData.isResult) {
                            ToastHelper.show("发送成功")
                            dialog.dismiss()
                        }
                    } else {
                        ToastHelper.show("数据解析错误")
                    }
                }
                return
            }
            8 -> {
                val activity = target as ActivityStarDetails
                activity.hideLoading()
                if (!activity.isFinishing) {
                    // Requires a non-null result.
                    activity.resultText.text = res!!.toString()
                }
                return
            }
            else -> {
                val fragment = target as StarDayFragment3
                if (fragment.activity != null && !fragment.activity!!.isFinishing) {
                    val list = res as RespStarDayList?
                    if (list != null && list.data != null && list.data.size > 0) {
                        val nextInt = Random().nextInt(list.data.size)
                        fragment.currentDay = list.data[nextInt] as RespStarDay?
                        val day = fragment.currentDay
                        if (day != null) {
                            StarDayFragment3.showDay(fragment, day)
                        }
                    }
                }
                return
            }
        }
    }

    override fun applyTypeface(w: Typeface?) {
        val renderer = target as CollapsingTextRenderer
        val loader = renderer.fontLoader
        if (loader != null) {
            // Marks any pending loader cancelled before the typeface is set here.
            loader.cancelled = true
        }
        // Compares by reference, so passing the same instance again skips the recalculation.
        if (renderer.typeface !== w) {
            renderer.typeface = w
            renderer.recalculate(false)
        }
    }

    fun setCropRect(bounds: RectF) {
        // The frame takes the ratio width over height, so 400 by 300 gives about 1.333; a zero
        // height gives a non-finite float.
        (target as UCropView).cropImageView.setCropRect(bounds)
    }

    override fun startVideoCapture() {
        val host = target as PictureBaseFragment
        // Nothing happens once the host activity is destroyed.
        if (SdkUtils.isDestroyed(host.activity)) {
            return
        }
        host.prepareCapture()
        val captureIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // Without an app that handles video capture, no file or Uri is created and nothing starts.
        if (captureIntent.resolveActivity(host.activity!!.packageManager) != null) {
            host.getAppContext()
            val foregroundTag = ForegroundService.a
            val context = host.getAppContext()
            val settings = host.config
            val empty = TextUtils.isEmpty(settings.outputFileName)
            val fallback = ""
            // The current millis are put in front of the configured name, so "clip.mp4" becomes
            // "<millis>_clip.mp4". With no configured name the result is empty.
            val requestedName: String =
                if (empty) "" else System.currentTimeMillis().toString() + "_" + settings.outputFileName
            val captureUri: Uri?
            if (SdkUtils.isAndroidQ() && TextUtils.isEmpty(settings.outputDir)) {
                val mimeType = settings.mimeType
                val applicationContext = context.applicationContext
                val uris = arrayOf<Uri?>(null)
                val externalStorageState = Environment.getExternalStorageState()
                val dateTaken = d_2.R(System.currentTimeMillis())
                val values = ContentValues(3)
                // Names with no dot get a generated VID_ name. Otherwise the part matched from the
                // last dot is removed, so "123_clip.mp4" becomes "123_clip".
                if (TextUtils.isEmpty(requestedName)) {
                    values.put("_display_name", FileNameUtils.createFileName("VID_"))
                } else if (requestedName.lastIndexOf(".") == -1) {
                    values.put("_display_name", FileNameUtils.createFileName("VID_"))
                } else {
                    values.put(
                        "_display_name",
                        requestedName.replace(Regex(requestedName.substring(requestedName.lastIndexOf("."))), "")
                    )
                }
                values.put(
                    "mime_type",
                    if (TextUtils.isEmpty(mimeType) || mimeType.startsWith("image")) "video/mp4" else mimeType
                )
                if (SdkUtils.isAndroidQ()) {
                    values.put("datetaken", dateTaken)
                    values.put("relative_path", Environment.DIRECTORY_MOVIES)
                }
                // Uses the external volume only when storage reports "mounted"; otherwise the
                // internal one.
                if (externalStorageState == "mounted") {
                    uris[0] = applicationContext.contentResolver
                        .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                } else {
                    uris[0] = applicationContext.contentResolver
                        .insert(MediaStore.Video.Media.INTERNAL_CONTENT_URI, values)
                }
                captureUri = uris[0]
                // A failed insert leaves cameraPath empty and captureUri null, so the intent below
                // is not started.
                settings.cameraPath = if (captureUri != null) captureUri.toString() else fallback
            } else {
                val outputFile = CommonUtils.createOutputFile(
                    context,
                    2,
                    requestedName,
                    settings.cameraFormat,
                    settings.outputDir
                )
                settings.cameraPath = outputFile.absolutePath
                captureUri = CommonUtils.getUriForFile(context, outputFile)
            }
            if (captureUri != null) {
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri)
                captureIntent.putExtra("android.intent.extra.quickCapture", host.config.quickCapture)
                captureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, host.config.durationLimit)
                captureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, host.config.videoQuality)
                // The result returns under request code 909.
                host.startActivityForResult(captureIntent, 909)
            }
        }
    }

    override fun loadImages(photos: ArrayList<*>?) {
        if (photos != null && photos.size > 0) {
            try {
                // Every item is applied in turn, so the last one decides avatarPath and the image.
                // An edited path wins over the original.
                for (v in photos as ArrayList<MediaItem>) {
                    val sourceUrl =
                        if (v.hasEditedPath()) v.editedPath
                        else v.path
                    val editor = target as MemberEditor
                    editor.avatarPath = sourceUrl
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
        // Only kinds 1 and 8 have a loading state to clear on error.
        when (kind) {
            1 -> {
                (target as ShujiFragment).hideLoading()
                return
            }
            2, 4 -> {
            }
            8 -> (target as ActivityStarDetails).hideLoading()
            else -> return
        }
    }

    override fun onResult5(dialog: BottomDialog) {
        val currentKind = kind
    }

    override fun onResult2(request: BottomDialog) {
        when (kind) {
            3 -> {
                // Clears the cached module data by saving an empty string under "moduledata365".
                CacheUtil.save((target as ModuleSettingsDialog).hostContext, "", "moduledata365")
                UserSession.instance.setModuleLoaded(false)
                // Handler() with no Looper argument binds to the calling thread's Looper, so this
                // must run on a thread that has one.
                Handler().postDelayed(PendingAction(4, this), 300L)
                return
            }
            5 -> {
                val panel = target as SharePanel
                ShareTask(
                    0,
                    AppUtils.findActivity((panel.itemHolder.binding as ItemBinding).content as ShareContent),
                    panel.shareText
                ).execute("")
                return
            }
            else -> {
                val activity = target as ActivityAddVote
                val bjItemName = activity.voteTitle
                val bjItemDesc = activity.voteContent
                val bjUserId = activity.userId
                val bjTime = activity.closeTime
                val bjOptions = activity.optionList
                activity.showLoading("")
                ApiClient.getApi()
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
                    // Options are numbered from 1 in "ono" and placed from index 0. For ["A","B"]
                    // this gives [{ono:1,content:A},{ono:2,content:B}].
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
                HttpClient.getInstance().enqueue(
                    RequestBuilder.build(params, "http://api.service.example/app/News/AddVote.action?"),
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
        // If the permission is already granted, the chooser opens directly. Otherwise the result
        // goes to CallbackDispatcher kind 16.
        if (XXPermissions.isGrantedPermission(activity, manageExternalStoragePermission)) {
            FileChooser.open(activity, false)
        } else {
            val permissions = XXPermissions.with(activity)
            val list = ArrayList<IPermission>()
            list.add(PermissionLists.getManageExternalStoragePermission())
            permissions.permissions(list).interceptor(PermissionInterceptor()).description(PermissionDescriptionProvider())
                .unchecked()
                .request(CallbackDispatcher(16, this))
        }
    }

    override fun checkLoginAndOpen() {
        val fragment = target as ProfileTabFragment
        // A userId of 0 sends the user to login under request code 1000 instead of opening the
        // target.
        if (fragment.userId != 0) {
            fragment.openTarget(fragment.pendingTarget)
        } else {
            fragment.startActivityForResult(Intent().setClass(fragment.hostContext, ActivityLogin::class.java), 1000)
            CommonUtils.showToast("请先登录")
        }
    }

    override fun dispatch(position: Int, value: Any?) {
        when (kind) {
            // Kind 15 updates the work and marriage field with an empty second value. Every other
            // kind sets the location text.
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

    fun animateOffset(offset: Int): ValueAnimator? {
        val srl = target as SmartRefreshLayout
        return srl.m(offset, 0, srl.B, srl.f)
    }

    fun setStateFlag(component: BaseRefreshView, backgroundColor: Int) {
        val srl = target as SmartRefreshLayout
        // The Paint is created only for a nonzero color, which drawing code elsewhere in this file
        // expects before use. A view that is neither header nor footer changes nothing.
        if (srl.A0 == null && backgroundColor != 0) {
            srl.A0 = Paint()
        }
        if (component == srl.x0) {
            srl.G0 = backgroundColor
        } else if (component == srl.y0) {
            srl.H0 = backgroundColor
        }
    }

    fun onStateChanged(newState: PullState) {
        val ordinal = newState.ordinal
        val srl = target as SmartRefreshLayout
        // Branches on the enum ordinal, so reordering the PullState constants changes which branch
        // runs. Ordinal 8 and any other unlisted value go to the default.
        when (ordinal) {
            0 -> {
                val current = srl.D0
                val none = PullState.None
                // With a nonzero spinner, None first animates back to 0 instead of setting the
                // state.
                if (current != none && srl.b == 0) {
                    srl.x(none)
                } else if (srl.b != 0) {
                    animateOffset(0)
                }
            }

            // Each branch sets the state directly when allowed and otherwise passes it to G.
            1 -> if (!srl.D0.isOpening && srl.u(srl.D)) {
                srl.x(PullState.PullDownToRefresh)
            } else {
                srl.G(PullState.PullDownToRefresh)
            }

            // The load states are blocked while b0, M and c0 are all set, the same condition used
            // for the footer translation in moveSpinner.
            2 -> if (srl.u(srl.E) && !srl.D0.isOpening && !srl.D0.isFinishing && (!srl.b0 || !srl.M || !srl.c0)) {
                srl.x(PullState.PullUpToLoad)
            } else {
                srl.G(PullState.PullUpToLoad)
            }

            3 -> if (!srl.D0.isOpening && srl.u(srl.D)) {
                // A cancel moves straight on to None after being set.
                srl.x(PullState.PullDownCanceled)
                onStateChanged(PullState.None)
            } else {
                srl.G(PullState.PullDownCanceled)
            }

            4 -> if (srl.u(srl.E) && !srl.D0.isOpening && (!srl.b0 || !srl.M || !srl.c0)) {
                srl.x(PullState.PullUpCanceled)
                onStateChanged(PullState.None)
            } else {
                srl.G(PullState.PullUpCanceled)
            }

            5 -> if (!srl.D0.isOpening && srl.u(srl.D)) {
                srl.x(PullState.ReleaseToRefresh)
            } else {
                srl.G(PullState.ReleaseToRefresh)
            }

            6 -> if (srl.u(srl.E) && !srl.D0.isOpening && !srl.D0.isFinishing && (!srl.b0 || !srl.M || !srl.c0)) {
                srl.x(PullState.ReleaseToLoad)
            } else {
                srl.G(PullState.ReleaseToLoad)
            }

            7 -> if (!srl.D0.isOpening && srl.u(srl.D)) {
                srl.x(PullState.ReleaseToTwoLevel)
            } else {
                srl.G(PullState.ReleaseToTwoLevel)
            }

            9 -> if (!srl.D0.isOpening && srl.u(srl.D)) {
                srl.x(PullState.RefreshReleased)
            } else {
                srl.G(PullState.RefreshReleased)
            }

            10 -> if (!srl.D0.isOpening && srl.u(srl.E)) {
                srl.x(PullState.LoadReleased)
            } else {
                srl.G(PullState.LoadReleased)
            }

            11 -> srl.F(true)

            12 -> {
                val endListener = LoadFinishAnimatorListener(srl, 0)
                // Sets LoadReleased before animating to -p0, so the state is in place when the
                // animation starts.
                srl.x(PullState.LoadReleased)
                val offset = -srl.p0
                val animator: Animator? = srl.C0.animateOffset(offset)
                if (animator != null) {
                    animator.addListener(endListener)
                }
                val footer: RefreshPart? = srl.y0
                if (footer != null) {
                    val footerHeight = srl.p0
                    footer.onReleased(srl, footerHeight, (srl.u0 * footerHeight).toInt())
                }
                // With no animator, the end listener runs directly, so load completion happens
                // either way.
                if (animator == null) {
                    endListener.onAnimationEnd(null)
                }
            }

            else -> srl.x(newState)
        }
    }
}
