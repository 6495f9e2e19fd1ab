/*
 * Builds and posts a persistent calendar notification under id 10086, keeps its channel in place,
 * and listens for time changes. The text combines the solar date, lunar month and day, weekday and
 * almanac terms with a greeting chosen by the current hour. For members who pass
 * MemberUtils.canAccessZysm, the text also gets a suffix and the tap intent gets an extra that
 * names a feature. refreshCalendarNotification is the gated entry point: it checks the config
 * flag, the target SDK and the notification permission, then calls showCalendarNotification. That
 * method creates the channel, posts the notification and registers the shared static time receiver
 * once.
 */
package app.calendar2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.ui.Welcome;
import com.torlevo.five.util.MemberUtils;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import api.ChannelCompat;
import app.appwidget.WidgetBroadcastReceiver;
import channel.NotificationChannelFactory;
import app.user.UserSession;

/**
 * Holds only static members and is used through the class, never as an instance.
 */
public abstract class CalendarNotifier {

	/**
	 * Shared across calls and set once by registerTimeReceiver; while it is non-null, later calls
	 * skip registration.
	 */
	public static WidgetBroadcastReceiver timeChangeReceiver;
	private static final AtomicBoolean widgetLaunchedByClick = new AtomicBoolean(false);

	/**
	 * Builds the rich notification first; on any exception it builds a plain "service running"
	 * notification on "fallback_channel", and if that throws too, a bare builder result is
	 * returned.
	 */
	public static Notification buildCalendarNotification(Context context) {
		Notification build;
		// Alternates off and on durations in milliseconds: start at once, vibrate 500, pause 1000,
		// vibrate 1500.
		long[] vibrationPattern = {0, 500, 1000, 1500};
		try {
			Solar lunarCalendar = new Solar();
			Lunar lunar = lunarCalendar.getLunar();
			// The title is the toYmd solar date, then the lunar month and day in parentheses, then
			// 星期 and the weekday.
			String welcome = lunarCalendar.toYmd() + "（农历" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese() + "）星期" + lunarCalendar.getWeekInChinese();
			String content = lunar.getMonthInGanZhi() + "月" + lunar.getDayInGanZhi() + "日，" + lunar.getDayShengXiao() + "日冲" + lunar.getDayChongShengXiao() + "煞" + lunar.getDaySha() + "，" + lunar.getDayTianShen() + lunar.getDayTianShenType() + "日 ";

			Intent intent = new Intent(context, Welcome.class);
			String hi = "您好", title = "我的会员", more = " >>查看我的会员";
			// Picks the greeting, feature title and link suffix by hour; at 17 or 18 only hi
			// changes, so title stays 我的会员 and more stays " >>查看我的会员".
			switch (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
				case 0:
				case 23:
					hi = "子夜安康！";
					title = "专属运势";
					more = " >>查看运势详解";
					break;
				case 1:
				case 2:
					hi = "丑时纳福！";
					title = "专属运势";
					more = " >>查看运势详解";
					break;
				case 3:
				case 4:
					hi = "寅时启顺！";
					title = "专属运势";
					more = " >>查看运势详解";
					break;
				case 5:
				case 6:
					hi = "卯时晨光！";
					title = "专属运势";
					more = " >>查看运势详解";
					break;
				case 7:
					hi = "食时吉庆！";
					title = "每日签到";
					more = " >>查看每日签到";
					break;
				case 8:
					hi = "食时吉庆！";
					title = "个人历";
					more = " >>查看个人历";
					break;
				case 9:
					hi = "巳时呈瑞！";
					title = "周公解梦";
					more = " >>查看周公解梦";
					break;
				case 10:
					hi = "巳时呈瑞！";
					title = "星座运势";
					more = " >>查看今日运势";
					break;
				case 11:
					hi = "午时呈祥！";
					title = "姓名测试";
					more = " >>查看姓名测试";
					break;
				case 12:
					hi = "午时呈祥！";
					title = "老黄历";
					more = " >>查看老黄历";
					break;
				case 13:
					hi = "午时呈祥！";
					title = "每日一签";
					more = " >>查看每日一签";
					break;
				case 14:
					hi = "未时舒宁！";
					title = "黄历择日";
					more = " >>查看黄历择日";
					break;
				case 15:
					hi = "申时顺遂！";
					title = "起名解名";
					more = " >>查看起名解名";
					break;
				case 16:
					hi = "申时顺遂！";
					break;
				case 17:
				case 18:
					hi = "酉时归宁！";
					break;
				case 19:
					hi = "戌时福临！";
					title = "黄历时辰养生";
					more = " >>查看时辰养生";
					break;
				case 20:
					hi = "戌时福临！";
					title = "记事本";
					more = " >>查看记事本";
					break;
				case 21:
					hi = "亥时安寝！";
					title = "发现";
					more = " >>查看更多";
					break;
				case 22:
					hi = "亥时安寝！";
					title = "八字排盘";
					more = " >>查看运势详解";
					break;
				default:
					title = "个人历";
					more = " >>查看个人历";
					break;
			}

			// The greeting is prepended, so content always starts with hi, and the almanac text
			// follows.
			content = hi + content;

			// Without this access the text has no suffix and a tap opens Welcome with no extra.
			if (MemberUtils.canAccessZysm()) {
				content = content + more;

				RespAd ad = new RespAd();
				// AdMsg is an inner class, so it needs an enclosing RespAd instance, which is why
				// ad.new is used.
				RespAd.AdMsg adMsg = ad.new AdMsg();
				adMsg.setCode(title);
				intent.putExtra("wnl_appwidgetad", adMsg);
			}
			// Needed because the activity can be started from a non-activity context.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Request code 3 with FLAG_UPDATE_CURRENT makes each rebuild replace the extras of the
			// same PendingIntent, so a tap carries the latest hour's title; Android S and later
			// require an explicit mutability flag.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 3, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
			NotificationCompat.Builder notification;
			// On Android O and later the system shows the post only if a channel with this id
			// exists.
			notification = new NotificationCompat.Builder(context, "calendar_notification");
			// The builder cuts each text to its maximum length.
			notification.setContentTitle(welcome);
			notification.setContentText(content);
			notification.setSmallIcon(R.mipmap.icon1);
			notification.setContentIntent(pendingIntent);
			notification.setTicker("日历提醒更新啦");
			// Below Android O this priority applies; from O the channel's importance governs.
			notification.setPriority(Notification.PRIORITY_HIGH);
			notification.setVibrate(vibrationPattern);
			// No sound. Only the vibration pattern and the notification audio usage apply:
			// setSound(null) also sets the default stream type (-1) and audio attributes of
			// content type sonification and usage notification.
			notification.setSound(null);

			// 16：点击后自动取消，8：仅提醒一次，2：常驻通知
			notification.setAutoCancel(true);
			// Repeated notify calls with id 10086 then update the text without vibrating again.
			notification.setOnlyAlertOnce(true);
			notification.setWhen(System.currentTimeMillis());
			notification.setShowWhen(true);
			// Ongoing blocks swipe dismissal, while auto-cancel still clears it on tap.
			notification.setOngoing(true);
			build = notification.build();
		} catch (Exception e) {
			// Fallback uses static text, a system icon and the same request code 3 intent with no
			// extras.
			try {
				Intent intent = new Intent(context, Welcome.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				PendingIntent pendingIntent = PendingIntent.getActivity(context, 3, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
				NotificationCompat.Builder notification;
				// Channel setup errors are swallowed so a builder is still created.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					try {
						NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
						if (nm != null) {
							ChannelCompat.prepareChannels();
							NotificationChannel ch = NotificationChannelFactory.createChannel();
							NotificationChannelFactory.configureLights(ch);
							NotificationChannelFactory.configureVibration(ch);
							NotificationChannelFactory.configureSound(ch);
							nm.createNotificationChannel(ch);
						}
					} catch (Exception ignore) {}
					notification = new NotificationCompat.Builder(context, "fallback_channel");
				} else {
					// Before Android O, no channel id is needed.
					notification = new NotificationCompat.Builder(context);
				}
				notification.setContentTitle("日历服务运行中");
				notification.setContentText("保持日历小组件及时更新");
				notification.setSmallIcon(android.R.drawable.ic_dialog_info);
				notification.setContentIntent(pendingIntent);
				// -1 is low priority.
				notification.setPriority(-1);
				notification.setAutoCancel(true);
				notification.setWhen(System.currentTimeMillis());
				notification.setShowWhen(true);
				notification.setOngoing(true);
				build = notification.build();
			} catch (Exception ex) {
				// Last resort; if this throws, the exception leaves the method.
				build = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? NotificationChannelFactory.createFallbackBuilder(context).build() : new Notification.Builder(context).build();
			}
		}
		return build;
	}

	/**
	 * Does nothing on null or before Android O, and hides failures, so posting can still go ahead
	 * without a channel.
	 */
	public static void ensureNotificationChannel(NotificationManager nm) {
		if (nm == null) return;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			try {
				ChannelCompat.prepareChannels();
				NotificationChannel ch = NotificationChannelFactory.createDefaultChannel();
				ChannelCompat.applyChannelSettings(ch);
				NotificationChannelFactory.configureVibration(ch);
				NotificationChannelFactory.configureBadge(ch);
				nm.createNotificationChannel(ch);
			} catch (Exception ignore) {
			}
		}
	}

	public static NotificationManager getNotificationManager(Context context) {
		// The application context keeps the manager lookup independent of the caller's lifetime.
		return (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public static void registerTimeReceiver(Context context) {
		if (timeChangeReceiver == null) {
			timeChangeReceiver = new WidgetBroadcastReceiver(1);
			IntentFilter intentFilter = new IntentFilter();
			// Screen-on broadcasts are delivered only to receivers registered at runtime, which is
			// why these actions are registered here.
			intentFilter.addAction(Intent.ACTION_SCREEN_ON);
			intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
			intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
			try {
				context.getApplicationContext().registerReceiver(timeChangeReceiver, intentFilter);
			} catch (Exception ignoreError) {
			}
		}
	}

	/**
	 * The channel is ensured before notify; receiver registration sits in its own try so it still
	 * runs if posting failed.
	 */
	public static void showCalendarNotification(Context context) {
		if (context == null) return;
		try {
			NotificationManager nm = getNotificationManager(context);
			ensureNotificationChannel(nm);
			// Id 10086 must match the id looked up and cancelled in refreshCalendarNotification.
			nm.notify(10086, buildCalendarNotification(context));
		} catch (Exception ignoreError) {
		}
		try {
			registerTimeReceiver(context);
		} catch (Exception ignoreError) {
		}
	}

	public static void refreshCalendarNotification(Context context) {
		try {
			// Only a value of exactly 1 allows a refresh; an error while reading the config also
			// returns.
			if (UserSession.config.isShowNotify() != 1) {
				return;
			}
		} catch (Exception ignoreError) {
			return;
		}
		try {
			boolean exists = false;

			// The target SDK picks the path; with no context, the device SDK level is used in its
			// place.
			int target;
			if (context == null) {
				target = Build.VERSION.SDK_INT;
			} else {
				try {
					target = context.getApplicationContext().getApplicationInfo().targetSdkVersion;
				} catch (Exception ignoreError) {
					target = Build.VERSION.SDK_INT;
				}
			}
			// Apps targeting 32 or lower are not subject to the Android 13 notification
			// permission, so no check is made.
			if (target <= 32) {
				// 传统兜底：targetSdk<=32 时，优先使用已显示的通知集合判断是否需要刷新
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					NotificationManager nm = getNotificationManager(context);
					if (nm != null) {
						// The cancel runs only when id 10086 is no longer showing.
						// While it is still posted, notify updates it in place.
						for (StatusBarNotification sbn : nm.getActiveNotifications()) {
							if (sbn.getId() == 10086) {
								exists = true;
								break;
							}
						}
					}
				}
				if (!exists) {
					if (context != null) {
						try {
							getNotificationManager(context).cancel(10086);
						} catch (Exception ignoreError) {
						}
					}
				}
				// Shows in either case; the lookup only decides whether a cancel runs first.
				showCalendarNotification(context);
				return;
			}
			// 先检查权限：targetSdk>32 时需要运行时通知权限
			boolean granted = XXPermissions.isGrantedPermission(
					context.getApplicationContext(),
					PermissionLists.getPostNotificationsPermission()
			);
			if (!granted) {
				// 未授予通知权限则直接返回，避免无效通知发送
				return;
			}
			// 传统兜底：targetSdk>32 时，优先使用已显示的通知集合判断是否需要刷新
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				NotificationManager nm = getNotificationManager(context);
				if (nm != null) {
					for (StatusBarNotification sbn : nm.getActiveNotifications()) {
						if (sbn.getId() == 10086) {
							exists = true;
							break;
						}
					}
				}
			}
			if (!exists) {
				try {
					getNotificationManager(context).cancel(10086);
				} catch (Exception ignoreError) {
				}
			}
			// Reposts under id 10086, which also re-runs the channel setup and the receiver check.
			showCalendarNotification(context);
		} catch (Exception ignoreError) {
		}
	}
}
