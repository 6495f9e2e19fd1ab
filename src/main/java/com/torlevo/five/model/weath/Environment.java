/*
 * Holds the air-quality part of a weather reply as three strings: a PM2.5 reading, a quality label
 * and a suggestion. Each starts as an empty string, so its getter returns an empty string until a
 * setter runs.
 */
package com.torlevo.five.model.weath;

import java.io.Serializable;

public class Environment implements Serializable {
  private String pm25 = "";
  private String quality = "";

  public String getPm25() {
    return pm25;
  }

  public String getQuality() {
    return quality;
  }

  public String getSuggest() {
    return suggest;
  }

  private String suggest = "";

  public void setPm25( String pm25 ) {
    this.pm25 = pm25;
  }

  public void setQuality( String quality ) {
    this.quality = quality;
  }
  public void setSuggest( String suggest ) {
    this.suggest = suggest;
  }

}
