// Stand-in: the short name under which the redeem screens use Volley's StringRequest; a() gives the headers, b() the form params.
package com.a.a.a;

import com.a.a.m;
import com.android.volley.toolbox.StringRequest;

import java.util.Collections;
import java.util.Map;

public class i extends StringRequest {

    public i(int method, String url, m.b<String> listener, m.a errorListener) {
        super(method, url, listener, errorListener);
    }

    public Map<String, String> a() {
        return Collections.emptyMap();
    }

    protected Map<String, String> b() {
        return null;
    }

    @Override
    public Map<String, String> getHeaders() {
        return a();
    }

    @Override
    protected Map<String, String> getParams() {
        return b();
    }
}
