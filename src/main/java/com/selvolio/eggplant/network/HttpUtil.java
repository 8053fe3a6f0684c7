/*
 * Blocking HTTP helpers on the Apache HttpClient API. A static factory builds a pooled client that
 * knows both http and https; httpPost uses such a client to send a UTF-8 form-encoded body, while
 * httpGet fetches a URL with a plain default client. Both request methods hand back the response
 * body as a string, or null when the request throws, and log the URL, status or parameter names as
 * they go.
 */
package com.selvolio.eggplant.network;

import android.util.Log;

import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpUtil {
	
	/**
	* 创建HttpClient，支持http和https
	*/
	public static HttpClient createHttpClient() {
		// Any exception while building the configured client is swallowed and a plain
		// DefaultHttpClient with default settings is returned, so callers always get a client but
		// may lose the HTTP/1.1 and UTF-8 parameters and the explicit scheme setup.
		try {
			// https uses the system trust store and standard hostname checks
			SSLSocketFactory sslFactory = SSLSocketFactory.getSocketFactory();

			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

			SchemeRegistry schReg = new SchemeRegistry();
			// Port 80 for http and 443 for https are only the defaults used when a URL names no
			// port.
			schReg.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			schReg.register(new Scheme("https", sslFactory, 443));

			// The thread-safe manager lets one client be used from several threads at once,
			// sharing pooled connections under the same parameters.
			ClientConnectionManager conMgr = new ThreadSafeClientConnManager(
					params, schReg);

			DefaultHttpClient client = new DefaultHttpClient(conMgr, params);
			return client;
		} catch (Exception e) {
			return new DefaultHttpClient();
		}
	}
	
	/**
	 * Returns the body only for status 200 with a non-null entity; any other status, a missing
	 * entity, a malformed URI or an I/O error yields null, so callers cannot tell these cases
	 * apart.
	 */
	public String httpGet(String url){
		Log.d("httpGet","request url-->"+url);
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpGet request = new HttpGet(new URI(url));
			HttpResponse response = httpClient.execute(request);
			int statusCode = response.getStatusLine().getStatusCode();
			Log.d("httpGet","statusCode-->"+statusCode);
			if(statusCode == HttpStatus.SC_OK){
				HttpEntity entity = response.getEntity();
				if(entity != null){
					String result = EntityUtils.toString(entity);
					System.out.println("json-> "+result);
					return result;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Unlike httpGet, the body is returned for any status code (a 500 page comes back as a string
	 * too); null results only when an exception is thrown or the response has no entity.
	 */
	public String httpPost(String url, Map params){
		String result = null;
		
		HttpClient httpClient = createHttpClient();
		try {
			
			HttpPost request = new HttpPost(new URI(url));

			request.setHeader("Content-Type",
					"application/x-www-form-urlencoded;charset=utf-8");

			List<NameValuePair> paramsList = new ArrayList<NameValuePair>();

			if (params != null) {
				Iterator it;
				String key, value;
				Log.e("uploadFile", "params:" + params.keySet());
				// The pair is added in the loop's update clause, which runs after each body, so
				// each BasicNameValuePair uses the key and value read just before.
				for (it = params.keySet().iterator(); it.hasNext(); paramsList
						.add(new BasicNameValuePair(key, value))) {
					// Keys and values must be Strings; any other type throws ClassCastException,
					// which the catch below turns into a null result.
					key = (String) it.next();
					value = (String) params.get(key);
					Log.e("test", String.valueOf(key));
				}
			}
			// The parameters are percent-encoded as UTF-8, matching the charset in the header
			// above; an empty map still sends an empty form body.
			request.setEntity(new UrlEncodedFormEntity(paramsList, "utf-8"));
			
			HttpResponse httpResponse = httpClient.execute(request);
			HttpEntity httpEntity = httpResponse.getEntity();
			if (httpEntity != null) {
				result = EntityUtils.toString(httpEntity, "utf-8");
				System.out.println(httpResponse.getStatusLine());
			}

		} catch (Exception e) {
			e.printStackTrace();
			
		} finally {
			// Shutting down the connection manager closes this client's connections, so each call
			// builds and discards its own client; this runs after the body has been read into
			// result.
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}
	
	/**
	 * Shared verifier instance that defers to the platform's default hostname check.
	 */
	static final HostnameVerifier platformVerifier = new PlatformHostnameVerifier();
}
