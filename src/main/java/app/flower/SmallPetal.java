/*
 * A final SkyState subclass with no members of its own.
 */
package app.flower;

public final class SmallPetal extends SkyState {
}
