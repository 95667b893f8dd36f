package menu;

/** Stand-in for AppCompat's MenuBuilder: c closes the menu. */
public class MenuBuilder {
    public boolean open = true;

    public void c(boolean allMenusAreClosing) {
        open = false;
    }
}
