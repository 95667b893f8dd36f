/*
 * Runs the due tasks of a DelayedQueue. Tasks are taken off the head of taskQueue.tasks while its
 * lock is held, then run after the lock is released, so other threads can use the list while tasks
 * run.
 */
package app.wallpaper.gl;


import java.util.ArrayList;
import java.util.Iterator;

public final class DelayedQueueRunner implements Runnable {

    public final DelayedQueue taskQueue;
    public final long dueTime;

    public DelayedQueueRunner(DelayedQueue queue, long dueTime) {
        this.taskQueue = queue;
        this.dueTime = dueTime;
    }

    @Override
    final public void run() {
        ArrayList<Runnable> readyTasks = new ArrayList<>();

        synchronized (taskQueue.tasks) {
            Iterator<DelayedRunnable> iterator = taskQueue.tasks.iterator();
            while (iterator.hasNext()) {
                DelayedRunnable task = iterator.next();

                // The loop stops at the first task due after dueTime, so due entries behind it
                // stay in the list; only a list kept in due-time order is fully drained.
                if (task.dueTime > dueTime) break;
                readyTasks.add(task);
                iterator.remove();
            }
        }

        for (Runnable task : readyTasks)
            task.run();
    }

}
