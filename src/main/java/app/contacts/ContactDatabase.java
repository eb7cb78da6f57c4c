package app.contacts;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The phone's local contact list: table contacts(_id, symbol, name, phone, countrycode, email,
 * street, place). The splash screen fills it from the phone's contacts; the contact screens list,
 * search, add and edit its rows.
 */
public class ContactDatabase extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "contacts.db";
    public static final int DATABASE_VERSION = 3;

    public ContactDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, symbol TEXT, name TEXT, phone TEXT UNIQUE ON CONFLICT IGNORE, "
                + "countrycode TEXT, email TEXT, street TEXT, place TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS contacts");
        onCreate(db);
    }

    /** Adds one contact; returns false when the row could not be written. */
    public boolean insertContact(String symbol, String name, String phone, String countryCode, String email,
                                 String street, String place) {
        return getWritableDatabase().insert("contacts", null,
                values(symbol, name, phone, countryCode, email, street, place)) != -1;
    }

    /** Rewrites the contact whose _id is id; returns false when no row has that id. */
    public boolean updateContact(int id, String symbol, String name, String phone, String countryCode, String email,
                                 String street, String place) {
        return getWritableDatabase().update("contacts", values(symbol, name, phone, countryCode, email, street, place),
                "_id = ? ", new String[]{Integer.toString(id)}) > 0;
    }

    /** The contacts whose name or phone contains the text, by name. */
    public Cursor searchContacts(String text) {
        String like = "%" + text + "%";
        return getReadableDatabase().rawQuery(
                "SELECT * FROM contacts WHERE name LIKE ? OR phone LIKE ? ORDER BY name ASC", new String[]{like, like});
    }

    private static ContentValues values(String symbol, String name, String phone, String countryCode, String email,
                                        String street, String place) {
        ContentValues values = new ContentValues();
        values.put("symbol", symbol);
        values.put("name", name);
        values.put("phone", phone);
        values.put("countrycode", countryCode);
        values.put("email", email);
        values.put("street", street);
        values.put("place", place);
        return values;
    }
}
