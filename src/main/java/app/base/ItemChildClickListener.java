package app.base;

import android.view.View;

/**
 * Registered per child view id through BaseListAdapter.addChildClickListener.
 */
public interface ItemChildClickListener {
    /**
     * item子控件点击事件回调接口
     *
     * @param view 当前点击的子控件视图
     * @param position 点击子控件的位置
     */
    void onItemChildClick(View view, int position);
}
