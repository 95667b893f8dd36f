/*
 * Boxes one object in a final field for later reading.
 */
package util;

/** Holds one value, handed to a Runnable that runs later. */
public final class Ref {
    public final Object value;

    public Ref(Object value) {
        this.value = value;
    }
}
