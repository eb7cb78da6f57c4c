/*
 * Switches the contact activity's header when the search menu item expands or collapses. Expanding
 * shows the hint text and hides the title. Collapsing hides the hint and brings the title back.
 */
package contacts;

import android.os.Build;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.MenuItemCompat;

import biz.qualaro.wink.R;
import biz.qualaro.wink.contacts.ContactActivity;

/**
 * Listener for search start and end
 */
public class SearchMenuListener implements MenuItemCompat.OnActionExpandListener {
    public final ContactActivity activity;

    public SearchMenuListener(ContactActivity a){
        this.activity = a;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        activity.showHintsText.setVisibility(View.GONE);

        // Lollipop and later pass the search toolbar to revealView, while older versions hide it
        // directly. The title is shown in both cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.revealView(R.id.searchtoolbar,1,true,false);

        } else {
            activity.searchToolbar.setVisibility(View.GONE);
        }
        activity.titleText.setVisibility(View.VISIBLE);
        return true;  // Return true to collapse action view
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        activity.showHintsText.setVisibility(View.VISIBLE);
        activity.titleText.setVisibility(View.GONE);
        return true;  // Return true to expand action view
    }
}
