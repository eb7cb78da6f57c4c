/*
 * Handles replies for the profile editing screen, where the type given to the constructor picks
 * what d does with the reply string. Type 0 loads the profile photo and type 2 shows the points
 * total. Any other type checks for a confirmation and clears the saved "image" preference. e shows
 * the default user picture whatever the type, so one class serves as both the response and the
 * error listener of a request.
 */
package app.wink.listeners;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import biz.qualaro.wink.EditProfileActivity;
import biz.qualaro.wink.R;

import org.json.JSONException;
import org.json.JSONObject;

import com.squareup.picasso.Picasso;

public final class EditProfileResponseHandler implements l3.p_2.b_2, l3.p_2.a_2 {
    /**
     * Chooses the branch in d, and type 1 has no case of its own there, so its replies go through
     * the default confirmation check.
     */
    public final int type;
    public final EditProfileActivity activity;

    @Override
    public void d(Object obj) {
        EditProfileActivity editProfileActivity;
        switch (this.type) {
            case 0:
                editProfileActivity = this.activity;
                String str = (String) obj;
                int i = EditProfileActivity.DEFAULT_INT;
                editProfileActivity.getClass();
                try {
                    // Reads result[0].photo; a missing "result" array or an empty one throws
                    // JSONException, and the catch shows the user drawable instead.
                    String optString = new JSONObject(str).getJSONArray("result").getJSONObject(0).optString("photo");
                    editProfileActivity.title = optString;
                    // The bare file name is kept in title and the full URL in description, and the
                    // URL is what Picasso loads into editPhoto with a ProfilePhotoCallback.
                    editProfileActivity.description = "https://www.appserver.example/app/images/profile_pictures/" + optString;
                    String str2 = editProfileActivity.description;
                    Picasso.get().load(str2).into(editProfileActivity.editPhoto, new ProfilePhotoCallback(editProfileActivity));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    editProfileActivity.editPhoto.setImageResource(R.drawable.user);
                    return;
                }
            case 2:
                editProfileActivity = this.activity;
                String str3 = (String) obj;
                int i3 = EditProfileActivity.DEFAULT_INT;
                editProfileActivity.getClass();
                try {
                    // The points text is shown exactly as received; if the reply cannot be parsed,
                    // the view keeps its old text.
                    String optString2 = new JSONObject(str3).getJSONArray("result").getJSONObject(0).optString("points");
                    editProfileActivity.points.setText(optString2);
                    return;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                editProfileActivity = this.activity;
                String str4 = (String) obj;
                int i5 = EditProfileActivity.DEFAULT_INT;
                editProfileActivity.getClass();
                // Any reply containing "successfully" counts as success; the stored "image" entry
                // is then set to null and written with apply, which does not wait for the disk
                // write.
                if (str4.contains("successfully")) {
                    SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(editProfileActivity).edit();
                    edit.putString("image", null);
                    edit.apply();
                    return;
                }
                return;
        }
    }

    @Override
    public void e(l3.t_2 error) {
        // Both branches do the same thing, so for every type a failed request leaves editPhoto
        // showing the user drawable.
        switch (this.type) {
            case 1:
                this.activity.editPhoto.setImageResource(R.drawable.user);
                return;
            default:
                this.activity.editPhoto.setImageResource(R.drawable.user);
                return;
        }
    }


    public EditProfileResponseHandler(EditProfileActivity editProfileActivity, int i) {
        this.type = i;
        this.activity = editProfileActivity;
    }
}
