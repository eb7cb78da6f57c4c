/*
 * Returns numerator divided by denominator as a boxed Double. Dividing by zero yields infinity or
 * NaN rather than throwing an exception.
 */
package app.wink.listeners;

public final class RatioUtils {
    public static Double ratio(double a, double b, double numerator, double denominator) {
        double result = numerator / denominator;

        return result;
    }
}
