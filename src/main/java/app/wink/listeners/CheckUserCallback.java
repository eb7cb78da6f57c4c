/*
 * Handles replies and errors for CheckUserActivity, with the kind fixed at construction choosing
 * the branch in both d and e. For kind 0, d copies the first element of the reply's result array
 * into the activity's account fields, hides the game, chat and timer views, saves the photo name
 * and calls saveUserPrefs; a parse failure opens registration instead. Any other kind reaches
 * openAdvertisement whatever the reply holds. In e, kind 1 restores the phone-entry form with a
 * connection error, and every other kind, kind 0 included, finishes the activity.
 */
package app.wink.listeners;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import biz.qualaro.wink.CheckUserActivity;
import biz.qualaro.wink.R;

import org.json.JSONException;
import org.json.JSONObject;

// Response and error callbacks for CheckUserActivity; kind selects the handling.
public final class CheckUserCallback implements l3.p_2.b_2, l3.p_2.a_2 {
    public final CheckUserActivity activity;
    public final int kind;

    @Override
    public void d(Object obj) {
        int i = this.kind;
        CheckUserActivity _this = this.activity;
        String str = (String) obj;
        switch (i) {
            case 0:
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // Throws JSONException when result is missing or empty, for example
                    // {"result":[]}, which sends control to openRegistration in the catch below.
                    JSONObject json_d = jsonObject.getJSONArray("result").getJSONObject(0);
                    // optString yields an empty string for an absent key, so a reply whose element
                    // holds only an id still counts as a found account.
                    _this.accountId = json_d.optString("id");
                    _this.firstName = json_d.optString("fname");
                    _this.lastName = json_d.optString("lname");
                    _this.accountEmail = json_d.optString("email");
                    _this.accountMobile = json_d.optString("mobile");
                    _this.accountGender = json_d.optString("gender");
                    _this.accountDob = json_d.optString("bday");
                    json_d.optString("time");
                    _this.accountVerified = json_d.optString("verify");
                    _this.symbol = json_d.optString("photo");
                    _this.game.setVisibility(View.GONE);
                    _this.chat.setVisibility(View.GONE);
                    _this.timer.setVisibility(View.GONE);
                    // The photo name is written to the default preferences under image before
                    // saveUserPrefs runs.
                    SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(_this).edit();
                    edit.putString("image", String.valueOf(_this.symbol));
                    edit.apply();
                    _this.saveUserPrefs();
                    return;
                } catch (JSONException e) {
                    _this.openRegistration();
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    new JSONObject(str).getJSONArray("result").getJSONObject(0).optString("status");
                    // The catch below also calls openAdvertisement, so a malformed reply leads to
                    // the same screen as a well-formed one.
                    _this.openAdvertisement();
                    return;
                } catch (JSONException e) {
                    _this.openAdvertisement();
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public void e(l3.t_2 error) {
        int i = this.kind;
        CheckUserActivity _this = this.activity;
        switch (i) {
            case 1:
                _this.game.setVisibility(View.GONE);
                _this.chat.setVisibility(View.GONE);
                // Brings back the check button, country picker and phone input so the number can
                // be submitted again, and greys the check button.
                _this.check.setVisibility(View.VISIBLE);
                _this.codePicker.setVisibility(View.VISIBLE);
                _this.phoneInput.setVisibility(View.VISIBLE);
                _this.errorText.setVisibility(View.VISIBLE);
                _this.errorText.setText(R.string.connection_error_encounter);
                _this.timer.setVisibility(View.GONE);
                _this.check.setBackgroundColor(_this.getResources().getColor(R.color.dark_grey));
                return;
            default:
                _this.finish();
                return;
        }
    }

    public CheckUserCallback(CheckUserActivity checkUserActivity, int i) {
        this.kind = i;
        this.activity = checkUserActivity;
    }
}
