/*
 * Receives the match count of a contact filter run started by SearchTextWatcher. It swaps the
 * owner activity's views between the contact list and the nothing-found layout.
 */
package contacts;

import android.view.View;
import android.widget.Filter;

public final class FilterResultListener implements Filter.FilterListener{
    public final SearchTextWatcher owner;

    public FilterResultListener(SearchTextWatcher o){
        this.owner=o;
    }

    @Override
    public final void onFilterComplete(int count) {

        // Zero matches also hides the hint text, and any positive count shows it again.
        if(count == 0){
            // Show nothing found
            owner.activity.showHintsText.setVisibility(View.GONE);
            owner.activity.nothingLayout.setVisibility(View.VISIBLE);
            owner.activity.contactList.setVisibility(View.GONE);
        }
        else {
            // Hide nothing found
            owner.activity.showHintsText.setVisibility(View.VISIBLE);
            owner.activity.nothingLayout.setVisibility(View.GONE);
            owner.activity.contactList.setVisibility(View.VISIBLE);
        }
    }

}
