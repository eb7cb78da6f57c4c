package app.notification;

public final class RatioUtils {
    // Only the last two arguments take part in the result.
    public static Double divide(double d, double d2, double d3, double d4, double d5) {
        // A zero d5 gives Infinity or NaN, not an exception. The result is boxed.
        return d4 / d5;
    }
}
