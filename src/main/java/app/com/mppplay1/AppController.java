/*
 * Keeps the running application reachable through a static field set in onCreate, so getInstance
 * returns null until then, and sends every request through one shared Volley queue.
 */
package app.com.mppplay1;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application: holds the one Volley request queue that every screen's requests go to.
 */
public class AppController extends Application {

	private static AppController instance;

	private RequestQueue requestQueue;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static synchronized AppController getInstance() {
		return instance;
	}

	public <T> void addToRequestQueue(Request<T> request, String tag) {
		request.setTag(tag);
		// The queue is built on the first request and reused by every later call.
		if (requestQueue == null)
			requestQueue = Volley.newRequestQueue(getApplicationContext());
		requestQueue.add(request);
	}
}
