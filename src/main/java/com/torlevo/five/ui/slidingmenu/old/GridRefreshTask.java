package com.torlevo.five.ui.slidingmenu.old;

import android.widget.GridView;

/**
 * Refills the two grids next to home.baseRowId, using the GridView instances passed to the
 * constructor rather than the fragment's own. Every kind does the same work.
 */
public final class GridRefreshTask implements Runnable {

    public final int kind;

    public final FragmentHomeOld home;

    public final GridView leftGrid;
    public final GridView rightGrid;

    public GridRefreshTask(FragmentHomeOld home, GridView gridLeft, GridView gridRight, int kind) {
        this.kind = kind;
        this.home = home;
        this.leftGrid = gridLeft;
        this.rightGrid = gridRight;
    }

    /**
     * 根据类型获取
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.home.fillMonthGrid(this.home.baseRowId - 1, 1, this.leftGrid);
                this.home.fillMonthGrid(this.home.baseRowId + 1, 1, this.rightGrid);
                break;
            default:
                this.home.fillMonthGrid(this.home.baseRowId - 1, 1, this.leftGrid);
                this.home.fillMonthGrid(this.home.baseRowId + 1, 1, this.rightGrid);
                break;
        }
    }
}
