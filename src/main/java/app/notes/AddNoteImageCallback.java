/*
 * Handles the result of one image upload in a chain that ActivityAddNote runs one image at a time.
 * The activity's uploadIndex marks which bitmap the current upload belongs to. Each callback, on
 * success or error, advances that index. While the index is below uploadCount, the callback calls
 * uploadImages again with the same picUrls and bitmaps lists.
 */
package app.notes;

import com.torlevo.five.model.resp.RespXyqImg;
import com.torlevo.five.ui.wish.themeGroup.ActivityAddNote;

import app.toast.ToastUtil;

import app.list.ItemListAdapter;

import java.util.ArrayList;

import app.error.ErrorInfo;
import app.callback2.ResultCallback;

public final class AddNoteImageCallback implements ResultCallback {
    public final ActivityAddNote activity;
    public final ArrayList bitmaps;
    public final ArrayList picUrls;

    public AddNoteImageCallback(ActivityAddNote activity, ArrayList bitmaps, ArrayList picUrls) {
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.picUrls = picUrls;
    }

    @Override
    public void attachRequest(ErrorInfo error) {
        // A failed upload is reported but still advances the chain, so the remaining images are
        // still sent.
        this.activity.hideLoading();
        ToastUtil.show(error.toString());
        if (++this.activity.uploadIndex < this.activity.uploadCount) {
            this.activity.uploadImages(this.picUrls, this.bitmaps);
        }
    }

    @Override
    public void onResult3(Object result) {
        ActivityAddNote activity = this.activity;
        if (activity == null || activity.isFinishing()) return;

        this.activity.hideLoading();

        RespXyqImg response = (RespXyqImg) result;
        if (response.isResult()) {
            String picUrl = response.getDataList().get(0).getPicUrl();
            ArrayList extraImages = this.activity.extraImages;
            // The bitmap at the current uploadIndex is paired with the returned URL. The bitmap
            // goes to extraImages for display and the URL to imagePaths, so both lists keep the
            // same order.
            extraImages.add(this.bitmaps.get(this.activity.uploadIndex));
            this.activity.imagePaths.add(picUrl);
            ItemListAdapter itemAdapter = this.activity.itemAdapter;
            itemAdapter.hostOrBitmaps = extraImages;
            itemAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(response.getMsg());
        }

        // The increment must follow the bitmap lookup above, because uploadIndex still names the
        // image just uploaded. With uploadCount 3, the callbacks at index 0 and 1 start the next
        // upload, and at index 2 the index reaches 3 and the chain stops.
        if (++this.activity.uploadIndex < this.activity.uploadCount) {
            this.activity.uploadImages(this.picUrls, this.bitmaps);
        }
    }
}
