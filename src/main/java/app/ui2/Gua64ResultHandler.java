/*
 * Result callback that fills a CommonDialog's first view, cast to BaziPickerAdapter, with the list
 * from a Gua64Bean response; error results are ignored.
 */
package app.ui2;

import android.app.Activity;

import app.adapter.CommonDialog;
import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import com.torlevo.five.model.Gua64Bean;

import java.util.ArrayList;

public final class Gua64ResultHandler implements ResultCallback {

    public final CommonDialog owner;
    public final Activity activity;

    public Gua64ResultHandler(CommonDialog owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void attachRequest(ErrorInfo info) {
    }

    @Override
    public void onResult3(Object result) {
        // Drops the result when the activity is gone or finishing, so no view of a closing screen
        // is updated.
        if (activity == null || activity.isFinishing())
            return;
        Gua64Bean resp = (Gua64Bean) result;
        if(resp == null) return;
        final ArrayList list = resp.getData();
        // A null or empty list leaves the picker's current items unchanged.
        if (list == null || list.size() <= 0)
            return;
        ((BaziPickerAdapter) owner.firstView).setItems(list);
    }
}
