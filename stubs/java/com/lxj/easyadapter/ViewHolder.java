/*
 * Replaces EasyAdapter's ViewHolder (com.lxj.easyadapter), written for this project: the holder
 * of one row of a MultiItemTypeAdapter.
 */
package com.lxj.easyadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }
}
