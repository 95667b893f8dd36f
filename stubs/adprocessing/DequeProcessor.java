package adprocessing;

import com.google.android.gms.internal.ads.wm;

import java.util.ArrayDeque;

/** Stand-in for the ads SDK's deque processor: hands each queued element, with the label, to the item. */
public final class DequeProcessor {
    public void process(wm item, ArrayDeque<?> deque, String label) {
        while (!deque.isEmpty()) {
            item.a(deque.poll(), label);
        }
    }
}
