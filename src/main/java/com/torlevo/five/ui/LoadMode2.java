/*
 * Two constants telling a full refresh apart from loading another page.
 */
package com.torlevo.five.ui;

public enum LoadMode2 {
    REFRESH,
    LOAD_MORE;

    LoadMode2() {
    }
}
