/*
 * Collects the thirteen sign-up values entered on RegistrationActivity for a request built on
 * m3.j_2, and i() returns them in a new map with one key per field. The constructor hands method,
 * URL and both listeners to the superclass and stores the rest in final fields, so the map's
 * content is fixed once the object exists.
 */
package app.wink.listeners;

import biz.qualaro.wink.RegistrationActivity;

import java.util.HashMap;
import java.util.Map;

public class RegistrationRequest extends m3.j_2 {

    public final String fName;
    public final String lName;
    public final String emailId;
    public final String mobileNumber;
    public final String userGender;
    public final String userDob;
    public final String time;
    public final String permission;
    public final String language;
    public final String countryCode;
    public final String alpha2;
    public final String verification;
    public final String appId;

    @Override
    public Map<String,String> i() {
        HashMap<String,String> params = new HashMap<>();
        params.put("fname", fName);
        params.put("lname", lName);
        params.put("email", emailId);
        params.put("mobile", mobileNumber);
        params.put("gender", userGender);
        params.put("bday", userDob);
        params.put("time", time);
        params.put("verify", permission);
        params.put("language", language);
        params.put("country", countryCode);
        params.put("code", alpha2);
        params.put("verification", verification);
        params.put("app", appId);
        return params;
    }

    /**
     * The thirteen strings after errorListener are assigned in declaration order; swapping two of
     * them still compiles but sends each value under the other's key.
     */
    public RegistrationRequest(RegistrationActivity registrationActivity, int method, String url, l3.p_2.b_2 listener, l3.p_2.a_2 errorListener, String fName, String lName, String emailId, String mobileNumber, String userGender, String userDob, String time, String permission, String language, String countryCode, String alpha2, String verification, String appId) {
        super(method, url, listener, errorListener);
        this.fName = fName;
        this.lName = lName;
        this.emailId = emailId;
        this.mobileNumber = mobileNumber;
        this.userGender = userGender;
        this.userDob = userDob;
        this.time = time;
        this.permission = permission;
        this.language = language;
        this.countryCode = countryCode;
        this.alpha2 = alpha2;
        this.verification = verification;
        this.appId = appId;
    }
}
