/*
 * Robolectric tests run each check over all eight redeem screens in SCREENS. They cover the coin
 * display and banners, and two redeem paths. A Facebook banner click redeems after a countdown,
 * and an AdMob ad redeems only if it stays open 15 seconds. The tests also cover refused and
 * failed redeems and the no-network case. The main looper is idled by hand over virtual time to
 * run countdowns. Redeem answers arrive asynchronously, so tests poll with TestBackend.waitFor.
 */
package app.com.mppplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.com.mppi61play6.R;

import backend.Backend;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RedeemActivityTest {

	/** Each redeem screen with its number N: it uses CoinN and posts GameCounter 61+N. */
	private static final Object[][] SCREENS = {
			{RedeemActivity1.class, 1}, {RedeemActivity3.class, 3}, {RedeemActivity4.class, 4},
			{RedeemActivity5.class, 5}, {RedeemActivity6.class, 6}, {RedeemActivity7.class, 7},
			{RedeemActivity8.class, 8}, {RedeemActivity10.class, 10}};

	/**
	 * With three containers of each kind, picking by N mod 3 spreads the screens over all three:
	 * N=3 gives 0, N=5 gives 2, and N=10 gives 1.
	 */
	private static final int[] FACEBOOK_BANNERS = {R.id.fbanner0, R.id.fbanner1, R.id.fbanner2};
	private static final int[] ADMOB_BANNERS = {R.id.banner0, R.id.banner1, R.id.banner2};

	private Backend backend;
	private PreferenceStore prefs;

	@Before
	public void setUp() throws Exception {
		backend = TestBackend.start();
		prefs = TestBackend.signIn();
	}

	private static AppCompatActivity open(Object[] screen) {
		return start(screen).get();
	}

	private static ActivityController<? extends AppCompatActivity> start(Object[] screen) {
		ActivityController<? extends AppCompatActivity> controller = Robolectric.buildActivity(
				((Class<?>) screen[0]).asSubclass(AppCompatActivity.class)).setup();
		// Runs the tasks queued during setup, so the views and the interstitial exist before the
		// test reads them.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	private static View banner(Activity activity, int container) {
		// Each container holds its ad view as its first child.
		return ((ViewGroup) activity.findViewById(container)).getChildAt(0);
	}

	private int balance() {
		return Integer.parseInt(backend.data.getProperty("user.1.Balance"));
	}

	/** Waits for the redeem answer: the coins reset to "0" and the backend's message. */
	private void waitForRedeem(final String coinKey, int game, int coins, int balanceBefore) throws Exception {
		// The coins reading "0" shows the answer was handled. For N=3 with 10 coins and a balance
		// of 100, the toast reads game 64 and Balance: 110.
		TestBackend.waitFor(() -> "0".equals(prefs.getString(coinKey)));
		assertTrue(ShadowToast.showedToast(
				coins + " coins redeemed from game " + game + ". Balance: " + (balanceBefore + coins)));
	}

	@Test
	public void openShowsCoinsBannersInterstitialAndUpCloses() {
		for (Object[] screen : SCREENS) {
			// Coins of "3" followed by N, such as 31 for screen 1 or 310 for screen 10, so each
			// screen's display differs.
			prefs.putString("Coin" + screen[1], "3" + screen[1]);
			AppCompatActivity activity = open(screen);
			assertEquals("COIN : 3" + screen[1], ((TextView) activity.findViewById(R.id.coin)).getText().toString());
			for (int container : FACEBOOK_BANNERS)
				assertTrue(banner(activity, container) instanceof com.facebook.ads.AdView);
			for (int container : ADMOB_BANNERS)
				assertTrue(banner(activity, container) instanceof com.google.android.gms.ads.AdView);
			// With a network present, the refresh button stays hidden.
			assertEquals(View.GONE, activity.findViewById(R.id.refresh).getVisibility());
			Dialog interstitial = ShadowDialog.getLatestDialog();
			assertNotNull(interstitial);
			assertTrue(interstitial.isShowing());

			ActionBar bar = activity.getSupportActionBar();
			assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
			shadowOf(activity).clickMenuItem(android.R.id.home);
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void facebookBannerClickCountsDownThenRedeems() throws Exception {
		for (Object[] screen : SCREENS) {
			int n = (Integer) screen[1];
			prefs.putString("Coin" + n, "10");
			// Clearing the click time means the click must store a fresh one.
			prefs.putString("AdClickTime", "");
			AppCompatActivity activity = open(screen);
			int before = balance();

			banner(activity, FACEBOOK_BANNERS[n % 3]).performClick();
			assertFalse(prefs.getAdClickTime().isEmpty());
			// nothing is sent before the countdown ends
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			assertEquals("10", prefs.getString("Coin" + n));
			// Seven seconds in all passes the countdown, while five did not.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			waitForRedeem("Coin" + n, 61 + n, 10, before);
		}
	}

	@Test
	public void bannerCountdownRedeemsOnceAndNotForAScreenThatIsGone() throws Exception {
		for (Object[] screen : SCREENS) {
			int n = (Integer) screen[1];
			prefs.putString("Coin" + n, "10");
			ActivityController<? extends AppCompatActivity> controller = start(screen);
			View banner = banner(controller.get(), R.id.fbanner0);
			int before = balance();

			// two clicks, one redeem
			banner.performClick();
			banner.performClick();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
			waitForRedeem("Coin" + n, 61 + n, 10, before);
			// A real pause then another idle lets any second answer arrive, which would have
			// raised the balance above one credit.
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(before + 10, balance());

			// refreshed during the countdown: the old screen sends nothing
			prefs.putString("Coin" + n, "10");
			banner.performClick();
			controller.get().findViewById(R.id.refresh).performClick();
			// The old screen is destroyed while its countdown runs.
			controller.pause().stop().destroy();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("10", prefs.getString("Coin" + n));
			assertEquals(before + 10, balance());
		}
	}

	@Test
	public void failedRedeemClosesTheWaitDialogAndSaysSo() throws Exception {
		// Stopped so requests fail, and restarted in finally so later tests have a backend.
		TestBackend.stop();
		try {
			for (Object[] screen : SCREENS) {
				int n = (Integer) screen[1];
				prefs.putString("Coin" + n, "10");
				AppCompatActivity activity = open(screen);
				banner(activity, R.id.fbanner0).performClick();
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
				// The latest dialog is the wait dialog shown while the request runs.
				Dialog wait = ShadowDialog.getLatestDialog();
				TestBackend.waitFor(() -> "Redeem failed".equals(ShadowToast.getTextOfLatestToast()));
				assertFalse(wait.isShowing());
				// A failed redeem keeps the coins.
				assertEquals("10", prefs.getString("Coin" + n));
			}
		} finally {
			TestBackend.start();
		}
	}

	@Test
	public void redeemWithoutCoinsShowsTheBackendsMessage() throws Exception {
		// SCREENS[1] is screen 3, whose Coin3 is never set here, so it reads empty and the backend
		// refuses.
		AppCompatActivity activity = open(SCREENS[1]);
		int before = balance();
		banner(activity, R.id.fbanner0).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
		TestBackend.waitFor(() -> "No coins to redeem".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", prefs.getString("Coin3"));
		assertEquals(before, balance());
	}

	@Test
	public void admobBannerRedeemsOnlyAfterFifteenSecondsOfWatching() throws Exception {
		// Holds the second, left-open ad dialog of each screen, to be closed after the wait.
		List<Dialog> watched = new ArrayList<>();
		for (Object[] screen : SCREENS) {
			int n = (Integer) screen[1];
			prefs.putString("Coin" + n, "20");
			AppCompatActivity activity = open(screen);
			View admob = banner(activity, ADMOB_BANNERS[n % 3]);

			// opened and closed at once: too short
			admob.performClick();
			Dialog ad = ShadowDialog.getLatestDialog();
			// Closing at once leaves under 15 seconds since the stored click time.
			ad.onBackPressed();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(ad.isShowing());
			assertEquals("Sorry, Ads Watching Time 15 Seconds", ShadowToast.getTextOfLatestToast());
			assertEquals("20", prefs.getString("Coin" + n));

			admob.performClick();
			watched.add(ShadowDialog.getLatestDialog());
		}

		// Real time, not looper time, passes, so every second click is over 15 seconds old.
		Thread.sleep(15_500);
		for (int i = 0; i < SCREENS.length; i++) {
			int n = (Integer) SCREENS[i][1];
			int before = balance();
			// Closing a watched ad redeems its 20 coins.
			watched.get(i).onBackPressed();
			waitForRedeem("Coin" + n, 61 + n, 20, before);
		}
	}

	@Test
	public void withNoNetworkRefreshShowsAndReopensTheScreen() {
		ConnectivityManager connectivity = (ConnectivityManager)
				RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, each screen shows its refresh button.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		for (Object[] screen : SCREENS) {
			AppCompatActivity activity = open(screen);
			View refresh = activity.findViewById(R.id.refresh);
			assertEquals(View.VISIBLE, refresh.getVisibility());

			refresh.performClick();
			// Refresh finishes the screen and starts the same class again.
			assertTrue(activity.isFinishing());
			assertEquals(((Class<?>) screen[0]).getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
