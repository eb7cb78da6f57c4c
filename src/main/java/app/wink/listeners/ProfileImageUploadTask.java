/*
 * Uploads a picked profile photo off the main thread. onPreExecute shows a cancelable,
 * indeterminate progress dialog. doInBackground finds a file name for activity.imageUri,
 * compresses the bitmap to JPEG and posts it Base64-encoded with the account's country code and
 * mobile. onPostExecute dismisses the dialog and toasts the server's reply string. The activity's
 * imageUri, accountCountryCode and accountMobile must be set before execute.
 */
package app.wink.listeners;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Base64;
import android.widget.Toast;

import biz.qualaro.wink.EditProfileActivity;
import biz.qualaro.wink.R;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import app.wink.RequestHandler;

public class ProfileImageUploadTask extends AsyncTask<Bitmap, Void, String> {

    public final EditProfileActivity activity;
    public ProgressDialog progressDialog;
    public RequestHandler requestHelper = new RequestHandler();

    public ProfileImageUploadTask(EditProfileActivity editProfileActivity) {
        activity = editProfileActivity;
    }

    @Override
    public String doInBackground(Bitmap... bitmaps) {
        String imageName = null;
        Uri uri = activity.imageUri;
        // A content URI is asked for its _display_name column; any other scheme, or a null or
        // empty cursor, leaves imageName null for the fallback below.
        if (uri.getScheme().equals("content")) {
            Cursor query = activity.getContentResolver().query(uri, null, null, null, null);
            if (query != null) {
                try {
                    if (query.moveToFirst()) {
                        imageName = query.getString(query.getColumnIndex("_display_name"));
                    }
                } catch (Throwable e) {
                    // Closes the cursor before rethrowing so a failed read does not leave it open.
                    query.close();
                    throw e;
                }
                query.close();
            }
        }
        // The fallback keeps the last path segment, e.g. /storage/pics/me.jpg gives me.jpg; a path
        // with no slash stays whole.
        if (imageName == null) {
            imageName = uri.getPath();
            int cut = imageName.lastIndexOf('/');
            if (cut != -1) {
                imageName = imageName.substring(cut + 1);
            }
        }
        Bitmap bitmap = bitmaps[0];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 30 of 100 trades detail for a smaller upload body.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);
        // Flag 0 is Base64.DEFAULT, which breaks the encoded text into lines.
        HashMap<String, String> mParams = MapUtils.singleEntryMap("image", Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0));
        mParams.put("name", imageName);
        mParams.put("code", activity.accountCountryCode);
        mParams.put("mobile", activity.accountMobile);
        return requestHelper.sendPostRequest("https://www.app-backend.example/app/update_profile.php", mParams);
    }


    @Override
    public void onPostExecute(String str) {
        super.onPostExecute(str);
        // progressDialog is only assigned in onPreExecute, which runs before this method.
        progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), str, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog = ProgressDialog.show(activity, activity.getString(R.string.uploading_image), activity.getString(R.string.loading), true, true);
    }
}
