/*
 * Pairs a fixed lock object with a callback slot that stays null until set.
 */
package app.wallpaper;

/** A task whose callback, once set, FormLoader mode 0 dispatches under the lock. */
public final class PendingTask {
    public final Object lock = new Object();
    public TaskCallback callback;
}
