package menu;

/** Stand-in for AppCompat's cascading menu popup: closingSubMenu is raised while a sub-menu closes. */
public final class MenuPopupHost {
    public boolean closingSubMenu;
}
