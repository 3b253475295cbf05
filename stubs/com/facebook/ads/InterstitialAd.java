// Stand-in for the Audience Network interstitial: a() loads it and answers on the main looper;
// b() shows a plain full-screen ad, reporting it displayed and, once closed, dismissed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import placeholder.AdPlaceholder;

public class InterstitialAd implements Ad {

    private final Context context;
    private InterstitialAdListener listener;
    private boolean loaded;

    /**
     * The placement id is ignored in this stub, unlike Audience Network, which requests ads for
     * that placement.
     */
    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        listener = adListener;
    }

    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = AdView.hasActiveNetwork(context);
                if (listener == null)
                    return;
                if (loaded)
                    listener.a(InterstitialAd.this);
                else
                    listener.onError(InterstitialAd.this, new AdError(AdView.NO_NETWORK));
            }
        });
    }

    public void b() {
        if (!loaded)
            return;
        loaded = false;
        AdPlaceholder.showFullScreen(context, new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.e(InterstitialAd.this);
            }
        });
        if (listener != null)
            listener.d(InterstitialAd.this);
    }
}
