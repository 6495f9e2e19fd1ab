/*
 * Decides whether a TLS hostname is accepted. Mode 0 accepts every host; any other mode rejects a
 * null or empty hostname and any entry found in HostBlocklist.hosts.
 */
package app.http;

import android.text.TextUtils;

import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import app.hosts.HostBlocklist;

public final class HostnameFilter implements HostnameVerifier {
    public final int mode;

    public HostnameFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        switch (mode) {
            case 0:
                return true;
            default:
                if (TextUtils.isEmpty(hostname)) return false;
                // The lookup uses exact, case-sensitive String.equals, so a subdomain of a listed
                // host is still accepted.
                return !Arrays.asList(HostBlocklist.hosts).contains(hostname);
        }
    }
}
