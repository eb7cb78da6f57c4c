/*
 * Binds contact rows to list items through CursorAdapter: newView inflates a contact_data row and
 * bindView fills it from the cursor's current position. bindView copies all eight columns into
 * final locals, so the click listener keeps the values of the row as it was bound and does not
 * depend on where the cursor later moves.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import biz.qualaro.wink.DisplayContactActivity;
import biz.qualaro.wink.R;

/**
 * Rows of the local contacts table (columns _id, symbol, name, phone, countrycode, email, street,
 * place). A tap opens the contact in DisplayContactActivity with all its columns as extras.
 */
public class ContactCursorAdapter extends CursorAdapter {

    public ContactCursorAdapter(Context context, Cursor cursor) {
        // Flags 0 turn off auto-requery and the content observer, so the list changes only when
        // the owner swaps or changes the cursor.
        super(context, cursor, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.contact_data, parent, false);
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so the
        // cursor must carry all eight columns, as a SELECT * over contacts does.
        final String id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
        final String symbol = cursor.getString(cursor.getColumnIndexOrThrow("symbol"));
        final String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        final String phone = cursor.getString(cursor.getColumnIndexOrThrow("phone"));
        final String countryCode = cursor.getString(cursor.getColumnIndexOrThrow("countrycode"));
        final String email = cursor.getString(cursor.getColumnIndexOrThrow("email"));
        final String street = cursor.getString(cursor.getColumnIndexOrThrow("street"));
        final String place = cursor.getString(cursor.getColumnIndexOrThrow("place"));
        ((TextView) view.findViewById(R.id.contact_symbol)).setText(symbol);
        ((TextView) view.findViewById(R.id.contact_name)).setText(name);
        ((TextView) view.findViewById(R.id.contact_phone)).setText(phone);
        // A new listener is set on every bind, so a recycled row opens the contact it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DisplayContactActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("symbol", symbol);
                intent.putExtra("phone", phone);
                intent.putExtra("name", name);
                // The extra key is countryCode while the column is countrycode; the receiving
                // screen must read these keys.
                intent.putExtra("countryCode", countryCode);
                intent.putExtra("email", email);
                intent.putExtra("street", street);
                intent.putExtra("place", place);
                context.startActivity(intent);
            }
        });
    }
}
