/*
 * Plain holder pairing a count with an untyped item list; it has no logic.
 */
package com.torlevo.five.ui;

import java.util.ArrayList;

public final class PageState {
    public int count; public ArrayList items;
}
