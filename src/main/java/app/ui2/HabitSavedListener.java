package app.ui2;

/**
 * Told after the habit or todo dialog has written its item to the database.
 */
public interface HabitSavedListener {
    void onSaved();
}
