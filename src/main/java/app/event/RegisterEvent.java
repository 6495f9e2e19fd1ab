package app.event;

/**
 * Posted when an account has been registered, carrying the account and password so that the login
 * screen can fill them in.
 */
public final class RegisterEvent {
    public String account;
    public String password;
}
