/*
 * Periodically checks whether any of the app's widgets is placed. scheduleSelfCheck registers a
 * unique periodic job named TAG that runs only when the battery is not low. Each doWork run tests
 * nine provider classes for placed widgets. If one is found, it starts MyServiceDay when its
 * running flag reads false and queues an immediate WidgetUpdateWorker run. If none is found, it
 * cancels its own job and the widget update work, so the cycle stops until scheduleSelfCheck is
 * called again.
 */
package com.torlevo.five.appwidget.Worker

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.torlevo.five.appwidget.AppWidgetDayProvider
import com.torlevo.five.appwidget.AppWidgetDayYijiProvider
import com.torlevo.five.appwidget.AppWidgetFindProvider
import com.torlevo.five.appwidget.AppWidgetLifeProvider
import com.torlevo.five.appwidget.AppWidgetMonth53DaoProvider
import com.torlevo.five.appwidget.AppWidgetMonth53FoProvider
import com.torlevo.five.appwidget.AppWidgetMonth53Provider
import com.torlevo.five.appwidget.AppWidgetMonthProvider
import com.torlevo.five.appwidget.AppWidgetWeekProvider
import com.torlevo.five.appwidget.server.MyServiceDay

import java.util.concurrent.TimeUnit

import startup.AppStartup

open class WigetServiceWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    companion object {
        const val TAG = "service_self_check"

        @JvmStatic
        fun scheduleSelfCheck(context: Context) {
            // Only the battery-not-low requirement is set.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                .setRequiresBatteryNotLow(true)
                .build()
            val unit = TimeUnit.MINUTES
            // 15 minutes is 15 × 60 000 = 900000 ms, exactly WorkManager's minimum period, so the
            // builder keeps it as the interval (and flex) unchanged.
            val builder = PeriodicWorkRequest.Builder(WigetServiceWorker::class.java, 15L, unit)
            builder.setConstraints(constraints)
            builder.addTag(TAG)
            val request = builder.build()

            // REPLACE cancels any work already registered under TAG and enqueues this request.
            // Repeated calls therefore restart the 15-minute period instead of stacking jobs.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                TAG,
                ExistingPeriodicWorkPolicy.REPLACE,
                request
            )
        }
    }

    final override fun doWork(): ListenableWorker.Result {
        val context = applicationContext
        AppStartup.ensureInitialized(context)
        val manager = AppWidgetManager.getInstance(context)
        // any stops at the first provider that returns a non-empty id array, so the list order
        // only affects how many lookups are made.
        val hasWidget = listOf(
            AppWidgetMonth53Provider::class.java,
            AppWidgetWeekProvider::class.java,
            AppWidgetMonthProvider::class.java,
            AppWidgetMonth53FoProvider::class.java,
            AppWidgetMonth53DaoProvider::class.java,
            AppWidgetLifeProvider::class.java,
            AppWidgetFindProvider::class.java,
            AppWidgetDayYijiProvider::class.java,
            AppWidgetDayProvider::class.java
        ).any { provider ->
            manager
                .getAppWidgetIds(ComponentName(context, provider))
                .isNotEmpty()
        }

        if (hasWidget) {
            // Checking the flag first means the start is requested only while MyServiceDay reports
            // it is not running, not on every 15-minute check.
            if (!MyServiceDay.running.get()) {
                MyServiceDay.scheduleStart(context)
            }

            // Queued on every check that finds a widget, so widgets are refreshed about once per
            // period.
            WidgetUpdateWorker.enqueueImmediateUpdate(context)
        } else {
            // No widget is placed: cancel the self-check and the widget update work.
            val workManager = WorkManager.getInstance(context)
            // Cancelling its own unique work here stops later periodic runs; the current run still
            // returns Success below.
            workManager.cancelUniqueWork(TAG)
            val tagWorkManager = WorkManager.getInstance(context)
            tagWorkManager.cancelAllWorkByTag(WidgetUpdateWorker.TAG)
            // This name is cancelled both as a tag and as unique work, so work enqueued under it
            // either way is stopped.
            tagWorkManager.cancelAllWorkByTag("smart_widget_update_work")
            tagWorkManager.cancelUniqueWork("smart_widget_update_work")
        }

        // Success is returned on both branches, so this check is never retried.
        return ListenableWorker.Result.Success(Data.EMPTY)
    }
}
