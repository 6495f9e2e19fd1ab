/*
 * Refills the two month grids on either side of the current one. The left grid gets basePosition -
 * 1 and the right grid gets basePosition + 1, each with argument 1, and every mode does the same.
 * For basePosition 600, the grids are filled for positions 599 and 601.
 */
package app.home;

import android.widget.GridView;

public final class GridRefreshRunnable implements Runnable {
	public final GridView leftGrid;
	public final GridView rightGrid;

	public final AlmanacFragment owner;
	public final int mode;

	public GridRefreshRunnable(AlmanacFragment inst, GridView leftGrid, GridView rightGrid, int mode) {
		this.mode = mode;
		
		owner = inst;
		this.leftGrid = leftGrid;
		this.rightGrid = rightGrid;
	}

	@Override
	public void run() {
		switch (mode) {
		default:
			AlmanacFragment owner = this.owner;
			owner.fillMonthGrid(owner.basePosition - 1, 1, leftGrid);
			owner.fillMonthGrid(owner.basePosition + 1, 1, rightGrid);
			break;
		case 0:
			owner = this.owner;
			owner.fillMonthGrid(owner.basePosition - 1, 1, leftGrid);
			owner.fillMonthGrid(owner.basePosition + 1, 1, rightGrid);
			break;
		}
	}
}
