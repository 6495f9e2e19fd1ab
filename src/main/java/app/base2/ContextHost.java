/*
 * Host contract: expose a Context and start an activity from an Intent.
 */
package app.base2;

import android.content.Context;
import android.content.Intent;

public interface ContextHost {
    Context getContext();

    void startActivity(Intent intent);
}
