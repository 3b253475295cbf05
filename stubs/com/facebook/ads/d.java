// Stand-in: the short name of the Audience Network listener (AdListener): a loaded, a with an error not filled,
// b clicked, c impression.
package com.facebook.ads;

public interface d {

    void a(a_2 ad);

    void a(a_2 ad, c adError);

    void b(a_2 ad);

    void c(a_2 ad);
}
