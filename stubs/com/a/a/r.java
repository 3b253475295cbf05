// Stand-in: the short name under which the redeem screens receive a Volley error; wraps com.android.volley.VolleyError.
package com.a.a;

import com.android.volley.VolleyError;

public class r extends VolleyError {

    public r(VolleyError error) {
        super(error.getMessage(), error);
    }
}
