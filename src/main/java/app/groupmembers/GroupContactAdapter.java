/*
 * Binds contact rows from a database cursor into a list used to add people to a group, formatting
 * each phone number relative to the account's country. Each bind overwrites shared fields: the
 * contact values, the account values read from preferences and addGroupButton. So the fields
 * always hold the row bound most recently. The row tap and the add button each get a
 * GroupSubmitClickListener holding this adapter. checkMember posts an id, code and phone to the
 * member-check endpoint and routes the response and the error to GroupMemberCallback.
 */
package app.groupmembers;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import biz.qualaro.wink.R;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiRequest;
import app.network.VolleySingleton;
import app.widget.CursorListAdapter;
import app.wink.AppConfig;

public class GroupContactAdapter extends CursorListAdapter {

    public static final int NO_FLAGS = 0;
    public final String groupId;
    public final String groupCode;
    public Context context;
    public String accountMobile;
    public String accountCountryCode;
    public String firstName;
    public String lastName;
    public String contactSymbol;
    public String contactName;
    public String contactPhone;
    public String contactCountryCode;
    public String contactStreet;
    public String contactPlace;

    /**
     * groupId and groupCode are fixed for the adapter's lifetime; the cursor goes to the base
     * adapter with no flags.
     */
    public GroupContactAdapter(Context context, Cursor c, String id, String code) {
        super(context, c, NO_FLAGS);
        groupId = id;
        groupCode = code;
    }

    /**
     * Holds the add button of the row bound most recently and is replaced on every bindView.
     */
    public ImageView addGroupButton;

    @Override
    public void bindView(View view, Context context, final Cursor cursor) {
        RelativeLayout mainLayer = view.findViewById(R.id.main_layer);
        TextView symbol = view.findViewById(R.id.symbol);
        TextView name = view.findViewById(R.id.name);
        TextView phone = view.findViewById(R.id.phone);
        TextView street = view.findViewById(R.id.street);
        TextView place = view.findViewById(R.id.place);
        addGroupButton = view.findViewById(R.id.add_group);
        // A reused row may carry the button that a member check hid for another contact.
        addGroupButton.setVisibility(View.VISIBLE);
        //apply the app font
        Typeface tf = Typeface.createFromAsset(context.getAssets(), AppConfig.primaryFontPath);
        symbol.setTypeface(tf);
        name.setTypeface(tf);
        phone.setTypeface(tf);
        street.setTypeface(tf);
        place.setTypeface(tf);
        // Account details are read from preferences on every bind; accountCountryCode must be
        // present because it is compared below.
        SharedPreferences sharedPreferences = view.getContext().getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        accountMobile = sharedPreferences.getString("accountMobile", null);
        accountCountryCode = sharedPreferences.getString("accountCCode", null);
        firstName = sharedPreferences.getString("firstName", null);
        lastName = sharedPreferences.getString("lastName", null);

        // getColumnIndexOrThrow makes a cursor that lacks any of these columns fail with
        // IllegalArgumentException.
        cursor.getString(cursor.getColumnIndexOrThrow("_id"));
        contactSymbol = cursor.getString(cursor.getColumnIndexOrThrow("symbol"));
        contactName = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        contactPhone = cursor.getString(cursor.getColumnIndexOrThrow("phone"));
        contactCountryCode = cursor.getString(cursor.getColumnIndexOrThrow("countrycode"));
        cursor.getString(cursor.getColumnIndexOrThrow("email"));
        contactStreet = cursor.getString(cursor.getColumnIndexOrThrow("street"));
        contactPlace = cursor.getString(cursor.getColumnIndexOrThrow("place"));

        symbol.setText(contactSymbol);
        name.setText(String.valueOf(contactName));

        //local numbers get a leading 0, foreign ones their country code
        String phoneText;
        // Country codes are compared ignoring case. With account code 254 and contact code 254,
        // the phone 712345678 (9 characters) shows as 0712345678, while a 7-character phone such
        // as 1234567 stays unchanged. With contact code 44 and phone 7700900123, the number shows
        // as +447700900123.
        if (accountCountryCode.equalsIgnoreCase(contactCountryCode)) {
            phoneText = (contactPhone.length() <= 7) ? contactPhone : "0" + contactPhone;
        } else {
            phoneText = "+" + contactCountryCode + contactPhone;
        }
        phone.setText(phoneText);

        street.setText(contactStreet);
        place.setText(contactPlace);
        //main layer
        mainLayer.setOnClickListener(new GroupSubmitClickListener(this, 0));
        //add button
        addGroupButton.setOnClickListener(new GroupSubmitClickListener(this, 1));

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // context is only set here, so checkMember depends on at least one row having been
        // created.
        this.context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.group_contact, parent, false);
    }

    public final void checkMember(final String id, final String code, final String phone) {
        // The anonymous request captures the three arguments and sends them as the form fields id,
        // code and phone. GroupMemberCallback index 0 receives the response and index 2 the error.
        ApiRequest stringRequest = new ApiRequest(1,
                "https://www.groupchat.example/app/group_member_check.php", new GroupMemberCallback(this, 0), new GroupMemberCallback(this, 2)) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                params.put("code", code);
                params.put("phone", phone);
                return params;
            }
        };
        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
    }
}
