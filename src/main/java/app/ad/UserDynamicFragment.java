/*
 * Supplies the userdynamic layout to BaseFragment and leaves view setup empty; onResume runs the
 * base resume before reading the session user id.
 */
package app.ad;

import android.view.View;

import app.base.BaseFragment;
import app.user.UserSession;
import com.torlevo.five.R;

public class UserDynamicFragment extends BaseFragment {
    @Override
    public final void initView() {
    }

    @Override
    public final void onClick(View view) {
        view.getId();
    }

    @Override
    public final void onResume() {
        super.onResume();
        UserSession.instance.getUserId();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.userdynamic;
    }
}
