package app.ui.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one year row in LiuNianAdapter: the row itself, the year and age, the ten-god of
 * the stem and of the branch, the stem, the branch and the growth stage.
 */
public final class ViewHolder {
    public RelativeLayout itemLayout;
    public TextView yearText;
    public TextView ageText;
    public TextView shiShengText;
    public TextView shiShengZhiText;
    public TextView tianganText;
    public TextView dizhiText;
    public TextView dishiText;
}
