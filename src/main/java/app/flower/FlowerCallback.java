/*
 * A final Pair subclass whose constructor only forwards an int id.
 */
package app.flower;

public final class FlowerCallback extends Pair {
	public FlowerCallback(int id) {
		super(id);
	}
}
