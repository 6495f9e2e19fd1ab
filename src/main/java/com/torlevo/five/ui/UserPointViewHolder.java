/*
 * Plain holder for the three text views of a point-record row, filled once by UserPointAdapter and
 * reused through the row's tag.
 */
package com.torlevo.five.ui;

import android.widget.TextView;

/**
 * UserPoint ViewHolder
 */
public final class UserPointViewHolder {

    public TextView remarkView;                //记录
    public TextView timeView;                  //时间
    public TextView numView;                   //个数

}
