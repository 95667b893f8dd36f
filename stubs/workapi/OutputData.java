package workapi;

import java.util.Map;

/** Stand-in for the background-work library's Data: the progress values by key. */
public final class OutputData {
    public final Map<String, Object> values;

    public OutputData(Map<String, Object> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
