/*
 * Holds one final list, so the queue's contents change but its lock object never does.
 */
package app.wallpaper.gl;

import java.util.LinkedList;

/**
 * DelayedQueueRunner's queue: tasks holds the DelayedRunnable tasks in due order and is also the
 * lock that guards them.
 */
public final class DelayedQueue {

    public final LinkedList<DelayedRunnable> tasks = new LinkedList<>();

}
