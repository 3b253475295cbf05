// Stand-in: the short name of the Audience Network error (AdError); b() gives its message.
package com.facebook.ads;

public class c extends AdError {

    public c(String message) {
        super(message);
    }
}
