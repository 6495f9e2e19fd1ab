/*
 * Stand-in for the AndroidPicker library's WheelFormatter, written for this project: turns a
 * wheel item into the text the wheel shows.
 */
package com.github.gzuliyujiang.wheelview.contract;

public interface WheelFormatter {

    String formatItem(Object item);
}
