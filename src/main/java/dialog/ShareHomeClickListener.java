package dialog;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import app.toast.ToastUtil;

import com.torlevo.five.util.BitmapHelper;

/**
 * The other taps of the share card, by kind: 0 saves the card as drawn to the gallery, 1 (the
 * picture) ends editing of the title, 2 closes the dialog.
 */
public final class ShareHomeClickListener implements View.OnClickListener {
    public final ShareHomeDialog dialog;
    public final int kind;

    public ShareHomeClickListener(ShareHomeDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Bitmap card = BitmapHelper.captureView(dialog.contentLayout, false);
                String path = BitmapHelper.saveToGallery(dialog.activity, card, String.valueOf(System.currentTimeMillis()));
                ToastUtil.show(TextUtils.isEmpty(path) ? "保存失败" : "已保存到相册");
                return;
            }
            case 1:
                dialog.titleEdit.clearFocus();
                return;
            default:
                dialog.dismiss();
        }
    }
}
