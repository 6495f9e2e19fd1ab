/*
 * Groups four per-day index lists (ultraviolet, car washing, comfort and cold risk) behind plain
 * getters; each getter returns the stored list itself, and nothing here assigns a field, so an
 * unfilled one comes back null.
 */
package app.weather.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The life indexes of the daily forecast, one entry per day for each.
 */
public class LifeIndex implements Serializable {

    private ArrayList<UvIndex> ultraviolet;

    private ArrayList<CarWashIndex> carWashing;

    private ArrayList<ComfortIndex> comfort;

    private ArrayList<ColdRiskIndex> coldRisk;

    public ArrayList<UvIndex> getUltraviolet() {
        return ultraviolet;
    }

    public ArrayList<CarWashIndex> getCarWashing() {
        return carWashing;
    }

    public ArrayList<ComfortIndex> getComfort() {
        return comfort;
    }

    public ArrayList<ColdRiskIndex> getColdRisk() {
        return coldRisk;
    }
}
