/*
 * Catches uncaught exceptions, writes a crash report file, then restarts the app. For a non-null
 * throwable it starts a toast thread and collects the version name and code plus every field of
 * Build into deviceInfo. It adds the stack trace and each cause, then writes everything under
 * logDirectory. application and defaultHandler are never assigned here; application must be set
 * before a crash, since package lookup and restart use it.
 */
package com.torlevo.five.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.torlevo.five.ZFiveApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
	public static final CrashHandler instance;
	
	static {
		// Built in a static block so the shared instance already has its map and timestamp format.
		CrashHandler crashHandler = new CrashHandler();
        crashHandler.deviceInfo = new HashMap<>();
        crashHandler.dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        instance = crashHandler;
	}
	
	public Thread.UncaughtExceptionHandler defaultHandler;
	public ZFiveApplication application;
	public HashMap deviceInfo;
	public SimpleDateFormat dateFormat;
			
	public static final String logDirectory;
	
	static {
		StringBuilder sb = new StringBuilder();
		File directory = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			directory = Environment.getExternalStorageDirectory();
		if (directory == null)
			directory =  ZFiveApplication.g.getCacheDir();
		// Uses the external storage root when it is mounted, otherwise the cache directory of
		// ZFiveApplication.g. The subfolder is appended with a trailing slash, so a file name can
		// be concatenated directly.
		logDirectory = sb.append(directory.toString()).append("/365XSG_LOG/").toString();
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable throwable) {
		// A null throwable goes to the previous handler and returns. With no previous handler it
		// falls through to the sleep and restart without writing a report.
		if (throwable == null) {
			if (defaultHandler != null) {
				defaultHandler.uncaughtException(thread, throwable);
				return;
			}
		} else {
			// Started first, so the toast can appear while the report is gathered and written.
			new RestartThread(this).start();
			
			Context context = application;
			HashMap hashMap = this.deviceInfo;
			try {
				PackageManager pm = context.getPackageManager();
				PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
				if (pi != null) {
					String versionName = pi.versionName == null ? "null" : pi.versionName;
					String versionCode = pi.versionCode + "";
					hashMap.put("versionName", versionName);
					hashMap.put("versionCode", versionCode);
				}
			} catch (PackageManager.NameNotFoundException e) {
				Log.e("CrashHandler", "an error occured when collect package info", e);
			}
			// Reads each static field of Build, such as MODEL. The per-field try means one failing
			// field, including a null value whose toString throws, is logged and skipped.
			for (Field field:	Build.class.getDeclaredFields()) {
				try {
					field.setAccessible(true);
					hashMap.put(field.getName(), field.get(null).toString());
					Log.d("CrashHandler", field.getName() +" : " + field.get(null));
				}catch (Exception e) {
					Log.e("CrashHandler", "an error occured when collect crash info", e);
				}
			}
			// HashMap iteration order is unspecified, so the key=value lines appear in no fixed
			// order.
			StringBuffer sb = new StringBuffer();
			for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet())
				sb.append((String) entry.getKey() + "=" + (String) entry.getValue() + "\n");
			StringWriter writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			throwable.printStackTrace(printWriter);
			Throwable cause = throwable.getCause();
			// Appends each cause in turn down the chain after the top trace.
			while (cause != null) {
				cause.printStackTrace(printWriter);
				cause = cause.getCause();
			}
			printWriter.close();
			String errorString = writer.toString();
			sb.append(errorString);
			try {
				long timestamp = System.currentTimeMillis();
				String time = this.dateFormat.format(new Date());
				// The formatted time is followed by epoch milliseconds, so two crashes within the
				// same second still get different names.
				String fileName = "crash-" + time + "-" + timestamp + ".log";
				String errorLogDirectory = logDirectory;
				File dir = new File(errorLogDirectory);
				// mkdir creates only the last directory level and its result is not checked; a
				// failed write is caught below.
				if (!dir.exists())
					dir.mkdir();
				try (FileOutputStream fos = new FileOutputStream(new File(errorLogDirectory + fileName))) {
					fos.write(sb.toString().getBytes());
				}catch (Exception e) {
					e.printStackTrace();
				}
			}catch (Exception e) {
				Log.e("CrashHandler", "an error occured while writing file...", e);
			}
		}
		try {
			// Keeps the process alive three seconds so the restart toast can show before the
			// restart.
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			Log.e("CrashHandler", "error : ", e);
		}
		AppUtils.restartApp(application);
	}
}
