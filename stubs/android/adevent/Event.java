// Stand-in for Google Mobile Ads' InitializationStatus (the code's invented name adevent.Event; the stand-in has no ad
// adapters to report on).
package adevent;

public class Event {
}
