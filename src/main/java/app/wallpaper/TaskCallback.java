package app.wallpaper;

/** A pending task's callback: its handler delivers the task's result. */
public final class TaskCallback {

    public interface Handler {
        void dispatch();
    }

    public final Handler handler;

    public TaskCallback(Handler handler) {
        this.handler = handler;
    }
}
