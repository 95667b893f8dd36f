package persistence;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

/**
 * Stand-in for the database layer's base database, on an in-memory Android SQLite database. A
 * transaction ended without being marked successful rolls back all it wrote.
 */
public class Database {
    public final SQLiteDatabase db = SQLiteDatabase.create(null);

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    // Queries may block, so they must not run on the main thread.
    public void assertNotMainThread() {
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread.");
        }
    }
}
