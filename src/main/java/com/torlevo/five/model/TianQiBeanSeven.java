/*
 * Holds one weather response for a city: top-level city and status fields, a single AqiBean of
 * air-quality readings and advice, and a list of DataBean entries, each of which nests hourly
 * rows, alarms and index items. Every class here only stores and returns values, with no checks or
 * conversions. Setters keep the exact object passed in, so any list is shared between the bean and
 * whoever supplied or later reads it. All nested types are static and implement Serializable, so
 * the whole tree can go through Java serialization as long as the list objects placed in it are
 * serializable too.
 */
package com.torlevo.five.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in any nested class, so Java derives one from the class
 * shape; adding, removing or retyping a field makes previously serialized instances fail to
 * deserialize.
 */
public class TianQiBeanSeven implements Serializable {

    /**
     * city, country, cityid, cityEn and countryEn are independent of the same-named fields in
     * AqiBean; nothing copies values between them, so the two sets can disagree.
     */
    private String city;
    private String country;
    private String cityid;
    /**
     * Null until setAqi is called, so code reading air data from this object must handle a missing
     * AqiBean.
     */
    private AqiBean aqi;
    /**
     * Kept as raw text; no date parsing or validation happens in this class.
     */
    private String update_time;
    /**
     * errmsg and errcode are plain strings that this class never inspects; any success or failure
     * decision is left to the caller.
     */
    private String errmsg;
    private String cityEn;
    /**
     * errcode is a String rather than a number, so comparisons must use equals, and a numeric
     * check needs an explicit parse that can throw on non-digit text.
     */
    private String errcode;
    private String countryEn;
    /**
     * Defaults to 0 and is set on its own; nothing ties it to data.size(), so for example nums can
     * be 7 while data holds 3 entries or is null.
     */
    private int nums;
    /**
     * Null until set; it is never replaced with an empty list, so callers iterating it must check
     * for null first.
     */
    private List<DataBean> data;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public AqiBean getAqi() {
        return aqi;
    }

    public void setAqi(AqiBean aqi) {
        this.aqi = aqi;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getCityEn() {
        return cityEn;
    }

    public void setCityEn(String cityEn) {
        this.cityEn = cityEn;
    }

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getCountryEn() {
        return countryEn;
    }

    public void setCountryEn(String countryEn) {
        this.countryEn = countryEn;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the reference as given; passing null clears the forecast list, and later changes the
     * caller makes to the list show up here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created and serialized without a TianQiBeanSeven instance;
     * all 26 fields are String and start as null.
     */
    public static class AqiBean implements Serializable{

        /**
         * Six readings have a companion _desc field (no2, so2, pm25, pm10, o3, co); each value and
         * its description are set separately, so updating one does not touch the other.
         */
        private String no2_desc;
        private String so2;
        private String city;
        private String jinghuaqi;
        private String yundong;
        private String pm25_desc;
        private String o3;
        private String o3_desc;
        private String co;
        private String cityid;
        /**
         * air_tips, air_level and air also exist in DataBean; the two copies are separate fields
         * with no link between them.
         */
        private String air_tips;
        private String waichu;
        private String pm25;
        private String pm10_desc;
        private String country;
        private String countryEn;
        private String kaichuang;
        private String co_desc;
        private String air_level;
        private String so2_desc;
        private String kouzhao;
        private String no2;
        private String pm10;
        /**
         * A separate copy from the top-level update_time; either may be set without the other.
         */
        private String update_time;
        private String cityEn;
        private String air;

        public String getNo2_desc() {
            return no2_desc;
        }

        public void setNo2_desc(String no2_desc) {
            this.no2_desc = no2_desc;
        }

        public String getSo2() {
            return so2;
        }

        public void setSo2(String so2) {
            this.so2 = so2;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getJinghuaqi() {
            return jinghuaqi;
        }

        public void setJinghuaqi(String jinghuaqi) {
            this.jinghuaqi = jinghuaqi;
        }

        public String getYundong() {
            return yundong;
        }

        public void setYundong(String yundong) {
            this.yundong = yundong;
        }

        public String getPm25_desc() {
            return pm25_desc;
        }

        public void setPm25_desc(String pm25_desc) {
            this.pm25_desc = pm25_desc;
        }

        public String getO3() {
            return o3;
        }

        public void setO3(String o3) {
            this.o3 = o3;
        }

        public String getO3_desc() {
            return o3_desc;
        }

        public void setO3_desc(String o3_desc) {
            this.o3_desc = o3_desc;
        }

        public String getCo() {
            return co;
        }

        public void setCo(String co) {
            this.co = co;
        }

        public String getCityid() {
            return cityid;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        public String getAir_tips() {
            return air_tips;
        }

        public void setAir_tips(String air_tips) {
            this.air_tips = air_tips;
        }

        public String getWaichu() {
            return waichu;
        }

        public void setWaichu(String waichu) {
            this.waichu = waichu;
        }

        public String getPm25() {
            return pm25;
        }

        public void setPm25(String pm25) {
            this.pm25 = pm25;
        }

        public String getPm10_desc() {
            return pm10_desc;
        }

        public void setPm10_desc(String pm10_desc) {
            this.pm10_desc = pm10_desc;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getCountryEn() {
            return countryEn;
        }

        public void setCountryEn(String countryEn) {
            this.countryEn = countryEn;
        }

        public String getKaichuang() {
            return kaichuang;
        }

        public void setKaichuang(String kaichuang) {
            this.kaichuang = kaichuang;
        }

        public String getCo_desc() {
            return co_desc;
        }

        public void setCo_desc(String co_desc) {
            this.co_desc = co_desc;
        }

        public String getAir_level() {
            return air_level;
        }

        public void setAir_level(String air_level) {
            this.air_level = air_level;
        }

        public String getSo2_desc() {
            return so2_desc;
        }

        public void setSo2_desc(String so2_desc) {
            this.so2_desc = so2_desc;
        }

        public String getKouzhao() {
            return kouzhao;
        }

        public void setKouzhao(String kouzhao) {
            this.kouzhao = kouzhao;
        }

        public String getNo2() {
            return no2;
        }

        public void setNo2(String no2) {
            this.no2 = no2;
        }

        public String getPm10() {
            return pm10;
        }

        public void setPm10(String pm10) {
            this.pm10 = pm10;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getCityEn() {
            return cityEn;
        }

        public void setCityEn(String cityEn) {
            this.cityEn = cityEn;
        }

        public String getAir() {
            return air;
        }

        public void setAir(String air) {
            this.air = air;
        }
    }

    /**
     * Static nested class describing one entry of the data list; it holds mostly String fields
     * plus four lists (hours, win, alarm, index), and every field stays null until its setter
     * runs.
     */
    public static class DataBean implements Serializable{

        /**
         * tem, tem1 and tem2 are three independent strings; no ordering or relation between them
         * is enforced here, and any numeric comparison needs parsing first.
         */
        private String tem;
        private String rain;
        private String pressure;
        private String visibility;
        private String humidity;
        private String day;
        /**
         * win_meter and win_speed are two separate strings, and win is a list; setting one leaves
         * the others unchanged.
         */
        private String win_meter;
        private String air_tips;
        private String date;
        private String rain_pcpn;
        private String sunrise;
        private String sunset;
        private String uvIndex;
        private String wea_day_img;
        private String tem1;
        private String narrative;
        private String tem2;
        private String wea;
        private String wea_img;
        private String moonPhrase;
        private String week;
        private String air;
        private String air_level;
        private String uvDescription;
        private String moonrise;
        private String wea_night;
        private String phrase;
        private String wea_night_img;
        private String moonset;
        /**
         * A list of HoursBean rows; note that HoursBean has its own String field also named hours,
         * so getHours returns a list here but a String there.
         */
        private List<HoursBean> hours;
        /**
         * A list of strings here, whereas HoursBean.win is a single String; code moving values
         * between the two must convert explicitly.
         */
        private List<String> win;
        /**
         * Null rather than empty when never set, so a day with no alarms and a day whose alarms
         * were not filled in look the same unless the caller sets an empty list.
         */
        private List<AlarmBean> alarm;
        private String wea_day;
        private List<IndexBean> index;
        /**
         * Declared last but its accessors come first; field and method order has no effect on
         * behaviour.
         */
        private String win_speed;

        public String getWin_speed() {
            return win_speed;
        }

        public void setWin_speed(String win_speed) {
            this.win_speed = win_speed;
        }

        public String getTem() {
            return tem;
        }

        public void setTem(String tem) {
            this.tem = tem;
        }

        public String getRain() {
            return rain;
        }

        public void setRain(String rain) {
            this.rain = rain;
        }

        public String getPressure() {
            return pressure;
        }

        public void setPressure(String pressure) {
            this.pressure = pressure;
        }

        public String getVisibility() {
            return visibility;
        }

        public void setVisibility(String visibility) {
            this.visibility = visibility;
        }

        public String getHumidity() {
            return humidity;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getWin_meter() {
            return win_meter;
        }

        public void setWin_meter(String win_meter) {
            this.win_meter = win_meter;
        }

        public String getAir_tips() {
            return air_tips;
        }

        public void setAir_tips(String air_tips) {
            this.air_tips = air_tips;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getRain_pcpn() {
            return rain_pcpn;
        }

        public void setRain_pcpn(String rain_pcpn) {
            this.rain_pcpn = rain_pcpn;
        }

        public String getSunrise() {
            return sunrise;
        }

        public void setSunrise(String sunrise) {
            this.sunrise = sunrise;
        }

        public String getSunset() {
            return sunset;
        }

        public void setSunset(String sunset) {
            this.sunset = sunset;
        }

        public String getUvIndex() {
            return uvIndex;
        }

        public void setUvIndex(String uvIndex) {
            this.uvIndex = uvIndex;
        }

        public String getWea_day_img() {
            return wea_day_img;
        }

        public void setWea_day_img(String wea_day_img) {
            this.wea_day_img = wea_day_img;
        }

        public String getTem1() {
            return tem1;
        }

        public void setTem1(String tem1) {
            this.tem1 = tem1;
        }

        public String getNarrative() {
            return narrative;
        }

        public void setNarrative(String narrative) {
            this.narrative = narrative;
        }

        public String getTem2() {
            return tem2;
        }

        public void setTem2(String tem2) {
            this.tem2 = tem2;
        }

        public String getWea() {
            return wea;
        }

        public void setWea(String wea) {
            this.wea = wea;
        }

        public String getWea_img() {
            return wea_img;
        }

        public void setWea_img(String wea_img) {
            this.wea_img = wea_img;
        }

        public String getMoonPhrase() {
            return moonPhrase;
        }

        public void setMoonPhrase(String moonPhrase) {
            this.moonPhrase = moonPhrase;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getAir() {
            return air;
        }

        public void setAir(String air) {
            this.air = air;
        }

        public String getAir_level() {
            return air_level;
        }

        public void setAir_level(String air_level) {
            this.air_level = air_level;
        }

        public String getUvDescription() {
            return uvDescription;
        }

        public void setUvDescription(String uvDescription) {
            this.uvDescription = uvDescription;
        }

        public String getMoonrise() {
            return moonrise;
        }

        public void setMoonrise(String moonrise) {
            this.moonrise = moonrise;
        }

        public String getWea_night() {
            return wea_night;
        }

        public void setWea_night(String wea_night) {
            this.wea_night = wea_night;
        }

        public String getPhrase() {
            return phrase;
        }

        public void setPhrase(String phrase) {
            this.phrase = phrase;
        }

        public String getWea_night_img() {
            return wea_night_img;
        }

        public void setWea_night_img(String wea_night_img) {
            this.wea_night_img = wea_night_img;
        }

        public String getMoonset() {
            return moonset;
        }

        public void setMoonset(String moonset) {
            this.moonset = moonset;
        }

        /**
         * Returns the live list; callers that sort or filter the rows in place change what every
         * other reader of this DataBean sees.
         */
        public List<HoursBean> getHours() {
            return hours;
        }

        public void setHours(List<HoursBean> hours) {
            this.hours = hours;
        }

        /**
         * Returns the same list reference that was passed to setWin, or null if setWin was never
         * called.
         */
        public List<String> getWin() {
            return win;
        }

        public void setWin(List<String> win) {
            this.win = win;
        }

        /**
         * May return null; loop over the result only after a null check.
         */
        public List<AlarmBean> getAlarm() {
            return alarm;
        }

        public void setAlarm(List<AlarmBean> alarm) {
            this.alarm = alarm;
        }

        public String getWea_day() {
            return wea_day;
        }

        public void setWea_day(String wea_day) {
            this.wea_day = wea_day;
        }

        /**
         * Returns the stored list directly; an empty list and null are different states here.
         */
        public List<IndexBean> getIndex() {
            return index;
        }

        public void setIndex(List<IndexBean> index) {
            this.index = index;
        }

        /**
         * One hourly row of a DataBean: six String fields, each null until set, with no parsing of
         * time, temperature or wind values.
         */
        public static class HoursBean implements Serializable{

            private String hours;
            private String win_speed;
            private String wea;
            private String tem;
            private String wea_img;
            private String win;

            public String getHours() {
                return hours;
            }

            public void setHours(String hours) {
                this.hours = hours;
            }

            public String getWin_speed() {
                return win_speed;
            }

            public void setWin_speed(String win_speed) {
                this.win_speed = win_speed;
            }

            public String getWea() {
                return wea;
            }

            public void setWea(String wea) {
                this.wea = wea;
            }

            public String getTem() {
                return tem;
            }

            public void setTem(String tem) {
                this.tem = tem;
            }

            public String getWea_img() {
                return wea_img;
            }

            public void setWea_img(String wea_img) {
                this.wea_img = wea_img;
            }

            public String getWin() {
                return win;
            }

            public void setWin(String win) {
                this.win = win;
            }
        }

        /**
         * One alarm entry with four text fields; level and type are stored as strings, so any
         * ranking or grouping by them is done by string comparison or mapping outside this class.
         */
        public static class AlarmBean implements Serializable{

            private String alarm_content;
            private String alarm_level;
            private String alarm_title;
            private String alarm_type;

            public String getAlarm_content() {
                return alarm_content;
            }

            public void setAlarm_content(String alarm_content) {
                this.alarm_content = alarm_content;
            }

            public String getAlarm_level() {
                return alarm_level;
            }

            public void setAlarm_level(String alarm_level) {
                this.alarm_level = alarm_level;
            }

            public String getAlarm_title() {
                return alarm_title;
            }

            public void setAlarm_title(String alarm_title) {
                this.alarm_title = alarm_title;
            }

            public String getAlarm_type() {
                return alarm_type;
            }

            public void setAlarm_type(String alarm_type) {
                this.alarm_type = alarm_type;
            }
        }

        /**
         * One index entry made of a title, a level and a description, all stored as strings that
         * start as null.
         */
        public static class IndexBean implements Serializable{

            private String desc;
            private String level;
            private String title;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

        }
    }
}
