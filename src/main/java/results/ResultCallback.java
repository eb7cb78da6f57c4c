package results;

/**
 * Receives one result; PaymentResultHandler implements it.
 */
public interface ResultCallback {
    void onResult(ResultData result);
}
