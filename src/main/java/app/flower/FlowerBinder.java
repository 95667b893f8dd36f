package app.flower;

import com.google.android.gms.internal.ads.me;

/**
 * Declares no members of its own. All behaviour is inherited.
 */
public final class FlowerBinder extends me {
}
