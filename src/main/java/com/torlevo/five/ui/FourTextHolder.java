/*
 * Holds four TextView references, each null until the caller assigns it.
 */
package com.torlevo.five.ui;

import android.widget.TextView;

public final class FourTextHolder {
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public TextView fourthText;

    public FourTextHolder() {
    }
}
