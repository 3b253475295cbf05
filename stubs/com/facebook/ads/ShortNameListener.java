// Stand-in helper: hands the Audience Network callbacks on to a listener of the short names (d, l).
package com.facebook.ads;

class ShortNameListener implements InterstitialAdListener {

    private final a_2 ad;
    private final d listener;

    ShortNameListener(a_2 ad, d listener) {
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public void onError(Ad source, AdError adError) {
        listener.a(ad, new c(adError.b()));
    }

    @Override
    public void a(Ad source) {
        listener.a(ad);
    }

    @Override
    public void b(Ad source) {
        listener.b(ad);
    }

    @Override
    public void c(Ad source) {
        listener.c(ad);
    }

    @Override
    public void d(Ad source) {
        ((l) listener).d(ad);
    }

    @Override
    public void e(Ad source) {
        ((l) listener).e(ad);
    }
}
