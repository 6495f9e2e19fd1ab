/*
 * Decides where the app goes after an update-check response. Both onResult3 and attachRequest
 * first cancel the pending check through UpdateChecker.updateHelper. A missing, failed, empty,
 * non-numeric or not-newer response sends the user to main, and so does any exception. For a newer
 * version, a non-empty remark opens the first URL found in it as a web page. Only an empty remark
 * with a non-empty url opens UpdateDialog.
 */
package com.torlevo.five.util;

import android.app.Activity;
import android.text.TextUtils;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import com.torlevo.five.model.resp.AppVersionBean;
import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VersionCheckCallback implements ResultCallback {
	public final Activity activity;
	
	public VersionCheckCallback(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResult3(Object object) {
    	// Cancels the check before the activity test, so it happens even when the activity is
    	// finishing.
    	UpdateChecker.updateHelper.cancelCheck();
        Activity activity = this.activity;
        // A gone activity returns without any navigation.
        if (activity == null || activity.isFinishing()) return;
        RespAd respAd = (RespAd) object;
        if (respAd == null) {
        	AppUtils.goToMain(activity);
            return;
        }
        try {
            if (!respAd.isResult()) {
            	AppUtils.goToMain(activity);
            	return;
            }
            ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
            if (dataList == null ||  dataList.size() <= 0) {
            	AppUtils.goToMain(activity);
            	return;
            }
            RespAd.AdMsg adMsg = dataList.get(0);
            // A null first entry throws here, and the catch below sends the user to main.
            String str = adMsg.getTitle();
            if (!AppUtils.isNumeric(str)) {
            	AppUtils.goToMain(activity);
            	return;
            }
            int version = Integer.parseInt(str);
            int versionCodeOfThisPackage = AppUtils.getVersionCode(activity);
            // Title "40" with installed code 40 goes to main; "41" continues to the update paths.
            if (version <= versionCodeOfThisPackage) {
            	AppUtils.goToMain(activity);
            	return;
            }
            String remark = adMsg.getRemark();
            // A non-empty remark opens the first URL-like text in it as a web page. When nothing
            // matched, the user goes to main instead.
            if (!TextUtils.isEmpty(remark)) {
                // The scheme is optional, so any dotted host followed by a 2-6 letter ending
                // matches, optionally with a path. Matching ignores case.
                Pattern url = Pattern.compile("((https?://)?([\\da-z.-]+)\\.([a-z.]{2,6})([/\\w .-]*)*\\/?)", Pattern.CASE_INSENSITIVE);
                Matcher matcher = url.matcher(remark);
                String downloadUrl = matcher.find() ? matcher.group() : null;
                if (!TextUtils.isEmpty(downloadUrl)) {
                    AdMsgRouter.openWebPage(activity, downloadUrl, "下载软件");
                } else {
                    AppUtils.goToMain(activity);
                }
                return;
            }
            String downLoadUrl = adMsg.getUrl();
            if (TextUtils.isEmpty(downLoadUrl)) {
            	AppUtils.goToMain(activity);
            	return;
            }
            AppVersionBean appVersionBean = new AppVersionBean();
            AppVersionBean.AppVersion appVersion = appVersionBean.new AppVersion();
            // remark is always null or empty here, because a non-empty remark has already returned
            // above.
            appVersion.setUpdateInstructions(remark);
            appVersion.setApkPath(downLoadUrl);
            UpdateDialog.show2(activity, appVersion);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.goToMain(activity);
        }
    }
	
	@Override
    public final void attachRequest(ErrorInfo error) {
    	UpdateChecker.updateHelper.cancelCheck();
    	// Any request error also ends at main.
    	AppUtils.goToMain(activity);
    }
}
