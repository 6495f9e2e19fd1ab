/*
 * Contract for any object that can hand out a Context.
 */
package app.base2;

import android.content.Context;

public interface ContextProvider {
    Context getContext();
}
