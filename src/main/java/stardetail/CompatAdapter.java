/*
 * Supplies StarItemAdapter with a StarDetailBean's 星座共性 strings; the constructor only passes the
 * context and detail activity on.
 */
package stardetail;

import android.content.Context;

import com.torlevo.five.model.StarDetailBean;
import com.torlevo.five.ui.lorletro.ActivityStarDetail;

import java.util.List;

/**
 * The 星座共性 grid of ActivityStarDetail.
 */
public final class CompatAdapter extends StarItemAdapter {

    public CompatAdapter(Context context, ActivityStarDetail activity) {
        super(context, activity);
    }

    @Override
    public List<String> items(StarDetailBean bean) {
        // Returns the bean's list as it stands, without filtering.
        return bean.getGx();
    }
}
