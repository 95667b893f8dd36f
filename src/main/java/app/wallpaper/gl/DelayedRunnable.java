/*
 * Pairs a task with the time it becomes due; running it simply runs the wrapped task.
 */
package app.wallpaper.gl;

public final class DelayedRunnable implements Runnable {

    public final Runnable task;
    public final long dueTime;

    public DelayedRunnable(Runnable task, long dueTime) {
        this.task = task;
        this.dueTime = dueTime;
    }

    @Override
    final public void run() {
        task.run();
    }

}
