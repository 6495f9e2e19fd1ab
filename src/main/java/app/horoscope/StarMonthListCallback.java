/*
 * Receives the fallback list of monthly horoscopes and, if the host activity is still alive, binds
 * one randomly chosen entry into StarMonthFragment2. A null or empty list binds nothing; a picked
 * entry that lacks a month section is still stored in monthData but is not bound.
 */
package app.horoscope;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import com.torlevo.five.model.resp.star.RespStarMonthList;

import java.util.Random;

public final class StarMonthListCallback implements ResultCallback {

    public final StarMonthFragment2 owner;

    public StarMonthListCallback(StarMonthFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult3(Object e) {
        if (owner.getActivity() != null && !owner.getActivity().isFinishing()) {
            owner.dismissLoading();
            RespStarMonthList resultSetCollection = (RespStarMonthList) e;
            if (resultSetCollection != null && resultSetCollection.getData() != null && resultSetCollection.getData().size() > 0) {
                // nextInt(size) gives an index from 0 to size-1, so a list of 3 yields index 0, 1
                // or 2.
                int randomIdx = (new Random()).nextInt(resultSetCollection.getData().size());
                owner.monthData = resultSetCollection.getData().get(randomIdx);
                if (owner.monthData != null && owner.monthData.getMonth() != null) {
                    StarMonthFragment2.bindMonthData(owner, owner.monthData);
                }
            }
        }
    }

    /**
     * An error only hides the loading indicator; no further fallback follows.
     */
    @Override
    public final void attachRequest(ErrorInfo error) {
        owner.dismissLoading();
    }
}
