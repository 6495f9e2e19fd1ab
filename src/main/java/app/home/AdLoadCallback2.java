/*
 * Fills the fragment's promotion block from an ad response. When the response reports success and
 * lists at least one ad, the first ad supplies the title, icon, HTML remark and click target, and
 * the block is shown; otherwise the block is hidden. attachRequest hides it as well, so the only
 * path that makes the block visible is a successful, non-empty response.
 */
package app.home;

import android.text.TextUtils;
import android.view.View;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;

import java.util.ArrayList;

/**
 *
 * 广告信息加载成功的回调函数
 */
public class AdLoadCallback2 implements ResultCallback {
    BaziInputFragment fragment;

    public AdLoadCallback2(BaziInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult3(Object obj) {
        // A result can arrive after the fragment is detached or its activity is finishing; the
        // views are then left untouched.
        if (null == fragment || null == fragment.getActivity() || fragment.getActivity().isFinishing()) {
            return;
        }
        RespAd respAd = (RespAd) obj;
        if (null == respAd) {
            return;
        }
        try {
            if (respAd.isResult()) {		//更新广告内容
                ArrayList<RespAd.AdMsg> adlist = respAd.getDataList();

                if (null != adlist && adlist.size() > 0) {
                    fragment.dashiLayout.setVisibility(View.VISIBLE);
                    final RespAd.AdMsg currAd = adlist.get(0);
                    // An empty title keeps whatever text titleText already had.
                    if (!TextUtils.isEmpty(currAd.getTitle())) {
                        fragment.titleText.setText(currAd.getTitle() + "");
                    }
                    String courseImgUrl =  currAd.getPicUrl();			//小图标
                    ImageLoader.loadImageWithPlaceholder(courseImgUrl, fragment.dashiImage, R.drawable.icon_dashi1);
                    // Appending "" turns a null remark into the text "null" instead of throwing.
                    fragment.dashiText.setText(AppUtils.fromHtml(currAd.getRemark() + ""));
                    fragment.dashiLayout.setOnClickListener(new AdClickListener(this,currAd));
                } else {
                    fragment.dashiLayout.setVisibility(View.GONE);
                }
            }else{
                fragment.dashiLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception while binding hides the whole block instead of leaving it partly
            // filled.
            e.printStackTrace();
            fragment.dashiLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void attachRequest(ErrorInfo err) { //无数据，肯定要隐藏
        fragment.dashiLayout.setVisibility(View.GONE);
    }
}
