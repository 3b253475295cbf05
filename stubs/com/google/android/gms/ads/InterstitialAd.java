// Stand-in for the AdMob interstitial: loaded once it has a non-empty ad unit; show() opens a plain full-screen ad.
package com.google.android.gms.ads;

import android.content.Context;

import placeholder.AdPlaceholder;

public class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loaded = adUnitId != null && !adUnitId.isEmpty();
    }

    /** True while a loaded ad has not been shown. */
    public boolean a() {
        return loaded;
    }

    public void show() {
        if (!loaded)
            return;
        loaded = false;
        AdPlaceholder.showFullScreen(context, new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
