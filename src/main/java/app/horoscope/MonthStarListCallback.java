/*
 * Receives the month list fallback for a StarMonthFragment. When the list is non-empty, one entry
 * becomes the fragment's starMonth and is bound if it carries month data. A null or empty list, or
 * a failed request, only dismisses the loading indicator.
 */
package app.horoscope;

import app.callback2.ResultCallback;
import com.torlevo.five.model.resp.star.RespStarMonthList;
import app.error.ErrorInfo;

import java.util.Random;

public final class MonthStarListCallback implements ResultCallback {
    public final StarMonthFragment owner;

    public MonthStarListCallback(StarMonthFragment host)
    {
        owner = host;
    }

    @Override
    public void onResult3(Object data)
    {
        if (owner.getActivity() == null || owner.getActivity().isFinishing()) return;

        owner.dismissLoading();

        RespStarMonthList r = (RespStarMonthList) data;
        if (r != null && r.getData() != null && r.getData().size() > 0) {
            // picks a random entry of the list
            int signBelong = new Random().nextInt(r.getData().size());
            owner.starMonth = r.getData().get(signBelong);
            // An entry without month data is still stored in starMonth but is not bound, so the
            // previous display remains.
            if (owner.starMonth != null && owner.starMonth.getMonth() != null) {
                StarMonthFragment.bindMonth(owner, owner.starMonth);
            }
        }
    }

    // 当所有的联网失败的时候显示下面：
    @Override
    public void attachRequest(ErrorInfo error) {
        // No further fallback exists here; the fragment keeps whatever it showed before.
        owner.dismissLoading();
    }
}
