package menu;

import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/** Stand-in for AppCompat's MenuBuilder item action: opens the item's sub-menu with the flags. */
public final class MenuItemHandler {
    public SubMenu openSubMenu;
    public int flags;

    /**
     * Only records the sub-menu and flags; AppCompat's MenuBuilder also invokes the item and opens
     * its sub-menu through its presenters.
     */
    public boolean performItemAction(MenuItem item, View view, int flags) {
        openSubMenu = item.getSubMenu();
        this.flags = flags;
        return openSubMenu != null;
    }
}
