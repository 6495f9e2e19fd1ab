/*
 * Serves as one ValueAnimator update listener for many widgets. kind, fixed at construction, picks
 * a branch, and target is cast to the type that branch drives. On each frame the branch reads the
 * animator's value or fraction and writes it into its target, such as a tab scroll offset, a
 * counter's text, a view's alpha and scroll, a switch's drawn state, a progress arc or a top
 * margin, then redraws where needed. The value type must match the branch: Int for kinds 1, 2, 8,
 * 13, 14 and the fallback, and Float for 3, 4, 7, 9 and 10. Kind 12 skips non-Float values, and
 * kinds 5 and 6 read only the fraction.
 */
package app.async

import android.animation.ValueAnimator
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.torlevo.five.ui.MultiActionHandler
import com.torlevo.five.widget.pullextend.MoreHeadLayout
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.suke.widget.SwitchButton
import delegate.ContentHolder
import effects.AlphaHolder
import fade.FadeController
import fade.FadeHolder
import refresh.RefreshHolder
import shape.ShapeStateDrawable
import values.ValueHelper
import app.dispatch.ViewCompatCache
import views.ViewRefresher

/**
 * Any kind outside 0..14 reaches the else branch, which casts target to RefreshHolder. A target of
 * the wrong type for its kind throws ClassCastException on the first frame.
 */
class AnimatorUpdateDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Always builds a kind 11 listener around the handler, and only the handler is kept as target.
     */
    constructor(handler: MultiActionHandler, view: View) : this(11, handler)

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val target = target
        when (kind) {
            0 -> {
                // Kind 0 ignores the animator's own value. It copies progressSource.currentValue()
                // into progressTarget, and does nothing when there is no progressTarget.
                val animatedValue = target as ExpandHolder
                val valueAnimator = animatedValue.progressTarget
                if (valueAnimator != null) {
                    valueAnimator.setProgress(animatedValue.progressSource.currentValue())
                    return
                }
                return
            }

            1 -> {
                // The animator must produce Int values, as from ValueAnimator.ofInt. The tab strip
                // is scrolled horizontally only, with y always 0.
                val animatedValue = animator.animatedValue as Int
                (target as TabLayout).scrollTo(animatedValue, 0)
                return
            }

            2 -> {
                val animatedValue = animator.animatedValue as Int
                val duration = animatedValue.toInt()
                val target = target as TextView?
                if (target != null) {
                    // String.format without a Locale uses the default locale, so the digits follow
                    // the device locale. A null target is skipped.
                    target.text = String.format("%d", duration)
                    return
                }
                return
            }

            3 -> {
                val animatedValue = animator.animatedValue as Float
                (target as AlphaHolder).view.alpha = animatedValue
                return
            }

            4 -> {
                val animatedValue = animator.animatedValue as Float
                (target as TextInputLayout).F0.m(animatedValue)
                return
            }

            5 -> {
                // animatedFraction runs from 0 to 1, so this fade-in works whatever values the
                // animator was built with. Alpha follows the fraction, and scroll is evaluated
                // from the start offsets toward 0.
                val animatedValue = animator.animatedFraction
                val elapsedTime = target as FadeController
                val animator = elapsedTime.fade.view
                animator.alpha = animatedValue
                val drawableRes = elapsedTime.fade
                animator.scrollTo(
                    drawableRes.evaluator.evaluate(animatedValue, drawableRes.startScrollX, 0) as Int,
                    elapsedTime.fade.evaluator.evaluate(
                        animatedValue,
                        elapsedTime.fade.startScrollY,
                        0
                    ) as Int
                )
                // The same fraction is passed on, so the progress hook stays in step with alpha
                // and scroll.
                FadeHolder.applyProgress(elapsedTime.fade, animatedValue)
                return
            }

            6 -> {
                // Kind 6 mirrors kind 5 as a fade-out. With a fraction of 0.25, alpha is 0.75,
                // scroll is evaluated from 0 toward the start offsets, and applyProgress gets
                // 0.75.
                val elapsedTime = animator.animatedFraction
                val target = target as FadeHolder
                target.view.alpha = 1.0f - elapsedTime
                target.view.scrollTo(
                    target.evaluator.evaluate(elapsedTime, 0, target.startScrollX) as Int,
                    target.evaluator.evaluate(elapsedTime, 0, target.startScrollY) as Int
                )
                FadeHolder.applyProgress(target, 1.0f - elapsedTime)
                return
            }

            7 -> {
                val animatedValue = animator.animatedValue as Float
                (target as ShapeStateDrawable).applyValue(animatedValue)
                return
            }

            8 -> {
                val paddingArr = animator.animatedValue as Int
                val target = target as CollapsingToolbarLayout
                // Frames that repeat the value already held in p are skipped, so nothing is
                // refreshed twice for one value.
                if (paddingArr != target.p) {
                    if (target.n != null && target.c != null) {
                        val paddingArr = ViewCompatCache.views
                        // target.c is refreshed only when both n and c are non-null. The layout
                        // itself is refreshed on every changed value.
                        ViewRefresher.refresh(target.c)
                    }
                    target.p = paddingArr
                    val paddingArr = ViewCompatCache.views
                    ViewRefresher.refresh(target)
                    return
                }
                return
            }

            9 -> {
                val progress = animator.animatedValue as Float
                val target = target as SwitchButton
                val mTouchDownTime = target.E
                val mColorEvaluator = target.G
                // When E is 1, 3 or 4, every part of B is interpolated between C and D by
                // progress, except buttonX when E is 1. When E is 5, only buttonX follows progress
                // and the colours and radius derive from its position. Any other E changes nothing
                // but still redraws.
                if (mTouchDownTime != 1 && mTouchDownTime != 3 && mTouchDownTime != 4) {
                    if (mTouchDownTime == 5) {
                        target.B.let {
                            val start = target.C.buttonX
                            it.buttonX = ValueHelper.interpolate(target.D.buttonX, start, progress, start)
                            // Position of the button between both ends, 0..1
                            val fraction = (it.buttonX - target.x) / (target.y - target.x)
                            it.stateColor = mColorEvaluator.evaluate(
                                fraction,
                                target.l,
                                target.m
                            ) as Int
                            // The radius scales with the button's position. For example, with x
                            // 10, y 50 and buttonX 30, fraction is 0.5 and the radius is half of
                            // d.
                            it.radius = target.d * fraction
                            it.lineColor = mColorEvaluator.evaluate(
                                fraction,
                                0,
                                target.o
                            ) as Int
                        }
                    }
                } else {
                    target.B.lineColor = mColorEvaluator.evaluate(
                        progress,
                        target.C.lineColor,
                        target.D.lineColor
                    ) as Int
                    target.B.radius = ValueHelper.interpolate(
                        target.D.radius,
                        target.C.radius,
                        progress,
                        target.C.radius
                    )
                    if (target.E != 1) {
                        target.B.buttonX = ValueHelper.interpolate(
                            target.D.buttonX,
                            target.C.buttonX,
                            progress,
                            target.C.buttonX
                        )
                    }
                    target.B.stateColor = mColorEvaluator.evaluate(
                        progress,
                        target.C.stateColor,
                        target.D.stateColor
                    ) as Int
                }
                // postInvalidate runs for every E value, so each frame schedules a redraw.
                target.postInvalidate()
                return
            }

            10 -> {
                val progress = animator.animatedValue as Float
                val target = target as BottomSheetBehavior<*>
                val target2 = target.i
                // Only a changed level is written, and only then is the drawable marked dirty and
                // invalidated. This keeps identical frames from redrawing.
                if (target2 != null && (target2.state.level != progress)) {
                    target2.state.level = progress
                    target2.dirty = true
                    target2.invalidateSelf()
                }
                return
            }

            11 -> {
                (((target as MultiActionHandler).target as ContentHolder).contentView.parent as View).invalidate()
                return
            }

            12 -> {
                val animatedValue = animator.animatedValue
                // The as? cast makes non-Float values a silent no-op instead of a
                // ClassCastException.
                val p = animatedValue as? Float
                if (p != null) {
                    val fl = p.toFloat()
                    val target = target as CircularProgressBar
                    if (target.u) {
                        target.v = fl
                        target.invalidate()
                    } else {
                        // Once f is greater than g, it is set to g rather than to the new value.
                        target.f = if (target.f <= target.g) fl else target.g
                        target.invalidate()
                    }
                    if (target.u) {
                        var f = fl
                        // The value is taken as a percentage of a full turn and shifted by 270
                        // degrees. For 25: 25 * 360 / 100 = 90, so x is 360, or 180 when the value
                        // is negated.
                        f = f * 360 / 100
                        if (!CircularProgressBar.b(target.w)) {
                            f = -f
                        }
                        target.x = f + 270.0f
                        target.invalidate()
                        return
                    }
                    return
                }
                return
            }

            13 -> {
                // The Int value becomes the scroll view's top margin. Its layout params must be
                // RelativeLayout.LayoutParams.
                val animatedValue = animator.animatedValue as Int
                val target = target as MoreHeadLayout
                val helperName = target.contentScrollView.layoutParams as RelativeLayout.LayoutParams
                helperName.topMargin = animatedValue
                // Setting the params back on the view is what makes the new margin apply.
                target.contentScrollView.layoutParams = helperName
                return
            }

            14 -> {
                val absToolbar = target as SmartRefreshLayout
                // The Int value goes to C0.k with false only while N0 is non-null.
                if (absToolbar.N0 != null) {
                    absToolbar.C0.k(animator.animatedValue as Int, false)
                    return
                }
                return
            }

            else -> {
                (target as RefreshHolder).refreshLayout.let {
                    // The fallback needs both N0 and x0 non-null, and passes true where kind 14
                    // passes false.
                    if (it.N0 != null && it.x0 != null) {
                        it.C0.k(animator.animatedValue as Int, true)
                    }
                }
                return
            }
        }
    }
}
