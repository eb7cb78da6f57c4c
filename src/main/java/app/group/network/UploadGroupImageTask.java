/*
 * Uploads a new group picture in the background. onPreExecute shows a progress dialog, and
 * doInBackground compresses the first bitmap, Base64-encodes it and posts it with a file name and
 * the group id. onPostExecute dismisses the dialog, reloads the picture and toasts the server's
 * reply. The activity must already hold imageUri, groupId and imagePath, because all three are
 * read from it during the run.
 */
package app.group.network;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Base64;
import android.widget.Toast;

import app.wink.HttpClient;
import app.wink.listeners.MapUtils;
import biz.qualaro.wink.R;
import biz.qualaro.wink.group.GroupDetailsActivity;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import com.squareup.picasso.Picasso;

public class UploadGroupImageTask extends AsyncTask< Bitmap, Object, Object> {
    public final GroupDetailsActivity activity;
    public HttpClient httpClient = new HttpClient();
    public ProgressDialog progressDialog;

    public UploadGroupImageTask(GroupDetailsActivity groupDetailsActivity) {
        activity = groupDetailsActivity;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // The dialog is indeterminate and can be cancelled with back; cancelling only closes it,
        // and the upload keeps going.
        progressDialog = ProgressDialog.show(activity, activity.getString(R.string.uploading_image), activity.getString(R.string.loading), true, true);
    }

    @Override
    public Object doInBackground(Bitmap... bitmaps) {
        // Only the first bitmap is used and any extra ones are ignored; calling execute with no
        // bitmap fails here.
        Bitmap bitmap = bitmaps[0];

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 30 of 100 gives a smaller body at the cost of detail; Base64.DEFAULT output
        // contains line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);
        byte[] base64Bytes = byteArrayOutputStream.toByteArray();
        String encodedImage = Base64.encodeToString(base64Bytes, Base64.DEFAULT);
        HashMap params = MapUtils.singleEntryMap("image", encodedImage);
        params.put("name", activity.getFileName(activity.imageUri));
        params.put("id", activity.groupId);
        return httpClient.post("https://www.app-host.example/app/group_upload.php", params);
    }

    @Override
    public void onPostExecute(Object o) {
        String result = (String) o;
        super.onPostExecute(result);
        progressDialog.dismiss();
        // The picture is reloaded from imagePath as it stands, not from the reply, so it shows the
        // new file only if imagePath already names it.
        String url = "https://www.app-host.example/app/images/group_pictures/" + activity.imagePath;
        activity.groupImage.invalidate();

        Picasso.get().load(url).into(activity.groupImage, new UploadImageCallback(this));
        Toast.makeText(activity.getApplicationContext(), result, Toast.LENGTH_LONG).show();
    }
}
