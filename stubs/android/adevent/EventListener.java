// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (the code's invented name adevent.EventListener).
package adevent;

public interface EventListener {
    void onEvent(Event event);
}
