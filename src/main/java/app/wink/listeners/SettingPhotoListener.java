/*
 * Parses the first result element's photo name, stores it and the URL built from it on
 * SettingActivity, and has Picasso load that URL into profilePhoto with SettingPhotoCallbacks
 * attached. A malformed reply, or any call to e, sets the default user drawable instead.
 */
package app.wink.listeners;

import biz.qualaro.wink.R;
import biz.qualaro.wink.SettingActivity;

import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the account photo into {@link SettingActivity}'s profile view.
 */
public final class SettingPhotoListener implements l3.p_2.b_2, l3.p_2.a_2 {

    public final SettingActivity activity;

    public SettingPhotoListener(SettingActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void d(Object obj) {
        SettingActivity _this = activity;
        String str = (String) obj;
        try {
            JSONObject jsonObject = new JSONObject(str);
            // Throws JSONException for a missing or empty result array, which leads to the default
            // drawable in the catch.
            JSONObject json_d = jsonObject.getJSONArray("result").getJSONObject(0);
            _this.photoName = json_d.optString("photo");
            // An absent photo key gives an empty name, so the URL then ends at the
            // profile_pictures directory.
            _this.profilePictureUrl = "https://www.host.example/app/images/profile_pictures/" + _this.photoName;
            Picasso.get().load(_this.profilePictureUrl).into(_this.profilePhoto, new SettingPhotoCallbacks(_this));
        } catch (JSONException e) {
            e.printStackTrace();
            _this.profilePhoto.setImageResource(R.drawable.user);
        }
    }

    @Override
    public void e(l3.t_2 error) {
        activity.profilePhoto.setImageResource(R.drawable.user);
    }
}
