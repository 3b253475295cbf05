// Stand-in for the Audience Network ad size; e is the standard banner.
package com.facebook.ads;

public class AdSize {

    public static final AdSize e = new AdSize(50);

    final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
