/*
 * Builds a GLSL ES 3.0 program that places each instance from a float texture, lights it per
 * vertex and tints the texture sample. Subclasses reshape it by editing the source after this
 * setShaderSources runs, and bindLocations stores every uniform location the shader declares.
 */
package app.gl.shader;

import app.wallpaper.gl.ShaderInjection;

/**
 * Lit instances: each instance's position (row 0) and turn and scale (row 1) come from the
 * instance-data texture; origin is the light direction, lift the diffuse amount, velocity the
 * ambient colour, size the light colour, friction and elasticity the specular power and strength.
 */
public class GrassModel extends InstancedSpriteProgram {
    public int baseSamplerHandle;
    public int detailSamplerHandle;
    public int originHandle;
    public int liftHandle;
    public int fadeHandle;
    public int uvScaleHandle;
    public int cameraPosHandle;
    public int frictionHandle;
    public int elasticityHandle;
    public int velocityHandle;
    public int sizeHandle;

    public GrassModel(ShaderInjection[] primaryEntries, ShaderInjection[] secondaryEntries) {
        super(primaryEntries, secondaryEntries);
    }

    /**
     * Column gl_InstanceID + uPositionOffset of sPositions holds the instance: row 0 its offset,
     * row 1 its turn in radians (x) and its scale (y). A vertex at (20, 0, 10) with turn (π/2, 2)
     * becomes p = (2, 0, 1), is turned to (0, 2, 1), then offset. The normal points from the
     * instance origin to the vertex, nudged up 0.01 so a vertex at the origin still normalises.
     * Colour is (velocity + size × diffuse) × color plus specular, and alpha is fade × color.a.
     */
    @Override
    public void setShaderSources() {
        // Model units are packed integers; 0.05 brings them to scene units. /*SWAY*/ is where
        // ExtendedProgram moves the instance.
        this.vertexSource = "#version 300 es\nuniform mat4 view_proj_matrix;\nuniform highp sampler2D sPositions;\nuniform int uPositionOffset;\nuniform vec4 origin;\nuniform float lift;\nuniform float fade;\nuniform vec2 uvScale;\nuniform vec3 cameraPos;\nuniform vec4 color;\nuniform float friction;\nuniform float elasticity;\nuniform vec4 velocity;\nuniform vec4 size;\nin vec4 rm_Vertex;\nin vec2 rm_TexCoord0;\nout vec2 vTexCoord;\nout vec4 vDiffuseColor;\n/*UNIFORMS*/\n\nvoid main() {\n  int id = gl_InstanceID + uPositionOffset;\n  vec3 offset = texelFetch(sPositions, ivec2(id, 0), 0).xyz;\n  vec3 turn = texelFetch(sPositions, ivec2(id, 1), 0).xyz;\n  float c = cos(turn.x);\n  float s = sin(turn.x);\n  vec3 p = rm_Vertex.xyz * 0.05 * turn.y;\n  vec3 world = vec3(c * p.x - s * p.y, s * p.x + c * p.y, p.z) + offset;\n  /*SWAY*/\n  gl_Position = view_proj_matrix * vec4(world, 1.0);\n  vec3 n = normalize(world - offset + vec3(0.0, 0.0, 0.01));\n  vec3 l = normalize(origin.xyz);\n  float diffuse = max(dot(n, l), 0.0) * lift;\n  float specular = pow(max(dot(reflect(-l, n), normalize(cameraPos - world)), 0.0), friction) * elasticity;\n  vDiffuseColor = vec4((velocity.rgb + size.rgb * diffuse) * color.rgb + specular, fade * color.a);\n  vTexCoord = rm_TexCoord0 + uvScale * offset.xy;\n  /*POST_VERTEX*/;\n}";
        // The fragment stage only multiplies the interpolated colour into the texel, so all
        // lighting is per vertex.
        this.fragmentSource = "#version 300 es\nprecision mediump float;\nuniform sampler2D sTexture;\n/*UNIFORMS*/\n\nin vec2 vTexCoord;\nin vec4 vDiffuseColor;\nout vec4 fragColor;\n\nvoid main(void)\n{\n    fragColor = vDiffuseColor * texture(sTexture, vTexCoord);\n    /*POST_FRAGMENT*/;\n}";
    }

    @Override
    public void bindLocations() {
        super.bindLocations();
        // Both samplers alias handles found by the base lookup, so they must follow
        // super.bindLocations().
        this.baseSamplerHandle = this.positionsHandle;
        this.detailSamplerHandle = this.textureHandle;
        this.originHandle = getUniformLocation("origin");
        this.liftHandle = getUniformLocation("lift");
        this.fadeHandle = getUniformLocation("fade");
        this.uvScaleHandle = getUniformLocation("uvScale");
        this.cameraPosHandle = getUniformLocation("cameraPos");
        this.frictionHandle = getUniformLocation("friction");
        this.elasticityHandle = getUniformLocation("elasticity");
        this.velocityHandle = getUniformLocation("velocity");
        this.sizeHandle = getUniformLocation("size");
    }
}
