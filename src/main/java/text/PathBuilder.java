/*
 * Appends name and suffix to the caller's builder, changing it, and returns the resulting text.
 */
package text;

public final class PathBuilder {
    public static String build(StringBuilder prefix, String name, String suffix) {
        return prefix.append(name).append(suffix).toString();
    }
}
