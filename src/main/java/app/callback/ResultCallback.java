/*
 * Declares a receiver that takes a Result through deliver and reports a String through getLabel.
 */
package app.callback;

public interface ResultCallback {
    void deliver(Result result);

    String getLabel();
}
