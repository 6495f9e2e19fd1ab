/*
 * Holds a checked flag and a raw list of entries.
 */
package app.model;

import java.util.ArrayList;

public final class Selection2 {
    public boolean isChecked;
    public ArrayList entries;
}
