/*
 * Pages a ViewPager through the views in the preview dialog's photoViews list, adding a view when
 * its page is created and removing it when the page is destroyed. Each page's key is the view
 * itself, so isViewFromObject compares by identity.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public final class ViewPagerAdapter
        extends PagerAdapter {
    public final ImagePreviewDialog holder;

    public ViewPagerAdapter(ImagePreviewDialog holder) {
        this.holder = holder;
    }

    @Override
    public final void destroyItem(ViewGroup viewPager, int position, Object object) {
        viewPager.removeView((View)this.holder.photoViews.get(position));
    }

    @Override
    public final int getCount() {
        return this.holder.photoViews.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewPager, int position) {
        ImagePreviewDialog imagePreviewDialog = this.holder;
        // addView throws if the view still has a parent, so destroyItem must have removed it
        // before the page is built again.
        viewPager.addView((View)imagePreviewDialog.photoViews.get(position));
        return imagePreviewDialog.photoViews.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
