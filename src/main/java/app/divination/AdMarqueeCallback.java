/*
 * Fills the hot-news marquee on ResultMingshiFragment from an ad response. The ad titles become
 * the scrolling text list, and an AdItemClickListener2 built over the same list handles taps.
 * Nothing changes when the host activity is gone or finishing, or when the response is null,
 * failed or empty, so the layout keeps its earlier visibility.
 */
package app.divination;

import android.app.Activity;
import android.view.View;

import app.callback2.ResultCallback;
import androidx.core.content.ContextCompat;
import app.error.ErrorInfo;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;
import java.util.Iterator;

public final class AdMarqueeCallback implements ResultCallback
{

    public final ResultMingshiFragment fragment;

    public AdMarqueeCallback(ResultMingshiFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void attachRequest(ErrorInfo error)
    {
    }

    @Override
    public final void onResult3(Object result)
    {
        ResultMingshiFragment owner = fragment;
        Activity activity = owner.hostActivity;
        if (activity == null || activity.isFinishing())
        {
            return;
        }
        // The result must be a RespAd or null; this cast sits outside the try.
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
                if (dataList != null && dataList.size() > 0 && dataList.size() > 0)
                {
                    owner.hotNewsLayout.setVisibility(View.VISIBLE);
                    ArrayList news = new ArrayList();
                    Iterator iterator = dataList.iterator();
                    // Titles are copied in list order, so a tap at position n maps back to
                    // dataList entry n.
                    while (iterator.hasNext())
                    {
                        RespAd.AdMsg ad = (RespAd.AdMsg)iterator.next();
                        news.add(ad.getTitle());
                    }
                    owner.hotNewsView.setTextList(news);
                    // 16 is the text size, and the colour is read from the activity's resources.
                    // Auto-scroll starts last, after the click listener is set.
                    owner.hotNewsView.setTextStyle(16.0F, ContextCompat.getColor(activity, R.color.txthintcolor));
                    owner.hotNewsView.initTextSwitcher();
                    owner.hotNewsView.setAnimTime(300L);
                    owner.hotNewsView.itemClickListener = new AdItemClickListener2(this, dataList);
                    owner.hotNewsView.startAutoScroll();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
