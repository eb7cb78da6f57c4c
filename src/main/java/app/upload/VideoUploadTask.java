/*
 * Sends the activity's video file as one multipart POST in the background and acts on the reply
 * text. onPreExecute loads an ad and shows a progress dialog, doInBackground returns either the
 * response body or "Could not upload", and onPostExecute dismisses the dialog, sets the success
 * and error views, and on a reply containing "Uploaded successfully" queues a SendStatusRequest
 * whose video field is the rest of the reply. The player is restarted on every outcome.
 */
package app.upload;

import app.wink.AppConfig;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import biz.qualaro.wink.R;
import biz.qualaro.wink.videos.VideoActivity;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import network.VolleySingleton;

public class VideoUploadTask extends AsyncTask<Void,Object,Object>{
    public ProgressDialog progressDialog;
    public final VideoActivity activity;

    @Override
    public Object doInBackground(Void... params) {
        String targetUrl = "https://www.uploads.example/app/status_upload_video.php";
        String sourceFileUri = activity.videoPath;
        File sourceFile = new File(sourceFileUri);
        // A missing path or a directory skips the network and returns the failure string.
        if (sourceFile.isFile()) {
            HttpURLConnection conn = null;
            FileInputStream fileInputStream = null;
            DataOutputStream dos = null;
            // Stays 0 when anything throws before getResponseCode, which leads to the failure
            // return.
            int serverResponseCode = 0;
            try {
                fileInputStream = new FileInputStream(sourceFile);
                String urlString = targetUrl;
                conn = (HttpURLConnection) new URL(AppConfig.url(urlString)).openConnection();
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("ENCTYPE", "multipart/form-data");
                // The boundary ***** must match the --***** delimiters written into the body;
                // changing one alone breaks how the server splits the part.
                conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");
                conn.setRequestProperty("myFile", sourceFileUri);
                // The file is sent as a single multipart/form-data part
                dos = new DataOutputStream(conn.getOutputStream());
                dos.writeBytes("--*****\r\n");
                dos.writeBytes("Content-Disposition: form-data; name=\"myFile\";filename=\"" + sourceFileUri + "\"\r\n");
                dos.writeBytes("\r\n");
                int bytesAvailable = fileInputStream.available();
                Log.i("Huzza", "Initial .available : " + String.valueOf(bytesAvailable));
                // Sized once from available(), capped at 1048576 bytes: a 300000-byte file gets a
                // 300000-byte buffer, a 5 MB one gets 1048576.
                int bufferSize = Math.min(bytesAvailable, 1048576);
                byte[] buffer = new byte[bufferSize];
                while (true) {
                    int read = fileInputStream.read(buffer, 0, bufferSize);
                    // After the last chunk available() returns 0, so the next read asks for 0
                    // bytes, returns 0 and ends the loop; end of file (-1) ends it too.
                    if (read <= 0) {
                        break;
                    }
                    dos.write(buffer, 0, read);
                    bufferSize = Math.min(fileInputStream.available(), 1048576);
                }
                dos.writeBytes("\r\n");
                dos.writeBytes("--*****--\r\n");
                // getResponseCode completes the request and blocks for the status, so the closing
                // boundary must already be written.
                serverResponseCode = conn.getResponseCode();
                fileInputStream.close();
                dos.flush();
                dos.close();
            } catch (MalformedURLException ex) {
                ex.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fileInputStream != null) fileInputStream.close();
                } catch (IOException ignored) {
                }
                try {
                    if (dos != null) dos.close();
                } catch (IOException ignored) {
                }
            }
            // Only status 200 reads the body; any other code, including 0 after an exception,
            // reports failure.
            if (serverResponseCode == 200) {
                StringBuilder s = new StringBuilder();
                try {
                    // readLine drops line breaks, so a multi-line reply is joined into one string.
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    while (true) {
                        String line = br.readLine();
                        String inputLine = line;
                        if (line == null) {
                            break;
                        }
                        s.append(inputLine);
                    }
                    br.close();
                } catch (IOException unused) {
                    return "Could not upload";
                } finally {
                    conn.disconnect();
                }
                return s.toString();
            }
            if (conn != null) conn.disconnect();
            return "Could not upload";
        }
        Log.e("Huzza", "Source File Does not exist");
        return "Could not upload";
    }

    @Override
    public void onPostExecute(Object o) {
        String str= (String) o;
        super.onPostExecute(str);
        progressDialog.dismiss();
        // The substring "Could not" matches the task's own failure string as well as any server
        // reply containing it.
        if (str.contains("Could not")) {
            activity.btnUpload.setVisibility(View.VISIBLE);
            activity.successful.setVisibility(View.GONE);
            activity.error.setVisibility(View.VISIBLE);
            Toast.makeText(activity,activity.getString(R.string.some_error), Toast.LENGTH_SHORT).show();
        } else if (str.contains("Uploaded successfully")) {
            activity.successful.setVisibility(View.VISIBLE);
            activity.error.setVisibility(View.GONE);
            // For a reply "Uploaded successfully abc.mp4", lastName becomes " abc.mp4" and
            // pendingLabel "abc.mp4".
            activity.lastName =str.replace("Uploaded successfully","");
            activity.pendingLabel=activity.lastName.trim();
            Activity context=activity;
            StatusResponseHandler mStatusResponseHandler = new StatusResponseHandler(activity,0);
            StatusResponseHandler mStatusResponseHandler1 = new StatusResponseHandler(activity,1);
            // The identifier is country code followed by mobile number, the message a single
            // space, the language lower-cased, and image and emoji empty.
            VolleySingleton.getRequestQueue(activity).add(new SendStatusRequest(
                    activity,1, "https://www.uploads.example/app/send_status.php", mStatusResponseHandler,mStatusResponseHandler1,
                    activity.firstName, activity.accountCountryCode, activity.accountMobile, activity.accountCountryCode + activity.accountMobile, " ", activity.language.toLowerCase(), "", "",activity.profile,activity.pendingLabel
            ));

            Toast.makeText(context,context.getString(R.string.successfully_uploaded), Toast.LENGTH_SHORT).show();
        }
        // Also runs when the reply matches neither marker, so playback paused by the click handler
        // resumes.
        activity.videoPlayer.setVisibility(View.VISIBLE);
        activity.videoPlayer.start();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        activity.loadNativeAd();
        // Not cancelable, so it stays until onPostExecute dismisses it.
        this.progressDialog = ProgressDialog.show(activity, "Uploading File", "Please wait...", false, false);
    }

    public VideoUploadTask(VideoActivity activity) {
        this.activity=activity;
    }
}
