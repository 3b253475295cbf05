// Stand-in: the short name of the Audience Network interstitial (InterstitialAd), with its listener l.
package com.facebook.ads;

import android.content.Context;

public class j extends InterstitialAd implements a_2 {

    public j(Context context, String placementId) {
        super(context, placementId);
    }

    public void a(l listener) {
        setAdListener(new ShortNameListener(this, listener));
    }
}
