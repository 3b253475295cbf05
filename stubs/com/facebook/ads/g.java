// Stand-in: the short name of the Audience Network banner (AdView), with its listener d.
package com.facebook.ads;

import android.content.Context;

public class g extends AdView implements a_2 {

    public g(Context context, String placementId, f size) {
        super(context, placementId, size);
    }

    public void setAdListener(d listener) {
        setAdListener(new ShortNameListener(this, listener));
    }
}
