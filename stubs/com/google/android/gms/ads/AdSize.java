// Stand-in for the AdMob ad size; e is the standard banner.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize e = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
