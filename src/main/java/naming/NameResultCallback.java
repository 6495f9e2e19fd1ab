/*
 * Receives the parsed name-list reply for NameTestFragment and redraws its name headers and
 * analysis rows from the first record. It stores the reply on the fragment, clears both
 * containers, then rebuilds the surname header followed by up to two character entries. Each
 * character's explanation comes from a JSON array string whose entries from index 2 onward are
 * joined one per line. On an error reply only the loading indicator is hidden.
 */
package naming;

import android.text.TextUtils;

import app.callback2.ResultCallback;
import app.common.AppException;
import app.common.AppHelper;
import app.error.ErrorInfo;
import com.torlevo.five.model.resp.RespQmlist;
import com.torlevo.five.util.GanZhiUtils;

import java.util.ArrayList;

/** Callback for name list (QmInfo) results of the name test fragment. */
public final class NameResultCallback implements ResultCallback {
    public final NameTestFragment fragment;
    /**
     * Surname captured when the request was sent; it is redrawn as the first header because the
     * clear below wipes the placeholder header.
     */
    public final String surname;

    public NameResultCallback(NameTestFragment fragment, String surname) {
        this.fragment = fragment;
        this.surname = surname;
    }

    @Override
    public void onResult3(Object result) {
        NameTestFragment fragment = this.fragment;
        // A reply that arrives after the activity is gone or finishing is dropped entirely, and
        // the loading indicator is left as it is.
        if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.dismissLoading();
            RespQmlist qmlist = (RespQmlist) result;
            // Stored before the success check, so a non-null failed reply still makes
            // NameTestFragment.queryNameInfo skip later requests.
            fragment.qmlistResponse = qmlist;
            if (qmlist == null || !qmlist.isResult()) {
                return;
            }
            ArrayList<RespQmlist.Qmlist> dataList = fragment.qmlistResponse.getDataList();
            if (dataList != null && dataList.size() > 0) {
                // Only the first record is shown; any further records are ignored.
                RespQmlist.Qmlist item = dataList.get(0);
                // The containers are cleared only when data exists, so an empty list or failed
                // reply keeps the placeholders from queryNameInfo on screen.
                fragment.analysisLayout.removeAllViews();
                fragment.nameLayout.removeAllViews();

                String surname = this.surname;
                if (!TextUtils.isEmpty(surname)) {
                    fragment.addNameHeader(surname, GanZhiUtils.getPinyin(surname), "姓");
                }
                
                String name1_local = item.getName1();
                String name1_py = item.getName1_py();
                String name1_wx = item.getName1_wx();
                String name1_bh = item.getName1_bihua();
                String name1_jijie = item.getName1_jijie();
                
                String name2_local = item.getName2();
                String name2_py = item.getName2_py();
                String name2_wx = item.getName2_wx();
                String name2_bh = item.getName2_bihua();
                String name2_jijie = item.getName2_jijie();
                StringBuffer name1_jijie_buf = new StringBuffer();
                StringBuffer name2_jijie_buf = new StringBuffer();
                try {
                    // the first two entries are skipped
                    if (!TextUtils.isEmpty(name1_jijie)) {
                        // Example: an array of four strings yields entries 2 and 3, each followed
                        // by a newline; an array of two or fewer yields empty text.
                        ArrayList arrayList = (ArrayList) AppHelper.getInstance().fromJson(ArrayList.class, name1_jijie);
                        if (arrayList != null && arrayList.size() > 2) {
                            for (int i = 2; i < arrayList.size(); i++) {
                                name1_jijie_buf.append((String) arrayList.get(i) + "\n");
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(name2_jijie)) {
                        ArrayList arrayList = (ArrayList) AppHelper.getInstance().fromJson(ArrayList.class, name2_jijie);
                        if (arrayList != null && arrayList.size() > 2) {
                            for (int i = 2; i < arrayList.size(); i++) {
                                name2_jijie_buf.append((String) arrayList.get(i) + "\n");
                            }
                        }
                    }
                } catch (AppException e) {
                    e.printStackTrace();
                }
                // Each non-empty character gets a header with its _wx value and a row with its
                // stroke value and explanation; an empty character is skipped.
                if (!TextUtils.isEmpty(name1_local)) {
                    fragment.addNameHeader(name1_local, name1_py, name1_wx);
                    fragment.addAnalysisRow(name1_local, name1_py, name1_bh, name1_jijie_buf.toString());
                }
                if (!TextUtils.isEmpty(name2_local)) {
                    fragment.addNameHeader(name2_local, name2_py, name2_wx);
                    fragment.addAnalysisRow(name2_local, name2_py, name2_bh, name2_jijie_buf.toString());
                }
            }
        }
    }

    @Override
    public void attachRequest(ErrorInfo errorInfo) {
        // On a request error the placeholders drawn by queryNameInfo stay as they are, and only
        // the loading indicator is dismissed.
        fragment.dismissLoading();
    }
}
