package app.flower;

import com.google.android.gms.internal.ads.me;

public final class FlowerCallback extends me {
	/**
	 * Passes id unchanged to the superclass and adds no state.
	 */
	public FlowerCallback(int id) {
		super(id);
	}
}
