/*
 * Checks TLS host names. The certificate, name-list and socket checks pass straight to Apache's
 * BrowserCompatHostnameVerifier, which throws on a mismatch.
 */
package app.http.loopj;

import java.io.IOException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.conn.ssl.X509HostnameVerifier;

class CheckingHostnameVerifier implements X509HostnameVerifier {
    final LoopjRequester outer;
    private final X509HostnameVerifier delegate = new BrowserCompatHostnameVerifier();

    CheckingHostnameVerifier(LoopjRequester outer) {
        this.outer = outer;
    }

    @Override
    public void verify(String host, String[] cns, String[] subjectAlts) throws SSLException {
        delegate.verify(host, cns, subjectAlts);
    }

    @Override
    public void verify(String host, X509Certificate cert) throws SSLException {
        delegate.verify(host, cert);
    }

    @Override
    public void verify(String host, SSLSocket ssl) throws IOException {
        delegate.verify(host, ssl);
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        // The session check does no matching and returns false for every host, which under the
        // HostnameVerifier contract reports a mismatch.
        return false;
    }

}
