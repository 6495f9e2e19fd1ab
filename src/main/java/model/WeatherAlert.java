package model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The alert part of a Caiyun weather answer: the warnings in force for the place.
 */
public class WeatherAlert implements Serializable {

    private String status;

    private ArrayList<AlertItem> content;

    public String getStatus() {
        return status;
    }

    public ArrayList<AlertItem> getContent() {
        return content;
    }
}
