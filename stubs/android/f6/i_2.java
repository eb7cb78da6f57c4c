// Stand-in for Google Mobile Ads' LoadAdError (the code's obfuscated name f6.i_2; why an ad load failed).
package f6;

public class i_2 {
    private final int code;
    private final String message;

    public i_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
