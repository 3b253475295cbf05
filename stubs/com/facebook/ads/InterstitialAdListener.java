// Stand-in for the Audience Network interstitial listener: d displayed, e dismissed.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void d(Ad ad);

    void e(Ad ad);
}
