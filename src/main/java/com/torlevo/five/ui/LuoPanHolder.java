/*
 * Holds a final reference to the ActivityLuoPan passed at construction.
 */
package com.torlevo.five.ui;

public final class LuoPanHolder {
    public final com.torlevo.five.ui.ActivityLuoPan activity;

    public LuoPanHolder(com.torlevo.five.ui.ActivityLuoPan activity) {
        this.activity = activity;
       }
    
}
