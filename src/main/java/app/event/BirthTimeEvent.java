package app.event;

/**
 * Posted when a birth time has been picked for the naming input (solar date, already converted
 * when the pick was lunar).
 */
public final class BirthTimeEvent {
    public final String year;
    public final String month;
    public final String day;
    public final String hour;
    public final String minute;

    public BirthTimeEvent(String year, String month, String day, String hour, String minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }
}
