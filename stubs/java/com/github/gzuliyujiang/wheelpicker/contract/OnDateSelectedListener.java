/*
 * Stand-in for the AndroidPicker library's OnDateSelectedListener, written for this project: told
 * when the date wheels come to rest on another date.
 */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDateSelectedListener {

    void onDateSelected(int year, int month, int day);
}
