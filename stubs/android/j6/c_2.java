// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (the code's obfuscated name j6.c_2; a(status) =
// onInitializationComplete).
package j6;

public interface c_2 {
    void a(b_2 status);
}
