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

public class RedeemActivity3 extends AppCompatActivity {
    private static final String logTag = RedeemActivity3.class.getSimpleName();
    private PreferenceStore prefs;
    private DataStore coinDb;

    //Facebook Ads
    private InterstitialAd interstitialAd;
    private com.facebook.ads.AdView fbBannerFirst;
    private com.facebook.ads.AdView fbBannerSecond;
    private com.facebook.ads.AdView fbBannerThird;

    private Encoder encoder;
    private TextView coinText;
    private AdGate adWatchChecker;
    private CountDownTimer redeemTimer;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_redeem);

        //Prepare a progress Dialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        prefs = new PreferenceStore(getApplicationContext());
        coinDb = new DataStore(getApplicationContext());
        encoder = new Encoder();
        adWatchChecker = new AdGate();
        // Display Status
        coinText = (TextView) findViewById(R.id.coin);
        String coins = prefs.getString("Coin3");
        coinText.setText("COIN : "+coins);

        findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                startActivity(new Intent(getApplicationContext(), RedeemActivity3.class));
            }
        });

        loadFacebookBanners();
        loadInterstitial();
        loadAdmobBanners();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // A pending redeem countdown must not redeem for a screen that is gone
        if (redeemTimer != null)
            redeemTimer.cancel();
        super.onDestroy();
    }

    //Loading Facebook Banners
    public void loadFacebookBanners() {
        // 1st Banner
        String fbid0 = "YOUR_FB_BANNER_PLACEMENT_ID";
        fbBannerFirst = new com.facebook.ads.AdView(RedeemActivity3.this, fbid0, com.facebook.ads.AdSize.e);
        LinearLayout bannerLayout0 = (LinearLayout) findViewById(R.id.fbanner0);
        bannerLayout0.addView(fbBannerFirst);
        fbBannerFirst.a();
        fbBannerFirst.setAdListener(new com.facebook.ads.AdListener() {

            @Override
            public void a(Ad ad) {

            }

            @Override
            public void b(Ad ad) {
                Date lastWatchTime = Calendar.getInstance().getTime();
                prefs.setLastWatchTime(Long.toString(lastWatchTime.getTime()));
                startCountdownThenRedeem();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                findViewById(R.id.refresh).setVisibility(View.VISIBLE);
            }

            @Override
            public void c(Ad ad) {

            }
        });

        // 2nd Banner
        String fbid1 = "YOUR_FB_BANNER_PLACEMENT_ID";
        fbBannerSecond = new com.facebook.ads.AdView(RedeemActivity3.this, fbid1, com.facebook.ads.AdSize.e);
        LinearLayout bannerLayout1 = (LinearLayout) findViewById(R.id.fbanner1);
        bannerLayout1.addView(fbBannerSecond);
        fbBannerSecond.a();
        fbBannerSecond.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void a(Ad ad) {

            }

            @Override
            public void b(Ad ad) {
                Date lastWatchTime = Calendar.getInstance().getTime();
                prefs.setLastWatchTime(Long.toString(lastWatchTime.getTime()));
                startCountdownThenRedeem();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                findViewById(R.id.refresh).setVisibility(View.VISIBLE);
            }

            @Override
            public void c(Ad ad) {

            }
        });

        // 3rd Banner
        String fbid2 = "YOUR_FB_BANNER_PLACEMENT_ID";
        fbBannerThird = new com.facebook.ads.AdView(RedeemActivity3.this, fbid2, com.facebook.ads.AdSize.e);
        LinearLayout bannerLayout2 = (LinearLayout) findViewById(R.id.fbanner2);
        bannerLayout2.addView(fbBannerThird);
        fbBannerThird.a();
        fbBannerThird.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void a(Ad ad) {

            }

            @Override
            public void b(Ad ad) {
                Date lastWatchTime = Calendar.getInstance().getTime();
                prefs.setLastWatchTime(Long.toString(lastWatchTime.getTime()));
                startCountdownThenRedeem();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                findViewById(R.id.refresh).setVisibility(View.VISIBLE);
            }

            @Override
            public void c(Ad ad) {

            }
        });
    }

    //Loading Facebook Interstitial Ads
    public void loadInterstitial() {
        String fbinterId = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
        interstitialAd = new InterstitialAd(RedeemActivity3.this, fbinterId);

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void d(Ad ad) {
                // Interstitial displayed callback
                Log.e(logTag, "Interstitial ad displayed.");
            }

            @Override
            public void e(Ad ad) {
                // Interstitial dismissed callback
                Log.e(logTag, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(logTag, "Interstitial ad failed to load: " + adError.b());
            }

            @Override
            public void a(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(logTag, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.b();
            }

            @Override
            public void b(Ad ad) {
                // Ad clicked callback
                Log.d(logTag, "Interstitial ad clicked!");
            }

            @Override
            public void c(Ad ad) {
                // Ad impression logged callback
                Log.d(logTag, "Interstitial ad impression logged!");
            }
        });

        interstitialAd.a();
    }


    public void loadAdmobBanner(LinearLayout admobLayout, String unitID) {

        AdView adView = new AdView(RedeemActivity3.this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        adView.setAdUnitId(unitID);
        AdRequest adRequest = new AdRequest.Builder().a();

        //add adView to admobLayout
        admobLayout.addView(adView, params);
        adView.setAdSize(AdSize.e);
        adView.a(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void a() {
            }

            @Override
            public void c() {
                // Remember when the ad was opened and show a countdown
                Date lastWatchTime = Calendar.getInstance().getTime();
                prefs.setLastWatchTime(Long.toString(lastWatchTime.getTime()));
                showCountdownToast();

            }

            @Override
            public void d() {
                // Redeem only if the ad was watched long enough
                if(adWatchChecker.isAllowed(prefs.getLastWatchTime()))
                {
                    redeemCoins();
                }else{
                    Toast.makeText(getApplicationContext(), "Sorry, Ads Watching Time 15 Seconds", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void loadAdmobBanners(){
        //Banner 0
        LinearLayout admobLayout0 = (LinearLayout) findViewById(R.id.banner0);
        loadAdmobBanner(admobLayout0, prefs.getString("Game1_4"));

        //Banner 1
        LinearLayout admobLayout1 = (LinearLayout) findViewById(R.id.banner1);
        loadAdmobBanner(admobLayout1, prefs.getString("Game1_4"));

        //Banner 2
        LinearLayout admobLayout2 = (LinearLayout) findViewById(R.id.banner2);
        loadAdmobBanner(admobLayout2, prefs.getString("Game1_4"));
    }

    private void showCountdownToast() {

        new CountDownTimer(6*1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                String timeLeft = String.valueOf(millisUntilFinished / 1000);
                Toast.makeText(getApplicationContext(), timeLeft, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinish() {
                Toast.makeText(getApplicationContext(), "Press Back Button", Toast.LENGTH_LONG).show();
            }
        }.start();
    }

    private void startCountdownThenRedeem() {

        if (redeemTimer != null)
            redeemTimer.cancel();
        redeemTimer = new CountDownTimer(6*1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                String timeLeft = String.valueOf(millisUntilFinished / 1000);
                Toast.makeText(getApplicationContext(), timeLeft, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinish() {
                Toast.makeText(getApplicationContext(), "Press Back Button", Toast.LENGTH_LONG).show();
                redeemCoins();
            }
        }.start();
    }


    private void redeemCoins() {
        progressDialog.setMessage("Login in ...");
        // Showing progress dialog before making http request
        final ProgressDialog loading = ProgressDialog.show(this, "", "Please wait...", true, true);

        // POST request to the server
        final StringRequest loginReq = new StringRequest(Request.Method.POST, ServerConfig.loginUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String res) {
                Log.d(logTag, "Login Response: " + res.toString());
                loading.dismiss();
                try {
                    JSONObject jObj = new JSONObject(res);
                    String status = jObj.getString("status");
                    String message = jObj.getString("message");
                    if (status.equals("succcess")) {
                        // Coins were redeemed, reset the local balance
                        prefs.putString("Coin3","0");
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    } else {
                        // return the error message from API response
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError err) {
                Log.e(logTag, "Signup Error: " + err.getMessage());
                loading.dismiss();
                Toast.makeText(getApplicationContext(), "Redeem failed", Toast.LENGTH_LONG).show();
            }
        }) {
            // POST body parameters
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Username", Encoder.asString(encoder.encode(prefs.getUserKey())));
                params.put("Coin", prefs.getString("Coin3"));
                params.put("GameCounter","64");
                return params;
            }

            // Request headers
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Login", ServerConfig.loginName);
                headers.put("Password", ServerConfig.loginPassword);
                return headers;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(loginReq, "req_login");
    }
}
