/*
 * Completion callback for reloading the uploaded group picture; both outcomes are ignored.
 */
package app.group.network;

public class UploadImageCallback implements imaging.ImageLoadCallback {

    public UploadImageCallback(UploadGroupImageTask uploadGroupImageTask) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(Exception e) {

    }
}
