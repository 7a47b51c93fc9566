/*
 * Answers, from the Context it was built with, whether the system reports a connected active
 * network right now; each call asks again, and nothing is cached.
 */
package com.normetec;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the screens whether to load from the server or from the offline cache.
 */
public class ConnectionDetector {

	private Context _context;

	public ConnectionDetector(Context context) {
		this._context = context;
	}

	// True when the ConnectivityManager reports an active, connected network
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) _context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			// No active network, or one still connecting, also counts as offline.
			return info != null && info.isConnected();
		}
		return false;
	}
}
