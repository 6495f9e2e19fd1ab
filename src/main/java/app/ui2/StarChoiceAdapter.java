/*
 * Adapter for a fixed list of twelve rows. Each row shows the icon, name and time found at its
 * position in AppUtils.starIcons, starNames and starTimes.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torlevo.five.R;
import com.torlevo.five.util.AppUtils;

public final class StarChoiceAdapter extends BaseAdapter {
    public final LayoutInflater inflater;

    public StarChoiceAdapter(final FragmentActivity activity) {
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // Fixed at 12, so each of the three AppUtils arrays needs at least 12 entries. Otherwise
        // getView throws ArrayIndexOutOfBoundsException.
        return 12;
    }

    @Override
    public Object getItem(final int n) {
        // The item is the position itself, boxed as an Integer.
        return n;
    }

    @Override
    public long getItemId(final int n) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup viewGroup) {
        // A recycled row is reused as is, and all three of its views are rebound below, so no old
        // content is left.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.starchoiseitem, (ViewGroup) null, false);
        }
        final ImageView img = (ImageView) convertView.findViewById(R.id.star_xx_img);
        final TextView name = (TextView) convertView.findViewById(R.id.star_xx_tv);
        final TextView value = (TextView) convertView.findViewById(R.id.star_time_tv);
        img.setBackgroundResource(AppUtils.starIcons[position]);
        name.setText((CharSequence)AppUtils.starNames[position]);
        value.setText((CharSequence)AppUtils.starTimes[position]);
        return convertView;
    }

}
