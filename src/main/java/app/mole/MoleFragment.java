/*
 * Fragment that inflates fragment_zmole and, in initView, finds four ImageViews and gives each one
 * a MenuClickListener. Modes 0 and 1 preview the boy and girl faces, and modes 2 and 3 open the
 * boy and girl body screens.
 */
package app.mole;

import android.widget.ImageView;

import com.torlevo.five.R;

import app.base.BaseFragment;

public class MoleFragment extends BaseFragment {
    public ImageView moleBoyImage;
    public ImageView moleGrilImage;
    public ImageView bodyBoyImage;
    public ImageView bodyGrilImage;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_zmole;
    }


    @Override
    public final void initView() {
        this.moleBoyImage = (ImageView) getViewById(R.id.mMole_boy);
        this.moleGrilImage = (ImageView) getViewById(R.id.mMole_gril);
        this.bodyBoyImage = (ImageView) getViewById(R.id.mBody_boy);
        this.bodyGrilImage = (ImageView) getViewById(R.id.mBody_gril);

        // These mode numbers must match the cases in MenuClickListener.onClick.
        this.moleBoyImage.setOnClickListener(new MenuClickListener(this, 0));
        this.moleGrilImage.setOnClickListener(new MenuClickListener(this, 1));
        this.bodyBoyImage.setOnClickListener(new MenuClickListener(this, 2));
        this.bodyGrilImage.setOnClickListener(new MenuClickListener(this, 3));
    }
}
