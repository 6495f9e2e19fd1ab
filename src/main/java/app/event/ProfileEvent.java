package app.event;

/**
 * Posted on the EventBus when the birth data of the chart screens changes (a record picked, a
 * place picked). Subscribers copy the fields into their own and rebuild their readings.
 */
public final class ProfileEvent {
    public final String year;
    public final String month;
    public final String day;
    public final String hour;
    public final String minute;
    public final String name;
    public final String sex;
    /** 单/复 flag of the screens that post it (an index such as the record's isf). */
    public final int danfu;
    public final String lon;
    public final String lat;

    public ProfileEvent(String year, String month, String day, String hour, String minute, String name,
                        String sex, int danfu, String lon, String lat) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.name = name;
        this.sex = sex;
        this.danfu = danfu;
        this.lon = lon;
        this.lat = lat;
    }
}
