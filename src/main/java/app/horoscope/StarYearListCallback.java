/*
 * Receives the fallback list of yearly horoscopes and, if the fragment's host activity is alive,
 * binds one randomly chosen entry into StarYearFragment. A null or empty list binds nothing; a
 * picked entry without a luck section is still stored in yearData but is not bound.
 */
package app.horoscope;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import com.torlevo.five.model.resp.star.RespStarYearList;

import java.util.Random;

public final class StarYearListCallback implements ResultCallback {

    public final StarYearFragment owner;

    public StarYearListCallback(StarYearFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult3(Object e) {
        StarYearFragment fragment = owner;
        if (fragment.hostActivity != null && !fragment.hostActivity.isFinishing()) {
            owner.dismissLoading();
            RespStarYearList resultSetCollection = (RespStarYearList) e;
            if (resultSetCollection != null && resultSetCollection.getData() != null && resultSetCollection.getData().size() > 0) {
                // nextInt(size) gives an index from 0 to size-1, so a list of 4 yields index 0, 1,
                // 2 or 3.
                int randomIdx = (new Random()).nextInt(resultSetCollection.getData().size());
                owner.yearData = resultSetCollection.getData().get(randomIdx);
                if (owner.yearData != null && owner.yearData.getLuck() != null) {
                    StarYearFragment.bindYearData(owner, owner.yearData);
                }
            }
        }
    }

    /**
     * An error only hides the loading indicator; there is no further fallback after the list
     * request.
     */
    @Override
    public final void attachRequest(ErrorInfo error) {
        owner.dismissLoading();
    }
}
