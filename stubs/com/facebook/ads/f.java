// Stand-in: the short name of the Audience Network ad size (AdSize); e is the standard banner.
package com.facebook.ads;

public class f extends AdSize {

    public static final f e = new f(AdSize.e.heightDp);

    private f(int heightDp) {
        super(heightDp);
    }
}
