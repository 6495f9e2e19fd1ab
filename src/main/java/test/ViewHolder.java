package test;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one test row in TestListAdapter: a small row and a big row, of which one shows.
 */
public final class ViewHolder {
    public TextView title;
    public TextView openc;
    public ImageView pic;
    public TextView bigTitle;
    public TextView bigOpenc;
    public ImageView bigPic;
    public View rlBig;
    public View rlSmall;
    public TextView introduction;
    public TextView bigIntroduction;
    public View rlContent;
}
