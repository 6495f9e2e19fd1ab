package callback;

import android.util.DisplayMetrics;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import com.bumptech.glide.Glide;
import com.torlevo.five.model.resp.RespNewsList2;
import com.torlevo.five.ui.emui.EmuiFragmentEveryDay;

import java.util.ArrayList;

/**
 * Fills the daily card of EmuiFragmentEveryDay with the first item of the daily news answer: the
 * item kept for the tap, its title and its picture as background. A failure keeps the card.
 */
public final class DayCallback implements ResultCallback {
    public final EmuiFragmentEveryDay fragment;

    public DayCallback(EmuiFragmentEveryDay fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult3(Object result) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        RespNewsList2 resp = (RespNewsList2) result;
        ArrayList<RespNewsList2.NewsItem> list = resp == null ? null : resp.getDataList();
        if (list == null || list.isEmpty()) {
            return;
        }
        fragment.item = list.get(0);
        fragment.tvTitle.setText(fragment.item.getTitle() + "");
        DisplayMetrics metrics = fragment.getResources().getDisplayMetrics();
        Glide.with(fragment).load(fragment.item.getIcon())
                .override(metrics.widthPixels, metrics.widthPixels * 192 / 108)
                .into(fragment.imgBg);
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
    }
}
