package app.widget;

import android.content.Context;
import android.database.Cursor;
import android.widget.CursorAdapter;
import android.widget.FilterQueryProvider;

/**
 * A list adapter over a database cursor (android.widget.CursorAdapter): subclasses make and fill
 * the row views in newView/bindView. Filtering runs filterQueryProvider's query and shows its
 * cursor; without one the current cursor stays.
 */
public abstract class CursorListAdapter extends CursorAdapter {

    public FilterQueryProvider filterQueryProvider;

    public CursorListAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);
    }

    /** Shows the rows of this cursor; the previous cursor is closed. */
    public void setCursor(Cursor cursor) {
        changeCursor(cursor);
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        if (filterQueryProvider != null) {
            return filterQueryProvider.runQuery(constraint);
        }
        return getCursor();
    }
}
