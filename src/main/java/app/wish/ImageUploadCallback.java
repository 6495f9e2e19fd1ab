/*
 * Handles the reply to one image in a sequential upload chain. The fragment's uploadIndex selects
 * which bitmap the reply belongs to. After a reply or an error, the index advances and
 * uploadImages runs again until uploadTotal is reached.
 */
package app.wish;

import android.graphics.Bitmap;

import app.error.ErrorInfo;
import app.callback2.ResultCallback;
import app.toast.ToastUtil;

import com.torlevo.five.model.resp.RespXyqImg;

import java.util.ArrayList;

public final class ImageUploadCallback implements ResultCallback {
	public final WishPublishFragment fragment;
	/**
	 * The same url and bitmap list references are passed back to uploadImages on every step, so
	 * each step works on the lists given at construction.
	 */
	public final ArrayList urls;
	public final ArrayList bitmaps;


	public ImageUploadCallback(WishPublishFragment fragment, ArrayList bitmap, ArrayList url) {
		super();
		this.fragment=fragment;
		this.bitmaps=bitmap;
		this.urls=url;
	}

	@Override
	public void onResult3(Object response) {
		if(fragment!=null) {
			// A detached or finishing activity ends the chain here: uploadIndex is not advanced
			// and no further upload starts.
			if(fragment.getActivity()==null|| fragment.getActivity().isFinishing()){
				return;
			}
			fragment.dismissLoading();
			RespXyqImg respXyqImg = (RespXyqImg) response;
			boolean result=respXyqImg.isResult();
			if(result) {
				// Only the first dataList entry is read. Both fragment lists are then rebuilt, so
				// after the loop they hold only the most recent successful image and its URL.
				String picPath=respXyqImg.getDataList().get(0).getPicUrl();
				fragment.previewList=new ArrayList();
				fragment.selectedPaths=new ArrayList();
				fragment.previewList.add((Bitmap)this.bitmaps.get(fragment.uploadIndex));
				fragment.selectedPaths.add(picPath);
				fragment.imageButton.setImageBitmap((Bitmap)this.bitmaps.get(fragment.uploadIndex));
			}else{
				String msg=respXyqImg.getMsg();
				ToastUtil.show(msg);
			}
			// Continue with the next image until all are uploaded.
			fragment.uploadIndex++;
			if(fragment.uploadIndex<fragment.uploadTotal){
				fragment.uploadImages(this.urls,this.bitmaps);
			}
		}
	}

	@Override
	public void attachRequest(ErrorInfo error) {
		fragment.dismissLoading();
		ToastUtil.show(error.toString());
		fragment.uploadIndex++;
		if(fragment.uploadIndex<fragment.uploadTotal){
			fragment.uploadImages(this.urls,this.bitmaps);
		}
	}
}
