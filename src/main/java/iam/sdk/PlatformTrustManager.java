/*
 * An X509TrustManager that forwards every client check, server check and accepted-issuer query to
 * the platform's default X509 trust manager, looked up once when the instance is created.
 */
package iam.sdk;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class PlatformTrustManager implements X509TrustManager {
    /**
     * Resolved in the field initializer, so construction throws IllegalStateException if no
     * default manager can be found.
     */
    private final X509TrustManager delegate = defaultTrustManager();

    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory use the runtime's default trust store.
            factory.init((KeyStore) null);
            // Takes the first X509TrustManager the factory returns; other TrustManager kinds are
            // skipped.
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Checked security exceptions are rethrown unchecked with the cause kept.
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No default X509TrustManager available");
    }

    @Override // javax.net.ssl.X509TrustManager
    public final void checkClientTrusted(X509Certificate[] x509CertificateArr, String authType) throws CertificateException {
        this.delegate.checkClientTrusted(x509CertificateArr, authType);
    }

    @Override // javax.net.ssl.X509TrustManager
    public final void checkServerTrusted(X509Certificate[] x509CertificateArr, String authType) throws CertificateException {
        this.delegate.checkServerTrusted(x509CertificateArr, authType);
    }

    @Override // javax.net.ssl.X509TrustManager
    public final X509Certificate[] getAcceptedIssuers() {
        return this.delegate.getAcceptedIssuers();
    }
}
