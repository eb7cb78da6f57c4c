package menu;

import androidx.core.view.MenuItemCompat;

/** MenuItemCompat.OnActionExpandListener under the name the callers use. */
public interface ActionExpandListener extends MenuItemCompat.OnActionExpandListener {
}
