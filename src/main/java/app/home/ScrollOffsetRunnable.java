/*
 * Smoothly scrolls the almanac's scroll view to x 0 and y offset. For example, from scrollY 300
 * with offset 120, it scrolls by (-scrollX, -180).
 */
package app.home;

import com.torlevo.five.widget.observableScrollable.ObservableScrollView;

public final class ScrollOffsetRunnable implements Runnable {
	public final int offset;

	public final AlmanacFragment owner;

	public ScrollOffsetRunnable(AlmanacFragment fragment, int offset) {
		owner = fragment;
		this.offset =offset;
	}

	@Override
	public void run() {
		ObservableScrollView view = owner.scrollContainer;
		int dx = 0 - view.getScrollX(), dy = offset - view.getScrollY();
		view.smoothScrollBy(dx, dy);
	}
}
