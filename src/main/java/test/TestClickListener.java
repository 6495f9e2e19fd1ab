/*
 * Opens ActivityWeb2 for one tapped test and passes the test object as the "textBean" extra. The
 * intent is built against the owning fragment's activity, which is reached through the adapter,
 * and is started from that fragment.
 */
package test;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.model.resp.RespTestList;
import com.torlevo.five.ui.ActivityWeb2;

public final class TestClickListener implements View.OnClickListener {

    public final RespTestList.Test test;
    public final TestListAdapter adapter;

    public TestClickListener(TestListAdapter adapter, RespTestList.Test text) {
        this.adapter = adapter;
        this.test = text;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this.adapter.owner.getActivity(), ActivityWeb2.class);
        intent.putExtra("textBean", this.test);
        this.adapter.owner.startActivity(intent);
    }

}
