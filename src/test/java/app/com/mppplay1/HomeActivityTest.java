/*
 * Robolectric tests of the home screen against the test backend. Before each test the backend is
 * started and the seed user is signed in, and the home screen reads that user's stored values.
 * Because the backend's answers arrive asynchronously, tests poll with TestBackend.waitFor until
 * the slider list and the stored contacts are in place. The tests cover stored config and profile
 * values, the update dialog, slider rows, share and rating intents, drawer and bottom navigation,
 * the daily game reset and back handling. After each test, the two seed properties that some tests
 * change are put back.
 */
package app.com.mppplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.com.mppi61play6.R;

import backend.Backend;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	/**
	 * Gives tests the backend's data properties, to read expected values and to change what it
	 * answers.
	 */
	private Backend backend;
	private PreferenceStore prefs;

	@Before
	public void setUp() throws Exception {
		backend = TestBackend.start();
		// Sign-in comes after the backend starts and returns the store the screen reads the user's
		// mobile and refer code from.
		prefs = TestBackend.signIn();
	}

	@After
	public void restoreSeed() {
		// Puts back the seed version and the password that two tests change, so later tests get
		// the seed answers and a matching login.
		backend.data.setProperty("VERSION_NAME_WORK6", "1.0");
		backend.data.setProperty("password", ServerConfig.HEADER_PASSWORD);
	}

	private HomeActivity startHome() throws InterruptedException {
		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		final ListView list = home.findViewById(R.id.list);
		// Both answers must be handled: the slider answer sets the list's adapter, and the profile
		// answer stores MD_Support, the last contact the tests read.
		TestBackend.waitFor(() -> list.getAdapter() != null && !prefs.getValue("MD_Support").isEmpty());
		return home;
	}

	private static TextView header(HomeActivity home, int id) {
		NavigationView nav = home.findViewById(R.id.nav_view);
		// Header view 0 is the drawer header holding the profile's Mobile, Email and Username
		// fields.
		return nav.getHeaderView(0).findViewById(id);
	}

	/** Robolectric draws no frames: steps the drawer's closing as each frame would, until it is closed. */
	private static void waitUntilClosed(final DrawerLayout drawer) throws InterruptedException {
		TestBackend.waitFor(() -> {
			drawer.computeScroll();
			return !drawer.isDrawerOpen(GravityCompat.START);
		});
	}

	private static Intent nextStarted(HomeActivity home) {
		// Robolectric hands out each started intent once, so consecutive calls see consecutive
		// starts; it returns null when nothing was started.
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void startShowsEveryPartAndLoadsTheInterstitialsOnceConfigIsStored() throws Exception {
		HomeActivity home = startHome();
		assertNotNull(home.findViewById(R.id.toolbar));
		assertNotNull(home.findViewById(R.id.drawer_layout));
		assertNotNull(home.findViewById(R.id.navigation));
		assertNotNull(home.findViewById(R.id.ShareApp));
		assertNotNull(home.findViewById(R.id.Rating));

		// the first start has no ad units yet: no interstitial comes before the screen
		NavigationView nav = home.findViewById(R.id.nav_view);
		nav.getMenu().performIdentifierAction(R.id.nav_advertise, 0);
		// A null latest dialog means no dialog has been created in this test so far.
		assertEquals(null, ShadowDialog.getLatestDialog());

		// the next start loads both, with the units stored as I1 and I2
		assertEquals("unit-interstitial-1", prefs.getValue("I1"));
		HomeActivity again = startHome();
		NavigationView nav2 = again.findViewById(R.id.nav_view);
		nav2.getMenu().performIdentifierAction(R.id.nav_advertise, 0);
		// The first interstitial shows and the item still starts its screen.
		Dialog first = ShadowDialog.getLatestDialog();
		assertTrue(first.isShowing());
		assertEquals(AdsActivity.class.getName(), nextStarted(again).getComponent().getClassName());
		// A different item shows the second interstitial as a new dialog.
		nav2.getMenu().performIdentifierAction(R.id.nav_send, 0);
		Dialog second = ShadowDialog.getLatestDialog();
		assertNotSame(first, second);
		// each is shown once
		nav2.getMenu().performIdentifierAction(R.id.nav_notification, 0);
		// The latest dialog is still the second one, so no third interstitial appeared.
		assertSame(second, ShadowDialog.getLatestDialog());
	}

	@Test
	public void configValuesAreStored() throws Exception {
		startHome();
		// The config answer's values are stored under these names, while the backend keeps each
		// one under a config. prefix.
		String[] keys = {"Login1", "Login2", "Login3", "Reg1", "Reg2", "Reg3", "I1", "I2", "I3", "I4", "I5",
				"I6", "I7", "I8", "I9", "I10"};
		for (String key : keys)
			assertEquals(key, backend.data.getProperty("config." + key), prefs.getValue(key));
		// Covers Game1_1 through Game1_12.
		for (int n = 1; n <= 12; n++)
			assertEquals(backend.data.getProperty("config.Game1_" + n), prefs.getValue("Game1_" + n));
	}

	@Test
	public void profileFillsTheDrawerHeaderAndStoresTheContacts() throws Exception {
		HomeActivity home = startHome();
		assertEquals(TestBackend.MOBILE, header(home, R.id.Mobile).getText().toString());
		assertEquals(TestBackend.EMAIL, header(home, R.id.Email).getText().toString());
		assertEquals(TestBackend.USERNAME, header(home, R.id.Username).getText().toString());
		// Each support contact from the profile answer is stored under its own name.
		for (String contact : new String[]{"Plan_Support", "Technical_Support", "Account_Support",
				"Developer_Support", "MD_Support"})
			assertEquals(backend.data.getProperty(contact), prefs.getValue(contact));
		// With the seed version 1.0, no update dialog opens, unlike the 2.0 case below.
		assertEquals(null, ShadowDialog.getLatestDialog());
	}

	@Test
	public void unknownUserShowsTheBackendsMessage() throws Exception {
		// The backend does not know this mobile, so the profile answer carries its message as a
		// toast and the header stays empty.
		prefs.putString("Mobile", "9000000000");
		HomeActivity home = startHome();
		assertTrue(ShadowToast.showedToast("User not found"));
		assertEquals("", header(home, R.id.Mobile).getText().toString());
	}

	@Test
	public void newerVersionOpensTheUpdateDialogWhoseButtonOpensTheStore() throws Exception {
		// Above the seed's 1.0, so the profile answer reports a newer version.
		backend.data.setProperty("VERSION_NAME_WORK6", "2.0");
		HomeActivity home = startHome();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Confirm closes the dialog and opens the store page for the app's own package.
		dialog.findViewById(R.id.buttonConfirm).performClick();
		assertFalse(dialog.isShowing());
		Intent store = nextStarted(home);
		assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(),
				store.getDataString());
	}

	@Test
	public void refusedLoginShowsJsonErrorForProfileAndMessageForSlider() throws Exception {
		// The backend now expects a password that differs from the one the app sends, so it
		// refuses both the profile and the slider requests.
		backend.data.setProperty("password", "changed");
		// Built directly because startHome would wait forever for an adapter that never comes.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// One toast comes from each refused request.
		TestBackend.waitFor(() -> ShadowToast.shownToastCount() >= 2);
		// the refusal has no version: the profile's answer is malformed for the app
		assertTrue(ShadowToast.showedToast("Json error: No value for VERSION_NAME_WORK6"));
		assertTrue(ShadowToast.showedToast("Invalid login or password"));
		// A refused slider request leaves the list without an adapter.
		assertEquals(null, ((ListView) home.findViewById(R.id.list)).getAdapter());
	}

	@Test
	public void sliderRowsShowTheirItemsAndOpenTheirLinks() throws Exception {
		HomeActivity home = startHome();
		ListView list = home.findViewById(R.id.list);
		// The seed holds two slider offers.
		assertEquals(2, list.getAdapter().getCount());
		// Row index 1 is the second offer: the id view shows its title and the amount view shows
		// its link.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Offer 2", ((TextView) row.findViewById(R.id.id)).getText().toString());
		assertEquals("https://offers.example/2", ((TextView) row.findViewById(R.id.amount)).getText().toString());
		final ImageView image = row.findViewById(R.id.image);
		// The image loads asynchronously, so the test polls until a drawable is set.
		TestBackend.waitFor(() -> image.getDrawable() != null);

		row.performClick();
		Intent open = nextStarted(home);
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("https://offers.example/2", open.getDataString());
	}

	@Test
	public void shareButtonAndDrawerShareSendTheReferCodeAndMobile() throws Exception {
		HomeActivity home = startHome();
		home.findViewById(R.id.ShareApp).performClick();
		Intent share = nextStarted(home);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		String text = share.getStringExtra(Intent.EXTRA_TEXT);
		// The text carries the refer code after a colon, then a WhatsApp line with the mobile,
		// both taken from the sign-in.
		assertTrue(text.contains(": " + TestBackend.REFER_CODE + "\nWhatsApp~ " + TestBackend.MOBILE));

		NavigationView nav = home.findViewById(R.id.nav_view);
		nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
		// The drawer's share item sends exactly the same text as the button.
		assertEquals(text, nextStarted(home).getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void ratingOpensTheMarketOrSaysThereIsNone() throws Exception {
		HomeActivity home = startHome();
		home.findViewById(R.id.Rating).performClick();
		// By default Robolectric starts any intent, so the first click reaches the market.
		assertEquals("market://details?id=" + home.getPackageName(), nextStarted(home).getDataString());

		// With activity checking on, starting an intent that no activity handles throws, so the
		// screen falls back to its toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		home.findViewById(R.id.Rating).performClick();
		assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void drawerItemsOpenTheirScreensAndCloseTheDrawer() throws Exception {
		HomeActivity home = startHome();
		DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
		NavigationView nav = home.findViewById(R.id.nav_view);
		// Each drawer item paired with the screen class it must start.
		Object[][] screens = {
				{R.id.nav_advertise, AdsActivity.class}, {R.id.nav_game, GameActivity.class},
				{R.id.nav_game1, GameActivity1.class}, {R.id.nav_game2, GameActivity2.class},
				{R.id.nav_game3, GameActivity3.class}, {R.id.nav_game4, GameActivity4.class},
				{R.id.nav_game5, GameActivity5.class}, {R.id.nav_game6, GameActivity6.class},
				{R.id.nav_game7, GameActivity7.class}, {R.id.nav_game8, GameActivity8.class},
				{R.id.nav_game9, GameActivity9.class}, {R.id.nav_game10, GameActivity10.class},
				{R.id.nav_game11, GameActivity11.class}, {R.id.nav_website_profile, WebsiteProfileActivity.class},
				{R.id.nav_payment_request, PaymentRequestActivity.class},
				{R.id.nav_notification, NotificationActivity.class},
				{R.id.nav_payment_myrequest, MyRequestActivity.class},
				{R.id.nav_changepassword, ChangePasswordActivity.class}, {R.id.nav_mynetwork, LevelActivity.class},
				{R.id.nav_send, SendQueryActivity.class}, {R.id.nav_products, ProductsActivity.class},
				{R.id.nav_contact, ContactActivity.class}, {R.id.nav_redeemproducts, RedeemproductsActivity.class},
				{R.id.nav_daily_update, NewsActivity.class}};
		for (Object[] screen : screens) {
			// Opened without animation, so each round starts from an open drawer.
			drawer.openDrawer(GravityCompat.START, false);
			nav.getMenu().performIdentifierAction((Integer) screen[0], 0);
			Class<?> activity = (Class<?>) screen[1];
			assertEquals(activity.getName(), nextStarted(home).getComponent().getClassName());
			// The next round starts only after the item has closed the drawer.
			waitUntilClosed(drawer);
			// each screen opens
			Robolectric.buildActivity(activity.asSubclass(android.app.Activity.class)).setup();
		}

		// Recharge wallet is not in the table because it opens a web address rather than a screen.
		nav.getMenu().performIdentifierAction(R.id.nav_recharge_wallet, 0);
		assertEquals("http://wallet.example/payment", nextStarted(home).getDataString());
	}

	@Test
	public void gameItemsResetTheDailyDataOnceADay() throws Exception {
		HomeActivity home = startHome();
		NavigationView nav = home.findViewById(R.id.nav_view);
		// A TaskDate older than today triggers the reset on the next game item.
		prefs.setValue("TaskDate", "2000-01-01");
		prefs.setValue("Coin3", "40");
		prefs.setValue("GameDate5", "2000-01-01");
		nav.getMenu().performIdentifierAction(R.id.nav_game, 0);
		// The reset stamps today in yyyy-MM-dd form.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), prefs.getValue("TaskDate"));
		// Reset entries read back as empty, the store's default for a missing key.
		assertEquals("", prefs.getValue("Coin3"));
		assertEquals("", prefs.getValue("GameDate5"));

		prefs.setValue("Coin3", "15");
		// TaskDate is now today, so even a different game item leaves Coin3 at 15.
		nav.getMenu().performIdentifierAction(R.id.nav_game7, 0);
		assertEquals("15", prefs.getValue("Coin3"));
	}

	@Test
	public void bottomNavigationOpensDailyUpdateProductsAndHome() throws Exception {
		HomeActivity home = startHome();
		BottomNavigationView bottom = home.findViewById(R.id.navigation);
		// Each bottom item starts its screen, and home starts a new home screen.
		bottom.setSelectedItemId(R.id.navigation_daily_update);
		assertEquals(NewsActivity.class.getName(), nextStarted(home).getComponent().getClassName());
		bottom.setSelectedItemId(R.id.navigation_products);
		assertEquals(ProductsActivity.class.getName(), nextStarted(home).getComponent().getClassName());
		bottom.setSelectedItemId(R.id.navigation_home);
		assertEquals(HomeActivity.class.getName(), nextStarted(home).getComponent().getClassName());
	}

	@Test
	public void backClosesAnOpenDrawerFirst() throws Exception {
		HomeActivity home = startHome();
		DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
		drawer.openDrawer(GravityCompat.START, false);
		// The first back press only closes the open drawer.
		home.onBackPressed();
		waitUntilClosed(drawer);
		assertFalse(home.isFinishing());
		home.onBackPressed();
		// With the drawer closed, back finishes the screen.
		assertTrue(home.isFinishing());
	}

	@Test
	public void optionsMenuIsInflated() throws Exception {
		HomeActivity home = startHome();
		Toolbar toolbar = home.findViewById(R.id.toolbar);
		// A true result means the menu is shown; the toolbar's own menu is the target.
		assertTrue(home.onCreateOptionsMenu(toolbar.getMenu()));
	}
}
