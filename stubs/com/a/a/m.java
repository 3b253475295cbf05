// Stand-in: the short name under which the redeem screens use Volley's Response listeners; hands on to com.android.volley.Response.
package com.a.a;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class m {

    /** Volley's Response.Listener: a(response) receives the answer. */
    public interface b<T> extends Response.Listener<T> {
        void a(T response);

        @Override
        default void onResponse(T response) {
            a(response);
        }
    }

    /** Volley's Response.ErrorListener: a(error) receives the failure. */
    public interface a extends Response.ErrorListener {
        void a(r error);

        @Override
        default void onErrorResponse(VolleyError error) {
            a(new r(error));
        }
    }
}
