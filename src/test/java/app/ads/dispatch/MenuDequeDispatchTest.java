/*
 * Runs DispatchRunnable kinds 3 and 9. Kind 3 hands an item every element of two deques, the to
 * deque first, and leaves both deques empty. Kind 9 closes an open builder through the owner's
 * popup host, raising closingSubMenu while it closes, then gives the item's sub-menu to the
 * handler. For a disabled or plain item, kind 9 changes nothing.
 */
package app.ads.dispatch;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import adprocessing.DequeProcessor;

import com.google.ads.mediation.d_2;
import com.google.android.gms.internal.ads.wm;

import menu.MenuBuilder;
import menu.MenuBuilderHolder;
import menu.MenuItemHandler;
import menu.MenuPopupHost;

import java.util.ArrayDeque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuDequeDispatchTest {
    Context ctx = RuntimeEnvironment.getApplication();
    /**
     * A PopupMenu's menu supplies real MenuItems and sub-menus without an activity.
     */
    Menu menu = new PopupMenu(ctx, new View(ctx)).getMenu();
    MenuItemHandler handler = new MenuItemHandler();

    @Test
    public void toDequeProcessedBeforeOfDeque() {
        wm item = new wm();
        ArrayDeque<Integer> to = new ArrayDeque<>(List.of(1, 2));
        ArrayDeque<Integer> of = new ArrayDeque<>(List.of(3));
        new DispatchRunnable(of, new DequeProcessor(), item, to, 3).run();
        // Each handled entry is the source deque's name followed by the element, in the order
        // taken.
        assertEquals(List.of(List.of("to", 1), List.of("to", 2), List.of("of", 3)), item.handled);
        assertTrue(to.isEmpty() && of.isEmpty());
    }

    @Test
    public void subMenuClosedThenItemOpened() {
        MenuPopupHost host = new MenuPopupHost();
        d_2 owner = new d_2(null);
        owner.e = host;
        boolean[] raised = new boolean[1];
        MenuBuilder open = new MenuBuilder() {
            @Override
            public void c(boolean allMenusAreClosing) {
                // Captures the host flag at the moment of closing, which proves it is raised
                // during c and cleared afterwards.
                raised[0] = host.closingSubMenu;
                super.c(allMenusAreClosing);
            }
        };
        MenuItem item = menu.addSubMenu("more").getItem();
        // The open builder is closed first, and the handler then receives the item's sub-menu.
        new DispatchRunnable(owner, new MenuBuilderHolder(open), item, handler, 9).run();
        assertTrue(raised[0]);
        assertFalse(open.open || host.closingSubMenu);
        assertSame(item.getSubMenu(), handler.openSubMenu);
        // flags ends at 4 after one sub-menu opens, and the next test shows it stays 0 when
        // nothing opens.
        assertEquals(4, handler.flags);
    }

    @Test
    public void disabledOrPlainItemHasNoAction() {
        MenuItem disabled = menu.addSubMenu("more").getItem().setEnabled(false);
        // Without a holder nothing is closed.
        for (MenuItem item : List.of(disabled, menu.add("plain"))) {
            new DispatchRunnable(null, null, item, handler, 9).run();
        }
        assertNull(handler.openSubMenu);
        assertEquals(0, handler.flags);
    }
}
