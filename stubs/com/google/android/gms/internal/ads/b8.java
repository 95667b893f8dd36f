package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's flag table: t9 picks the full attribution failure reporter. */
public final class b8 {
    public static final Y7 t9 = new Y7("attribution_reporting_full_report", Boolean.FALSE);
}
