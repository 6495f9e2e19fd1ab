/*
 * Feeds the bean's getYh list to the StarItemAdapter grid, which turns a missing bean or a null
 * list into an empty grid.
 */
package stardetail;

import android.content.Context;

import com.torlevo.five.model.StarDetailBean;
import com.torlevo.five.ui.lorletro.ActivityStarDetail;

import java.util.List;

/**
 * The 约会 grid of ActivityStarDetail.
 */
public final class RelationAdapter extends StarItemAdapter {

    public RelationAdapter(Context context, ActivityStarDetail activity) {
        super(context, activity);
    }

    @Override
    public List<String> items(StarDetailBean bean) {
        return bean.getYh();
    }
}
