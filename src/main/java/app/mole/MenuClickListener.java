/*
 * Click listener that MoleFragment attaches to its four images, with mode picking the action.
 * Modes 0 and 1 decode the boy or girl face drawable and show it on its own in an
 * ImagePreviewDialog over the fragment's hostActivity. Mode 2 starts ActivityBodyZhi, and every
 * other mode starts ActivityBodyZhiGril.
 */
package app.mole;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.torlevo.five.R;
import com.torlevo.five.ui.mole.ActivityBodyZhi;
import com.torlevo.five.ui.mole.ActivityBodyZhiGril;
import com.torlevo.five.util.BitmapHelper;

import java.util.ArrayList;
import java.util.List;

import app.ui2.ImagePreviewDialog;

public final class MenuClickListener implements View.OnClickListener {
    public final int mode;

    public final MoleFragment fragment;

    public MenuClickListener(MoleFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                MoleFragment moleFragment = fragment;
                // The bitmap is decoded on each click, so every tap builds a new bitmap and a new
                // dialog.
                Bitmap bitmap = BitmapHelper.decodeRawResource(moleFragment.getContext(),
                        R.drawable.boy_face);
                ArrayList<Bitmap> list = new ArrayList<>();
                // The dialog takes a list of bitmaps, so the single face image is wrapped in a
                // one-item list.
                list.add(bitmap);
                (new ImagePreviewDialog(moleFragment.hostActivity, 0, list)).show();
                break;
            case 1:
                MoleFragment moleFragment1 = fragment;
                Bitmap bitmap1 = BitmapHelper.decodeRawResource(moleFragment1
                                .getContext(), R.drawable.girl_face);
                ArrayList<Bitmap> list1 = new ArrayList<>();
                list1.add(bitmap1);
                (new ImagePreviewDialog(moleFragment1.hostActivity, 0, list1)).show();
                break;
            case 2:
                // Explicit intent naming the target class; getActivity() supplies the context, so
                // the fragment must be attached when the click arrives.
                Intent intent = new Intent();
                MoleFragment moleFragment2 = fragment;
                intent.setClass(moleFragment2.getActivity(),
                        ActivityBodyZhi.class);
                moleFragment2.startActivity(intent);
                break;
            // Every mode other than 0, 1 and 2 lands here, so mode 3 from MoleFragment opens the
            // girl body screen.
            default:
                Intent intent1 = new Intent();
                MoleFragment moleFragment3 = fragment;
                intent1.setClass(moleFragment3.getActivity(),ActivityBodyZhiGril.class);
                moleFragment3.startActivity(intent1);
                break;
        }
    }
}
