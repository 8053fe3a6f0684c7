/*
 * Both createSocket overloads draw sockets from the sslContext field, so the trust decisions come
 * from a PlatformTrustManager rather than from whatever context super(trustStore) configured.
 */
package com.selvolio.eggplant.network;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * Apache SSLSocketFactory whose sockets come from its own TLS context. That context uses a
 * PlatformTrustManager, which delegates to the platform trust store.
 */
public class PlatformTrustSocketFactory extends SSLSocketFactory {
	
	public PlatformTrustSocketFactory(KeyStore trustStore)
			throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		super(trustStore);
		// Field initializers run right after super returns, so sslContext already exists here; it
		// is given no key managers, a single PlatformTrustManager and the default source of
		// randomness.
		this.sslContext.init(null, new TrustManager[] { new PlatformTrustManager(this) },
				null);
	}

	@Override
	public Socket createSocket() throws IOException {
		return this.sslContext.getSocketFactory().createSocket();
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
		// Wraps an already connected socket in TLS for the given host and port; autoClose decides
		// whether closing the TLS socket also closes the wrapped one.
		return this.sslContext.getSocketFactory().createSocket(socket,
				host, port, autoClose);
	}

	/**
	 * SSLContext.getInstance throws NoSuchAlgorithmException, which the constructor declares, so
	 * this initializer may throw it from construction.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");

}
