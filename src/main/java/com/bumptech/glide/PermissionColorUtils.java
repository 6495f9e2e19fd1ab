package com.bumptech.glide;

import android.view.View;

import com.google.android.material.color.MaterialColors;
import com.torlevo.five.model.MyPermissionBean;

import java.util.ArrayList;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * Static helpers the app calls under this name: the permission lists the permission dialogs show,
 * theme colour lookups and the error hand-off to RxJava's global handler.
 */
public abstract class PermissionColorUtils {

    /** Location, asked for the weather and the place pickers. */
    public static ArrayList locationPermissions() {
        ArrayList list = new ArrayList();
        list.add(permission("位置定位", "提供准确的天气预报"));
        return list;
    }

    /** Notifications, asked for the calendar reminders. */
    public static ArrayList notificationPermissions() {
        ArrayList list = new ArrayList();
        list.add(permission("通知", "日历提醒到时在通知栏提醒您"));
        return list;
    }

    /** Storage and camera, asked when a picture is chosen or taken. */
    public static ArrayList storageCameraPermissions() {
        ArrayList list = new ArrayList();
        list.add(permission("存储空间", "用户修改头像读取本地相册图片，图片的缓存和下载需要此权限"));
        list.add(permission("相机", "用户修改头像实时拍摄并上传图片需要此权限"));
        return list;
    }

    static MyPermissionBean permission(String name, String content) {
        MyPermissionBean bean = new MyPermissionBean();
        bean.setNickName(name);
        bean.setContent(content);
        return bean;
    }

    /** A theme colour attribute resolved against the view's context. */
    public static int getColor(View view, int attr) {
        return MaterialColors.getColor(view, attr);
    }

    /** The overlay colour at the given alpha laid over the background colour. */
    public static int layer(float alpha, int background, int overlay) {
        return MaterialColors.layer(background, overlay, alpha);
    }

    /** Hands an error nobody else handles to RxJava's global error handler. */
    public static void onError(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
