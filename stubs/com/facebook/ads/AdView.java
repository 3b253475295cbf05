// Stand-in for the Audience Network banner: a plain "Ad" block. a() loads it and answers on the main looper:
// loaded, or not filled when the device has no active network; tapping a loaded banner reports the click.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import placeholder.AdPlaceholder;

public class AdView extends TextView implements Ad {

    static final String NO_NETWORK = "Network Error";

    private AdListener listener;
    private boolean loaded;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        AdPlaceholder.styleBanner(this, Color.rgb(144, 202, 249), size.heightDp);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loaded && listener != null)
                    listener.b(AdView.this);
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = hasActiveNetwork(getContext());
                if (listener == null)
                    return;
                if (loaded)
                    listener.a(AdView.this);
                else
                    listener.onError(AdView.this, new AdError(NO_NETWORK));
            }
        });
    }

    static boolean hasActiveNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
