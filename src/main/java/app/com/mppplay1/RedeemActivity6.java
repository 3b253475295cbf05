/*
 * Shows the coin balance stored under Coin6, puts three Facebook banners, one Facebook
 * interstitial and three AdMob banners on the screen, and sends that balance to the redeem
 * endpoint once an ad interaction has run its course. When a Facebook banner listener fires its
 * click handler, it stores the current time in PreferenceStore and starts a single six-second
 * countdown whose finish calls loginUser. The AdMob listener stores the time in one handler, and
 * in another it asks AdGate whether the stored time allows a redeem before it calls loginUser.
 * loginUser posts the encoded user id, the Coin6 balance and a fixed game counter of 67 with
 * Volley, and it resets Coin6 to 0 when the server's status matches.
 */
package app.com.mppplay1;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.com.mppi61play6.R;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RedeemActivity6 extends AppCompatActivity {

    /**
     * Log tag, the simple class name RedeemActivity6, used by every Log call on this screen.
     */
    private static final String TAG = RedeemActivity6.class.getSimpleName();

    /**
     * Preference wrapper that backs the whole flow: the Coin6 balance, the AdMob unit id under
     * Game1_7, the user id, and the last ad time that the listeners write and the AdMob handler
     * reads.
     */
    private PreferenceStore prefs;
    private DataStore store;
    private Encoder encoder;
    private TextView coinView;
    private ProgressDialog progressDialog;

    private com.facebook.ads.AdView fbBanner0, fbBanner1, fbBanner2;
    private InterstitialAd interstitialAd;
    /**
     * Consulted only in the AdMob listener with the stored last ad time; Facebook banner clicks
     * reach loginUser through the countdown without asking it.
     */
    private AdGate adTimer;
    /**
     * The one pending redeem countdown, or null until a Facebook banner click starts one; it is
     * kept so it can be cancelled before being replaced and in onDestroy.
     */
    private CountDownTimer redeemTimer;


    /**
     * The layout must be set before the ad loaders run, because each loader looks up its container
     * by id, and prefs must exist before loadBanners because the AdMob unit id is read from it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        prefs = new PreferenceStore(getApplicationContext());
        store = new DataStore(getApplicationContext());
        encoder = new Encoder();
        adTimer = new AdGate();

        coinView = findViewById(R.id.coin);
        // The balance is read only here, so after a successful redeem sets Coin6 to 0 the text
        // keeps the old value until the screen is recreated, for example through the refresh
        // button.
        coinView.setText("COIN : " + prefs.getString("Coin6"));


        findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing and then starting a fresh instance reloads every ad and rereads the
                // balance; the Facebook banner error handlers are what make this button visible.
                finish();
                Intent intent = new Intent(getApplicationContext(), RedeemActivity6.class);
                startActivity(intent);

            }
        });

        //Start Loading Ads...............................................................................
        loadFacebookBanners();
        // Requested on every creation, so each use of refresh requests another interstitial.
        loadInterstitialAd();
        // AdMob banners go last; each one reads its unit id from preferences.
        loadBanners();


        // enable back button
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action bar's up arrow closes the screen; the item is still passed to the
        // superclass so default handling is kept.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // A pending redeem countdown must not redeem for a screen that is gone
        if (redeemTimer != null)
            redeemTimer.cancel();
        super.onDestroy();
    }

    /**
     * Facebook ADS
     */
    public void loadFacebookBanners() {

        // Instantiate an AdView object.
        fbBanner0 = new com.facebook.ads.AdView(this, "YOUR_BANNER_PLACEMENT_ID", com.facebook.ads.AdSize.e);
        // Find the Ad Container

        LinearLayout fbAdContainer = (LinearLayout) findViewById(R.id.fbanner0);
        // Add the ad view to your activity layout
        fbAdContainer.addView(fbBanner0);

        // Request an ad
        fbBanner0.a();

        // Set an AdListener for the AdView so you can be notified of successful loads and clicks.
        fbBanner0.setAdListener(new com.facebook.ads.AdListener() {
            // A failure on any of the three Facebook banners reveals the refresh button, which
            // lets the user recreate the screen and request every ad again.
            @Override
            public void onError(Ad ad, AdError adError) {
                findViewById(R.id.refresh).setVisibility(View.VISIBLE);
            }

            @Override
            public void a(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void b(Ad ad) {
                // Ad clicked callback
                Date currentDate = Calendar.getInstance().getTime();
                // The current time in epoch milliseconds, stored as a decimal string: a time 1500
                // ms after the epoch would be stored as "1500". The AdMob handler later reads it
                // back through getLastAdTime.
                prefs.setLastAdTime(Long.toString(currentDate.getTime()));
                // Starts or restarts the shared redeem countdown, so clicks on several banners
                // within six seconds produce one redeem, not one per click.
                startCountdownThenLogin();
            }

            @Override
            public void c(Ad ad) {
                // Ad impression logged callback
            }

        });

        // Instantiate an AdView object.
        fbBanner1 = new com.facebook.ads.AdView(this, "YOUR_BANNER_PLACEMENT_ID", com.facebook.ads.AdSize.e);
        // Find the Ad Container

        LinearLayout fbAdContainer1 = (LinearLayout) findViewById(R.id.fbanner1);

        // Add the ad view to your activity layout
        fbAdContainer1.addView(fbBanner1);

        // Request an ad
        fbBanner1.a();

        // Set an AdListener for the AdView so you can be notified of successful loads and clicks.
        fbBanner1.setAdListener(new com.facebook.ads.AdListener() {
            // Same error handling as the first banner: only the refresh button is revealed.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                findViewById(R.id.refresh).setVisibility(View.VISIBLE);
            }

            @Override
            public void a(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void b(Ad ad) {
                // Ad clicked callback
                Date currentDate = Calendar.getInstance().getTime();
                // Writes the same preference as the first banner, so the latest click from any of
                // the three wins.
                prefs.setLastAdTime(Long.toString(currentDate.getTime()));
                // Shares redeemTimer with the other two banners, so a click here cancels a
                // countdown that another banner started.
                startCountdownThenLogin();
            }

            @Override
            public void c(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Instantiate an AdView object.
        fbBanner2 = new com.facebook.ads.AdView(this, "YOUR_BANNER_PLACEMENT_ID", com.facebook.ads.AdSize.e);

        // Find the Ad Container
        LinearLayout fbAdContainer2 = (LinearLayout) findViewById(R.id.fbanner2);

        // Add the ad view to your activity layout
        fbAdContainer2.addView(fbBanner2);

        // Request an ad
        fbBanner2.a();

        // Set an AdListener for the AdView so you can be notified of successful loads and clicks.
        fbBanner2.setAdListener(new com.facebook.ads.AdListener() {
            // Same error handling as the other two Facebook banners.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                findViewById(R.id.refresh).setVisibility(View.VISIBLE);
            }

            @Override
            public void a(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void b(Ad ad) {
                // Ad clicked callback
                Date currentDate = Calendar.getInstance().getTime();
                // Same time record and shared countdown as the other two Facebook banners.
                prefs.setLastAdTime(Long.toString(currentDate.getTime()));
                startCountdownThenLogin();
            }

            @Override
            public void c(Ad ad) {
                // Ad impression logged callback
            }

        });
    }

    /**
     * Interstitial Ad
     */
    public void loadInterstitialAd() {
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // These handlers only log, except one that calls b on this same interstitial; none of them
        // touch coins, the stored ad time or the redeem countdown.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void d(Ad ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void e(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.b());
            }

            @Override
            public void a(Ad ad) {
                // Interstitial ad loaded callback
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.b();
            }

            @Override
            public void b(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void c(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }

        });

        interstitialAd.a();

    }

    /**
     * Google ADS
     */
    public void loadAdMobBanner(LinearLayout adLayout, String adUnit){
        // 1. Create the adView
        AdView adView= new AdView(this);
        // Set the adSize and adUnit on the AdView
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // loadBanners supplies the unit id from the Game1_7 preference, and the same id is used
        // for all three banners.
        adView.setAdUnitId(adUnit);
        //2. Create an ad request.
        AdRequest adRequest= new AdRequest.Builder().build();
        // Add the AdView to the view hierarchy
        adLayout.addView(adView,lp);
        adView.setAdSize(AdSize.e);
        //5. Load the AdView as follows:
        adView.loadAd(adRequest);
        // Two of these handlers drive the reward flow: c records the time and starts a countdown
        // that only prompts the user, and d redeems only if AdGate accepts the recorded time.
        adView.setAdListener(new AdListener() {
            @Override
            public void a() {
            }

            @Override
            public void c() {
                // This path records the time like the Facebook click handlers do, but it does not
                // start the redeem countdown.
                Date currentDate = Calendar.getInstance().getTime();
                prefs.setLastAdTime(Long.toString(currentDate.getTime()));
                // This countdown never calls loginUser; a redeem from an AdMob banner happens only
                // through the AdGate check below.
                startShortCountdown();
            }

            @Override
            public void d() {
                // AdGate receives the stored time string. When it refuses, nothing is sent and the
                // user only sees the toast; the 15 seconds named in the message is not checked
                // here.
                if (adTimer.isAllowed(prefs.getLastAdTime())) {
                    loginUser();
                } else {
                    Toast.makeText(getApplicationContext(), "Sorry, Ads Watching Time 15 Seconds", Toast.LENGTH_LONG).show();
                }
            }

        });
    }

    /**
     * Each container needs a LinearLayout with that id in activity_redeem; every banner gets its
     * own AdView and listener, but all three share one unit id.
     */
    public void loadBanners() {
        LinearLayout adLayout = findViewById(R.id.banner0);
        loadAdMobBanner(adLayout, prefs.getString("Game1_7"));

        LinearLayout adLayout1 = (LinearLayout) findViewById(R.id.banner1);
        loadAdMobBanner(adLayout1, prefs.getString("Game1_7"));

        LinearLayout adLayout2 = (LinearLayout) findViewById(R.id.banner2);
        loadAdMobBanner(adLayout2, prefs.getString("Game1_7"));

    }

    //Countdown Timers
    private void startShortCountdown() {
        // The timer is not kept in a field, so each call runs its own countdown, independent of
        // redeemTimer and of onDestroy.
        new CountDownTimer(6000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, by integer division: 4300 ms remaining shows "4".
                String timer = String.valueOf(millisUntilFinished / 1000);
                Toast.makeText(getApplicationContext(), timer, Toast.LENGTH_LONG).show();
            }
            public void onFinish() {
                // The countdown ends with a prompt only; no request is made.
                Toast.makeText(getApplicationContext(), "Press Back Button", Toast.LENGTH_LONG).show();
            }
        }.start();

    }

    /**
     * Cancelling first keeps at most one redeem countdown alive. A click at 0 s and another at 3 s
     * leave only the second timer, which calls loginUser about 9 s after the first click.
     */
    private void startCountdownThenLogin() {
        if (redeemTimer != null)
            redeemTimer.cancel();
        redeemTimer = new CountDownTimer(6000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Integer division again: 2700 ms remaining shows "2".
                String timer = String.valueOf(millisUntilFinished / 1000);
                Toast.makeText(getApplicationContext(), timer, Toast.LENGTH_LONG).show();
            }
            public void onFinish() {
                Toast.makeText(getApplicationContext(), "Press Back Button", Toast.LENGTH_LONG).show();
                // loginUser runs only after the full six seconds, and only if no newer click and
                // no onDestroy has cancelled this timer.
                loginUser();
            }
        }.start();

    }

    /**
     * Builds one POST to ServerConfig.URL_REDEEM and hands it to the app-wide Volley queue; the
     * outcome arrives later in one of the two listeners, and both dismiss the dialog created here.
     */
    private void loginUser() {

        progressDialog.setMessage("Login in ...");
        // This local dialog is indeterminate and can be cancelled by the user, and it is separate
        // from the field of the same name; both listeners close over this local one.
        final ProgressDialog progressDialog = ProgressDialog.show(this, "", "Please wait...", true, true);
        // Tag used to cancel the request
        String tag_string_req = "req_login";

        // Method 1 is a POST request
        StringRequest strReq = new StringRequest(Request.Method.POST, ServerConfig.URL_REDEEM, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // The raw response body is logged before parsing.
                Log.d(TAG, "Login Response: " + response.toString());
                progressDialog.dismiss();
                try {

                    // A body that is not a JSON object, or that lacks status or message, throws
                    // JSONException and goes to the catch below, leaving Coin6 unchanged.
                    JSONObject jObj = new JSONObject(response);
                    String status = jObj.getString("status");
                    String message = jObj.getString("message");
                    // Check the status node in json
                    if (status.equals("succcess")) {
                        // The balance is zeroed only when status equals the compared string
                        // exactly; any other status just shows the server's message and keeps
                        // Coin6.
                        prefs.putString("Coin6", "0");
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(getApplicationContext(),
                                message, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    // The parse error text is shown to the user.
                    Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            // Network failures and error HTTP statuses land here; Coin6 stays untouched and a
            // generic message is shown.
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Signup Error: " + error.getMessage());
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Redeem failed", Toast.LENGTH_LONG).show();

            }
        }) {

            // Volley asks for these headers when it sends the request; the values come from
            // ServerConfig, not from the user.
            @Override
            public Map<String, String> getHeaders() {
                // Server credentials
                Map<String, String> params = new HashMap<String, String>();
                params.put("Login", ServerConfig.AUTH_LOGIN);
                params.put("Password", ServerConfig.AUTH_PASSWORD);

                return params;
            }

            // Volley encodes this map as the form body at send time, so Coin is whatever Coin6
            // holds at that moment, not when loginUser was called.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The user id passes through encoder.encode and then Encoder.encodeForRequest
                // before it is sent.
                params.put("Username", Encoder.encodeForRequest(encoder.encode(prefs.getUserId())));
                params.put("Coin", prefs.getString("Coin6"));
                // A fixed value for this screen; RedeemActivity5 sends 66.
                params.put("GameCounter", "67");

                return params;
            }

        };

        // The request goes to AppController's shared queue together with the tag req_login.
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

}
