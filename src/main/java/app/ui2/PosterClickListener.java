/*
 * Performs one of three share actions chosen by the constructor's action value. Action 0 captures
 * the share container as a bitmap, shrinks it and saves it to the gallery under a name built from
 * the current time. Action 1 requests day news through ApiClient with a PosterSaveCallback. Any
 * other value dismisses the share view.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import app.api.ApiClient;
import app.toast.ToastUtil;
import com.torlevo.five.util.BitmapHelper;
import com.torlevo.five.util.MemberUtils;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

public final class PosterClickListener implements View.OnClickListener {
    public final int action;
    public final ShareOptionsView owner;

    public PosterClickListener(ShareOptionsView shareOptionsView, int i) {
        this.action = i;
        this.owner = shareOptionsView;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                // Android 13 and newer take this branch, but its steps match the older-release
                // path below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Bitmap capturedBitmap = BitmapHelper.captureView(this.owner.shareContainer, true);
                    // Compression runs only on a non-null capture; whatever saveToGallery returns
                    // is shown in the toast.
                    if (capturedBitmap != null) {
                        capturedBitmap = BitmapHelper.compressToLimit(capturedBitmap, 1080, 800L);
                    }
                    ToastUtil.show("海报已保存到：" + BitmapHelper.saveToGallery(AppUtils.findActivity(this.owner), capturedBitmap, MemberUtils.formatNow()));
                    return;
                }
                Bitmap capturedBitmapOlder = BitmapHelper.captureView(this.owner.shareContainer, true);
                if (capturedBitmapOlder != null) {
                    capturedBitmapOlder = BitmapHelper.compressToLimit(capturedBitmapOlder, 1080, 800L);
                }
                ToastUtil.show("海报已保存到：" + BitmapHelper.saveToGallery(AppUtils.findActivity(this.owner), capturedBitmapOlder, MemberUtils.formatNow()));
                return;
            case 1:
                ShareOptionsView shareOptionsView = this.owner;
                ApiClient aPIUtils = ApiClient.getInstance();
                PosterSaveCallback callback = new PosterSaveCallback(shareOptionsView);
                aPIUtils.getClass();
                // getDayNews is called statically with 0, and its results arrive in
                // PosterSaveCallback, which holds the share view.
                ApiClient.getDayNews(0, callback);
                return;
            default:
                this.owner.dismiss();
                return;
        }
    }
}
