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

public class RedeemActivity10 extends AppCompatActivity {
    private static final String TAG = RedeemActivity10.class.getSimpleName();

    private ProgressDialog progressDialog;
    private PreferenceStore prefs;
    private DataStore dataHelper;
    private Encoder encoder;
    private AdGate timeChecker;
    private CountDownTimer timerRedeem;

    private TextView coinText;
    private InterstitialAd interstitialAd;
    private com.facebook.ads.AdView fbBanner0;
    private com.facebook.ads.AdView fbBanner1;
    private com.facebook.ads.AdView fbBanner2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        prefs = new PreferenceStore(getApplicationContext());
        dataHelper = new DataStore(getApplicationContext());
        encoder = new Encoder();
        timeChecker = new AdGate();

        // get coin info view
        coinText = (TextView) findViewById(R.id.coin);
        coinText.setText("COIN : " + prefs.getString("Coin10"));

        // set on refresh button listener
        findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(getApplicationContext(), RedeemActivity10.class));
            }
        });

        loadFbBanners();
        loadInterstitial();
        loadAdMobBanners();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            this.finish();

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // A pending redeem countdown must not redeem for a screen that is gone
        if (timerRedeem != null)
            timerRedeem.cancel();
        super.onDestroy();
    }

    public void loadFbBanners() {
        // Instantiate an fAdView object.
        fbBanner0 = new com.facebook.ads.AdView(this, "FB_BANNER_PLACEMENT_ID_10", com.facebook.ads.AdSize.e);
        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.fbanner0);
        // Add the fAdView view to your activity layout
        adContainer.addView(fbBanner0);
        // Request an ad
        fbBanner0.a();
        // Connect the fAdListener object to the fAdView.
        // The listener will handle the fAdView's onError callback event
        fbBanner0.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void a(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Show refresh button
                findViewById(R.id.refresh).setVisibility(View.VISIBLE);
            }

            @Override
            public void b(Ad ad) {
                // Save current time to preference
                Date currentTime = Calendar.getInstance().getTime();
                prefs.saveAdClickTime(Long.toString(currentTime.getTime()));

                // Countdown, then send redeem request
                startRedeemCountdown();
            }

            @Override
            public void c(Ad ad) {
            }
        });

        // Instantiate an fAdView object.
        fbBanner1 = new com.facebook.ads.AdView(this, "FB_BANNER_PLACEMENT_ID_10", com.facebook.ads.AdSize.e);
        // Find the Ad Container
        LinearLayout adContainer1 = (LinearLayout) findViewById(R.id.fbanner1);
        // Add the fAdView view to your activity layout
        adContainer1.addView(fbBanner1);
        // Request an ad
        fbBanner1.a();
        // Connect the fAdListener object to the fAdView.
        // The listener will handle the fAdView's onError callback event
        fbBanner1.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void a(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Show refresh button
                findViewById(R.id.refresh).setVisibility(View.VISIBLE);
            }

            @Override
            public void b(Ad ad) {
                // Save current time to preference
                Date currentTime1 = Calendar.getInstance().getTime();
                prefs.saveAdClickTime(Long.toString(currentTime1.getTime()));

                // Countdown, then send redeem request
                startRedeemCountdown();
            }

            @Override
            public void c(Ad ad) {
            }
        });

        // Instantiate an fAdView object.
        fbBanner2 = new com.facebook.ads.AdView(this, "FB_BANNER_PLACEMENT_ID_10", com.facebook.ads.AdSize.e);
        // Find the Ad Container
        LinearLayout adContainer2 = (LinearLayout) findViewById(R.id.fbanner2);
        // Add the fAdView view to your activity layout
        adContainer2.addView(fbBanner2);
        // Request an ad
        fbBanner2.a();
        // Connect the fAdListener object to the fAdView.
        // The listener will handle the fAdView's onError callback event
        fbBanner2.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void a(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Show refresh button
                findViewById(R.id.refresh).setVisibility(View.VISIBLE);
            }

            @Override
            public void b(Ad ad) {
                // Save current time to preference
                Date currentTime2 = Calendar.getInstance().getTime();
                prefs.saveAdClickTime(Long.toString(currentTime2.getTime()));

                // Countdown, then send redeem request
                startRedeemCountdown();
            }

            @Override
            public void c(Ad ad) {
            }
        });
    }

    public void loadInterstitial() {
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, "FB_INTERSTITIAL_PLACEMENT_ID_10");
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void d(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void e(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Interstitial ad failed to load: " + adError.b());
            }

            @Override
            public void a(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");

                // Show the ad.
                interstitialAd.b();
            }

            @Override
            public void b(Ad ad) {
                // Interstitial ad clicked!
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void c(Ad ad) {
                // Interstitial ad impression logged!
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });

        interstitialAd.a();
    }

    public void loadAdMobBanner(LinearLayout parent, String id) {
        // banner ad
        final AdView adView = new AdView(this);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        adView.setAdUnitId(id);
        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest.Builder().a();

        // Add banner ad to content
        parent.addView(adView, params);
        adView.setAdSize(AdSize.e);
        adView.a(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void c() {
                // Save current time to preference
                Date currentTime = Calendar.getInstance().getTime();
                prefs.saveAdClickTime(Long.toString(currentTime.getTime()));

                // Show message for user to wait
                showCountdownToast();
            }

            @Override
            public void d() {
                // Connect to server, if current time is enough after clicking ad
                if (timeChecker.hasWatchedLongEnough(prefs.getAdClickTime()))
                    sendLoginRequest();
                else
                    Toast.makeText(getApplicationContext(), "Sorry, Ads Watching Time 15 Seconds", Toast.LENGTH_LONG).show();
            }

            @Override
            public void a() {
            }
        });
    }

    public void loadAdMobBanners() {
        // banner ad
        loadAdMobBanner((LinearLayout) findViewById(R.id.banner0), prefs.getString("Game1_11"));
        loadAdMobBanner((LinearLayout) findViewById(R.id.banner1), prefs.getString("Game1_11"));
        loadAdMobBanner((LinearLayout) findViewById(R.id.banner2), prefs.getString("Game1_11"));
    }

    private void showCountdownToast() {
        final CountDownTimer timerNotify = new CountDownTimer(6000, 1000) {
            public void onTick(long millisUntilFinished) {
                String timeElapsed = String.valueOf(millisUntilFinished / 1000);
                Toast.makeText(getApplicationContext(), timeElapsed, Toast.LENGTH_LONG).show();
            }

            public void onFinish() {
                Toast.makeText(getApplicationContext(), "Press Back Button", Toast.LENGTH_LONG).show();
            }
        };
        timerNotify.start();
    }

    private void startRedeemCountdown() {
        if (timerRedeem != null)
            timerRedeem.cancel();
        timerRedeem = new CountDownTimer(6000, 1000) {
            public void onTick(long millisUntilFinished) {
                String timeElapsed = String.valueOf(millisUntilFinished / 1000);
                Toast.makeText(getApplicationContext(), timeElapsed, Toast.LENGTH_LONG).show();
            }

            public void onFinish() {
                Toast.makeText(getApplicationContext(), "Press Back Button", Toast.LENGTH_LONG).show();

                // Send redeem request to server
                sendLoginRequest();
            }
        };
        timerRedeem.start();
    }

    private void sendLoginRequest() {
        progressDialog.setMessage("Login in ...");
        final ProgressDialog dialog =
                ProgressDialog.show(this, "", "Please wait...", true, true);

        StringRequest strRequest = new StringRequest(Request.Method.POST, ServerConfig.loginUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "Login Response: " + response.toString());
                        dialog.dismiss();

                        try {
                            JSONObject jObj = new JSONObject(response);
                            String status = jObj.getString("status");
                            String msg = jObj.getString("message");

                            // Reset coin if update successfully
                            if (status.equals("succcess")) {
                                prefs.putString("Coin10", "0");
                                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                            } else
                                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();

                        } catch (JSONException e) {
                            // JSON error
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "Signup Error: " + error.getMessage());
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Redeem failed", Toast.LENGTH_LONG).show();
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Login", ServerConfig.apiLogin);
                params.put("Password", ServerConfig.apiPassword);
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Username", Encoder.encodeToString(encoder.encode(prefs.getUsername())));
                params.put("Coin", prefs.getString("Coin10"));
                params.put("GameCounter", "71");
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strRequest, "req_login");
    }
}
