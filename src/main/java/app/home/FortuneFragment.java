/*
 * Shows one ad message, passed in the fragment arguments, as an image and an HTML-formatted
 * caption, and opens a fixed normal-fragment screen when the content area is tapped. initView
 * reads the serialized message stored under the key "adMsg". It then fills the image and the text
 * only for the fields that are non-empty. With no arguments or no message, the views keep their
 * layout defaults.
 */
package app.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.LazyLoadFragment;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;

public class FortuneFragment extends LazyLoadFragment {
    public LinearLayout contentLayout;
    public ImageView fortuneImage;
    public TextView fortuneText;
    public RespAd.AdMsg adMsg;

    @Override
    public final int getLayoutId() {
        return R.layout.emui_fragment_qian;
    }

    @Override
    public final void initView() {
        contentLayout = getViewById(R.id.llContent);
        fortuneImage = getViewById(R.id.imgQian);
        fortuneText = getViewById(R.id.tvQian);

        // The fragment is its own click listener, and onClick reacts only to this view's id.
        contentLayout.setOnClickListener(this);

        //getData
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The cast expects a RespAd.AdMsg under this key; a missing key leaves adMsg null, and
            // the binding below is skipped.
            adMsg = (RespAd.AdMsg) arguments.getSerializable("adMsg");
        }
        if (adMsg != null) {
            //设置数据
            String picUrl = adMsg.getPicUrl();
            String title = adMsg.getRemark();
            if (!TextUtils.isEmpty(picUrl)) {
                ImageLoader.loadImageDefault(picUrl, fortuneImage);
            }
            if (!TextUtils.isEmpty(title)) {
                fortuneText.setText(AppUtils.fromHtml(18, title));
            }

        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.llContent:
                AdMsgRouter.startNormalFragment(hostActivity, "每日一签");
                break;
        }
    }

    /**
     * Nothing reloads on lazy visibility, because all data is bound once in initView.
     */
    @Override
    public final void onLazyVisible(boolean isInit) {

    }
}
