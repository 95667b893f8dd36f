/*
 * Draws a glare term. The vertex shader clamps the dot product of rm_Normal and lightDir to 0..1.
 * The fragment shader raises that value to glareExponent and scales glareColor by the result. For
 * example, a vGlare of 0.5 with exponent 4 gives 0.0625 times glareColor.
 */
package app.gl.shader;

public final class GlareProgram extends app.wallpaper.gl.ShaderProgram {
    /**
     * Each handle is filled by bindLocations and is the location of the same-named shader
     * attribute or uniform.
     */
    public int viewProjHandle;
    public int lightDirHandle;
    public int glareExponentHandle;
    public int glareColorHandle;
    public int vertexHandle;
    public int normalHandle;

    @Override
    public final void setShaderSources() {
        // dot() here works on vec4 values, so the fourth components of rm_Normal and lightDir also
        // contribute to the glare term.
        this.vertexSource = "precision mediump float;\nuniform mat4 view_proj_matrix;\nuniform vec4 lightDir;\nuniform float glareExponent;\nattribute vec4 rm_Vertex;\nattribute vec4 rm_Normal;\nvarying vec3 vNormal;\nvarying float vGlare;\n\nvoid main() {\n    gl_Position = view_proj_matrix * rm_Vertex;\n    vGlare = clamp(dot(rm_Normal, lightDir), 0.0, 1.0);\n}";
        this.fragmentSource = "precision mediump float;\nvarying vec3 vNormal;\nvarying float vGlare;\nuniform float glareExponent;\nuniform vec4 glareColor;\n\nvoid main() {\n    float glare = pow(vGlare, glareExponent);\n    gl_FragColor = glareColor * glare;\n}";
    }

    @Override
    public final void bindLocations() {
        this.vertexHandle = getAttribLocation("rm_Vertex");
        this.normalHandle = getAttribLocation("rm_Normal");
        this.viewProjHandle = getUniformLocation("view_proj_matrix");
        this.lightDirHandle = getUniformLocation("lightDir");
        this.glareExponentHandle = getUniformLocation("glareExponent");
        this.glareColorHandle = getUniformLocation("glareColor");
    }
}
