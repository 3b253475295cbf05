// Stand-in for the AdMob banner listener: c() when the ad is opened, d() when it is closed.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** Not reported by the stand-in. */
    public void a() {
    }

    public void c() {
    }

    public void d() {
    }
}
