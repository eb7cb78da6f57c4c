/*
 * Uploads one bitmap for the status screen in the background using AsyncTask. onPreExecute shows a
 * cancelable, indeterminate progress dialog on the UI thread. doInBackground compresses the
 * bitmap, encodes it in Base64 and posts it, together with the file name and the account's code
 * and mobile, through RequestHandler. onPostExecute closes the dialog, hides sImage and shows
 * whatever string came back in a toast.
 */
package app.wink.listeners;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import app.wink.RequestHandler;

import biz.qualaro.wink.R;
import biz.qualaro.wink.WinkStatusActivity;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public class StatusImageUploadTask extends AsyncTask<Bitmap, Void, String> {
    public ProgressDialog progressDialog;
    public final WinkStatusActivity activity;
    public RequestHandler uploader;

    public StatusImageUploadTask(WinkStatusActivity activity) {
        uploader = new RequestHandler();
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog = ProgressDialog.show(
                this.activity,
                this.activity.getString(R.string.uploading_image),
                this.activity.getString(R.string.loading),
                true,
                true
        );
    }

    @Override
    public String doInBackground(Bitmap... bitmaps) {
        // Only the first bitmap passed to execute is used; calling with none throws
        // ArrayIndexOutOfBoundsException here.
        Bitmap bitmap = bitmaps[0];
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 30 out of 100 trades picture detail for a smaller upload. The flag 0 below is
        // Base64.DEFAULT, which wraps the output into lines.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, stream);
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("image", Base64.encodeToString(stream.toByteArray(), 0));
        postParams.put("name", this.activity.getFileName(this.activity.imageUri));
        postParams.put("code", this.activity.accountCountryCode);
        postParams.put("mobile", this.activity.accountMobile);
        String result = uploader.sendPostRequest("https://api.example/app/status_upload.php", postParams);
        return result;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        progressDialog.dismiss();
        this.activity.sImage.setVisibility(View.GONE);
        Toast.makeText(this.activity.getApplicationContext(), result, Toast.LENGTH_LONG).show();
    }
}
