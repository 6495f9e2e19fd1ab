package app.weather.model;

import java.io.Serializable;

/**
 * A wind reading: speed in km/h and direction in degrees clockwise from north (0 is a north wind).
 */
public class Wind implements Serializable {

    private float speed;

    private float direction;

    public float getSpeed() {
        return speed;
    }

    public float getDirection() {
        return direction;
    }
}
