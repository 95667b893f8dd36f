/*
 * A final Pair subclass that adds no fields or methods.
 */
package app.flower;

public final class FlowerBinder extends Pair {
}
