package app.async

import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.Preference
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import java.util.concurrent.Callable
import app.ui2.TaskDispatcher

/**
 * kind 0 casts target to LottieAnimationView and uses maxId as the raw resource it loads.
 * Any other kind casts target to TaskDispatcher and treats maxId as the inclusive upper bound for
 * ids.
 */
class DeferredResultCallable(
    @JvmField val maxId: Int,
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : Callable<Any?> {

    override fun call(): Any? {
        when (kind) {
            0 -> {
                val drawableResId = target as LottieAnimationView
                val drawablePosition = true // cacheComposition is private in LottieAnimationView
                val i = maxId

                return if (drawablePosition) {
                    val context = drawableResId.context
                    LottieCompositionFactory.fromRawResSync(context, i)
                } else {
                    LottieCompositionFactory.fromRawResSync(drawableResId.context, i, null)
                }
            }

            else -> {
                val nextJobSchedulerId = target as TaskDispatcher
                val database = nextJobSchedulerId.target as WorkDatabase
                val currentId = database.preferenceDao().getLongValue("next_job_scheduler_id")?.toInt() ?: 0
                // Wraps to 0 at Int.MAX_VALUE so the increment never overflows. For example, a
                // stored 5 is written back as 6 and 5 is returned.
                val nextSchedulerId = if (currentId == Int.MAX_VALUE) 0 else currentId + 1

                database.preferenceDao().insertPreference(Preference("next_job_scheduler_id", nextSchedulerId.toLong()))
                val candidateId = currentId
                // An id outside 0..maxId resets the stored counter
                return if (candidateId in 0..maxId) {
                    candidateId
                } else {
                    // After a reset, 0 is returned and the stored counter is 1, so the next call
                    // returns 1 when maxId is at least 1.
                    database.preferenceDao().insertPreference(Preference("next_job_scheduler_id", 1L))
                    0
                }
            }
        }
    }
}
