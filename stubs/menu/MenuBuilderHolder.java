package menu;

/** Stand-in for AppCompat's sub-menu holder of a cascading popup: menu the open sub-menu. */
public final class MenuBuilderHolder {
    public final MenuBuilder menu;

    public MenuBuilderHolder(MenuBuilder menu) {
        this.menu = menu;
    }
}
