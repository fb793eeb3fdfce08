package app.http.loopj;

import java.io.IOException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.X509HostnameVerifier;

class NoOpHostnameVerifier implements X509HostnameVerifier {
    final LoopjRequester outer;

    NoOpHostnameVerifier(LoopjRequester outer) {
        this.outer = outer;
    }

    @Override
    public void verify(String host, String[] cns, String[] subjectAlts) throws SSLException {
    }

    @Override
    public void verify(String host, X509Certificate cert) throws SSLException {
    }

    @Override
    public void verify(String host, SSLSocket ssl) throws IOException {
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        return false;
    }

}
