package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ads SDK's deque item: keeps each element it is handed, with its label. */
public final class wm {
    public final List<List<Object>> handled = new ArrayList<>();

    public void a(Object element, String label) {
        handled.add(List.of(label, element));
    }
}
