package app.ui2;

/**
 * Opens the pending target when a user is logged in, else sends the user to login.
 */
public interface LoginCheckCallback {
    void checkLoginAndOpen();
}
