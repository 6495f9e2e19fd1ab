/*
 * Dialog button handler that opens a fixed web address through an ACTION_VIEW intent started from
 * the stored activity. Modes 0 to 4 and every other mode build the same intent.
 */
package com.torlevo.five.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class AlipayLinkClickListener implements android.content.DialogInterface.OnClickListener {

    public final Activity activity;

    /**
     * Selects the branch in onClick; all values lead to the same intent.
     */
    public final int mode;

    public AlipayLinkClickListener(Activity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://d.alipay.com"));
                this.activity.startActivity(intent);
                return;
            default:
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://d.alipay.com"));
                this.activity.startActivity(intent2);
                return;
        }
    }
}
