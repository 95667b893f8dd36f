package app.ads.dispatch;

import androidx.work.impl.WorkDatabase;

/** Stand-in for the background-work library's worker wrapper: its log tag and its work database. */
public final class WorkerWrapper {
    public static final String TAG = "WM-WorkerWrapper";
    public final WorkDatabase workDatabase;

    public WorkerWrapper(WorkDatabase workDatabase) {
        this.workDatabase = workDatabase;
    }
}
