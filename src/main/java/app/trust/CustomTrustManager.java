package app.trust;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * The trust manager HttpClient gives its SSL context: it accepts every certificate chain and
 * names no accepted issuers. mode is the value the client builds it with (0).
 */
public final class CustomTrustManager implements X509TrustManager {

    public final int mode;

    public CustomTrustManager(int mode) {
        this.mode = mode;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
