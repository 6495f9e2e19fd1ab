package compat;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the screens that take the AppCompat theme and action bar (the widget screens). */
public abstract class CompatActivity extends AppCompatActivity {
}
