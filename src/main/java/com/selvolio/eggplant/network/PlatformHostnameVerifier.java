/*
 * Hostname verifier that fetches HttpsURLConnection's default verifier on every call and defers to
 * it, so a later change to that default takes effect here.
 */
package com.selvolio.eggplant.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class PlatformHostnameVerifier implements HostnameVerifier {
	

	@Override
	public boolean verify(String host, SSLSession session) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(host,
				session);
	}
}
