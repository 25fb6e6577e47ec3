/*
 * Pins server trust to a bundled certificate. A chain is accepted only if it has exactly two
 * entries, the second entry's public key equals the pinned certificate's key, and the leaf is
 * signed by that key and currently valid.
 */
package com.zx.a.dispatcher;

import com.quavafen.callshow.StringDecoder;

import java.math.BigInteger;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public class PinnedTrustManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A null chain, or one of any length other than 2, is rejected. A chain carrying an extra
        // intermediate or root therefore fails.
        if (chain == null || chain.length != 2) {
            throw new CertificateException(StringDecoder.decode(""));
        }
        final X509Certificate certificate = RequestUtils.loadCertificate();
        if (certificate == null) {
            throw new CertificateException(StringDecoder.decode(""));
        }
        // Keys are compared as the hex of their encoded bytes via BigInteger(1, …). Leading zero
        // bytes vanish on both sides alike, so equal encodings still match.
        String pinnedKey = new BigInteger(1, certificate.getPublicKey().getEncoded()).toString(16);

        PublicKey publicKey = chain[1].getPublicKey();
        String target = new BigInteger(1, publicKey.getEncoded()).toString(16);
        if (!pinnedKey.equals(target)) {
            throw new CertificateException(StringDecoder.decode(""));
        }

        try {
            // This ties the leaf to the pinned key. The key comparison above alone only checks the
            // second certificate.
            chain[0].verify(certificate.getPublicKey());
        } catch (Exception e) {
            throw new CertificateException(StringDecoder.decode(""));
        }
        try {
            // checkValidity throws if the leaf is expired or not yet valid, and that becomes a
            // CertificateException.
            chain[0].checkValidity();
        } catch (Exception e) {
            throw new CertificateException(StringDecoder.decode(""));
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
