// Stand-in for the Audience Network ad: what its listeners are told about.
package com.facebook.ads;

public interface Ad {
}
