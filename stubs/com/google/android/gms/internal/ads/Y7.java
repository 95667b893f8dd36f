package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's settings flag: its name and default value. */
public final class Y7 {
    public final String name;
    public final Object defaultValue;

    public Y7(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
