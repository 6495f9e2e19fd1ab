/*
 * Shows the entries of util.StarData in a grid inside a plain Dialog, and each create call builds
 * a new dialog and adapter. The adapter's count comes from StarData.names, and each holder binds
 * the image, name and date range found at the same position. A tap hands the adapter and the
 * position to listener, if one is set, then dismisses the dialog.
 */
package popup;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.R;

import base.BaseRecyclerAdapterHelper;
import util.StarData;

/**
 * A dialog listing the twelve signs of util.StarData in a four-column grid. Tapping one tells
 * listener its position and closes the dialog.
 */
public class StarChooseDialog {
    public final Context context;
    public OnStarSelectListener listener;

    public StarChooseDialog(Context context) {
        this.context = context;
    }

    public Dialog create() {
        final Dialog dialog = new Dialog(context);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new GridLayoutManager(context, 4));
        final StarAdapter adapter = new StarAdapter(context);
        // listener is read when the tap happens, not when create runs, so a listener set after
        // create still gets the tap.
        adapter.onItemClickListener = new BaseRecyclerAdapterHelper.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                if (listener != null) {
                    // With no listener set, a tap only closes the dialog.
                    listener.onSelect(adapter, position);
                }
                dialog.dismiss();
            }
        };
        list.setAdapter(adapter);
        dialog.setContentView(list);
        return dialog;
    }

    public static final class StarAdapter extends BaseRecyclerAdapterHelper {

        public StarAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            // bindData indexes images and dateRanges by the same position, so both need at least
            // as many entries as names.
            return StarData.names.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            return new StarHolder();
        }

        public final class StarHolder extends BaseViewHolder {
            public final ImageView image;
            public final TextView name;
            public final TextView dates;

            public StarHolder() {
                super(R.layout.starchoiseitem);
                image = (ImageView) findViewById(R.id.star_xx_img);
                name = (TextView) findViewById(R.id.star_xx_tv);
                dates = (TextView) findViewById(R.id.star_time_tv);
            }

            /**
             * Positions run from 0 to names.length - 1, so position 0 binds the first entry of
             * each of the three arrays.
             */
            @Override
            public void bindData(int position) {
                image.setBackgroundResource(StarData.images[position]);
                name.setText(StarData.names[position]);
                dates.setText(StarData.dateRanges[position]);
            }
        }
    }
}
