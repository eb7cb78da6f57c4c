// Stand-in for Google Mobile Ads' LoadAdError (the code's obfuscated name f6.i_2; why an ad load failed: here always no
// fill, and the callers do not look inside).
package f6;

public class i_2 {
}
