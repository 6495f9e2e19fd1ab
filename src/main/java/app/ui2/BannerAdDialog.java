/*
 * Shows a sized, cancelable dialog holding a BannerViewPager and starts an ad request for the
 * given action code as soon as it is built. The answer goes to an ActionDispatcher made with code
 * 8 and this dialog. setupBanner is the static step that configures the pager and loads a list
 * into it.
 */
package app.ui2;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.cardview.widget.CardView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.ui.wish.themeGroup.ActivityAddNote;
import com.zhpan.bannerview.BannerViewPager;

import app.api.ApiClient;
import banner.AdBannerAdapter;
import app.dispatch.ActionDispatcher;

import java.util.ArrayList;

public final class BannerAdDialog extends Dialog implements View.OnClickListener {
    public final CardView cardView;
    public final BannerViewPager banner;
    public final ActivityAddNote activity;
    public ArrayList items;
    public RespAd ad;

    public BannerAdDialog(ActivityAddNote context, String intentActionCode) {
        super(context, R.style.BaseDialogTheme);
        this.activity = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题栏
        setContentView(R.layout.dialog_mianxiang_alert);
        //设置弹出框的大小
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = new DisplayMetrics(); // 获取屏幕宽高
        context.getWindowManager().getDefaultDisplay().getMetrics(d);

        // Integer math: on a 1080-pixel-wide screen the width is 1080*4/5 = 864 and the height is
        // 864*3/2 = 1296.
        lp.width = (d.widthPixels * 4 / 5); // 宽度为屏幕的4/5
        lp.height = (lp.width * 3 / 2); // 高度为宽度的3/2
        dialogWindow.setAttributes(lp);
        //设置动画
        dialogWindow.setWindowAnimations(R.style.BaseDialogTheme);
        //设置可以取消
        setCanceledOnTouchOutside(true);

        // Views are looked up only after setContentView has set the layout they come from.
        banner = (BannerViewPager) findViewById(R.id.bvpBanner);
        cardView = (CardView) findViewById(R.id.cv_ad);


        // Runs last, after banner and cardView are assigned, so both fields are already set when
        // the request starts.
        ApiClient.getInstance().getAdverts(intentActionCode,new ActionDispatcher(8,this));
    }
    
    @Override
    public void onClick(View v) {
        // No view id is handled; every click falls to the default case and does nothing.
        switch (v.getId()) {
            default:
                break;
        }
    }


    /**
     * Sets the indicator style, colors and widths, the adapter and a BannerPageListener built with
     * this dialog, with pages switching every 5000 ms. create(list) is called last, after every
     * setting. The list must not be null, since its size is read.
     */
    public static void setupBanner(BannerAdDialog adDialog, ArrayList list) {
        BannerViewPager bannerViewPager = adDialog.banner;
        bannerViewPager.setIndicatorStyleRoundRect();
        //设置指示器样式、颜色、间距
        bannerViewPager.setIndicatorSliderColor(androidx.core.content.ContextCompat.getColor(adDialog.getContext(), R.color.red_normal_color), androidx.core.content.ContextCompat.getColor(adDialog.getContext(), R.color.red_checked_color));
        bannerViewPager.setIndicatorSliderWidth(adDialog.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen5), adDialog.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen5));
        bannerViewPager.setAdapter(new AdBannerAdapter());
        bannerViewPager.setOnPageClickListener(new BannerPageListener(adDialog));
        //设置滚动时间
        bannerViewPager.setInterval(5000);
        // Page margin and reveal width are set only for two or more items; a single item keeps the
        // pager's defaults.
        if (list.size() > 1) {
            bannerViewPager.setPageMargin(adDialog.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen10));
            bannerViewPager.setRevealWidth(adDialog.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen10));
        }
        adDialog.banner.create(list);
    }
}
