package l0;

import android.view.MenuItem;

import androidx.core.view.MenuItemCompat;

/** The MenuItem.OnActionExpandListener that MenuItemCompat.setOnActionExpandListener wraps around its listener. */
public final class i_2 implements MenuItem.OnActionExpandListener {
    private final MenuItemCompat.OnActionExpandListener listener;

    public i_2(MenuItemCompat.OnActionExpandListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return listener.onMenuItemActionExpand(item);
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        return listener.onMenuItemActionCollapse(item);
    }
}
