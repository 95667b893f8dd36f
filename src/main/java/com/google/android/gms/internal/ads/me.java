package com.google.android.gms.internal.ads;

/**
 * Two untyped slots, read by casting: a keyframe's position and angles, or a route's two
 * keyframes.
 */
public class me {
    public Object a;
    public Object b;

    public me() {
    }

    // The id tells what the pair is for; nothing here reads it.
    public me(int id) {
    }
}
