/*
 * Abstract activity type that joins CompatActivity with ItemClickListener and declares no members.
 */
package widget;

import app.base.ItemClickListener;

import compat.CompatActivity;

public abstract class WidgetBaseActivity extends CompatActivity implements ItemClickListener {
}
