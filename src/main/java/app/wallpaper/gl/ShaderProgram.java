/*
 * Compiles and links a GL program in its constructor. setShaderSources() fills both sources, each
 * injection replaces every occurrence of its marker, the shaders are compiled and linked, and
 * bindLocations() stores the handles. Because both overrides run inside this constructor, before
 * subclass field initializers, a subclass field assigned there must have no initializer or it is
 * overwritten afterwards. Constructor arguments of the subclass cannot be read there either.
 */
package app.wallpaper.gl;

import android.opengl.GLES20;


/**
 * A GL program built from the sources setShaderSources() sets, with each entry's code put in at
 * its marker first: the first entries in the vertex source, the second in the fragment source.
 */
public abstract class ShaderProgram {
    public String vertexSource;
    public String fragmentSource;
    public int program;

    public ShaderProgram() {
        this(new ShaderInjection[0], new ShaderInjection[0]);
    }

    public ShaderProgram(ShaderInjection[] vertexEntries, ShaderInjection[] fragmentEntries) {
        setShaderSources();
        // Entries apply in array order, so a later entry can match text that an earlier one
        // inserted.
        for (ShaderInjection entry : vertexEntries) vertexSource = vertexSource.replace(entry.marker, entry.code);
        for (ShaderInjection entry : fragmentEntries) fragmentSource = fragmentSource.replace(entry.marker, entry.code);
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, vertexSource));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource));
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // A failure throws with the driver's log, and compile errors also carry the full source.
        if (status[0] == 0) throw new RuntimeException("Link failed: " + GLES20.glGetProgramInfoLog(program));
        // Locations exist only after a successful link.
        bindLocations();
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) throw new RuntimeException("Compile failed: " + GLES20.glGetShaderInfoLog(shader) + "\n" + source);
        return shader;
    }

    public abstract void setShaderSources();

    public abstract void bindLocations();

    public final int getAttribLocation(String name) {
        return GLES20.glGetAttribLocation(program, name);
    }

    public final int getUniformLocation(String name) {
        return GLES20.glGetUniformLocation(program, name);
    }

    public final void useProgram() {
        GLES20.glUseProgram(program);
    }
}
