package com.torlevo.five.ui;

import app.callback3.MultiCallback;

public final class DelayedRefresher implements Runnable {
    public final int type;
    public final MultiCallback owner;

    public DelayedRefresher(MultiCallback owner, int type) {
        this.type = type;
        this.owner = owner;
       }

    /**
     * Both branches stop refreshing the same way. The owner's target must be a WeatherFragment2, or the
     * cast throws.
     */
    @Override
    public void run() {
        switch (this.type){
            case 0:
                ((WeatherFragment2)this.owner.target). refreshLayout.setRefreshing(false);
                break;
            default:
                ((WeatherFragment2)this.owner.target). refreshLayout.setRefreshing(false);  break;

        }
    }

    
   
}
