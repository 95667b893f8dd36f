/*
 * Checks kind 0 of DispatchRunnable, which stores a worker's progress through WorkerWrapper. A
 * progress row is written only when the WorkSpec with that id is in state 2, the running state in
 * these tests. Any other state is logged and skipped, and an unknown id fails the future.
 */
package app.ads.dispatch;

import static org.junit.Assert.*;

import android.database.DatabaseUtils;
import android.util.Log;

import androidx.work.impl.WorkDatabase;

import futures.ResultFuture;
import workapi.OutputData;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WorkProgressTest {
    WorkDatabase db = new WorkDatabase();
    ResultFuture future = new ResultFuture();
    UUID id = UUID.randomUUID();

    /**
     * Each call builds a fresh runnable for the same id and future.
     */
    DispatchRunnable update(OutputData data) {
        return new DispatchRunnable(new WorkerWrapper(db), id, data, future, 0);
    }

    void spec(String specId, int state) {
        // Rows are only an id and a state, inserted straight into the database.
        db.db.execSQL("INSERT INTO WorkSpec VALUES (?, ?)", new Object[] {specId, state});
    }

    @Test
    public void runningSpecGetsProgress() throws Exception {
        spec(id.toString(), 2);
        // The progress store refuses the main thread, as a worker's own thread is not it.
        Thread worker = new Thread(update(new OutputData(Map.of("done", 40))));
        worker.start();
        worker.join();
        // A null result means the update completed.
        assertNull(future.get());
        // The progress column holds the data's text form, here {done=40}.
        assertEquals("{done=40}", DatabaseUtils.stringForQuery(db.db,
                "SELECT progress FROM WorkProgress WHERE work_spec_id = ?", new String[] {id.toString()}));
    }

    @Test
    public void specNotRunningIsIgnored() throws Exception {
        spec(id.toString(), 3);
        update(new OutputData(Map.of("done", 40))).run();
        // The future still completes normally when the spec is not running.
        assertNull(future.get());
        assertEquals(0, DatabaseUtils.queryNumEntries(db.db, "WorkProgress"));
        assertTrue(ShadowLog.getLogsForTag(WorkerWrapper.TAG).stream()
                .anyMatch(l -> l.type == Log.INFO && l.msg.contains("is not in a RUNNING state")));
    }

    @Test
    public void unknownIdFailsFutureAndCommitsNothing() {
        // An enclosing transaction shows the outcome: a write made in it is rolled back too.
        db.beginTransaction();
        spec("other", 2);
        update(null).run();
        // Marking success means an empty table below can only come from the update's failure
        // undoing the transaction.
        db.setTransactionSuccessful();
        db.endTransaction();
        ExecutionException e = assertThrows(ExecutionException.class, future::get);
        assertTrue(e.getCause() instanceof IllegalStateException);
        assertEquals(0, DatabaseUtils.queryNumEntries(db.db, "WorkSpec"));
    }
}
