package app.event;

/**
 * Posted when the birth time of the zodiac naming page has been chosen (solar date, already
 * converted when the pick was lunar); naming.ZodiacFragment keeps it.
 */
public final class BirthEvent {
    public final String year;
    public final String month;
    public final String day;
    public final String hour;
    public final String minute;

    public BirthEvent(String year, String month, String day, String hour, String minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }
}
