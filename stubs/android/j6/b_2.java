// Stand-in for Google Mobile Ads' InitializationStatus (the code's obfuscated name j6.b_2; the stand-in has no ad
// adapters to report on).
package j6;

public class b_2 {
}
