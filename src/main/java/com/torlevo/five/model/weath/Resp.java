/*
 * Serializable container for one weather reply. It holds the city, the update time, an Environment
 * block and lists of Weather and Zhishu entries, all filled through setters and read back through
 * getters.
 */
package com.torlevo.five.model.weath;

import java.io.Serializable;
import java.util.ArrayList;

public class Resp implements Serializable {
  /**
   * Unlike the string fields, which start empty, the Environment and both lists start as null.
   * Callers must check them before use until a setter has assigned them.
   */
  private Environment environment;
  private String city = "";
  private String updatetime = "";
  private ArrayList<Weather> weather;
  private ArrayList<Zhishu> zhishu;

  public String getCity() {
    return city;
  }

  public Environment getEnvironment() {
    return environment;
  }

  public String getUpdatetime() {
    return updatetime;
  }

  public ArrayList<Weather> getWeather() {
    return weather;
  }

  public ArrayList<Zhishu> getZhishu() {
    return zhishu;
  }

  public void setCity( String city ) {
    this.city = city;
  }

  public void setEnvironment( Environment environment ) {
    this.environment = environment;
  }

  public void setUpdatetime( String updatetime ) {
    this.updatetime = updatetime;
  }

  public void setWeather( ArrayList<Weather> weather ) {
    this.weather = weather;
  }

  public void setZhishu( ArrayList<Zhishu> zhishu ) {
    this.zhishu = zhishu;
  }

}
