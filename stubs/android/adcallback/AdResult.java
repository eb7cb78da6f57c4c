// Stand-in for Google Mobile Ads' AdError as passed to a full-screen callback (the code's invented name adcallback.AdResult).
package adcallback;

public class AdResult {
}
