/*
 * Reads the current time, adjusts a given value and reports availability.
 */
package ads.core;

public interface Clock {
   long now();

   long adjust(long value);

   boolean isAvailable();
}
