package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's mediation adapter: keeps the listener and configuration it is handed. */
public final class rt {
    public lt listener;
    public So configuration;
}
