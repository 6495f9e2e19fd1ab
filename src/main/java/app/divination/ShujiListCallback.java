/*
 * Renders the ten-year luck reply. It ends the loading state, checks that the activity is alive,
 * and caches a non-empty reply list in wnljsList. It then adds one selectable row per usable entry
 * to contentRight, labeled with a year counted from the chart's solar year.
 */
package app.divination;

import android.view.View;
import android.widget.TextView;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespWnljs;

public final class ShujiListCallback implements ResultCallback {
    public final ResultShujiFragment fragment;

    public ShujiListCallback(ResultShujiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult3(Object call) {
        final ResultShujiFragment fragment = this.fragment;
        // Loading ends before the activity check, so it clears even when the reply is dropped.
        fragment.dismissLoading();
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        RespWnljs mData = (RespWnljs) call;
        if (null != mData.getDataList() && mData.getDataList().size() > 0) {
            // Only a non-empty reply is cached; an empty one leaves wnljsList null, so the tab
            // asks again next time.
            fragment.wnljsList = mData.getDataList();
            // 流年段落
            if (null != fragment.wnljsList && fragment.wnljsList.size() > 0) {
                int wnlsize = 0;
                for (Object obje : fragment.wnljsList) {
                    RespWnljs.Wnljs wnljs = (RespWnljs.Wnljs) obje;
                    View iew = fragment.inflater.inflate(R.layout.view_shuji,fragment. contentRight, false);
                    TextView tvCondition = iew.findViewById(R.id.condition);
                    TextView tvKey = iew.findViewById(R.id.key);
                    TextView tvContent = iew.findViewById(R.id.tvContent);
                    tvCondition.setTextIsSelectable(true);
                    tvContent.setTextIsSelectable(true);
                    // An entry with fewer than three dash-separated parts gets no row but still
                    // advances wnlsize.
                    String[] arr=wnljs.getName().split("-");
                    if(arr!=null && arr.length>2){
                        // The ints add first: solar year 2020 with wnlsize 3 gives "2023年:"
                        // followed by the third name part. fragment.solar must be set before the
                        // reply arrives.
                        tvCondition.setText(fragment.solar.getYear()+wnlsize+"年:"+arr[2]);
                        // Appending "" turns a null annotation into the text "null".
                        tvContent.setText(wnljs.getAnnotation() + "");
                        fragment.contentRight.addView(iew);
                    }
                    wnlsize++;
                }
            }
        }
    }

    @Override
    public void attachRequest(ErrorInfo error) {
        fragment.dismissLoading();
    }
}
