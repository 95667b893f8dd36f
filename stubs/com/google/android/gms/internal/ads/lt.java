package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's mediation listener. */
public class lt {
}
