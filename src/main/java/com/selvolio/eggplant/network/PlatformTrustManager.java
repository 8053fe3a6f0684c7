/*
 * X509 trust manager that forwards client and server chain checks and issuer queries to the
 * platform's default X509 trust manager, looked up once per instance at construction. If that
 * lookup fails, every chain check throws CertificateException and no issuers are reported, so no
 * certificate is accepted.
 */
package com.selvolio.eggplant.network;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class PlatformTrustManager implements X509TrustManager{

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		// A null delegate means the lookup below found no X509 manager or failed; rejecting here
		// keeps a missing delegate from passing the check.
		if (platformTrustManager == null) {
			throw new CertificateException("No X509TrustManager available");
		}
		platformTrustManager.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		if (platformTrustManager == null) {
			throw new CertificateException("No X509TrustManager available");
		}
		platformTrustManager.checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		if (platformTrustManager == null) {
			// With no delegate there are no trusted issuers, so an empty array is returned rather
			// than null.
			return new X509Certificate[0];
		}
		return platformTrustManager.getAcceptedIssuers();
	}
	
	final PlatformTrustSocketFactory owner;
	private final X509TrustManager platformTrustManager;
    /**
     * The owner is only stored; the delegate is resolved here, so each new instance repeats the
     * factory lookup.
     */
    PlatformTrustManager(PlatformTrustSocketFactory owner){
    	this.owner = owner;
    	this.platformTrustManager = loadPlatformTrustManager();
    }

	private static X509TrustManager loadPlatformTrustManager() {
		try {
			TrustManagerFactory tmf = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory load the platform's default trust store.
			tmf.init((KeyStore) null);
			// Only the first X509TrustManager in the factory's list is used; any others are
			// ignored.
			for (TrustManager tm : tmf.getTrustManagers()) {
				if (tm instanceof X509TrustManager) {
					return (X509TrustManager) tm;
				}
			}
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		}
		// Reached when no X509 manager exists or the factory threw; callers treat null as reject
		// everything.
		return null;
	}
}
