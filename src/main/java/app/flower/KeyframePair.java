package app.flower;

import com.google.android.gms.internal.ads.me;

/**
 * A camera route: a holds the first Keyframe, b the second.
 */
public final class KeyframePair extends me {
    public KeyframePair(int id) {
        super(id);
    }
}
