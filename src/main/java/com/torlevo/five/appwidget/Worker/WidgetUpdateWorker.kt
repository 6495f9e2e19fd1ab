/*
 * Refreshes the app's placed home-screen widgets. enqueueImmediateUpdate queues one run of this
 * worker under TAG. doWork finishes startup and then runs updateAllWidgets on the main thread,
 * either inline or posted with a fixed 800 ms wait. updateAllWidgets sends one
 * ACTION_APPWIDGET_UPDATE broadcast to each provider class that has placed widgets. doWork reports
 * Retry only when the update threw; otherwise it reports Success.
 */
package com.torlevo.five.appwidget.Worker

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import java.util.concurrent.atomic.AtomicBoolean

import startup.AppStartup

import widgets.WidgetProviders

open class WidgetUpdateWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    companion object {
        const val TAG = "widget_immediate_update"

        @JvmStatic
        fun enqueueImmediateUpdate(context: Context) {
            val builder = OneTimeWorkRequest.Builder(WidgetUpdateWorker::class.java)
            // No requirement is set: no network, charging, idle, battery or storage condition and
            // no content-URI triggers.
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.NOT_REQUIRED).build()
            builder.setConstraints(constraints)
            builder.addTag(TAG)
            val request = builder.build()
            WorkManager.getInstance(context).enqueue(request)
        }

        @JvmStatic
        fun updateAllWidgets(context: Context) {
            val providerClasses = WidgetProviders.providerClasses
            val manager = AppWidgetManager.getInstance(context)

            // Providers with no placed instances get an empty id array and receive no broadcast.
            providerClasses.forEach { cls ->
                val ids = manager.getAppWidgetIds(ComponentName(context, cls))
                if (ids.isNotEmpty()) {
                    val intent = Intent(context, cls).apply {
                        action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                        putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                    }
                    try {
                        context.sendBroadcast(intent)
                    } catch (e: Exception) {
                        // A failed broadcast is skipped; the other providers are still updated.
                    }
                }
            }
        }
    }

    final override fun doWork(): ListenableWorker.Result {
        val context = applicationContext
        // Runs before any widget work, so startup setup is in place even when the process was
        // started just for this job.
        AppStartup.ensureInitialized(context)

        // Stays true unless updateAllWidgets throws. It is atomic because the main thread writes
        // it and the worker thread reads it.
        val latch = AtomicBoolean(true)
        val task = Runnable {
            try {
                updateAllWidgets(context)
            } catch (e: Exception) {
                latch.set(false)
            }
        }

        // Runs inline only when doWork is already on the main looper. Otherwise the update is
        // handed to the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run()
        } else {
            Handler(Looper.getMainLooper()).post(task)
            // Give the posted update a short time to run before reporting the result.
            try {
                Thread.sleep(800)
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
            }
        }

        // Reads true unless the posted task has already run and thrown, so a task still pending
        // after the wait also yields Success.
        return if (latch.get())
            ListenableWorker.Result.Success(Data.EMPTY)
        else
            ListenableWorker.Result.Retry()
    }
}
