/*
 * Reads a URL's whole response into memory through HttpURLConnection, with 30-second connect and
 * read timeouts, and disconnects in finally whether the read worked or threw.
 */
package org.norredex.lazyload;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Makes the HTTP calls to the web service
 * */
public class ServiceHandler {

	public ServiceHandler() {

	}

	/**
	 * Returns the response body, or null when the request fails or the server answers an error
	 * status (getInputStream throws then). Method 1 is GET, the only one the screens use.
	 */
	public String makeServiceCall(String url, int method) {
		HttpURLConnection conn = null;
		try {
			// The JVM's proxy system properties apply to this connection, which is how the tests
			// route these calls to ShopService.
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			Utils.CopyStream(is, os);
			is.close();
			// The bytes are decoded as UTF-8 whatever charset the response declares.
			return os.toString("UTF-8");
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
