// Stand-in for the Audience Network listener: a loaded, b clicked, c impression, onError not filled.
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void a(Ad ad);

    void b(Ad ad);

    void c(Ad ad);
}
