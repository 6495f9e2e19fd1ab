/*
 * Models a weather response as a tree of nested classes. The top level carries error_code and
 * resultcode beside a Result, whose Data groups a Realtime reading, a Life block of advice lists,
 * a list of per-day Weather entries and a Pm25 block. Every nested class is a non-static inner
 * class, so each node can only be created through an instance of its enclosing class; for example,
 * a Pm25Info needs a Pm25, which needs a weatherBean. String fields default to "" while object and
 * list fields start null, so readers walking down from getResult() must check each level.
 */
package com.torlevo.five.model;

import java.io.Serializable;
import java.util.ArrayList;

public class weatherBean implements Serializable {
	/**
	 * Both codes start as empty strings and are stored as text, so callers compare strings rather
	 * than numbers.
	 */
	private String error_code="";
	private String resultcode="";
	/**
	 * Null until setResult is called. It is the only route from the top level to the Data block.
	 */
	private Result result;

	public String getError_code() {
		return error_code;
	}

	public Result getResult() {
		return result;
	}

	public String getResultcode() {
		return resultcode;
	}

	public void setError_code(String error_code) {
		this.error_code = error_code;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public void setResultcode(String resultcode) {
		this.resultcode = resultcode;
	}

	/**
	 * Holds nothing but the Data reference; getData returns null until setData runs.
	 */
	public class Result implements Serializable {
		private Data data;

		public Data getData() {
			return data;
		}

		public void setData(Data data) {
			this.data = data;
		}
	}
	/**
	 * Wraps a single Pm25Info. The field is named pm25, and so is a string inside Pm25Info, so
	 * getPm25() returns an object at one level and text at the next.
	 */
	public class Pm25 implements Serializable {
		private Pm25Info pm25;

		public Pm25Info getPm25() {
			return pm25;
		}

		public void setPm25(Pm25Info pm25) {
			this.pm25 = pm25;
		}

		public class Pm25Info implements Serializable {
			private String curPm="";
			private String pm25="";
			private String pm10="";
			private String level="";
			private String quality="";
			private String des="";

			public String getCurPm() {
				return curPm;
			}

			public String getDes() {
				return des;
			}

			public String getLevel() {
				return level;
			}

			public String getPm10() {
				return pm10;
			}

			public String getPm25() {
				return pm25;
			}

			public String getQuality() {
				return quality;
			}

			public void setCurPm(String curPm) {
				this.curPm = curPm;
			}

			public void setDes(String des) {
				this.des = des;
			}

			public void setLevel(String level) {
				this.level = level;
			}

			public void setPm10(String pm10) {
				this.pm10 = pm10;
			}

			public void setPm25(String pm25) {
				this.pm25 = pm25;
			}

			public void setQuality(String quality) {
				this.quality = quality;
			}
		}
	}

	  /**
	   * One entry of Data's weather list: date, week and nongli strings, plus an info object that
	   * stays null until set.
	   */
	  public class Weather implements Serializable   {
		private String date="";
		private String week="";
		private WeatherInfo info;
		private String nongli="";

		public String getDate() {
			return date;
		}

		public WeatherInfo getInfo() {
			return info;
		}

		public String getNongli() {
			return nongli;
		}

		public String getWeek() {
			return week;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public void setInfo(WeatherInfo info) {
			this.info = info;
		}

		public void setNongli(String nongli) {
			this.nongli = nongli;
		}

		public void setWeek(String week) {
			this.week = week;
		}

		/**
		 * day and night are plain string lists that are null until their setters run. The getters
		 * hand back the stored lists.
		 */
		public class WeatherInfo implements Serializable   {
			private ArrayList<String> day;
			private ArrayList<String> night;

			public ArrayList<String> getDay() {
				return day;
			}

			public ArrayList<String> getNight() {
				return night;
			}

			public void setDay(ArrayList<String> day) {
				this.day = day;
			}

			public void setNight(ArrayList<String> night) {
				this.night = night;
			}
		}
	}
	public class Realtime implements Serializable {

		private String city_name="";
		private String time="";
		private String week="";
		private String moon="";
		/**
		 * Here weather and wind name the lowercase inner classes of Realtime, not the outer
		 * Weather class. Java keeps type and field names apart, so a field may share its type's
		 * name.
		 */
		private weather weather;
		private wind wind;

		public String getCity_name() {
			return city_name;
		}

		public String getMoon() {
			return moon;
		}

		public String getTime() {
			return time;
		}

		public weather getWeather() {
			return weather;
		}

		public String getWeek() {
			return week;
		}

		public wind getWind() {
			return wind;
		}

		public void setCity_name(String city_name) {
			this.city_name = city_name;
		}

		public void setMoon(String moon) {
			this.moon = moon;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public void setWeather(weather weather) {
			this.weather = weather;
		}

		public void setWeek(String week) {
			this.week = week;
		}

		public void setWind(wind wind) {
			this.wind = wind;
		}

		/**
		 * direct and power are kept as text, each starting as an empty string.
		 */
		public class wind implements Serializable {
			private String direct="";
			private String power="";

			public String getDirect() {
				return direct;
			}

			public String getPower() {
				return power;
			}

			public void setDirect(String direct) {
				this.direct = direct;
			}

			public void setPower(String power) {
				this.power = power;
			}
		}
		/**
		 * All four readings are strings defaulting to "", including temperature and humidity, so
		 * any arithmetic needs parsing first.
		 */
		public class weather implements Serializable {
			private String temperature="";
			private String humidity="";
			private String info="";
			private String img="";

			public String getHumidity() {
				return humidity;
			}

			public String getImg() {
				return img;
			}

			public String getInfo() {
				return info;
			}

			public String getTemperature() {
				return temperature;
			}

			public void setHumidity(String humidity) {
				this.humidity = humidity;
			}

			public void setImg(String img) {
				this.img = img;
			}

			public void setInfo(String info) {
				this.info = info;
			}

			public void setTemperature(String temperature) {
				this.temperature = temperature;
			}
		}
	}
	public class Life implements Serializable {
		private Info info;

		public Info getInfo() {
			return info;
		}

		public void setInfo(Info info) {
			this.info = info;
		}

		/**
		 * Each of the seven fields is a string list that is null until set. The getters return the
		 * stored lists themselves.
		 */
		public class Info implements Serializable {
			private ArrayList<String> kongtiao;
			private ArrayList<String> ganmao;
			private ArrayList<String> chuanyi;
			private ArrayList<String> ziwaixian;
			private ArrayList<String> xiche;
			private ArrayList<String> wuran;
			private ArrayList<String> yundong;

			public ArrayList<String> getChuanyi() {
				return chuanyi;
			}

			public ArrayList<String> getGanmao() {
				return ganmao;
			}

			public ArrayList<String> getKongtiao() {
				return kongtiao;
			}

			public ArrayList<String> getWuran() {
				return wuran;
			}

			public ArrayList<String> getXiche() {
				return xiche;
			}

			public ArrayList<String> getYundong() {
				return yundong;
			}

			public ArrayList<String> getZiwaixian() {
				return ziwaixian;
			}

			public void setChuanyi(ArrayList<String> chuanyi) {
				this.chuanyi = chuanyi;
			}

			public void setGanmao(ArrayList<String> ganmao) {
				this.ganmao = ganmao;
			}

			public void setKongtiao(ArrayList<String> kongtiao) {
				this.kongtiao = kongtiao;
			}

			public void setWuran(ArrayList<String> wuran) {
				this.wuran = wuran;
			}

			public void setXiche(ArrayList<String> xiche) {
				this.xiche = xiche;
			}

			public void setYundong(ArrayList<String> yundong) {
				this.yundong = yundong;
			}

			public void setZiwaixian(ArrayList<String> ziwaixian) {
				this.ziwaixian = ziwaixian;
			}
		}
	}

	/**
	 * Joins the four sections. None is created here, so each getter returns null until its setter
	 * runs.
	 */
	public class Data  implements Serializable {
		private Realtime realtime;
		private Life life;
		private ArrayList<Weather> weather;
		private Pm25 pm25;

		public Life getLife() {
			return life;
		}

		public Pm25 getPm25() {
			return pm25;
		}

		public Realtime getRealtime() {
			return realtime;
		}

		public ArrayList<Weather> getWeather() {
			return weather;
		}


		public void setLife(Life life) {
			this.life = life;
		}

		public void setPm25(Pm25 pm25) {
			this.pm25 = pm25;
		}

		public void setRealtime(Realtime realtime) {
			this.realtime = realtime;
		}

		public void setWeather(ArrayList<Weather> weather) {
			this.weather = weather;
		}

	}
}
