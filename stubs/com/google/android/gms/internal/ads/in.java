package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's ad load callback: keeps the load error it is answered with. */
public class in {
    public String error;

    public void a(String error) {
        this.error = error;
    }
}
