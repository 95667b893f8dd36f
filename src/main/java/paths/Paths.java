/*
 * Concatenates folder, name and extension exactly as given, inserting no separator.
 */
package paths;

public final class Paths {
    public static String join(String folder, String name, String extension) {
        return folder + name + extension;
    }
}
