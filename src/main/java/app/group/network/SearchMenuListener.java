/*
 * Switches the title and hint views of GroupContactActivity as its search menu item opens and
 * closes. On close it hides the search toolbar, through revealView on Lollipop and later or
 * directly on older versions.
 */
package app.group.network;

import android.os.Build;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.MenuItemCompat;

import biz.qualaro.wink.R;
import biz.qualaro.wink.group.GroupContactActivity;

public class SearchMenuListener implements MenuItemCompat.OnActionExpandListener {

  public final GroupContactActivity activity;

  public SearchMenuListener(GroupContactActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onMenuItemActionExpand(MenuItem item) {
    activity.showHintsText.setVisibility(View.VISIBLE);
    activity.titleText.setVisibility(View.GONE);
    // Returning true lets the menu item go on and expand.
    return true;
  }

  @Override
  public boolean onMenuItemActionCollapse(MenuItem item) {

    activity.showHintsText.setVisibility(View.GONE);
    // On Lollipop and later the search toolbar goes through revealView; older versions hide it
    // directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      activity.revealView(R.id.searchtoolbar, 1, true, false);
    }else{
      activity.searchToolbar.setVisibility(View.GONE);
    }

    // The title comes back on both versions.
    activity.titleText.setVisibility(View.VISIBLE);
    return true ;
  }
}
