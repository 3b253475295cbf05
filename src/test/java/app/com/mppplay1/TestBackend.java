package app.com.mppplay1;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.Backend;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts the backend stand-in once and points the app at it; signs the seed's user in as the sign-in
 * screens would, and waits for the backend's answers on the main looper.
 */
final class TestBackend {

	static final String MOBILE = "9876543210";
	static final String EMAIL = "asha@example.com";
	static final String USERNAME = "asha";
	static final String REFER_CODE = "ASHA2024";

	private static Backend backend;
	private static int port;

	private TestBackend() {
	}

	static synchronized Backend start() throws IOException {
		if (backend == null) {
			backend = new Backend(port, Paths.get("stubs", "backend", "seed.properties"));
			port = backend.port();
			System.setProperty("backend.url", "http://localhost:" + backend.port() + "/");
		}
		return backend;
	}

	/** Stops the backend, so that requests fail; the next start() starts it again on the same port. */
	static synchronized void stop() {
		backend.stop();
		backend = null;
	}

	static PreferenceStore signIn() {
		PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
		prefs.putString("Mobile", MOBILE);
		prefs.putString("Username", USERNAME);
		prefs.putString("ReferCode", REFER_CODE);
		return prefs;
	}

	/** Runs the main looper until the condition holds; fails after ten seconds. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.getAsBoolean())
				return;
			Thread.sleep(50);
		}
		throw new AssertionError("the app did not get the backend's answer in time");
	}
}
