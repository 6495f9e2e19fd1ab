package event;

/**
 * Posted when the signed-in user changes; screens that show the user's data reload it.
 */
public final class LoginEvent {

    public LoginEvent() {
    }
}
