package popup;

import base.BaseRecyclerAdapterHelper;

/**
 * Told which sign was tapped in a StarChooseDialog; position indexes util.StarData.
 */
public interface OnStarSelectListener {
    void onSelect(BaseRecyclerAdapterHelper helper, int position);
}
