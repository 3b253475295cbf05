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

public class RedeemActivity7 extends AppCompatActivity {
    private static final String TAG = RedeemActivity7.class.getSimpleName();

    private InterstitialAd interstitialAd;
    private com.facebook.ads.AdView facebookBanner0;
    private com.facebook.ads.AdView facebookBanner1;
    private com.facebook.ads.AdView facebookBanner2;
    private ProgressDialog progressDialog;
    private Encoder encryptor;
    private AdGate adGate;
    private CountDownTimer redeemTimer;

    private DataStore dataStore;
    private PreferenceStore prefs;
    private TextView coinView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        prefs = new PreferenceStore(getApplicationContext());
        dataStore = new DataStore(getApplicationContext());
        encryptor = new Encoder();

        adGate = new AdGate();

        coinView = (TextView)findViewById(R.id.coin);
        coinView.setText("COIN : "+prefs.getString("Coin7"));

        findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(getApplicationContext(),RedeemActivity7.class));
            }
        });

        //Load Facebook Banner Ads
        loadFacebookBanners();
        loadInterstitialAd();
        loadAdMobBanners();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        // A pending redeem countdown must not redeem for a screen that is gone
        if (redeemTimer != null)
            redeemTimer.cancel();
        super.onDestroy();
    }

    public void loadFacebookBanners(){
        //Facebook Ads Banner 0
        facebookBanner0 = new com.facebook.ads.AdView(this, "YOUR_FB_BANNER_PLACEMENT_ID", com.facebook.ads.AdSize.e);
        // Add the ad view to your activity layout
        LinearLayout adContainer0 = (LinearLayout) findViewById(R.id.fbanner0);
        adContainer0.addView(facebookBanner0);
        // Request an ad
        facebookBanner0.a();

        // Facebook Ads Banner 0 Listener
        facebookBanner0.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void a(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                findViewById(R.id.refresh).setVisibility(View.VISIBLE);
            }

            @Override
            public void b(Ad ad) {
                Date currentTime = Calendar.getInstance().getTime();
                String currentDate = Long.toString(currentTime.getTime());

                prefs.setAdClickTime(currentDate);

                startRedeemTimer();
            }

            @Override
            public void c(Ad ad) {

            }
        });

        //Facebook Ads Banner 1
        facebookBanner1 = new com.facebook.ads.AdView(this, "YOUR_FB_BANNER_PLACEMENT_ID", com.facebook.ads.AdSize.e);
        // Add the ad view to your activity layout
        LinearLayout adContainer1 = (LinearLayout) findViewById(R.id.fbanner1);
        adContainer1.addView(facebookBanner1);
        // Request an ad
        facebookBanner1.a();

        // Facebook Ads Banner 1 Listener
        facebookBanner1.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void a(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                findViewById(R.id.refresh).setVisibility(View.VISIBLE);
            }

            @Override
            public void b(Ad ad) {
                Date currentTime = Calendar.getInstance().getTime();
                String currentDate = Long.toString(currentTime.getTime());

                prefs.setAdClickTime(currentDate);

                startRedeemTimer();
            }

            @Override
            public void c(Ad ad) {

            }
        });

        //Facebook Ads Banner 2
        facebookBanner2 = new com.facebook.ads.AdView(this, "YOUR_FB_BANNER_PLACEMENT_ID", com.facebook.ads.AdSize.e);
        // Add the ad view to your activity layout
        LinearLayout adContainer2 = (LinearLayout) findViewById(R.id.fbanner2);
        adContainer2.addView(facebookBanner2);
        // Request an ad
        facebookBanner2.a();

        // Facebook Ads Banner 2 Listener
        facebookBanner2.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void a(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                findViewById(R.id.refresh).setVisibility(View.VISIBLE);
            }

            @Override
            public void b(Ad ad) {
                Date currentTime = Calendar.getInstance().getTime();
                String currentDate = Long.toString(currentTime.getTime());

                prefs.setAdClickTime(currentDate);

                startRedeemTimer();
            }

            @Override
            public void c(Ad ad) {

            }
        });
    }

    public void loadInterstitialAd(){
        interstitialAd = new InterstitialAd(this, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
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
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.b());
            }

            @Override
            public void a(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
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

    public void addAdBanner(final LinearLayout adContainer, final String BannerId){
        // Create an ad.
        final AdView adView = new AdView(RedeemActivity7.this);
        LinearLayout.LayoutParams adViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        adView.setAdUnitId(BannerId);
        AdRequest adRequest = new AdRequest.Builder().a();

        // Add the AdView to the view hierarchy. The view will have no size
        // until the ad is loaded.
        adContainer.addView(adView, adViewParams);

        adView.setAdSize(AdSize.e);
        // Start loading the ad in the background.
        adView.a(adRequest);


        adView.setAdListener(new AdListener() {
            @Override
            public void a() {
            }

            @Override
            public void c() {
                Date currentTime = Calendar.getInstance().getTime();
                String currentDate = Long.toString(currentTime.getTime());

                prefs.setAdClickTime(currentDate);

                startBackTimer();

            }

            @Override
            public void d() {
                if (adGate.hasWatchedEnough(prefs.getAdClickTime())) {
                    redeemCoins();

                } else {
                    Toast.makeText(getApplicationContext(), "Sorry, Ads Watching Time 15 Seconds", Toast.LENGTH_LONG).show();
                }

            }
        });

    }

    public void loadAdMobBanners(){
        addAdBanner((LinearLayout) findViewById(R.id.banner0),prefs.getString("Game1_8"));
        addAdBanner((LinearLayout) findViewById(R.id.banner1),prefs.getString("Game1_8"));
        addAdBanner((LinearLayout) findViewById(R.id.banner2),prefs.getString("Game1_8"));
    }

    private void startBackTimer(){
        new CountDownTimer(6000, 1000) { // adjust the milli seconds here

            public void onTick(long millisUntilFinished) {
                String timer= String.valueOf(millisUntilFinished/1000);
                Toast.makeText(getApplicationContext(), timer, Toast.LENGTH_LONG).show();

            }

            public void onFinish() {

                Toast.makeText(getApplicationContext(), "Press Back Button", Toast.LENGTH_LONG).show();
            }
        }.start();
    }

    private void startRedeemTimer(){
        if (redeemTimer != null)
            redeemTimer.cancel();
        redeemTimer = new CountDownTimer(6000, 1000) { // adjust the milli seconds here

            public void onTick(long millisUntilFinished) {
                String timer= String.valueOf(millisUntilFinished/1000);
                Toast.makeText(getApplicationContext(), timer, Toast.LENGTH_LONG).show();
            }

            public void onFinish() {
                Toast.makeText(getApplicationContext(), "Press Back Button", Toast.LENGTH_LONG).show();
                redeemCoins();

            }
        }.start();
    }

    private void redeemCoins(){
        progressDialog.setMessage("Login in ...");
        final ProgressDialog loginDialog = ProgressDialog.show(RedeemActivity7.this, "", "Please wait...", true,true);

        String tag_string_req = "req_login";

        // 1 is the POST request method
        StringRequest strReq = new StringRequest(Request.Method.POST,
                ServerConfig.REDEEM_URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Login Response: " + response.toString());
                loginDialog.dismiss();
                try {
                    JSONObject jObj = new JSONObject(response);

                    String status = jObj.getString("status");
                    String msg = jObj.getString("message");

                    if (status.equals("succcess")) {

                        prefs.putString("Coin7","0");
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();

                    } else {

                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                            "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Signup Error: " + error.getMessage());
                loginDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Redeem failed", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Login", ServerConfig.API_LOGIN);
                params.put("Password", ServerConfig.API_PASSWORD);

                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Username", Encoder.encode(encryptor.encrypt(prefs.getUsername())));
                params.put("Coin",prefs.getString("Coin7"));
                params.put("GameCounter", "68");

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }
}
