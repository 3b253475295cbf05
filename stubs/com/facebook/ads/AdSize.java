// Stand-in for the Audience Network ad size; e is the standard banner.
package com.facebook.ads;

public final class AdSize {

    public static final AdSize e = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
