// Stand-in: the short name under which the redeem screens are told about an Audience Network ad (Ad).
package com.facebook.ads;

public interface a_2 extends Ad {
}
