// Stand-in: the short name of the Audience Network interstitial listener (InterstitialAdListener):
// d displayed, e dismissed.
package com.facebook.ads;

public interface l extends d {

    void d(a_2 ad);

    void e(a_2 ad);
}
