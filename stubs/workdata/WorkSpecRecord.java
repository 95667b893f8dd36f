package workdata;

/** Stand-in for the background-work library's work spec row; state 2 is RUNNING. */
public final class WorkSpecRecord {
    public final int state;

    public WorkSpecRecord(int state) {
        this.state = state;
    }
}
