/*
 * An immutable marker and code pair. ShaderProgram replaces every occurrence of marker, and a
 * marker missing from the source changes nothing.
 */
package app.wallpaper.gl;

/**
 * A post-shader entry: code that a program puts in at marker before it builds.
 */
public final class ShaderInjection {
    public final String marker;
    public final String code;

    public ShaderInjection(String marker, String code) {
        this.marker = marker;
        this.code = code;
    }
}
