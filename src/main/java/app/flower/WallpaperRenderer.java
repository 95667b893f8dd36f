/*
 * Renders a layered 3D scene with GLES. onSurfaceCreated builds the shader programs, with a colour
 * post-effect chosen by effectMode, along with the meshes and instance-data textures.
 * onSurfaceChanged records the surface size and restarts frame counting, and onDrawFrame advances
 * time, camera and culling state before drawing its passes in a fixed order. Every per-frame delta
 * is measured against timeOffset, which onDrawFrame sets at its end and onSurfaceChanged resets,
 * so spin, orbit angle, clocks and flight share one base. The FlowerParams preset comes from
 * settings.mode and feeds most uniforms, while the ready and visible flags switch shading rates,
 * instance scale, ship program, glow pass count and the frame-rate cap.
 */
package app.flower;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.Matrix;
import android.text.format.Time;
import android.util.Log;

import com.google.android.gms.internal.ads.Id;
import com.google.android.gms.internal.ads.cq;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.androidworks.nativeopengles.NativeGLES;

import app.gl.shader.AlphaTextureProgram;
import app.gl.shader.AtmosphereProgram;
import app.gl.shader.CutoutTextureProgram;
import app.gl.shader.ExtendedProgram;
import app.gl.shader.GlareProgram;
import app.gl.shader.GlowProgram;
import app.gl.shader.GrassModel;
import app.gl.shader.LeafModel;
import app.wallpaper.gl.ContextHolder;
import app.wallpaper.gl.FrameClock;
import app.wallpaper.gl.FrameLimiter;
import app.wallpaper.gl.GlMesh;
import app.wallpaper.gl.SceneRenderer;
import app.wallpaper.gl.ShaderInjection;
import app.wallpaper.gl.TextureLoader;
import app.wallpaper.gl.Vec3;

import effect.EffectTrail;
import dust.DustModel;
import program.ButterflyModel;
import program.GlProgramBase;
import text.PathBuilder;
import mode.ModeUtil;
import settings.SettingsHolder;
import paths.Paths;
import camera.FlightPath;

public class WallpaperRenderer extends SceneRenderer {
    /**
     * Divided by 0.005 before upload, so 50 and 30 reach the glow program's texel-scale uniform as
     * 10000 and 6000.
     */
    public static final float[] glowTexelScale = new float[]{50.0f, 30.0f};
    /**
     * Divided by 0.06 in the atmosphere pass, giving uniform values of about 833.33 and 500.
     */
    public static final float[] sunTexelScale = new float[]{50.0f, 30.0f};
    public final Boolean autoSpin = Boolean.TRUE;
    /**
     * When decaying spin falls below minSpin, true snaps it back to ±minSpin with its sign kept
     * instead of setting it to 0.
     */
    public final boolean bounceSpin = true;
    /**
     * Rendered only when the current preset is not mirrored; secondaryEffect handles the mirrored
     * case, so one of the two renders each frame.
     */
    public final EffectTrail primaryEffect;
    /**
     * Passed to primaryEffect at construction; onDrawFrame reassigns its maxCorner every frame
     * before primaryEffect renders.
     */
    public final PetalState primaryConfig;
    public final EffectTrail secondaryEffect;
    public final PetalState secondaryConfig;
    public final FrameClock spinTimer;
    public final FrameClock pulseTimer;
    public final FrameClock orbitTimer;
    public final FrameClock swayTimer;
    public final FrameClock driftTimer;
    /**
     * Written by updateCamera from the orbit or the flight path and uploaded as the
     * camera-position uniform of the ship, far ship and moon programs.
     */
    public final Vec3 cameraPosition;
    /**
     * Used as the planet program's uv offset and also as the uv scale of the far ship and moon
     * programs.
     */
    public final float[] planetUvOffset;
    public final float[] ringUvOffset;
    /**
     * Final and true, so whether the glare pass runs depends only on the preset's flipped flag and
     * effectMode.
     */
    public final boolean overlayEnabled;
    public final SettingsHolder settings;
    public final FlightPath flightPath;
    /**
     * Lower bound kept by the spin decay in onDrawFrame; because it equals 1, a spin restored to
     * it also hits the ±1 exemption and stops decaying.
     */
    public final float minSpin;
    public final PreviewOverlay overlayHelper;
    public final Id matrixHelper;
    public final NativeGLES gles;
    /**
     * Scales the orbit-angle step each frame and the flight speed in resetFlight, so for flights a
     * change takes effect on the next route.
     */
    public float speedMultiplier;
    /**
     * Checked in onSurfaceCreated: when true, textureCache is dropped and the flag is cleared.
     */
    public Boolean needsReload;
    /**
     * Forces the sky texture reload in onDrawFrame even when settings are unchanged; cleared only
     * after a reload has run.
     */
    public boolean needsPostRebuild;
    /**
     * Degrees of orbitAngle per 350 ms before speedMultiplier, clamped to ±30; values of exactly
     * ±1 are exempt from decay.
     */
    public float spinVelocity;
    /**
     * A value of 1 orbits a fixed point in updateCamera, and any other value follows flightPath.
     */
    public int cameraMode;
    /**
     * Selects the colour post-effect through ModeUtil.typeOf in buildPostShaders; raw values 2, 3
     * and 9 also change effect gains and skip the glare pass in onDrawFrame.
     */
    public int effectMode;
    /**
     * Index into SkyPresets.cameraRoutes of the route flightPath follows; resetFlight moves it on.
     */
    public int routeIndex;
    public GrassModel farShipProgram;
    public LeafModel planetProgram;
    public ButterflyModel skyProgram;
    public DustModel transitionEffect;
    public AlphaTextureProgram sphereProgram;
    public GlowProgram glowProgram;
    public CutoutTextureProgram moonProgram;
    public GlareProgram glareProgram;
    public AtmosphereProgram atmosphereProgram;
    public GlProgramBase previewProgram;
    public ExtendedProgram nearShipProgram;
    public GlMesh glareMesh;
    public GlMesh moonMesh;
    public GlMesh shipMesh;
    public GlMesh farShipMesh;
    public GlMesh planetMesh;
    public GlMesh ringMesh;
    public GlMesh skyMesh;
    public GlMesh sphereMesh;
    public GlMesh glowMesh;
    public GlMesh atmosphereMesh;
    public GlMesh effectMesh;
    /**
     * GL texture ids from loadFloatTexture in onSurfaceCreated: planetTexture feeds the planet,
     * far ship and moon programs, ringTexture the ring, and shipTexture the ships.
     */
    public int planetTexture;
    public int ringTexture;
    public int shipTexture;

    /**
     * Sets base-class state, the two effect configurations and the clocks, then starts the first
     * flight. resetFlight must run after flightPath.minDuration is set, because it uses that value
     * as the floor of the route duration.
     */
    public WallpaperRenderer(Context context, ContextHolder contextHolder) {
        timeOffset = 0L;
        debug = true;
        renderPaused = false;
        renderScale = 1.0f;
        mvpMatrix = new float[16];
        projectionMatrix = new float[16];
        modelMatrix = new float[16];
        rotationMatrix = new float[16];
        viewMatrix = new float[16];
        tempMatrices = new float[32];
        ready = false;
        visible = false;
        fovOffset = 0.0f;
        host = contextHolder;
        // Overlay quad with 4 vertices of 5 floats (x, y, z, u, v) at 4 bytes each, 80 bytes in
        // total, laid out as a triangle strip at z = -5, inside the 2 to 250 depth range of the
        // overlay's orthographic projection; it is rewound to position 0 before being handed on.
        FloatBuffer buf = ByteBuffer.allocateDirect(5 * 4 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buf.put(new float[]{-1, -1, -5, 0, 0, 1, -1, -5, 1, 0, -1, 1, -5, 0, 1, 1, 1, -5, 1, 1});
        ((Buffer) buf).position(0);
        // Read from the package manager's feature list rather than from a GL context, so it is set
        // before any surface exists.
        androidExtensionPack = context.getPackageManager().hasSystemFeature("android.hardware.opengles.aep");
        speedMultiplier = 1.0f;
        needsReload = Boolean.FALSE;
        minSpin = 1.0f;
        needsPostRebuild = false;
        effectMode = 1;
        routeIndex = 0;
        // Starting camera point; updateCamera replaces it on the first frame.
        cameraPosition = new Vec3(0.0f, 0.0f, 800.0f);
        planetUvOffset = new float[]{0.056410257f, 0.012820513f};
        ringUvOffset = new float[]{0.018032787f, 0.0040983604f};
        overlayEnabled = true;
        // New SettingsHolder with version 1 and a fresh Time; onDrawFrame polls its hasChanged,
        // and currentPreset reads its mode.
        SettingsHolder sh = new SettingsHolder();
        sh.version = 1;
        sh.time = new Time();
        settings = sh;
        flightPath = new FlightPath();
        cameraMode = 2;
        debug = true;
        gles = new NativeGLES();
        // initialize runs before setShadingRate or onDrawFrame make any shading-rate call on gles.
        gles.initialize();
        matrixHelper = new Id(this);
        // Primary effect parameters; maxCorner starts as lowGain and onDrawFrame switches it
        // between lowGain and neutralGain, while depth 1.0 scales the effect size in
        // onSurfaceChanged.
        PetalState primary = new PetalState();
        primary.height = 350000.0f;
        primary.angle = 10000.0f;
        primary.type = 9;
        primary.minCorner = new Vec3(150.0f, 150.0f, 145.0f);
        primary.maxCorner = SkyPresets.lowGain;
        primary.depth = 1.0f;
        primary.width = 0.33f;
        primaryConfig = primary;
        primaryEffect = new EffectTrail(this, primaryConfig);
        // Secondary effect parameters; maxCorner switches between highGain and brightGain each
        // frame, and depth 1.5 makes its size 1.5 times the shorter surface side.
        PetalState secondary = new PetalState();
        secondary.height = 80000.0f;
        secondary.angle = 900.0f;
        secondary.type = 6;
        secondary.minCorner = new Vec3(150.0f, 150.0f, 60.0f);
        secondary.maxCorner = SkyPresets.highGain;
        secondary.depth = 1.5f;
        secondary.width = 0.6f;
        secondaryConfig = secondary;
        secondaryEffect = new EffectTrail(this, secondaryConfig);
        // Each clock is advanced once per frame in onDrawFrame with the frame time and timeOffset.
        // The phases of drift, sway, pulse and orbit drive the atmosphere, near-ship and glow
        // uniforms, while spinTimer is only advanced.
        spinTimer = new FrameClock(8003333.0f);
        pulseTimer = new FrameClock(5000.0f);
        orbitTimer = new FrameClock(18000.0f);
        swayTimer = new FrameClock(5000.0f);
        driftTimer = new FrameClock(350.0f);
        // resetFlight, called just below, overwrites this with 0.005 × speedMultiplier, which is 1
        // at this point, so the value stays the same.
        flightPath.speed = 0.005f;
        flightPath.minDuration = 9000.0f;
        resetFlight();
        // Receives the quad buffer; its texture is loaded later in onSurfaceCreated, and it is
        // drawn only in preview mode.
        overlayHelper = new PreviewOverlay(this, buf);
    }

    public final ShaderInjection[] buildPostShaders(boolean useFragColor) {
        String fragColor = useFragColor ? "fragColor" : "gl_FragColor";
        switch (ModeUtil.typeOf(effectMode)) {
            case 1:
                // Applies brightness 0.2 and contrast 1.1, then the luma weights 0.299, 0.587 and
                // 0.114: a channel of 0.5 becomes 0.7 and one of 0.0 becomes 0.15 before the
                // weighted sum.
                return new ShaderInjection[]{new ShaderInjection("/*UNIFORMS*/", "vec4 grayscale(in vec4 color) {\n  float y = 0.299 * color.r + 0.587 * color.g + 0.114 * color.b;\n  return vec4(y, y, y, color.a);\n}\nvec4 brightnessContrast(in vec4 inColor, in float brightness, in float contrast)\n{\n  return vec4((inColor.rgb - 0.5) * contrast + 0.5 + brightness, inColor.a);\n}\n"), new ShaderInjection("/*POST_FRAGMENT*/", fragColor + " = grayscale(brightnessContrast(" + fragColor + ", 0.2, 1.1));")};
            case 2:
                // Same grayscale as type 1 but with brightness 0.3 and contrast 0.9, then
                // multiplied by the fixed colour (0.74, 0.55, 0.3); a mid grey of 0.5 becomes 0.8,
                // then 0.592, 0.44 and 0.24.
                return new ShaderInjection[]{new ShaderInjection("/*UNIFORMS*/", "vec4 grayscale(in vec4 color) {\n  float y = 0.299 * color.r + 0.587 * color.g + 0.114 * color.b;\n  return vec4(y, y, y, color.a);\n}\nvec4 brightnessContrast(in vec4 inColor, in float brightness, in float contrast)\n{\n  return vec4((inColor.rgb - 0.5) * contrast + 0.5 + brightness, inColor.a);\n}\n"), new ShaderInjection("/*POST_FRAGMENT*/", fragColor + " = vec4(0.74, 0.55, 0.3, 1.0) * grayscale(brightnessContrast(" + fragColor + ", 0.3, 0.9));")};
            case 3:
                // Contrast only, with no grayscale: 0.5 maps to 0.6 and 1.0 maps to 1.3, which the
                // framebuffer clamps.
                return new ShaderInjection[]{new ShaderInjection("/*UNIFORMS*/", "vec4 brightnessContrast(in vec4 inColor, in float brightness, in float contrast)\n{\n  return vec4((inColor.rgb - 0.5) * contrast + 0.5 + brightness, inColor.a);\n}\n"), new ShaderInjection("/*POST_FRAGMENT*/", fragColor + " = brightnessContrast(" + fragColor + ", 0.1, 1.4);")};
            case 4:
                // Contrast 0.8 with no brightness change pulls channels toward 0.5, so 0.0 becomes
                // 0.1 and 1.0 becomes 0.9.
                return new ShaderInjection[]{new ShaderInjection("/*UNIFORMS*/", "vec4 brightnessContrast(in vec4 inColor, in float brightness, in float contrast)\n{\n  return vec4((inColor.rgb - 0.5) * contrast + 0.5 + brightness, inColor.a);\n}\n"), new ShaderInjection("/*POST_FRAGMENT*/", fragColor + " = brightnessContrast(" + fragColor + ", 0.0, 0.8);")};
            case 5:
                // Contrast 600 with brightness 100 pushes each channel far below 0 or far above 1
                // before grayscale, switching sign at an input of about 0.3325.
                return new ShaderInjection[]{new ShaderInjection("/*UNIFORMS*/", "vec4 grayscale(in vec4 color) {\n  float y = 0.299 * color.r + 0.587 * color.g + 0.114 * color.b;\n  return vec4(y, y, y, color.a);\n}\nvec4 brightnessContrast(in vec4 inColor, in float brightness, in float contrast)\n{\n  return vec4((inColor.rgb - 0.5) * contrast + 0.5 + brightness, inColor.a);\n}\n"), new ShaderInjection("/*POST_FRAGMENT*/", fragColor + " = grayscale(brightnessContrast(" + fragColor + ", 100.0, 600.0));")};
            case 8:
                // reduceColors with 2.0 rounds each component, alpha included, to a multiple of
                // 0.5. After brightness 0.15 and contrast 1.5, a channel of 0.3 becomes 0.35, and
                // floor(0.35 × 2 + 0.5) / 2 gives 0.5.
                return new ShaderInjection[]{new ShaderInjection("/*UNIFORMS*/", "vec4 reduceColors(in vec4 color, in float colors) {\n  return floor(color * colors + 0.5) / colors;\n}\nvec4 brightnessContrast(in vec4 inColor, in float brightness, in float contrast)\n{\n  return vec4((inColor.rgb - 0.5) * contrast + 0.5 + brightness, inColor.a);\n}\n"), new ShaderInjection("/*POST_FRAGMENT*/", fragColor + " = reduceColors(brightnessContrast(" + fragColor + ", 0.15, 1.5), 2.0);")};
            default:
                return new ShaderInjection[0];
        }
    }

    /**
     * Maps the type of settings.mode to a preset slot: 1 to 2, 2 to 3, 4 to 1, and anything else
     * to 0. The mode is read again on each of the several calls made per frame.
     */
    public final FlowerParams currentPreset() {
        switch (ModeUtil.typeOf(settings.mode)) {
            case 1:
                return SkyPresets.presets[2];
            case 2:
                return SkyPresets.presets[3];
            case 4:
                return SkyPresets.presets[1];
            default:
                return SkyPresets.presets[0];
        }
    }

    /**
     * Reloads the mesh from models/ into out, then loads its colour texture. On GLES 3 it reads
     * ASTC from textures/astc/<name>.astc with blockMode; otherwise it reads ETC2 from
     * textures/etc2/<name>.pkm, where forceBlend picks the punch-through 1-bit alpha format and
     * blockMode is not used.
     */
    public final GlMesh loadModel(GlMesh out, String modelPath, String textureName, boolean forceBlend, int blockMode) {
        GlMesh mesh = GlMesh.reload(out, host.getContext(), "models/".concat(modelPath));
        if (supportsGles3()) {
            // Set before each ASTC load from the extension list of the current context; the sky
            // reload in onDrawFrame repeats this step.
            getTextureCache().astcRgba8 = glExtensions.contains("GL_EXT_texture_compression_astc_decode_mode");
            mesh.colorTexture = getTextureCache().loadAstcTexture(Paths.join("textures/astc/", textureName, ".astc"), Boolean.FALSE, blockMode);
        } else {
            mesh.colorTexture = getTextureCache().loadEtc2Texture(Paths.join("textures/etc2/", textureName, ".pkm"), forceBlend ? GLES30.GL_COMPRESSED_RGB8_PUNCHTHROUGH_ALPHA1_ETC2 : GLES30.GL_COMPRESSED_RGB8_ETC2);
        }
        return mesh;
    }

    /**
     * Fills viewMatrix and cameraPosition from one of two sources; onDrawFrame runs it before the
     * culling pass and again before drawing, with unchanged inputs.
     */
    public final void updateCamera() {
        if (cameraMode == 1) {
            // Orbit around a fixed target point.
            double angle = (orbitAngle / 360.0d) * 6.283185307179586d;
            float sin = (float) Math.sin(angle);
            float cos = (float) Math.cos(angle);
            // The double-angle cosine makes the height rise and fall twice per turn. z runs from
            // 20 to 60 while x and y trace a circle of radius 77 around (29, -11); at 90 degrees
            // the camera sits at (106, -11, 20).
            float cos2 = (float) Math.cos(2.0d * angle);
            float x = (sin * 77.0f) + 29.0f;
            cameraPosition.x = x;
            float y = (cos * 77.0f) - 11.0f;
            cameraPosition.y = y;
            float z = (cos2 * 20.0f) + 40.0f;
            cameraPosition.z = z;
            // The up vector is +z, matching z as the height above.
            Matrix.setLookAtM(viewMatrix, 0, x, y, z, 29.0f, -11.0f, 20.0f, 0.0f, 0.0f, 1.0f);
            return;
        }
        // Takes the flight path's own array as viewMatrix, not a copy.
        viewMatrix = flightPath.viewMatrix;
        cameraPosition.x = flightPath.position.x;
        cameraPosition.y = flightPath.position.y;
        cameraPosition.z = flightPath.position.z;
    }

    /**
     * Starts a new flight: it picks the next route, a random direction, the speed and the
     * duration, clears progress and calls update with fraction 0.
     */
    public final void resetFlight() {
        Pair[] routes = SkyPresets.cameraRoutes;
        int count = routes.length;
        // Pick a different route than the current one.
        routeIndex = (routeIndex + 1 + ((int) (Math.random() * ((double) (count - 2))))) % count;
        boolean reversed = Math.random() < 0.5d;
        flightPath.reversed = reversed;
        flightPath.speed = 0.005f * speedMultiplier;
        Pair route = routes[routeIndex];
        flightPath.route = route;
        Vec3 from = (Vec3) ((Pair) route.a).a;
        Vec3 to = (Vec3) ((Pair) route.b).a;
        // Duration in ms is the straight distance between the first elements of the two route ends
        // divided by speed, with minDuration as the floor. A 100-unit route at speed 0.005 gives
        // 20000 ms, while a 30-unit route gives 6000, raised to 9000.
        flightPath.duration = Math.max((float) Math.sqrt(Math.pow(to.z - from.z, 2.0d) + (Math.pow(to.y - from.y, 2.0d) + Math.pow(to.x - from.x, 2.0d))) / flightPath.speed, flightPath.minDuration);
        // A lastMillis of 0 tells onDrawFrame that the next frame is the first of this route, so
        // that frame adds no progress.
        flightPath.lastMillis = 0L;
        flightPath.progress = 0.0d;
        flightPath.fraction = 0.0f;
        flightPath.update();
    }

    /**
     * Landscape uses a field of view of 20 and portrait 30, each widened by 10 per unit of
     * fovOffset. A 1080×1920 surface gives aspect 0.5625 and 30, and a zero height falls back to
     * aspect 1.
     */
    public final void updateProjection() {
        float ratio = this.height > 0 ? (float) this.width / this.height : 1.0f;
        float fov = this.width >= this.height ? 20.0f : 30.0f;
        setPerspective(projectionMatrix, fovOffset * 10.0f + fov, ratio);
    }

    // In low-quality modes the second, coarser shading rate is used.
    public final void setShadingRate(int backRate, int frontRate) {
        int rate = (ready || visible) ? frontRate : backRate;
        // The EXT call is tried before the QCOM one, depending on two flags of gles; if neither
        // flag is set, no rate is applied.
        if (gles.b) {
            gles.glShadingRateEXT(rate);
        } else if (gles.a) {
            gles.glShadingRateQCOM(rate);
        }
    }

    /**
     * Runs time-based state first, then a possible sky texture reload, camera and culling. The
     * passes follow in order (atmosphere, planet, ring, ships, far ships, moon, glow, sky, sphere,
     * effect trail, glare, preview overlay), then frame statistics, timeOffset and the frame-rate
     * cap.
     */
    @Override
    public final void onDrawFrame(GL10 gl) {
        // One timestamp feeds the clocks and the flight path; spin and orbitAngle read the clock
        // again, so their deltas can be slightly larger.
        long time = System.currentTimeMillis();
        if (!(spinVelocity == 1.0f || spinVelocity == -1.0f)) {
            // Decays spin by dt / 600: a 16 ms frame multiplies it by about 0.973, so a spin of 30
            // falls to 1 after roughly 126 such frames, about two seconds.
            spinVelocity *= 1.0f - (((float) (System.currentTimeMillis() - timeOffset)) / 600.0f);
            // Below minSpin the magnitude is restored to minSpin, which equals 1, so the exemption
            // above stops any further decay; a spin of exactly 0 becomes +1.
            if (Math.abs(spinVelocity) < minSpin) {
                if (bounceSpin) {
                    if (spinVelocity < 0.0f) {
                        spinVelocity = -minSpin;
                    } else {
                        spinVelocity = minSpin;
                    }
                } else {
                    spinVelocity = 0.0f;
                }
            }
        }
        // Caps the magnitude at 30 with its sign kept, which bounds each orbitAngle step to 30 ×
        // dt / 350 degrees before speedMultiplier.
        if (Math.abs(spinVelocity) > 30.0f) {
            if (spinVelocity < 0.0f) {
                spinVelocity = -30.0f;
            } else {
                spinVelocity = 30.0f;
            }
        }
        // A spin of 1 advances orbitAngle by dt / 350 degrees, about 0.046 for a 16 ms frame, and
        // then by speedMultiplier. The result wraps at 360.
        orbitAngle = (orbitAngle + ((spinVelocity * (((float) (System.currentTimeMillis() - timeOffset)) / 350.0f)) * speedMultiplier)) % 360.0f;
        // Each clock takes this frame's time and the previous frame's timeOffset.
        spinTimer.advance(time, timeOffset);
        pulseTimer.advance(time, timeOffset);
        orbitTimer.advance(time, timeOffset);
        swayTimer.advance(time, timeOffset);
        driftTimer.advance(time, timeOffset);
        primaryEffect.clockA.advance(time, timeOffset);
        primaryEffect.clockB.advance(time, timeOffset);
        secondaryEffect.clockA.advance(time, timeOffset);
        secondaryEffect.clockB.advance(time, timeOffset);
        // When lastMillis is 0, as resetFlight leaves it, the frame adds nothing; otherwise it
        // adds the elapsed ms over duration, for example 16 / 20000 = 0.0008.
        if (flightPath.lastMillis != 0L) {
            flightPath.progress += ((double) (time - flightPath.lastMillis)) / ((double) flightPath.duration);
            // Clamping to exactly 1 lets the equality test below succeed, which starts the next
            // route.
            if (flightPath.progress > 1.0d) {
                flightPath.progress = 1.0d;
            }
        }
        flightPath.fraction = (float) flightPath.progress;
        flightPath.lastMillis = time;
        flightPath.update();
        if (flightPath.fraction == 1.0f) {
            resetFlight();
        }
        // A shorter side under 801 pixels sets ready. Unless visible also holds, ready brings the
        // other shading rates, a 0.7 instance scale, farShipProgram for the ships, 22 glow passes
        // and a 42 fps cap.
        if (Math.min(width, height) < 801) {
            ready = true;
        }
        boolean reload = false;
        if (settings.hasChanged()) {
            reload = true;
        } else if (needsPostRebuild) {
            reload = true;
        }
        // skyMesh is null until onSurfaceCreated loads it, so no reload runs before then, and
        // needsPostRebuild stays set until one does.
        if (reload && skyMesh != null) {
            textureCache = null;
            System.gc();
            FlowerParams reloadPreset = currentPreset();
            GlMesh mesh = skyMesh;
            // Each of the four sky textures is deleted only when its id is not -1 and is then set
            // to -1, so none is deleted twice; only the colour texture is loaded again.
            if (mesh.colorTexture != -1) {
                GLES20.glDeleteTextures(1, new int[]{mesh.colorTexture}, 0);
                mesh.colorTexture = -1;
            }
            if (mesh.normalTexture != -1) {
                GLES20.glDeleteTextures(1, new int[]{mesh.normalTexture}, 0);
                mesh.normalTexture = -1;
            }
            if (mesh.specularTexture != -1) {
                GLES20.glDeleteTextures(1, new int[]{mesh.specularTexture}, 0);
                mesh.specularTexture = -1;
            }
            if (mesh.detailTexture != -1) {
                GLES20.glDeleteTextures(1, new int[]{mesh.detailTexture}, 0);
                mesh.detailTexture = -1;
            }
            // Same format choice as loadModel, with the label of the preset read above as the file
            // name.
            if (supportsGles3()) {
                getTextureCache().astcRgba8 = glExtensions.contains("GL_EXT_texture_compression_astc_decode_mode");
                skyMesh.colorTexture = getTextureCache().loadAstcTexture(PathBuilder.build(new StringBuilder("textures/astc/"), reloadPreset.label, ".astc"), Boolean.FALSE, -1);
            } else {
                skyMesh.colorTexture = getTextureCache().loadEtc2Texture("textures/etc2/" + reloadPreset.label + ".pkm", GLES30.GL_COMPRESSED_RGB8_ETC2);
            }
            System.gc();
            needsPostRebuild = false;
        }
        updateCamera();
        updateProjection();
        // These two products leave matrixHelper.h holding projection × view × matrixHelper.i,
        // which the box corners below are multiplied by.
        Matrix.multiplyMM((float[]) matrixHelper.h, 0, ((WallpaperRenderer) matrixHelper.f).viewMatrix, 0, (float[]) matrixHelper.i, 0);
        Matrix.multiplyMM((float[]) matrixHelper.h, 0, ((WallpaperRenderer) matrixHelper.f).projectionMatrix, 0, (float[]) matrixHelper.h, 0);
        // Flag every layout whose bounding box lies fully outside one frustum plane.
        cq all = FlowerLayouts.layoutAll;
        int i = 0;
        // For each layout, the min and max of its surface bounds give the eight box corners, each
        // with w = 1 so the translation in the matrix applies.
        while (i < ((SkyState[]) all.f).length) {
            cq bounds = ((SkyState[]) all.f)[i].surface;
            float[][] pArr = (float[][]) matrixHelper.g;
            Vec3 min = (Vec3) bounds.f;
            Vec3 max = (Vec3) bounds.g;
            // Corners 0 to 3 take min.x and corners 4 to 7 take max.x; within each half, y and z
            // run through all four min/max combinations.
            float x = min.x;
            pArr[0][0] = x;
            float y = min.y;
            pArr[0][1] = y;
            float z = min.z;
            pArr[0][2] = z;
            pArr[0][3] = 1.0f;
            pArr[1][0] = x;
            pArr[1][1] = max.y;
            pArr[1][2] = z;
            pArr[1][3] = 1.0f;
            pArr[2][0] = x;
            pArr[2][1] = max.y;
            pArr[2][2] = max.z;
            pArr[2][3] = 1.0f;
            pArr[3][0] = x;
            pArr[3][1] = y;
            pArr[3][2] = max.z;
            pArr[3][3] = 1.0f;
            pArr[4][0] = max.x;
            pArr[4][1] = y;
            pArr[4][2] = z;
            pArr[4][3] = 1.0f;
            pArr[5][0] = max.x;
            pArr[5][1] = max.y;
            pArr[5][2] = z;
            pArr[5][3] = 1.0f;
            pArr[6][0] = max.x;
            pArr[6][1] = max.y;
            pArr[6][2] = max.z;
            pArr[6][3] = 1.0f;
            pArr[7][0] = max.x;
            pArr[7][1] = y;
            pArr[7][2] = max.z;
            pArr[7][3] = 1.0f;
            for (int k = 0; k < 8; k++) {
                Matrix.multiplyMV(pArr[k], 0, (float[]) matrixHelper.h, 0, pArr[k], 0);
            }
            // A plane test is true only if all eight corners fail it, and the first corner inside
            // breaks the loop with false. The tests run in the order z < -w, x < -w, x > w, y <
            // -w, y > w, each only while the earlier ones are false, and the result is stored in
            // all.g at index i. For example, with w = 10, a box whose corners all have x between
            // -30 and -12 is flagged by x < -w.
            boolean result = false;
            for (int k = 0; k < 8; k++) {
                result = pArr[k][2] < (-pArr[k][3]);
                if (!result) {
                    break;
                }
            }
            if (!result) {
                result = false;
                for (int k = 0; k < 8; k++) {
                    result = pArr[k][0] < (-pArr[k][3]);
                    if (!result) {
                        break;
                    }
                }
                if (!result) {
                    result = false;
                    for (int k = 0; k < 8; k++) {
                        result = pArr[k][0] > pArr[k][3];
                        if (!result) {
                            break;
                        }
                    }
                    if (!result) {
                        result = false;
                        for (int k = 0; k < 8; k++) {
                            result = pArr[k][1] < (-pArr[k][3]);
                            if (!result) {
                                break;
                            }
                        }
                        if (!result) {
                            result = false;
                            for (int k = 0; k < 8; k++) {
                                result = pArr[k][1] > pArr[k][3];
                                if (!result) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            ((boolean[]) all.g)[i] = result;
            i++;
        }
        // Clears colour and depth of the default framebuffer at full surface size and resets
        // blending off and back-face culling, so each frame starts from the same state whatever
        // the last pass left.
        GLES20.glClearColor(0.0f, 0.8f, 0.09f, 1.0f);
        GLES20.glColorMask(true, true, true, true);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glDisable(GLES20.GL_BLEND);
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glCullFace(GLES20.GL_BACK);
        // Second call with unchanged inputs, so the view and projection used for drawing match
        // those used for culling.
        updateCamera();
        updateProjection();
        // preset is read once here for the sphere and glare passes; params, glowPreset and
        // skyPreset below are further calls that return the same entry unless settings.mode
        // changes in between.
        FlowerParams preset = currentPreset();
        setShadingRate(38566, 38569);
        // Culling is off for both atmosphere passes and back on afterwards. The first pass uses
        // the sway phase with tilt -π/2, and the second uses 1 - phase with +π/2.
        if (currentPreset().animated) {
            GLES20.glDisable(GLES20.GL_CULL_FACE);
            atmosphereProgram.useProgram();
            GLES20.glUniform2f(atmosphereProgram.resolutionHandle, 1333.3334f, 1333.3334f);
            GLES20.glUniform2f(atmosphereProgram.sunScaleHandle, sunTexelScale[0] / 0.06f, sunTexelScale[1] / 0.06f);
            GLES20.glUniform4f(atmosphereProgram.paramsHandle, 74.0f, 60.0f, 50.0f, 0.25f);
            bindTexture2D(0, atmosphereMesh.colorTexture, atmosphereProgram.textureHandle);
            GLES20.glUniform1f(atmosphereProgram.driftHandle, ((float) driftTimer.phase) * 6.2831855f);
            GLES20.glUniform1f(atmosphereProgram.swayHandle, ((float) swayTimer.phase) * 6.2831855f);
            GLES20.glUniform1f(atmosphereProgram.tiltHandle, -1.5707964f);
            atmosphereProgram.drawPass(this, atmosphereMesh, -5.0f, 0.0f, 40.0f, 4);
            GLES20.glUniform1f(atmosphereProgram.swayHandle, (1.0f - ((float) swayTimer.phase)) * 6.2831855f);
            GLES20.glUniform1f(atmosphereProgram.tiltHandle, 1.5707964f);
            atmosphereProgram.drawPass(this, atmosphereMesh, 0.0f, 5.0f, 50.0f, 4);
            GLES20.glEnable(GLES20.GL_CULL_FACE);
        }
        // visible takes priority over ready: 0.5 when visible, 0.7 when only ready, and 1.0
        // otherwise. The value goes to the ring and ship layout calls, while the planet, far ship
        // and moon calls get 1.0.
        float scale;
        if (visible) {
            scale = 0.5f;
        } else {
            scale = ready ? 0.7f : 1.0f;
        }
        setShadingRate(38569, 38572);
        FlowerParams params = currentPreset();
        planetProgram.useProgram();
        bindTexture2D(0, planetTexture, planetProgram.baseSamplerHandle);
        bindTexture2D(1, planetMesh.colorTexture, planetProgram.detailSamplerHandle);
        // The planet tint is pathY scaled by params.scale, with alpha 1.
        GLES20.glUniform4f(planetProgram.tintHandle, params.pathY[0] * params.scale, params.pathY[1] * params.scale, params.pathY[2] * params.scale, 1.0f);
        GLES20.glUniform2f(planetProgram.uvOffsetHandle, planetUvOffset[0], planetUvOffset[1]);
        // The planet layout call runs with culling off; back-face culling is restored before the
        // ring.
        GLES20.glDisable(GLES20.GL_CULL_FACE);
        FlowerLayouts.layoutAll.k(planetProgram, planetMesh, this, 1.0f);
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glCullFace(GLES20.GL_BACK);
        // The ring reuses planetProgram, so only the textures and the uv offset change and the
        // planet's tint stays in place.
        bindTexture2D(0, ringTexture, planetProgram.baseSamplerHandle);
        bindTexture2D(1, ringMesh.colorTexture, planetProgram.detailSamplerHandle);
        GLES20.glUniform2f(planetProgram.uvOffsetHandle, ringUvOffset[0], ringUvOffset[1]);
        FlowerLayouts.layoutSet2.k(planetProgram, ringMesh, this, scale);
        // nearShipProgram, an ExtendedProgram and therefore a GrassModel subtype, is chosen only
        // when neither visible nor ready holds; the same test guards the cast below, so the cast
        // matches the program chosen.
        GrassModel ship = !visible && !ready ? nearShipProgram : farShipProgram;
        ship.useProgram();
        bindTexture2D(0, shipTexture, ship.baseSamplerHandle);
        bindTexture2D(1, shipMesh.colorTexture, ship.detailSamplerHandle);
        // Ship uniforms use pathX as origin with w 0, jitters × pulse as tint, rates × gravity as
        // velocity and sizes × spin as size.
        GLES20.glUniform4f(ship.originHandle, params.pathX[0], params.pathX[1], params.pathX[2], 0.0f);
        GLES20.glUniform1f(ship.liftHandle, params.lift);
        GLES20.glUniform1f(ship.fadeHandle, 1.0f);
        GLES20.glUniform2f(ship.uvScaleHandle, 0.032142855f, 0.028571429f);
        GLES20.glUniform3f(ship.cameraPosHandle, cameraPosition.x, cameraPosition.y, cameraPosition.z);
        GLES20.glUniform4f(ship.tintHandle, params.jitters[0] * params.pulse, params.jitters[1] * params.pulse, params.jitters[2] * params.pulse, 1.0f);
        GLES20.glUniform1f(ship.frictionHandle, params.friction);
        GLES20.glUniform1f(ship.elasticityHandle, params.elasticity);
        GLES20.glUniform4f(ship.velocityHandle, params.rates[0] * params.gravity, params.rates[1] * params.gravity, params.rates[2] * params.gravity, 0.0f);
        GLES20.glUniform4f(ship.sizeHandle, params.sizes[0] * params.spin, params.sizes[1] * params.spin, params.sizes[2] * params.spin, 0.0f);
        if (!visible && !ready) {
            ExtendedProgram ep = (ExtendedProgram) ship;
            // The pulse phase is uploaded as a unit vector (sin, cos) of phase × 2π; a phase of
            // 0.25 gives (1, 0).
            GLES20.glUniform2f(ep.pulseVecHandle, (float) Math.sin((float) pulseTimer.phase * 6.283185307179586d), (float) Math.cos((float) pulseTimer.phase * 6.283185307179586d));
            GLES20.glUniform1f(ep.scaleHandle, 2.0f);
            GLES20.glUniform1f(ep.driftScaleHandle, 0.002142857f);
            GLES20.glUniform1f(ep.pulseCountHandle, 7.0f);
        }
        FlowerLayouts.layoutSet1.k(ship, shipMesh, this, scale);
        // farShipProgram is bound again with different uniforms: the origin is the negated pathX,
        // and velocity, size and tint come from weights, tints and trails.
        farShipProgram.useProgram();
        GLES20.glUniform4f(farShipProgram.originHandle, -params.pathX[0], -params.pathX[1], -params.pathX[2], 0.0f);
        GLES20.glUniform1f(farShipProgram.liftHandle, params.lift);
        GLES20.glUniform1f(farShipProgram.fadeHandle, 1.0f);
        GLES20.glUniform3f(farShipProgram.cameraPosHandle, cameraPosition.x, cameraPosition.y, cameraPosition.z);
        bindTexture2D(0, planetTexture, farShipProgram.baseSamplerHandle);
        bindTexture2D(1, farShipMesh.colorTexture, farShipProgram.detailSamplerHandle);
        GLES20.glUniform4f(farShipProgram.velocityHandle, params.weights[0] * params.drift, params.weights[1] * params.drift, params.weights[2] * params.drift, 0.0f);
        GLES20.glUniform4f(farShipProgram.sizeHandle, params.tints[0] * params.alpha, params.tints[1] * params.alpha, params.tints[2] * params.alpha, 0.0f);
        GLES20.glUniform2f(farShipProgram.uvScaleHandle, planetUvOffset[0], planetUvOffset[1]);
        GLES20.glUniform4f(farShipProgram.tintHandle, params.trails[0] * params.heat, params.trails[1] * params.heat, params.trails[2] * params.heat, 1.0f);
        GLES20.glUniform1f(farShipProgram.frictionHandle, params.cool);
        GLES20.glUniform1f(farShipProgram.elasticityHandle, params.force);
        FlowerLayouts.layoutAll.k(farShipProgram, farShipMesh, this, 1.0f);
        // The moon uses the same negated origin, planet texture, velocity and size as the far
        // ships, but its own tint (masses × mass) and its friction and elasticity values (sway and
        // bloom).
        moonProgram.useProgram();
        GLES20.glUniform4f(moonProgram.originHandle, -params.pathX[0], -params.pathX[1], -params.pathX[2], 0.0f);
        GLES20.glUniform1f(moonProgram.liftHandle, params.lift);
        GLES20.glUniform1f(moonProgram.fadeHandle, 1.0f);
        GLES20.glUniform3f(moonProgram.cameraPosHandle, cameraPosition.x, cameraPosition.y, cameraPosition.z);
        bindTexture2D(0, planetTexture, moonProgram.baseSamplerHandle);
        bindTexture2D(1, moonMesh.colorTexture, moonProgram.detailSamplerHandle);
        GLES20.glUniform4f(moonProgram.velocityHandle, params.weights[0] * params.drift, params.weights[1] * params.drift, params.weights[2] * params.drift, 0.0f);
        GLES20.glUniform4f(moonProgram.sizeHandle, params.tints[0] * params.alpha, params.tints[1] * params.alpha, params.tints[2] * params.alpha, 0.0f);
        GLES20.glUniform2f(moonProgram.uvScaleHandle, planetUvOffset[0], planetUvOffset[1]);
        GLES20.glUniform4f(moonProgram.tintHandle, params.masses[0] * params.mass, params.masses[1] * params.mass, params.masses[2] * params.mass, 1.0f);
        GLES20.glUniform1f(moonProgram.frictionHandle, params.sway);
        GLES20.glUniform1f(moonProgram.elasticityHandle, params.bloom);
        // The shading rate changes after the moon uniforms are set and before the moon layout
        // call.
        setShadingRate(38566, 38569);
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glCullFace(GLES20.GL_BACK);
        FlowerLayouts.layoutAll.k(moonProgram, moonMesh, this, 1.0f);
        FlowerParams glowPreset = currentPreset();
        // Glow runs only for presets with visible set: two passes over glowMesh with the orbit
        // phase and then 1 - phase, at tilts -π/2 and +π/2, each with a count of 22 when ready or
        // visible and 34 otherwise.
        if (glowPreset.visible) {
            glowProgram.useProgram();
            bindTexture2D(0, glowMesh.colorTexture, glowProgram.textureHandle);
            GLES20.glUniform2f(glowProgram.resolutionHandle, 15000.0f, 15000.0f);
            GLES20.glUniform2f(glowProgram.texelScaleHandle, glowTexelScale[0] / 0.005f, glowTexelScale[1] / 0.005f);
            GLES20.glUniform4f(glowProgram.colorHandle, glowPreset.leafAngles[0] * glowPreset.wind, glowPreset.leafAngles[1] * glowPreset.wind, glowPreset.leafAngles[2] * glowPreset.wind, 1.0f);
            GLES20.glUniform1f(glowProgram.orbitHandle, ((float) orbitTimer.phase) * 6.2831855f);
            GLES20.glUniform1f(glowProgram.tiltHandle, -1.5707964f);
            glowProgram.drawPass(this, glowMesh, 0.0f, 0.0f, 0.1f, (ready || visible) ? 22 : 34);
            GLES20.glUniform1f(glowProgram.orbitHandle, (1.0f - ((float) orbitTimer.phase)) * 6.2831855f);
            GLES20.glUniform1f(glowProgram.tiltHandle, 1.5707964f);
            glowProgram.drawPass(this, glowMesh, 0.0f, 0.0f, 0.1f, (ready || visible) ? 22 : 34);
        }
        setShadingRate(38572, 38574);
        FlowerParams skyPreset = currentPreset();
        skyProgram.useProgram();
        // The sky tint is colors × fade; sky vertices are 20 bytes, with three position floats at
        // offset 0 and two uv floats at offset 12.
        GLES20.glUniform4f(skyProgram.tintHandle, skyPreset.colors[0] * skyPreset.fade, skyPreset.colors[1] * skyPreset.fade, skyPreset.colors[2] * skyPreset.fade, 1.0f);
        bindTexture2D(0, skyMesh.colorTexture, skyProgram.textureHandle);
        skyMesh.bind();
        GLES20.glEnableVertexAttribArray(skyProgram.positionIndex);
        GLES20.glEnableVertexAttribArray(skyProgram.uvIndex);
        GLES20.glVertexAttribPointer(skyProgram.positionIndex, 3, GLES20.GL_FLOAT, false, 20, 0);
        GLES20.glVertexAttribPointer(skyProgram.uvIndex, 2, GLES20.GL_FLOAT, false, 20, 12);
        // The sky is drawn at scale 3 with 16-bit indices, three per triangle.
        calculateMvp(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 3.0f, 3.0f, 3.0f);
        GLES20.glUniformMatrix4fv(skyProgram.mvpHandle, 1, false, mvpMatrix, 0);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, skyMesh.triangleCount * 3, GLES20.GL_UNSIGNED_SHORT, 0);
        TextureLoader.checkGlError("glDrawElements");
        // Blending enabled here is not disabled until after the glare pass.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        setShadingRate(38566, 38572);
        sphereProgram.useProgram();
        bindTexture2D(0, sphereMesh.colorTexture, sphereProgram.textureHandle);
        // The sphere tint is petalAngles × stemLength; vertices are 24 bytes, with position at 0,
        // uv at 12 and one alpha float at 20.
        GLES20.glUniform4f(sphereProgram.tintHandle, preset.petalAngles[0] * preset.stemLength, preset.petalAngles[1] * preset.stemLength, preset.petalAngles[2] * preset.stemLength, 1.0f);
        sphereMesh.bind();
        GLES20.glEnableVertexAttribArray(sphereProgram.positionIndex);
        GLES20.glEnableVertexAttribArray(sphereProgram.uvIndex);
        GLES20.glEnableVertexAttribArray(sphereProgram.alphaIndex);
        GLES20.glVertexAttribPointer(sphereProgram.positionIndex, 3, GLES20.GL_FLOAT, false, 24, 0);
        GLES20.glVertexAttribPointer(sphereProgram.uvIndex, 2, GLES20.GL_FLOAT, false, 24, 12);
        GLES20.glVertexAttribPointer(sphereProgram.alphaIndex, 1, GLES20.GL_FLOAT, false, 24, 20);
        // The sphere uses scale 1.05, just above the unit mesh size.
        calculateMvp(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.05f, 1.05f, 1.05f);
        GLES20.glUniformMatrix4fv(sphereProgram.mvpHandle, 1, false, mvpMatrix, 0);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, sphereMesh.triangleCount * 3, GLES20.GL_UNSIGNED_SHORT, 0);
        TextureLoader.checkGlError("glDrawElements");
        // Same selection as setShadingRate(38566, 38566), done inline.
        if (gles.b) {
            gles.glShadingRateEXT(38566);
        } else if (gles.a) {
            gles.glShadingRateQCOM(38566);
        }
        // mirrored picks which effect renders; effect modes 2 and 3 swap the neutral or bright
        // gain in for the low or high gain.
        if (!currentPreset().mirrored) {
            Vec3 gain = effectMode != 2 && effectMode != 3 ? SkyPresets.lowGain : SkyPresets.neutralGain;
            primaryConfig.maxCorner = gain;
            primaryEffect.render(transitionEffect, effectMesh);
        }
        if (currentPreset().mirrored) {
            Vec3 gain = effectMode != 2 && effectMode != 3 ? SkyPresets.highGain : SkyPresets.brightGain;
            secondaryConfig.maxCorner = gain;
            secondaryEffect.render(transitionEffect, effectMesh);
        }
        // Glare requires overlayEnabled, an unflipped preset and an effectMode other than 2 and 9.
        if (overlayEnabled && !preset.flipped) {
            if (effectMode != 2 && effectMode != 9) {
                setShadingRate(38572, 38574);
                // Additive pass: depth writes and the depth test are off, front faces are culled
                // instead of back faces, and blending with ONE, ONE only adds to the colour
                // already drawn.
                GLES20.glDepthMask(false);
                GLES20.glCullFace(GLES20.GL_FRONT);
                GLES20.glDisable(GLES20.GL_DEPTH_TEST);
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);
                glareProgram.useProgram();
                GLES20.glUniform4f(glareProgram.lightDirHandle, preset.pathX[0], preset.pathX[1], preset.pathX[2], 0.0f);
                GLES20.glUniform1f(glareProgram.glareExponentHandle, preset.speedY);
                GLES20.glUniform4f(glareProgram.glareColorHandle, preset.offsets[0] * preset.speedX, preset.offsets[1] * preset.speedX, preset.offsets[2] * preset.speedX, 1.0f);
                glareMesh.bind();
                GLES20.glEnableVertexAttribArray(glareProgram.vertexHandle);
                GLES20.glEnableVertexAttribArray(glareProgram.normalHandle);
                // Both attributes are packed GL_INT_2_10_10_10_REV, 4 bytes each in an 8-byte
                // vertex: position at offset 0 unnormalized, and normal at offset 4 normalized to
                // -1..1.
                GLES20.glVertexAttribPointer(glareProgram.vertexHandle, 4, GLES30.GL_INT_2_10_10_10_REV, false, 8, 0);
                GLES20.glVertexAttribPointer(glareProgram.normalHandle, 4, GLES30.GL_INT_2_10_10_10_REV, true, 8, 4);
                // Scale 32, with the resulting matrix uploaded to viewProjHandle.
                calculateMvp(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 32.0f, 32.0f, 32.0f);
                GLES20.glUniformMatrix4fv(glareProgram.viewProjHandle, 1, false, mvpMatrix, 0);
                GLES20.glDrawElements(GLES20.GL_TRIANGLES, glareMesh.triangleCount * 3, GLES20.GL_UNSIGNED_SHORT, 0);
                TextureLoader.checkGlError("glDrawElements");
            }
        }
        // Restores depth writes, back-face culling and the depth test, and turns blending off.
        // glClear obeys glDepthMask, so without this the next frame's depth clear would have no
        // effect.
        GLES20.glDepthMask(true);
        GLES20.glCullFace(GLES20.GL_BACK);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_BLEND);
        if (gles.b) {
            gles.glShadingRateEXT(38566);
        } else if (gles.a) {
            gles.glShadingRateQCOM(38566);
        }
        // The overlay is drawn only while the engine reports preview mode.
        if (engine != null && engine.isPreview()) {
            float ar = overlayHelper.renderer.aspect;
            // The window spans y from -1.5 to 0.5, so the quad's y range of -1 to 1 covers the
            // screen from a quarter of its height above the bottom to the top, with the part above
            // 0.5 clipped; x spans ±aspect against the quad's ±1.
            Matrix.orthoM(overlayHelper.matrix, 0, -ar, ar, -1.5f, 0.5f, 2.0f, 250.0f);
            // The quad is passed as a client-side Buffer, and with a buffer object bound,
            // glVertexAttribPointer would read that pointer as an offset into it.
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
            GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
            previewProgram.useProgram();
            overlayHelper.renderer.bindTexture2D(0, overlayHelper.texture, previewProgram.textureHandle);
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            ((Buffer) overlayHelper.quad).position(0);
            // Positions start at float 0 and uvs at float 3 (byte 12) of each 20-byte vertex; the
            // buffer's position sets the start for each pointer.
            GLES20.glVertexAttribPointer(previewProgram.positionIndex, 3, GLES20.GL_FLOAT, false, 20, overlayHelper.quad);
            ((Buffer) overlayHelper.quad).position(3);
            GLES20.glEnableVertexAttribArray(previewProgram.positionIndex);
            GLES20.glVertexAttribPointer(previewProgram.uvIndex, 2, GLES20.GL_FLOAT, false, 20, overlayHelper.quad);
            GLES20.glEnableVertexAttribArray(previewProgram.uvIndex);
            GLES20.glUniformMatrix4fv(previewProgram.mvpHandle, 1, false, overlayHelper.matrix, 0);
            // The four vertices, drawn as a triangle strip, form the quad.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisable(GLES20.GL_BLEND);
            TextureLoader.checkGlError("drawOverlay");
        }
        // frameTimeMillis counts frames since onSurfaceChanged reset it.
        frameTimeMillis++;
        if (debug) {
            // Every 100 frames, fps is the frame count × 1000 divided by the ms since startMillis;
            // 300 frames in 10000 ms gives 30.
            if (frameTimeMillis % 100 == 0) {
                fps = frameTimeMillis * 1000L / (System.currentTimeMillis() - startMillis);
                Log.d("LWP Renderer", "fps: " + fps);
            }
        }
        // Storing this frame's time makes it the base for the next frame's spin, timer and
        // orbitAngle deltas.
        timeOffset = time;
        // Caps the rate at 30 when visible and at 42 when only ready; otherwise no cap is applied.
        if (ready || visible) {
            if (visible) {
                FrameLimiter.limitFps(30);
            } else {
                FrameLimiter.limitFps(42);
            }
        }
    }

    /**
     * Restarts frame counting and the delta base, and sets the projection with the same 20/30 rule
     * as updateProjection but without fovOffset. Both effects are sized by the shorter side ×
     * depth, so 1080×1920 gives 1080 for the primary and 1620 for the secondary.
     */
    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        super.onSurfaceChanged(gl, width, height);
        textureCache = null;
        System.gc();
        // fps is measured from this point, because onDrawFrame divides the frame count by the ms
        // since startMillis.
        startMillis = System.currentTimeMillis();
        frameTimeMillis = 0;
        float aspect = width;
        if (height > 0) {
            aspect /= (float) height;
        } else {
            aspect = 1.0f;
        }
        if (width >= height) {
            setPerspective(projectionMatrix, 20.0f, aspect);
        } else {
            setPerspective(projectionMatrix, 30.0f, aspect);
        }
        // Assigned after the projection, which uses the parameters directly; the effect sizes
        // below read the new fields.
        this.width = width;
        this.height = height;
        primaryEffect.size = Math.min(this.height, this.width) * primaryEffect.config.depth;
        secondaryEffect.size = Math.min(this.height, this.width) * secondaryEffect.config.depth;
        // Resets the delta base so the first frame after a resize does not count the whole gap in
        // its spin, orbit and clock updates.
        timeOffset = System.currentTimeMillis();
    }

    /**
     * Rebuilds every program, mesh and texture for the new context. buildPostShaders is called
     * only here, so a later effectMode change reaches the programs only when a surface is created
     * again.
     */
    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);
        // When needsReload is set, textureCache is dropped before any load here and the flag is
        // cleared.
        if (needsReload) {
            textureCache = null;
            System.gc();
            needsReload = Boolean.FALSE;
        }
        // A new surface has lost every GL object: the programs take the colour effect's post
        // shaders (fragColor in the GLSL ES 3.00 ones), the meshes and textures load again.
        ShaderInjection[] none = new ShaderInjection[0];
        ShaderInjection[] post = buildPostShaders(true);
        ShaderInjection[] legacyPost = buildPostShaders(false);
        farShipProgram = new GrassModel(none, post);
        nearShipProgram = new ExtendedProgram(none, post);
        moonProgram = new CutoutTextureProgram(none, post);
        planetProgram = new LeafModel(none, post);
        glowProgram = new GlowProgram(none, post);
        atmosphereProgram = new AtmosphereProgram(none, post);
        skyProgram = new ButterflyModel(none, legacyPost);
        sphereProgram = new AlphaTextureProgram(none, legacyPost);
        transitionEffect = new DustModel(none, legacyPost);
        // glareProgram gets no injections, and previewProgram gets empty ones for both stages, so
        // neither carries the colour effect.
        glareProgram = new GlareProgram();
        previewProgram = new GlProgramBase(none, none);
        // Each load passes the old field value as out. Only the moon uses forceBlend, for the
        // punch-through alpha ETC2 format, and only the planet passes blockMode 3.
        glareMesh = loadModel(glareMesh, "glare.bin", "glare", false, -1);
        moonMesh = loadModel(moonMesh, "moon.bin", "moon", true, -1);
        shipMesh = loadModel(shipMesh, "ship.bin", "ship", false, -1);
        farShipMesh = loadModel(farShipMesh, "farship.bin", "farship", false, -1);
        planetMesh = loadModel(planetMesh, "planet.bin", "planet", false, 3);
        ringMesh = loadModel(ringMesh, "ring.bin", "ring", false, -1);
        // The sky texture takes its name from the current preset's label, the same name the reload
        // in onDrawFrame uses.
        skyMesh = loadModel(skyMesh, "sky.bin", currentPreset().label, false, -1);
        sphereMesh = loadModel(sphereMesh, "sphere.bin", "sphere", false, -1);
        glowMesh = loadModel(glowMesh, "glow.bin", "glow", false, -1);
        atmosphereMesh = loadModel(atmosphereMesh, "atmosphere.bin", "atmosphere", false, -1);
        effectMesh = loadModel(effectMesh, "effect.bin", "effect", false, -1);
        // Each instance-data texture is as wide as its layout has instances.
        planetTexture = getTextureCache().loadFloatTexture("positions/planet.rgb16f", 15);
        ringTexture = getTextureCache().loadFloatTexture("positions/ring.rgb16f", 157);
        shipTexture = getTextureCache().loadFloatTexture("positions/ship.rgb16f", 339);
        // The overlay's ASTC load passes TRUE where every model load passes FALSE; the ETC2
        // fallback uses the plain RGB8 format.
        overlayHelper.texture = supportsGles3() ? getTextureCache().loadAstcTexture("textures/astc/overlay.astc", Boolean.TRUE, -1) : getTextureCache().loadEtc2Texture("textures/etc2/overlay.pkm", GLES30.GL_COMPRESSED_RGB8_ETC2);
    }
}
