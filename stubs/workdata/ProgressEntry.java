package workdata;

import workapi.OutputData;

/** Stand-in for the background-work library's progress row: a work spec id and its progress. */
public final class ProgressEntry {
    public final String id;
    public final OutputData data;

    public ProgressEntry(String id, OutputData data) {
        this.id = id;
        this.data = data;
    }
}
