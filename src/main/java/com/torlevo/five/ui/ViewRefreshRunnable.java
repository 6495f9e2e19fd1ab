/*
 * Runnable for WeatherFragment2 whose behaviour depends on mode. Mode 0 turns on the refresh
 * indicator once; any other value keeps redrawing the two windmill views.
 */
package com.torlevo.five.ui;

public final class ViewRefreshRunnable implements Runnable {
    public final WeatherFragment2 host;
    public final int mode;

    public ViewRefreshRunnable(WeatherFragment2 host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                this.host.refreshLayout.setRefreshing(true);
                break;
            default:
                // The loop ends only when the thread is interrupted during the 10 ms sleep.
                // postInvalidate lets it request redraws from a non-UI thread.
                while (true) {
                    this.host.windmillBig.postInvalidate();
                    this.host.windmillSmall.postInvalidate();
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
        }
    }
}
