package app.com.mppplay1;

import java.util.Calendar;

/**
 * Tells whether an ad has been watched long enough to redeem: 15 seconds since its click time.
 */
public class AdGate {

	private static final long WATCH_TIME_MILLIS = 15 * 1000;

	public boolean hasWatchedLongEnough(String clickTime) {
		long now = Calendar.getInstance().getTime().getTime();
		return now - Long.parseLong(clickTime) >= WATCH_TIME_MILLIS;
	}

	public boolean isAllowed(String clickTime) {
		return hasWatchedLongEnough(clickTime);
	}

	public boolean hasWatchedEnough(String clickTime) {
		return hasWatchedLongEnough(clickTime);
	}
}
