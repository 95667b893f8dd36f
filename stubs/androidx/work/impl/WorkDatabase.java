package androidx.work.impl;

import android.database.Cursor;

import com.google.android.gms.internal.ads.Id;

import persistence.Database;
import workdata.ProgressInsertAdapter;
import workdata.WorkSpecRecord;

/** Stand-in for the background-work library's database: work specs and their progress. */
public class WorkDatabase extends Database {
    /**
     * In the library, WorkDatabase is an abstract database class that the library builds itself.
     * This one is made with a plain constructor that creates its two tables with raw SQL, and its
     * WorkSpec table keeps only id and state out of the many columns the library's table has.
     */
    public WorkDatabase() {
        db.execSQL("CREATE TABLE WorkSpec (id TEXT PRIMARY KEY, state INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE WorkProgress (work_spec_id TEXT PRIMARY KEY, progress TEXT NOT NULL)");
    }

    /** The work-spec lookup. */
    public WorkDatabase n() {
        return this;
    }

    public WorkSpecRecord j(String id) {
        try (Cursor c = db.rawQuery("SELECT state FROM WorkSpec WHERE id = ?", new String[] {id})) {
            return c.moveToFirst() ? new WorkSpecRecord(c.getInt(0)) : null;
        }
    }

    /** The progress store: f the database, g its insert adapter. */
    public Id m() {
        return new Id(this, new ProgressInsertAdapter(this));
    }
}
