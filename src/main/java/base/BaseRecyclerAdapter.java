package base;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over one list of items; a null list counts as no items.
 */
public abstract class BaseRecyclerAdapter<T> extends BaseRecyclerAdapterHelper {

    public List<T> data = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        super(context);
    }

    public int getDataCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }
}
