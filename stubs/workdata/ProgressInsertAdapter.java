package workdata;

import persistence.Database;

/** Stand-in for the database layer's insert adapter of progress rows; a new row replaces the old. */
public final class ProgressInsertAdapter {
    final Database database;

    public ProgressInsertAdapter(Database database) {
        this.database = database;
    }

    public void insert(ProgressEntry entry) {
        // This stores the progress as its text form, while the library stores it as serialized
        // bytes.
        database.db.execSQL("INSERT OR REPLACE INTO WorkProgress (work_spec_id, progress) VALUES (?, ?)",
                new Object[] {entry.id, String.valueOf(entry.data)});
    }
}
