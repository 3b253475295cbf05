package app.com.mppplay1;

import android.content.Context;

/**
 * The app's local data store; the redeem screens open it, and nothing here reads or writes it yet.
 */
public class DataStore {

	public DataStore(Context context) {
	}
}
