package com.torlevo.five.appwidget.Worker

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Build

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.b0_2
import androidx.work.t_2
import androidx.work.v_2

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

import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

import startup.AppStartup

import app.calc.m_2

import y1.b_2
import y1.c_2

/**
 * Periodic check: while any widget is placed it keeps MyServiceDay started and widgets refreshed,
 * otherwise it cancels its own work and the widget update work.
 */
open class WigetServiceWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    companion object {
        const val TAG = "service_self_check"

        @JvmStatic
        fun scheduleSelfCheck(context: Context) {
            val contentUriTriggers = LinkedHashSet<Constraints.ContentUriTrigger>()
            val triggers: Set<Constraints.ContentUriTrigger> =
                if (Build.VERSION.SDK_INT >= 24) contentUriTriggers.toSet() else emptySet()
            // Only the battery-not-low requirement is set.
            val constraints = Constraints(NetworkType.NOT_REQUIRED, false, false, true, false, -1L, -1L, triggers)
            val unit = TimeUnit.MINUTES
            val builder = v_2(1, WigetServiceWorker::class.java)
            val workSpec = builder.b as m_2
            // 15 minutes is 15 × 60 000 = 900000 ms, exactly the floor, so the warning never logs
            // and both values passed to e stay 900000.
            val intervalMillis = unit.toMillis(15L)
            if (intervalMillis < 900000L) {
                t_2.d().g(m_2.u, "Interval duration lesser than minimum allowed value; Changed to 900000")
            }
            workSpec.e(
                if (intervalMillis < 900000L) 900000L else intervalMillis,
                if (intervalMillis < 900000L) 900000L else intervalMillis
            )
            (builder.b as m_2).j = constraints
            (builder.c as LinkedHashSet<String>).add(TAG)
            val request = builder.a() as PeriodicWorkRequest

            // TAG is both the unique work name here and a tag on the request. REPLACE means
            // calling this again leaves one periodic chain, started anew.
            b0_2.t0(context).r0(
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
        // This list is kept apart from WidgetProviders.providerClasses. A provider missing here
        // cannot keep the check running on its own. any stops at the first provider with ids.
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
            // Starts the service only when it is not already running, so repeated checks do not
            // start it twice.
            if (!MyServiceDay.running.get()) {
                MyServiceDay.scheduleStart(context)
            }

            // A refresh is queued on every check while a widget is placed.
            WidgetUpdateWorker.enqueueImmediateUpdate(context)
        } else {
            // No widget is placed: cancel the self-check and the widget update work.
            val workManager = b0_2.t0(context)
            workManager.k.q(c_2(workManager, TAG, true))
            val tagWorkManager = b0_2.t0(context)
            tagWorkManager.k.q(b_2(tagWorkManager, WidgetUpdateWorker.TAG, 1))
            tagWorkManager.k.q(b_2(tagWorkManager, "smart_widget_update_work", 1))
            tagWorkManager.k.q(c_2(tagWorkManager, "smart_widget_update_work", true))
        }

        // Success is returned in both branches, so WorkManager never retries this check.
        return ListenableWorker.Result.Success(Data.EMPTY)
    }
}
