// Stand-in for Google Mobile Ads' AdRequest (the code's obfuscated name f6.d_2; nested a_2 = AdRequest.Builder).
package f6;

public class d_2 {
    public d_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
