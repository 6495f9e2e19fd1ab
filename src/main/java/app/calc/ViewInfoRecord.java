package app.calc;

import androidx.core.util.Pools;
import androidx.recyclerview.widget.RecyclerView;

/**
 * What Dispatcher's view-info store keeps for one view holder: flag bits (1 disappeared, 2 appear,
 * 4 pre-layout info set, 8 post-layout info set) and the pre- and post-layout positions. Records
 * are pooled.
 */
public final class ViewInfoRecord {

    public static final Pools.SimplePool<ViewInfoRecord> POOL = new Pools.SimplePool<>(20);

    public int flags;

    public RecyclerView.ItemAnimator.ItemHolderInfo preInfo;

    public RecyclerView.ItemAnimator.ItemHolderInfo postInfo;

    public static ViewInfoRecord obtain() {
        ViewInfoRecord record = POOL.acquire();
        return record == null ? new ViewInfoRecord() : record;
    }
}
