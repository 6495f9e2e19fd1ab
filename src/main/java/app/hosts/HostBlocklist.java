package app.hosts;

/**
 * Host names whose TLS connections HostnameFilter (mode 1) refuses. No host is blocked.
 */
public final class HostBlocklist {

    public static final String[] hosts = {};

    private HostBlocklist() {
    }
}
