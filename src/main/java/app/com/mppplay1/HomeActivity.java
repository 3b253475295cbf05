/*
 * Acts as a home screen with a toolbar-linked drawer, a bottom navigation bar, an app share action
 * and a rating action. onCreate sends three POST requests through the shared Volley queue and
 * loads two interstitial ads. The config response copies server keys into PreferenceStore. The
 * profile response fills the drawer header and may open an update dialog, and the slider response
 * fills the ListView through ItemAdapter. Volley delivers each response later through its
 * callbacks, so no step inside onCreate can rely on their results.
 */
package app.com.mppplay1;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.com.mppi61play6.R;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


	/**
	 * Receives an ItemAdapter only after the slider request returns a success status, and shows
	 * nothing before that.
	 */
	ListView listView;
	private static final String TAG = "HomeActivity";
	/**
	 * Set from the profile response, so it stays null until that response succeeds.
	 */
	private String mobile;
	private String email;
	private String username;
	/**
	 * Both interstitials are created in loadAds. Every navigation handler that dereferences them
	 * depends on loadAds having run, which onCreate does as its last step.
	 */
	private InterstitialAd interstitialAd1;
	private InterstitialAd interstitialAd2;
	/**
	 * Shared store that the three network callbacks write into and that the ad setup, daily reset,
	 * profile request parameters and share text read from.
	 */
	private PreferenceStore prefs;
	/**
	 * Used only inside the profile request's getParams to transform the stored mobile value before
	 * it is sent.
	 */
	private Encoder encoder;
	NavigationView navView;
	private SliderAdapter sliderAdapter;
	/**
	 * These three parallel lists are rebuilt together on each successful slider response, so index
	 * i in each refers to the same server entry. They are null until then.
	 */
	public ArrayList<String> links = null;
	public ArrayList<String> ids = null;
	public ArrayList<String> images = null;

	/**
	 * Points at the button of the most recently built update dialog. Each call to showUpdateDialog
	 * overwrites it.
	 */
	private AppCompatButton confirmButton;


	/**
	 * Builds the UI first, because the network callbacks later touch navView and listView, and
	 * those fields must already be assigned when the callbacks run.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		listView = (ListView) findViewById(R.id.list);
		setSupportActionBar(toolbar);

		// Initializing PreferenceStore - to store and retrieve values
		prefs = new PreferenceStore(getApplicationContext());
		encoder = new Encoder();

		navView = (NavigationView) findViewById(R.id.nav_view);
		navView.setNavigationItemSelectedListener(this);

		// Loading config and user profile
		loadConfig();
		// Both requests are only queued here, and their responses arrive after onCreate finishes.
		loadProfile();

		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
				this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawer.addDrawerListener(toggle);
		// Syncs the hamburger icon with the drawer's current open or closed state after the toggle
		// has been registered as a listener.
		toggle.syncState();
		NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);


		BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.navigation);

		// Bottom bar clicks go to the field listener declared further down, not to this activity's
		// drawer handler.
		bottomNavigationView.setOnNavigationItemSelectedListener(bottomNavListener);

		findViewById(R.id.ShareApp).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				shareApp();
			}
		});

		findViewById(R.id.Rating).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				rateApp();
			}
		});

		//loading slider and interstitial ads
		loadSliders();
		// Runs before the config request above can have answered, so the ad unit ids read in
		// loadAds are whatever an earlier config response stored.
		loadAds();
	}



	/**
	 * Opens the store listing for this package through the market scheme. If no installed app
	 * handles that scheme, startActivity throws ActivityNotFoundException, which is caught and
	 * shown as a toast instead of crashing.
	 */
	private void rateApp() {
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(goToMarket);
		}catch (ActivityNotFoundException e){
			Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Creates a fresh pair of interstitials and starts loading both right away. Their unit ids
	 * come from keys I1 and I2 in PreferenceStore, which loadConfig writes.
	 */
	public void loadAds() {

		interstitialAd1 = new InterstitialAd(this);
		interstitialAd1.setAdUnitId(prefs.getValue("I1"));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd1.loadAd(adRequest);

		interstitialAd2 = new InterstitialAd(this);
		interstitialAd2.setAdUnitId(prefs.getValue("I2"));
		AdRequest adRequest2 = new AdRequest.Builder().build();
		interstitialAd2.loadAd(adRequest2);
	}

	/**
	 * A first back press closes an open drawer. The activity only handles back normally once the
	 * drawer is already closed.
	 */
	@Override
	public void onBackPressed() {
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.home, menu);
		return true;
	}

	/**
	 * Every branch follows the same order: optionally show an interstitial when its a() returns
	 * true, then start the target activity. The ad does not block navigation. Most entries from
	 * nav_recharge_wallet to nav_notification use interstitialAd1, and the later entries use
	 * interstitialAd2. An unmatched id starts nothing, and the drawer still closes.
	 */
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Handle navigation view item clicks here.
		int id = item.getItemId();

		if (id == R.id.nav_recharge_wallet) {

			if(interstitialAd1.a()){
				interstitialAd1.show();
			}

			// Opens a fixed web address through ACTION_VIEW rather than an in-app activity.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://wallet.example/payment"));
			startActivity(intent);
		} else if(id == R.id.nav_advertise){

			if(interstitialAd1.a()){
				interstitialAd1.show();
			}

			startActivity(new Intent(getApplicationContext(), AdsActivity.class));

		} else if (id == R.id.nav_game) {

			// Each game entry calls resetDailyData before opening its screen, so the per-day
			// counters are cleared before a game screen is started on a new day.
			resetDailyData();

			if(interstitialAd1.a()){
				interstitialAd1.show();
			}

			startActivity(new Intent(getApplicationContext(), GameActivity.class));
		}
		else if (id == R.id.nav_game1) {

			resetDailyData();

			if(interstitialAd1.a()){
				interstitialAd1.show();
			}

			startActivity(new Intent(getApplicationContext(), GameActivity1.class));
		}
		else if (id == R.id.nav_game2) {

			resetDailyData();

			if(interstitialAd1.a()){
				interstitialAd1.show();
			}

			startActivity(new Intent(getApplicationContext(), GameActivity2.class));
		}
		else if (id == R.id.nav_game3) {

			resetDailyData();

			if(interstitialAd1.a()){
				interstitialAd1.show();
			}

			startActivity(new Intent(getApplicationContext(), GameActivity3.class));
		}
		else if (id == R.id.nav_game4) {

			resetDailyData();

			if(interstitialAd1.a()){
				interstitialAd1.show();
			}

			startActivity(new Intent(getApplicationContext(), GameActivity4.class));
		}
		else if (id == R.id.nav_game5) {

			resetDailyData();

			if(interstitialAd1.a()){
				interstitialAd1.show();
			}

			startActivity(new Intent(getApplicationContext(), GameActivity5.class));
		}
		else if (id == R.id.nav_game6) {

			resetDailyData();

			if(interstitialAd1.a()){
				interstitialAd1.show();
			}

			startActivity(new Intent(getApplicationContext(), GameActivity6.class));
		}
		else if (id == R.id.nav_game7) {

			resetDailyData();

			if(interstitialAd1.a()){
				interstitialAd1.show();
			}

			startActivity(new Intent(getApplicationContext(), GameActivity7.class));
		}
		else if (id == R.id.nav_game8) {

			resetDailyData();

			if(interstitialAd1.a()){
				interstitialAd1.show();
			}

			startActivity(new Intent(getApplicationContext(), GameActivity8.class));
		}
		else if (id == R.id.nav_game9) {

			resetDailyData();

			if(interstitialAd1.a()){
				interstitialAd1.show();
			}

			startActivity(new Intent(getApplicationContext(), GameActivity9.class));
		}
		else if (id == R.id.nav_game10) {

			resetDailyData();

			if(interstitialAd1.a()){
				interstitialAd1.show();
			}

			startActivity(new Intent(getApplicationContext(), GameActivity10.class));
		}
		else if (id == R.id.nav_game11) {

			resetDailyData();

			if(interstitialAd1.a()){
				interstitialAd1.show();
			}

			startActivity(new Intent(getApplicationContext(), GameActivity11.class));
		}
		else if (id == R.id.nav_website_profile) {

			if(interstitialAd1.a()){
				interstitialAd1.show();
			}

			startActivity(new Intent(getApplicationContext(), WebsiteProfileActivity.class));
		}
		else if (id == R.id.nav_payment_request) {

			if(interstitialAd1.a()){
				interstitialAd1.show();
			}

			startActivity(new Intent(getApplicationContext(), PaymentRequestActivity.class));
		}
		else if (id == R.id.nav_notification) {

			if(interstitialAd1.a()){
				interstitialAd1.show();
			}

			startActivity(new Intent(getApplicationContext(), NotificationActivity.class));
		}
		else if (id == R.id.nav_payment_myrequest) {

			if(interstitialAd2.a()){
				interstitialAd2.show();
			}

			startActivity(new Intent(getApplicationContext(), MyRequestActivity.class));
		} else if (id == R.id.nav_changepassword) {

			if(interstitialAd2.a()){
				interstitialAd2.show();
			}

			startActivity(new Intent(getApplicationContext(), ChangePasswordActivity.class));
		} else if (id == R.id.nav_mynetwork) {

			if(interstitialAd2.a()){
				interstitialAd2.show();
			}

			startActivity(new Intent(getApplicationContext(), LevelActivity.class));
		}
		else if (id == R.id.nav_share) {

			// Sharing is the only branch that shows no interstitial.
			shareApp();

		} else if (id == R.id.nav_send) {

			if(interstitialAd2.a()){
				interstitialAd2.show();
			}

			startActivity(new Intent(getApplicationContext(), SendQueryActivity.class));
		} else if(id == R.id.nav_products){

			if(interstitialAd2.a()){
				interstitialAd2.show();
			}

			startActivity(new Intent(getApplicationContext(), ProductsActivity.class));

		}
		else if(id == R.id.nav_contact){

			if(interstitialAd2.a()){
				interstitialAd2.show();
			}

			startActivity(new Intent(getApplicationContext(), ContactActivity.class));

		} else if(id == R.id.nav_redeemproducts){

			if(interstitialAd2.a()){
				interstitialAd2.show();
			}

			startActivity(new Intent(getApplicationContext(), RedeemproductsActivity.class));

		}else if (id == R.id.nav_daily_update) {

			if(interstitialAd2.a()){
				interstitialAd2.show();
			}

			startActivity(new Intent(getApplicationContext(), NewsActivity.class));
		}

		// Closing the drawer after any branch means the user sees it shut as the next screen
		// opens.
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawer.closeDrawer(GravityCompat.START);
		// Returning true marks the tapped drawer item as selected, for matched and unmatched ids
		// alike.
		return true;
	}

	/**
	 * Handles bottom bar taps. Each of the three known ids optionally shows interstitialAd1,
	 * starts its screen and returns true to mark the tab selected. Any other id returns false, and
	 * the tab selection stays unchanged.
	 */
	private BottomNavigationView.OnNavigationItemSelectedListener bottomNavListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
		@Override
		public boolean onNavigationItemSelected(MenuItem item) {

			switch (item.getItemId()) {
				case R.id.navigation_home:

					if(interstitialAd1.a()){
						interstitialAd1.show();
					}

					// Launches HomeActivity again with a plain intent that carries no flags,
					// rather than staying on the current screen.
					startActivity(new Intent(getApplicationContext(), HomeActivity.class));
					return true;

				case R.id.navigation_daily_update:

					if(interstitialAd1.a()){
						interstitialAd1.show();
					}

					startActivity(new Intent(getApplicationContext(),
							NewsActivity.class));
					return true;

				case R.id.navigation_products:

					if(interstitialAd1.a()){
						interstitialAd1.show();
					}

					startActivity(new Intent(getApplicationContext(), ProductsActivity.class));
					return true;
			}
			return false;
		}
	};

	/**
	 * Clears the daily counters at most once per calendar day. The day string uses the yyyy-MM-dd
	 * pattern in the device's default time zone. If the stored TaskDate still equals today's
	 * string, nothing changes. If it differs, for example on the first game opened after midnight,
	 * today's string is stored and the twelve Coin and GameDate keys are blanked. getValue must
	 * return a non-null string for TaskDate, because equals is called on its result.
	 */
	public void resetDailyData() {
		//Resetting daily task data once per day
		Date curr = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		final String taskDate = formatter.format(curr);
		// Storing the new TaskDate inside the branch is what limits the reset to once per day.
		// Later calls on the same day see an equal value and skip it.
		if(!prefs.getValue("TaskDate").equals(taskDate)) {
			prefs.setValue("TaskDate", taskDate);
			prefs.setValue("Coin", "");
			prefs.setValue("Coin1", "");
			prefs.setValue("Coin2", "");
			prefs.setValue("Coin3", "");
			prefs.setValue("Coin4", "");
			prefs.setValue("Coin5", "");
			prefs.setValue("GameDate", "");
			prefs.setValue("GameDate1", "");
			prefs.setValue("GameDate2", "");
			prefs.setValue("GameDate3", "");
			prefs.setValue("GameDate4", "");
			prefs.setValue("GameDate5", "");

		}

	}

	/**
	 * Sends a plain-text ACTION_SEND intent without a chooser. The message embeds the stored refer
	 * code, the stored mobile value and a store link built from this package name, so those
	 * PreferenceStore values are read each time the share runs.
	 */
	private void shareApp() {
		Intent sharingIntent = new Intent();
		sharingIntent.setAction(Intent.ACTION_SEND);
		// The fixed message text is concatenated with the three dynamic values at call time.
		sharingIntent.putExtra(Intent.EXTRA_TEXT,
				"\ud83c\uddf3\ud83c\uddea\ud83c\uddf3\ud83c\uddea\ud83c\uddf3\ud83c\uddea\ud83c\uddf3\ud83c\uddea\ud83c\uddf3\ud83c\uddea\ud83c\uddf3\ud83c\uddea\ud83c\uddf3\ud83c\uddea\ud83c\uddf3\ud83c\uddea\ud83c\uddf3\ud83c\uddea\ud83c\uddf3\ud83c\uddea\n" +
						"  \ud83d\udcb5\ud83d\udcb5\ud83d\udcb5\ud83d\udcb5\ud83d\udcb5\ud83d\udcb5\ud83d\udcb5\ud83d\udcb5\ud83d\udcb5\ud83d\udcb5\n" +
						" \ud83d\udca5\u0927\u092e\u093e\u0915\u093e\ud83d\udca5 \u0938\u0941\u092a\u0930 \u0921\u0941\u092a\u0930 \u0927\u092e\u093e\u0915\u093e \u092a\u0939\u0932\u0940 \u092c\u093e\u0930 \u0915\u093f\u0938\u0940 \u090f\u092a\u094d\u092a \u092e\u0947\u0902 6000\u20b9 \u092e\u0939\u0940\u0928\u093e \u0938\u0947\u0932\u094d\u092b \u0907\u0928\u0915\u092e \u0930\u094b\u091c\u093e\u0928\u093e 200\u20b9\n" +
						"  \ud83c\udf3e \u092d\u093e\u0930\u0924 \u0915\u0940 No 1 \u090f\u092a\u094d\u092a \u092e\u0947\u0902 \u092a\u093e\u0930\u094d\u091f \u091f\u093e\u0907\u092e \u0915\u093e\u092e \u0915\u0930\u0915\u0947 \u0918\u0930 \u092c\u0948\u0920\u0947 \u092c\u0928\u0947 \u0932\u0916\u092a\u0924\u093f \u092c\u093f\u0928\u093e \u0907\u0928\u094d\u0935\u0947\u0938\u094d\u091f\u092e\u0947\u0902\u091f \u0915\u0947\n"+
						"\ud83c\udf3eSAMPLEAPP (APP) \u092d\u093e\u0930\u0924 \u092e\u0947\u0902 \u0918\u0930 \u0918\u0930 \u0915\u0940 \u092a\u0939\u0932\u0940 \u092a\u0938\u0902\u0926\ud83c\udf3e\n" +
						"\ud83c\udf3e 100%\u0932\u0940\u0917\u0932 NO1 PLAN 1 \u092e\u0939\u0940\u0928\u0947 \u092e\u0947\u0902 \u0915\u092e\u093e\u092f\u0947 \u0932\u093e\u0916\u094b\u0902\u0964\ud83c\udf3e"+
						"\n\u2666No Risk No investment"+
						"\n\ud83c\udfc3\u200d\u2642\ud83c\udfc3\u200d\u2642Top Leader \u092c\u0928\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0905\u092d\u0940 \u091c\u094d\u0935\u093e\u0907\u0928 \u0915\u0930\u0947\u0902\u0964 \ud83c\udfc3\u200d\u2642:"+
						"\n\ud83d\ude46\u200d\u2642\u0915\u0932 \u0926\u0947\u0930 \u0939\u094b \u091c\u093e\u092f\u0947\u0917\u0940 \u091c\u094b \u0938\u094b\u091a\u0924\u0947 \u0925\u0947 \u0906\u091c \u092a\u091b\u0924\u093e \u0930\u0939\u0947 \u0939\u0948 \u0906\u092a \u092e\u0924 \u0938\u094b\u091a\u094b\u0964"+
						"\n\u200b\u2666 \u0938\u092c\u0938\u0947 \u091c\u094d\u092f\u093e\u0926\u093e \u0906\u0947\u0948\u0930 \u0938\u092c\u0938\u0947  \u0905\u091a\u094d\u091b\u0940 Income \u0926\u0947\u0928\u0947 \u0935\u093e\u0932\u093e Free Earning App... \n" +
						"24 \u0918\u0902\u091f\u0947 \u092e\u0947\u0902 \u0938\u093f\u0930\u094d\u092b 1 \u0918\u0902\u091f\u0947 \u0915\u093e\u092e \u0915\u0930\u0947 \u0914\u0930 \u0907\u0928\u0915\u092e \u0932\u093e\u0916\u094b \u092e\u0947\u0902 \u0939\u0930 \u092e\u0939\u0940\u0928\u0947 \u092c\u0948\u0902\u0915 \u0914\u0930 PAYTM \u092e\u0947\u0902"+
						"\n\ud83d\udc47 Fill your details \ud83d\udc47\n"+
						"\u26661~\u200bName\u200b\n"+
						"\u26662~Mobile no\n" +
						"\u26663~\u200bPassword\u200b\n"+
						"\u26664~ E-mail\u200b\n"+
						"\u26665~ \u200bGender\u200b\n"+
						"\u26666~ \u200bRefer Code\n\n"+
						"Refer \ud83c\udd94: "+prefs.getReferCode() +"\nWhatsApp~ "+prefs.getMobile()+
						"\nTop Leader~  \n"+
						"\u200b\n"+
						"\u2666\u200b \u0938\u093f\u0930\u094d\u092b 10 \u0932\u094b\u0917\u094b\u0902 \u0915\u094b Refer \u0915\u0930\u0915\u0947 \u091f\u0940\u092e \u092c\u0928\u093e\u0913 \u0913\u0930 \u0932\u093e\u0916\u094b \u0930\u0941\u092a\u092f\u093e  Income \u0939\u0940 Income...\n"+
						"\ud83d\udd386 LEVEL INCOME PLAN \ud83d\udd38\n" +
						"\ud83d\udc47Only 10 joining Example\ud83d\udc47\n"+
						"\u2666You can unlimited join"+
						"\n 1,2,3,4,5,6,7&8 \u090f\u092a\u094d\u092a \u0935\u0930\u094d\u0915(1 \u0938\u0947 20 Game) \u0915\u0947 \u092c\u093e\u0926 THIS MONTH \u0935\u0949\u0932\u0947\u091f \u092e\u0947\u0902 \u091c\u093e\u092f\u0917\u0940 \u0930\u093f\u0921\u0940\u092e \u092a\u0930 \u092e\u0902\u0925 15 to 20 \u0924\u093e\u0930\u0940\u0916 \u0915\u094b"+
						"\n\ud83c\udf3eSAMPLEAPP LEVEL PLAN"+

						"\n\nSAMPLEAPP \u0938\u093f\u0930\u094d\u092b 4 \u0918\u0902\u091f\u0947 \u092e\u0947\u0902 8\u090f\u092a\u094d\u092a \u0935\u0930\u094d\u0915 \u0938\u0947 200\u20b9 "+
						"\n\u091f\u094b\u091f\u0932 \u0938\u0947\u0932\u094d\u092b \u0907\u0928\u0915\u092e \ud83d\udd74200\u20b9"+
						"\n\u091f\u0940\u092e \u0907\u0928\u0915\u092e\ud83d\udc6c \u0917\u0947\u092e \u0913\u0930 \u0935\u0947\u092c \u0938\u0947\n"+

						"\n 20\u20b9\u00d7      10  =      200"+

						"\n 10\u20b9\u00d7      100 =     1000"+

						"\n 04\u20b9\u00d7     1000=     4000"+

						"\n 02\u20b9\u00d7    10000= 20000"+

						"\n 02\u20b9\u00d7   100000=200000"+

						"\n 02\u20b9\u00d7 1000000= 2000000"+
						"\nTotel PAR,DAY 2724400\u20b9"+

						"\n\n\u0928\u094b\u091f\u0903 \u0938\u094d\u092a\u093f\u0928 \u0917\u0947\u092e \u0907\u0928\u0915\u092e \u0913\u0930 \u0921\u093e\u0909\u0928 \u0932\u093e\u0907\u0928 \u0915\u0947 \u0938\u094d\u092a\u093f\u0928 \u0917\u0947\u092e \u0916\u0947\u0932\u0928\u0947 \n"+

						"\u0938\u0947 \u092f\u0939 \u0907\u0928\u0915\u092e \u0939\u094b\u0917\u0940"+

						"\n\n\ud83c\udf3e\u092f\u0947 \u092a\u0948\u0938\u0947 6\u0932\u0947\u0935\u0932 \u0924\u0915 \u092e\u093f\u0932\u0924\u0947 \u0939\u0948 \u092e\u0924\u0932\u092c \u0915\u093f \u0906\u092a\u0915\u0947 \u0928\u093f\u091a\u0947 6 \u0932\u0947\u0935\u0932 \u0924\u0915 \u091c\u093f\u0924\u0928\u0947 \u091c\u094d\u092f\u093e\u0926\u093e \u0932\u094b\u0917 \u0909\u0924\u0928\u0940 \u091c\u094d\u092f\u093e\u0926\u093e \u0907\u0928\u0915\u092e\u0964 \ud83c\udf3e"+

						"\n \ud83c\udf3e\u0926\u094b\u0938\u094d\u0924\u094b\u0902 SAMPLEAPP \u090f\u0915 \u092c\u0939\u0941\u0924 \u0939\u0940 Trusted App \u0939\u0948 \u0914\u0930 \u092f\u0947 1\u0938\u093e\u0932 \u0938\u0947 \u092e\u093e\u0930\u094d\u0915\u093f\u091f \u092e\u0947\u0902 \u0915\u093e\u092e \u0915\u0930 \u0930\u0939\u093e \u0939\u0948 \u0914\u0930 Payment \u0926\u0947 \u0930\u0939\u093e \u0939\u0948 \u0932\u0917\u093e\u0924\u093e\u0930\ud83c\udf3e \u2714"+

						"\n APPJoin \u0915\u0930\u0924\u0947 \u0939\u0940 \u20b9 50\u0930\u0941\u092a\u092f\u0947 \u092e\u093f\u0932\u0924\u0947 \u0939\u0948\u0902"+

						"\n\n \u200b \u2666Payment redeem\u2666 " +
						"\n\u200b1\u20e3 Bank Transfer\u200b" +
						"\n\u200b2\u20e3 Paytm " +
						"\n\u2666 \u200b\u20b950Sinup Bonus\u200b" +
						"\n\u2666 Redeem\u2666" +
						"\n1nd,1000\u20b9 2nd2000\u20b9 3rd5000\u20b9 4 th10000"+

						"\n2nd Redeem \u0938\u0947 \u0916\u0930\u0940\u0926\u093e\u0930\u0940 \u091c\u0930\u0942\u0930\u0940 \u0939\u0948\ud83d\udc47\ud83d\udc47 App Link \ud83d\udc47\ud83d\udc47"

						+"\nhttps://play.google.com/store/apps/details?id="+getPackageName()+

						"\n\ud83c\udf3e SAMPLEAPP \u092e\u0947 \u0915\u093e\u092e \u0915\u0930\u094b \u0907\u0924\u0928\u093e \u0915\u092e\u093e\u0913\u0917\u0947 \u0915\u0940 \u0917\u093f\u0928 \u0928\u0939\u0940 \u092a\u093e\u0913\u0917\u0947 \ud83d\ude31"+
						"\n\ud83c\udfc3\u200d\u2642\ud83c\udfc3\u200d\u2642Top \u0932\u0940\u0921\u0930 \u092c\u0928\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0905\u092d\u0940 \u091c\u094d\u0935\u093e\u0907\u0928 \u0915\u0930\u0947\u0902\u0964 \ud83c\udfc3\u200d\u2642:"+
						"\n\n\ud83d\ude4fThanks for joining and support\ud83d\ude4f");


		// The MIME type must be set for ACTION_SEND so that receiving apps that accept plain text
		// are offered.
		sharingIntent.setType("text/plain");
		startActivity(sharingIntent);

	}


	/**
	 * Requests the slider entries by POSTing Location=slider with the same Login and Password
	 * headers used by the other two requests. A successful reply replaces the three parallel list
	 * fields and attaches a new ItemAdapter to listView.
	 */
	private void loadSliders() {
		StringRequest sliderReq = new StringRequest(Request.Method.POST,
				ServerConfig.URL_SLIDER, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {

				try {
					// A malformed body, or a missing status or message key, throws JSONException
					// here, which is reported as a toast in the catch below.
					JSONObject jObj = new JSONObject(response);

					String status = jObj.getString("status");
					String message = jObj.getString("message");

					// Only this exact status literal counts as success. Any other value shows the
					// server's message as a toast and leaves the list unchanged.
					if (status.equals("succcess")) {

						JSONArray jArr = jObj.getJSONArray("data");

						// Fresh lists are assigned to the fields before the loop. If an entry
						// lacks id, image_url or link mid-loop, the fields keep the partial lists,
						// but no adapter is set.
						ids = new ArrayList<String>();

						images = new ArrayList<String>();

						links = new ArrayList<String>();

						// An empty data array gives three empty lists and an adapter with zero
						// rows.
						for (int index = 0; index < jArr.length(); index++) {
							JSONObject jsonData = jArr.getJSONObject(index);

							ids.add(jsonData.getString("id"));
							images.add(jsonData.getString("image_url"));
							links.add(jsonData.getString("link"));
						}

						sliderAdapter = new SliderAdapter(getApplicationContext(), ids, links, images);

						ItemAdapter adapter = new ItemAdapter(getApplicationContext(), ids, links, images);

						// Replacing the adapter on each successful response resets the list to the
						// new entries.
						listView.setAdapter(adapter);
					} else {
						Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Network and HTTP failures are only logged. The user sees no message, and the
				// list stays as it was.
				Log.e(TAG, "Signup Error: " + error.getMessage());
			}
		}) {

			//This is for Headers If You Needed
			@Override
			public Map<String, String> getHeaders() {
				// Headers are built fresh on each call from ServerConfig constants.
				Map<String, String> params = new HashMap<>();
				params.put("Login",ServerConfig.HEADER_LOGIN);
				params.put("Password",ServerConfig.HEADER_PASSWORD);

				return params;
			}

			//Pass Your Parameters here
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params1 = new HashMap<>();
				params1.put("Location","slider");
				return params1;
			}

		};
		// Queues the request on the app-wide queue, which sends it asynchronously. The tag string
		// is passed along with it.
		AppController.getInstance().addToRequestQueue(sliderReq,"req_Level");
	}


	/**
	 * Adapts the three parallel lists into list rows. Position i reads ids[i], links[i] and
	 * images[i], so the three lists must have the same length. getCount uses ids alone, and a
	 * shorter links or images list would throw IndexOutOfBoundsException in getView.
	 */
	public class ItemAdapter extends BaseAdapter {

		Context context;
		ArrayList<String> images = null;
		ArrayList<String> links = null;
		ArrayList<String> ids = null;
		/**
		 * Always null. Passing it to inflate attaches the row to no parent, so the inflated view
		 * is returned as is.
		 */
		final ViewGroup root = null;

		ItemAdapter(Context iContext, ArrayList<String> id, ArrayList<String> link, ArrayList<String> image) {

			this.ids= id;
			this.links=link;
			this.images=image;
			this.context= iContext;
		}

		@Override
		public int getCount() {
			// The row count follows ids only. The other two lists are assumed to be at least as
			// long.
			return ids.size();
		}

		@Override
		public Object getItem(int position) {
			return ids.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows scrolled off screen come back as convertView and are rebound instead of being
			// inflated again.
			if(convertView == null){
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.listview_slider, root);
			}
			TextView titleView = (TextView) convertView.findViewById(R.id.id);
			TextView amountView = (TextView) convertView.findViewById(R.id.amount);
			ImageView imageView = (ImageView) convertView.findViewById(R.id.image);

			// Picasso loads the image URL asynchronously into the row's ImageView.
			Picasso.with(context).load(images.get(position)).into(imageView);

			titleView.setText(ids.get(position));
			amountView.setText(links.get(position));

			// A new listener is attached on every bind, so a recycled row opens the link of its
			// current position, not its earlier one.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The URL is read back from the row's amount TextView, which getView has just
					// set to links[position]. Changing what that view displays would change the
					// address that is opened.
					TextView link = (TextView) v.findViewById(R.id.amount);

					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.getText().toString()));
					startActivity(intent);

				}
			});
			return convertView;
		}
	}

	/**
	 * RecyclerView adapter over the same three parallel lists. loadSliders builds it and stores it
	 * in sliderAdapter. onCreateViewHolder and onBindViewHolder delegate to createHolder and
	 * bindHolder.
	 */
	public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.ViewHolder> {
		ArrayList<String> links;
		ArrayList<String> ids;
		ArrayList<String> images;
		Context context;

		@Override
		public SliderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createHolder(parent,viewType);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			bindHolder(holder,position);
		}

		public SliderAdapter(Context context, ArrayList<String> id, ArrayList<String> link, ArrayList<String> image) {
			this.ids=id;
			this.links=link;
			this.images=image;
			this.context=context;
		}

		@Override
		public int getItemCount() {
			// Like ItemAdapter, the item count follows ids alone.
			return ids.size();
		}

		public ViewHolder createHolder(ViewGroup parent, int viewType) {
			LayoutInflater flater = LayoutInflater.from(parent.getContext());
			// Passing parent with attach set to false lets the row use the parent's layout params
			// without adding it to the parent, which RecyclerView handles itself.
			View v = flater.inflate(R.layout.listview_slider, parent, false);
			return new ViewHolder(v);

		}

		public void bindHolder(final ViewHolder holder, int position) {

			holder.titleView.setText(ids.get(position));
			holder.amountView.setText(ids.get(position));
			Picasso.with(context).load(images.get(position)).into(holder.imageView);
			// Tapping the image shows a short toast with the holder's amountView text. The
			// listener is replaced on each bind.
			holder.imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Toast.makeText(HomeActivity.this, holder.amountView.getText().toString(), Toast.LENGTH_SHORT).show();
				}
			});

		}

		/**
		 * Caches the three row views so binding skips repeated view lookups. Each construction
		 * also touches an activity-level banner.
		 */
		public class ViewHolder extends RecyclerView.ViewHolder {
			public TextView titleView;
			public TextView amountView;
			public ImageView imageView;

			public AdView adView;
			public AdRequest adRequest;

			public ViewHolder(View itemView) {
				super(itemView);
				titleView = (TextView) itemView.findViewById(R.id.id);
				amountView = (TextView) itemView.findViewById(R.id.amount);
				imageView = (ImageView) itemView.findViewById(R.id.image);

				// Looks up banner0 in the activity's own layout, not in the row, and starts a new
				// ad load on it each time a holder is created.
				adView = (AdView) HomeActivity.this.findViewById(R.id.banner0);
				adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
			}
		}

	}
	/**
	 * Loads the user profile and support details, and prompts for an update when the version differs
	 * */
	private void loadProfile() {
		// POSTs a transformed mobile value with the shared headers. The response first stores
		// support details and checks the version, then, only on the success status, fills the
		// drawer header from the first data entry.
		StringRequest profileReq = new StringRequest(Request.Method.POST,
				ServerConfig.URL_PROFILE, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {

				try {
					JSONObject jObj = new JSONObject(response);

					String status = jObj.getString("status");
					String message = jObj.getString("message");



					// This key, the five support keys and status and message are all read before
					// the status check. If any of them is missing, the JSON error toast is shown,
					// and nothing later in this callback runs.
					String version = jObj.getString("VERSION_NAME_WORK6");

					//setting support details
					prefs.setValue("Plan_Support",jObj.getString("Plan_Support"));
					prefs.setValue("Technical_Support",jObj.getString("Technical_Support"));
					prefs.setValue("Account_Support",jObj.getString("Account_Support"));
					prefs.setValue("Developer_Support",jObj.getString("Developer_Support"));
					prefs.setValue("MD_Support",jObj.getString("MD_Support"));


					//prompting update dialog if the server version differs
					if(!"1.0".equals(version)) {
						// Any server value other than the literal 1.0 opens the dialog, whether
						// that value is higher, lower or unrelated, and this happens even when the
						// status is not success.
						showUpdateDialog();
					}

					// Only a success status updates the header fields. Otherwise the server
					// message is shown as a toast.
					if (status.equals("succcess")) {

						JSONArray jArr = jObj.getJSONArray("data");

						// Only the first element of data is used. An empty array throws
						// JSONException and produces the error toast.
						JSONObject jsonData = jArr.getJSONObject(0);

						email = jsonData.getString("Email");
						mobile = jsonData.getString("Mobile");
						username = jsonData.getString("Username");

						// Index 0 is the drawer's first header view, which holds the three profile
						// TextViews.
						View headerLayout = navView.getHeaderView(0);

						TextView  mob = (TextView) headerLayout.findViewById(R.id.Mobile);
						TextView  emailtextview0 = (TextView) headerLayout.findViewById(R.id.Email);
						TextView  user = (TextView) headerLayout.findViewById(R.id.Username);


						mob.setText(mobile);
						emailtextview0.setText(email);
						user.setText(username);



					} else {
						Toast.makeText(HomeActivity.this, message, Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(HomeActivity.this, "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e(TAG, "Signup Error: " + error.getMessage());
			}
		}) {

			//This is for Headers If You Needed
			@Override
			public Map<String, String> getHeaders() {
				Map<String, String> params = new HashMap<>();
				params.put("Login",ServerConfig.HEADER_LOGIN);
				params.put("Password",ServerConfig.HEADER_PASSWORD);

				return params;
			}

			//Pass Your Parameters here
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params1 = new HashMap<>();
				// The stored mobile value is passed through encoder.encrypt and then the static
				// Encoder.encode, in that order, and the result becomes the Mobile form field.
				params1.put("Mobile",Encoder.encode(encoder.encrypt(prefs.getMobile())));
				return params1;
			}

		};
		AppController.getInstance().addToRequestQueue(profileReq,"Profile");
	}

	/**
	 * Shows a dialog built from the new_version layout, whose confirm button dismisses it and
	 * opens this package's store page. Each profile response with a differing version builds a new
	 * dialog.
	 */
	private void showUpdateDialog() {

		// No parent is available for a dialog view, so it is inflated with null and sized by the
		// dialog.
		View dialogView = LayoutInflater.from(this).inflate(R.layout.new_version, null);

		confirmButton = (AppCompatButton) dialogView.findViewById(R.id.buttonConfirm);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(dialogView);

		// The dialog is created before the button listener is attached. The listener captures this
		// final reference so it can dismiss the dialog.
		final AlertDialog dialog = builder.create();

		dialog.show();

		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName()));
				startActivity(intent2);
			}
		});
	}

	/**
	 * POSTs an empty form with the shared headers and copies a fixed set of keys from the reply
	 * into PreferenceStore. The status is read but never compared, so a reply containing all keys
	 * is stored regardless of its status value.
	 */
	private void loadConfig() {
		StringRequest configReq = new StringRequest(Request.Method.POST,
				ServerConfig.URL_CONFIG, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {

				try {
					// Keys are stored in source order. If a key is missing, JSONException stops
					// the copying, and keys already written keep their new values while the rest
					// keep their old ones.
					JSONObject jObj = new JSONObject(response);

					String status = jObj.getString("status");
					String message = jObj.getString("message");


					//storing config values

					prefs.setValue("Login1",jObj.getString("Login1"));
					// These values are used only where other code reads these preference keys.
					prefs.setValue("Login2",jObj.getString("Login2"));
					prefs.setValue("Login3",jObj.getString("Login3"));
					prefs.setValue("Reg1",jObj.getString("Reg1"));
					prefs.setValue("Reg2",jObj.getString("Reg2"));
					prefs.setValue("Reg3",jObj.getString("Reg3"));

					prefs.setValue("Game1_1",jObj.getString("Game1_1"));
					prefs.setValue("Game1_2",jObj.getString("Game1_2"));
					prefs.setValue("Game1_3",jObj.getString("Game1_3"));
					prefs.setValue("Game1_4",jObj.getString("Game1_4"));
					prefs.setValue("Game1_5",jObj.getString("Game1_5"));
					prefs.setValue("Game1_6",jObj.getString("Game1_6"));
					prefs.setValue("Game1_7",jObj.getString("Game1_7"));
					prefs.setValue("Game1_8",jObj.getString("Game1_8"));
					prefs.setValue("Game1_9",jObj.getString("Game1_9"));
					prefs.setValue("Game1_10",jObj.getString("Game1_10"));
					prefs.setValue("Game1_11",jObj.getString("Game1_11"));
					prefs.setValue("Game1_12",jObj.getString("Game1_12"));



					// I1 and I2 are the ad unit ids that loadAds reads. They take effect the next
					// time loadAds runs, because onCreate calls it before this response arrives.
					prefs.setValue("I1",jObj.getString("I1"));
					prefs.setValue("I2",jObj.getString("I2"));
					prefs.setValue("I3",jObj.getString("I3"));
					prefs.setValue("I4",jObj.getString("I4"));
					prefs.setValue("I5",jObj.getString("I5"));
					prefs.setValue("I6",jObj.getString("I6"));
					prefs.setValue("I7",jObj.getString("I7"));
					prefs.setValue("I8",jObj.getString("I8"));
					prefs.setValue("I9",jObj.getString("I9"));
					prefs.setValue("I10",jObj.getString("I10"));


				} catch (JSONException e) {
					// Parse failures here are only printed. Unlike the other two callbacks, no
					// toast is shown.
					e.printStackTrace();

				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e(TAG, "Signup Error: " + error.getMessage());
			}
		}) {

			//This is for Headers If You Needed
			@Override
			public Map<String, String> getHeaders() {
				Map<String, String> params = new HashMap<>();
				params.put("Login",ServerConfig.HEADER_LOGIN);
				params.put("Password",ServerConfig.HEADER_PASSWORD);

				return params;
			}

			//Pass Your Parameters here
			@Override
			protected Map<String, String> getParams() {
				// An empty parameter map sends the POST with no form fields.
				Map<String, String> params1 = new HashMap<>();
				return params1;
			}

		};
		// The config request is queued under the same tag string as the profile request.
		AppController.getInstance().addToRequestQueue(configReq,"Profile");
	}

}
