// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (the code's obfuscated name n6.b_2: a(error) = load failed,
// b(ad) = loaded). Empty defaults to override.
package n6;

import f6.i_2;

public abstract class b_2 {
    public void a(i_2 error) {
    }

    public void b(Object ad) {
    }
}
