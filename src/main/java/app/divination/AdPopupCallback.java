/*
 * Shows one randomly chosen ad when ActivityZysmCore receives its ad list. An ad whose code equals
 * the fixed literal opens its URL as a web page through AdMsgRouter; any other or empty code shows
 * an AdDialog instead. When the ad's remark is numeric, it is parsed and passed with a rolled
 * value to AppUtils.withinRate, but each branch of that check applies the same code rule.
 * Exceptions inside the try are printed and dropped, so at most one page or dialog appears per
 * result.
 */
package app.divination;

import android.text.TextUtils;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.ui2.AdDialog;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.ui.zysm.ActivityZysmCore;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;

import java.util.ArrayList;
import java.util.Random;

public final class AdPopupCallback implements ResultCallback
{

    public final ActivityZysmCore activity;

    public AdPopupCallback(ActivityZysmCore activity)
    {
        this.activity = activity;
    }

    /**
     * Request errors show nothing.
     */
    @Override
    public final void attachRequest(ErrorInfo error)
    {
    }

    @Override
    public final void onResult3(Object result)
    {
        ActivityZysmCore owner = activity;
        // Returns early when the activity is null or closing, so no dialog or page is opened from
        // it.
        if (owner == null || owner.isFinishing())
        {
            return;
        }
        RespAd respAd = (RespAd)result;
        if (respAd == null)
        {
            return;
        }
        try
        {
            if (respAd.isResult())
            {
                ArrayList dataList = respAd.getDataList();
                if (dataList != null && dataList.size() > 0)
                {
                    Random random = new Random();
                    // nextInt(size) yields 0 to size−1. With three ads, idx is 0, 1 or 2, each
                    // equally likely.
                    int idx = random.nextInt(dataList.size());
                    RespAd.AdMsg ad = (RespAd.AdMsg)dataList.get(idx);
                    String appId = ad.getRemark();
                    String code = ad.getCode();
                    // The remark is treated as a rate only when it is non-empty and numeric. A
                    // non-numeric remark skips parsing and goes straight to the code rule in the
                    // last branch.
                    if (!TextUtils.isEmpty(appId) && AppUtils.isNumeric(appId))
                    {
                        boolean check = AppUtils.withinRate(AppUtils.rollValue(), Double.parseDouble(appId));
                        if (check)
                        {
                            if (!TextUtils.isEmpty(code))
                            {
                                // This is an exact, case-sensitive match on the code literal. A
                                // match opens the ad URL under its title and bypasses the dialog.
                                if (code.equals("强制跳转"))
                                {
                                    AdMsgRouter.openWebPage(owner, ad.getUrl(), ad.getTitle());
                                } else
                                {
                                    AdDialog dialog = new AdDialog(owner, ad);
                                    dialog.build().show();
                                }
                            } else
                            {
                                // An empty or null code always falls back to the dialog.
                                AdDialog dialog = new AdDialog(owner, ad);
                                dialog.build().show();
                            }
                        } else
                        {
                            if (!TextUtils.isEmpty(code))
                            {
                                if (code.equals("强制跳转"))
                                {
                                    AdMsgRouter.openWebPage(owner, ad.getUrl(), ad.getTitle());
                                } else
                                {
                                    AdDialog dialog = new AdDialog(owner, ad);
                                    dialog.build().show();
                                }
                            } else
                            {
                                AdDialog dialog = new AdDialog(owner, ad);
                                dialog.build().show();
                            }
                        }
                    } else
                    {
                        if (!TextUtils.isEmpty(code))
                        {
                            if (code.equals("强制跳转"))
                            {
                                AdMsgRouter.openWebPage(owner, ad.getUrl(), ad.getTitle());
                            } else
                            {
                                AdDialog dialog = new AdDialog(owner, ad);
                                dialog.build().show();
                            }
                        } else
                        {
                            AdDialog dialog = new AdDialog(owner, ad);
                            dialog.build().show();
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
