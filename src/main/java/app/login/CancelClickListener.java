package app.login;

/**
 * Told when a login-screen dialog is set up (onSetup) and when it is cancelled (onCancel), so the
 * screen can switch its login button on and back off.
 */
public interface CancelClickListener {
    void onSetup();

    void onCancel();
}
