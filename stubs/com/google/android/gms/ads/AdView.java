// Stand-in for the AdMob banner: a plain "Ad" block; tapping a loaded one opens a plain full-screen ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import placeholder.AdPlaceholder;

public class AdView extends TextView {

    private static final int BANNER_COLOR = Color.rgb(255, 214, 102);

    private AdListener listener;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
        AdPlaceholder.styleBanner(this, BANNER_COLOR, AdSize.e.heightDp);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                open();
            }
        });
    }

    /** The stand-in serves no real ads, so the unit is not used. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize size) {
        AdPlaceholder.styleBanner(this, BANNER_COLOR, size.heightDp);
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public void a(AdRequest request) {
        loadAd(request);
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    private void open() {
        if (!loaded || listener == null)
            return;
        listener.c();
        AdPlaceholder.showFullScreen(getContext(), new Runnable() {
            @Override
            public void run() {
                listener.d();
            }
        });
    }
}
