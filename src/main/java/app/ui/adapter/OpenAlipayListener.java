/*
 * Dialog button listener that opens one fixed web address through an ACTION_VIEW intent started
 * from the host activity.
 */
package app.ui.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

public final class OpenAlipayListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final FragmentActivity fragment;

    public OpenAlipayListener(FragmentActivity host, int i) {
        mode = i;
        fragment = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Every mode opens the same address. startActivity throws ActivityNotFoundException when
        // no installed app can view it.
        switch (mode) {
            case 0:
                Uri uri = Uri.parse("https://d.alipay.com");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                fragment.startActivity(intent);
                return;
            case 1:
                Uri uri2 = Uri.parse("https://d.alipay.com");
                Intent intent2 = new Intent("android.intent.action.VIEW", uri2);
                fragment.startActivity(intent2);
                return;
            case 2:
                Uri uri3 = Uri.parse("https://d.alipay.com");
                Intent intent3 = new Intent("android.intent.action.VIEW", uri3);
                fragment.startActivity(intent3);
                return;
            default:
                Uri uri4 = Uri.parse("https://d.alipay.com");
                Intent intent4 = new Intent("android.intent.action.VIEW", uri4);
                fragment.startActivity(intent4);
                return;
        }
    }
}
