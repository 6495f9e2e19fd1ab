/*
 * One-shot layout listener that waits until a chosen row of a BaziResultFragment has been laid
 * out. It then posts a ScrollToChildRunnable to that row's HorizontalScrollView, using element 0
 * of scrollXEnd. Action 0 handles the hlLiuShi row in svLiuShi, action 1 the hlLiuRi row in
 * svLiuRi, and any other value the hlLiuYue row in svLiuYue.
 */
package app.divination;

import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.torlevo.five.util.ScrollToChildRunnable;

public final class ScrollToEndOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int action;
    public final BaziResultFragment fragment;
    /**
     * Element 0 is read when layout fires, not at construction, so a value the caller writes into
     * the shared array before then is the one used.
     */
    public final int[] scrollXEnd;

    public ScrollToEndOnLayoutListener(BaziResultFragment baziResultFragment, int[] iArr, int i) {
        this.action = i;
        this.fragment = baziResultFragment;
        this.scrollXEnd = iArr;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        switch (this.action) {
            case 0:
                BaziResultFragment baziResultFragment = this.fragment;
                // The listener removes itself first, so it acts once per registration; without
                // that, every later layout pass would queue another scroll.
                baziResultFragment.hlLiuShi.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                HorizontalScrollView horizontalScrollView = baziResultFragment.svLiuShi;
                // Posting runs the scroll on a later turn of the message loop rather than inside
                // the layout callback itself.
                horizontalScrollView.post(new ScrollToChildRunnable(baziResultFragment.hlLiuShi, this.scrollXEnd[0], horizontalScrollView, 1));
                return;
            case 1:
                BaziResultFragment baziResultFragment2 = this.fragment;
                baziResultFragment2.hlLiuRi.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                HorizontalScrollView horizontalScrollView2 = baziResultFragment2.svLiuRi;
                horizontalScrollView2.post(new ScrollToChildRunnable(baziResultFragment2.hlLiuRi, this.scrollXEnd[0], horizontalScrollView2, 1));
                return;
            default:
                BaziResultFragment baziResultFragment3 = this.fragment;
                baziResultFragment3.hlLiuYue.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                HorizontalScrollView horizontalScrollView3 = baziResultFragment3.svLiuYue;
                horizontalScrollView3.post(new ScrollToChildRunnable(baziResultFragment3.hlLiuYue, this.scrollXEnd[0], horizontalScrollView3, 1));
                return;
        }
    }
}
