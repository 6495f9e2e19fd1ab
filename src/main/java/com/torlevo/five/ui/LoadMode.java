/*
 * An enum with two constants: REFRESH and LOAD_MORE.
 */
package com.torlevo.five.ui;

public enum LoadMode {
    REFRESH, LOAD_MORE;
}
