/*
 * Plain holder for one icon and four text views of a row; each field starts null until assigned.
 */
package com.torlevo.five.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class RowViews {

    public ImageView iconImage;
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public TextView fourthText;
}
