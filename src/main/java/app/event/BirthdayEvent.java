package app.event;

/** Posted on the EventBus after the user's birthday is chosen; the profile screens show it. */
public class BirthdayEvent {
    public final String birthday;

    public BirthdayEvent(String birthday) {
        this.birthday = birthday;
    }
}
