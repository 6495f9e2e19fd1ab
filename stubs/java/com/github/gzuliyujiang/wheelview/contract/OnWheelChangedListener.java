/*
 * Stand-in for the AndroidPicker library's OnWheelChangedListener, written for this project: told
 * when a wheel comes to rest on another item.
 */
package com.github.gzuliyujiang.wheelview.contract;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public interface OnWheelChangedListener {

    void onWheelSelected(WheelView view, int position);
}
