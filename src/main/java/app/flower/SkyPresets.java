/*
 * Builds fixed data once, in the static initializer, when the class is first initialized: four
 * Vec3 gain values, four FlowerParams presets at indices 0 to 3, and fifteen two-keyframe camera
 * routes. The class has only public static final fields and no methods, so callers read the arrays
 * and vectors directly. No step in the initializer reads another field, so the order of its
 * assignments matters only for cameraRoutes, which is published after every route is built.
 * Presets are filled by direct field writes, so their fields can also be written by other code in
 * this package.
 */
package app.flower;

import app.wallpaper.gl.Vec3;

public abstract class SkyPresets {
    /**
     * Holds the fifteen camera routes in order l0 to l14. final fixes only the array reference, so
     * any caller can still replace a slot or change the objects in it, and every other reader sees
     * that change.
     */
    public static final Pair[] cameraRoutes;

    /**
     * All four gains are set in the static block. highGain, (37, 40, 0), is the only one with a
     * zero component; brightGain and neutralGain have three equal components, 32 and 18.
     */
    public static final Vec3 highGain;
    public static final Vec3 lowGain;
    public static final Vec3 brightGain;
    public static final Vec3 neutralGain;

    /**
     * Four slots, filled at indices 0 to 3 in that order. The label strings repeat: indices 0 and
     * 2 carry one value and indices 1 and 3 carry the other, so a label alone does not pick out a
     * single preset.
     */
    public static final FlowerParams[] presets;

    static {
        // The assignment order here differs from the declaration order. Java only requires each
        // static final field to be assigned exactly once in this block, and none of these
        // assignments reads another field.
        lowGain = new Vec3(20, 18, 15);
        highGain = new Vec3(37, 40, 0);
        // The array is created before any preset exists, so each slot stays null until its own
        // assignment below; index 3 is the last one set.
        presets = new FlowerParams[4];
        brightGain = new Vec3(32, 32, 32);
        neutralGain = new Vec3(18, 18, 18);

        // Index 0 keeps 1.0 in most of its scalars and arrays. It is the only preset with both
        // visible and animated true.
        FlowerParams dawn = new FlowerParams();
        dawn.offsets = new float[]{0.4117647f, 0.4117647f, 0.1764706f};
        dawn.speedX = 0.8f;
        dawn.speedY = 2.5f;
        dawn.flipped = false;
        // pathX holds the same three values in all four presets. friction 4.0, elasticity 0.66,
        // force 0.2 and sway 4.0 are also identical across all four.
        dawn.pathX = new float[]{-0.69171447f, -0.69171447f, 0.20751435f};
        dawn.pathY = new float[]{1.0f, 1.0f, 1.0f};
        dawn.scale = 1.0f;
        dawn.tints = new float[]{1.0f, 1.0f, 1.0f};
        dawn.alpha = 1.0f;
        dawn.weights = new float[]{0.5019608f, 0.5019608f, 0.627451f};
        dawn.drift = 1.0f;
        dawn.sizes = new float[]{1.0f, 1.0f, 1.0f};
        dawn.spin = 1.0f;
        dawn.rates = new float[]{0.37254903f, 0.49411765f, 0.32156864f};
        dawn.gravity = 1.0f;
        dawn.lift = 1.0f;
        dawn.jitters = new float[]{1.0f, 1.0f, 1.0f};
        dawn.pulse = 1.0f;
        dawn.friction = 4.0f;
        dawn.elasticity = 0.66f;
        dawn.trails = new float[]{1.0f, 1.0f, 1.0f};
        dawn.heat = 1.0f;
        dawn.cool = 1.0f;
        dawn.force = 0.2f;
        dawn.masses = new float[]{1.0f, 1.0f, 1.0f};
        dawn.mass = 1.0f;
        dawn.sway = 4.0f;
        dawn.bloom = 1.0f;
        dawn.petalAngles = new float[]{1.0f, 1.0f, 1.0f};
        dawn.stemLength = 1.0f;
        dawn.leafAngles = new float[]{1.0f, 1.0f, 1.0f};
        dawn.wind = 1.0f;
        dawn.colors = new float[]{1.0f, 1.0f, 1.0f};
        dawn.fade = 1.0f;
        dawn.label = "sky-half";
        dawn.visible = true;
        dawn.animated = true;
        dawn.mirrored = false;
        presets[0] = dawn;
        // Index 1 uses scale and stemLength 0.35 and has visible and animated both false.
        FlowerParams moon = new FlowerParams();
        moon.offsets = new float[]{0.94509804f, 0.52156866f, 0.0f};
        moon.speedX = 0.85f;
        moon.speedY = 22.5f;
        moon.flipped = false;
        moon.pathX = new float[]{-0.69171447f, -0.69171447f, 0.20751435f};
        moon.pathY = new float[]{1.0f, 0.78431374f, 0.7058824f};
        moon.scale = 0.35f;
        moon.tints = new float[]{1.0f, 0.7058824f, 0.47058824f};
        moon.alpha = 0.35f;
        moon.weights = new float[]{0.43137255f, 0.3529412f, 0.5647059f};
        moon.drift = 0.45f;
        moon.sizes = new float[]{0.88235295f, 0.5176471f, 0.2509804f};
        moon.spin = 0.45f;
        moon.rates = new float[]{0.39215687f, 0.39215687f, 0.65882355f};
        moon.gravity = 0.4f;
        moon.lift = 1.0f;
        moon.jitters = new float[]{1.0f, 0.34509805f, 0.0f};
        moon.pulse = 0.45f;
        moon.friction = 4.0f;
        moon.elasticity = 0.66f;
        moon.trails = new float[]{1.0f, 0.34509805f, 0.0f};
        moon.heat = 0.45f;
        moon.cool = 1.0f;
        moon.force = 0.2f;
        moon.masses = new float[]{1.0f, 0.627451f, 0.34509805f};
        moon.mass = 0.45f;
        moon.sway = 4.0f;
        moon.bloom = 1.0f;
        moon.petalAngles = new float[]{1.0f, 1.0f, 1.0f};
        moon.stemLength = 0.35f;
        moon.leafAngles = new float[]{1.0f, 0.7058824f, 0.47058824f};
        moon.wind = 0.4f;
        moon.colors = new float[]{1.0f, 1.0f, 1.0f};
        moon.fade = 1.0f;
        moon.label = "sky-sunset";
        moon.visible = false;
        moon.animated = false;
        moon.mirrored = false;
        presets[1] = moon;
        // Index 2 starts from the same offsets, speeds and pathX as index 1. It is the only preset
        // with flipped and mirrored true, and it carries the label of index 0 rather than that of
        // index 1.
        FlowerParams moonDup = new FlowerParams();
        moonDup.offsets = new float[]{0.94509804f, 0.52156866f, 0.0f};
        moonDup.speedX = 0.85f;
        moonDup.speedY = 22.5f;
        moonDup.flipped = true;
        moonDup.pathX = new float[]{-0.69171447f, -0.69171447f, 0.20751435f};
        moonDup.pathY = new float[]{0.7058824f, 0.7058824f, 0.78431374f};
        moonDup.scale = 0.4f;
        moonDup.tints = new float[]{0.48235294f, 0.47058824f, 1.0f};
        moonDup.alpha = 0.4f;
        moonDup.weights = new float[]{0.23529412f, 0.3019608f, 0.5647059f};
        moonDup.drift = 0.44f;
        moonDup.sizes = new float[]{0.54901963f, 0.54901963f, 1.0f};
        moonDup.spin = 0.45f;
        moonDup.rates = new float[]{0.37254903f, 0.3137255f, 0.7137255f};
        moonDup.gravity = 0.3f;
        moonDup.lift = 1.0f;
        moonDup.jitters = new float[]{1.0f, 0.78431374f, 0.7058824f};
        moonDup.pulse = 0.3f;
        moonDup.friction = 4.0f;
        moonDup.elasticity = 0.66f;
        moonDup.trails = new float[]{1.0f, 0.7254902f, 0.60784316f};
        moonDup.heat = 0.3f;
        moonDup.cool = 1.0f;
        moonDup.force = 0.2f;
        moonDup.masses = new float[]{1.0f, 1.0f, 1.0f};
        moonDup.mass = 0.3f;
        moonDup.sway = 4.0f;
        moonDup.bloom = 1.0f;
        moonDup.petalAngles = new float[]{1.0f, 1.0f, 1.0f};
        moonDup.stemLength = 0.4f;
        moonDup.leafAngles = new float[]{1.0f, 1.0f, 1.0f};
        moonDup.wind = 1.0f;
        moonDup.colors = new float[]{0.3137255f, 0.36078432f, 0.5411765f};
        moonDup.fade = 0.4f;
        moonDup.label = "sky-half";
        moonDup.visible = false;
        moonDup.animated = false;
        moonDup.mirrored = true;
        presets[2] = moonDup;
        // Index 3 shares its label with index 1, along with drift, spin, pulse, heat and mass at
        // 0.45 and gravity and wind at 0.4. Unlike index 1 it is visible, but it is still not
        // animated.
        FlowerParams rose = new FlowerParams();
        rose.offsets = new float[]{1.0f, 0.27450982f, 0.0f};
        rose.speedX = 0.7f;
        rose.speedY = 22.5f;
        rose.flipped = false;
        rose.pathX = new float[]{-0.69171447f, -0.69171447f, 0.20751435f};
        rose.pathY = new float[]{1.0f, 0.5647059f, 0.43529412f};
        rose.scale = 0.35f;
        rose.tints = new float[]{1.0f, 0.627451f, 0.39215687f};
        rose.alpha = 0.4f;
        rose.weights = new float[]{0.43137255f, 0.3529412f, 0.5647059f};
        rose.drift = 0.45f;
        rose.sizes = new float[]{1.0f, 0.47843137f, 0.21568628f};
        rose.spin = 0.45f;
        rose.rates = new float[]{0.5647059f, 0.3529412f, 0.3529412f};
        rose.gravity = 0.4f;
        rose.lift = 1.0f;
        rose.jitters = new float[]{1.0f, 0.21568628f, 0.043137256f};
        rose.pulse = 0.45f;
        rose.friction = 4.0f;
        rose.elasticity = 0.66f;
        rose.trails = new float[]{1.0f, 0.34509805f, 0.0f};
        rose.heat = 0.45f;
        rose.cool = 1.0f;
        rose.force = 0.2f;
        rose.masses = new float[]{1.0f, 0.627451f, 0.34509805f};
        rose.mass = 0.45f;
        rose.sway = 4.0f;
        rose.bloom = 1.0f;
        rose.petalAngles = new float[]{1.0f, 1.0f, 1.0f};
        rose.stemLength = 0.35f;
        rose.leafAngles = new float[]{1.0f, 0.7058824f, 0.47058824f};
        rose.wind = 0.4f;
        rose.colors = new float[]{1.0f, 0.5882353f, 0.5882353f};
        rose.fade = 1.0f;
        rose.label = "sky-sunset";
        rose.visible = true;
        rose.animated = false;
        rose.mirrored = false;
        presets[3] = rose;

        // Each entry pairs two keyframes, each holding a position vector and an angle vector.
        Pair l0 = new KeyframePair(5);
        {
            // The braces limit side and side2 to this block, so every route below can reuse the
            // same two names without a clash.
            Pair side = new Keyframe();
            // The third component of b is 0f in both keyframes of all fifteen routes, so only the
            // first two angle components vary.
            side.a = new Vec3(193.4846f, -161.22937f, 26.288769f);
            side.b = new Vec3(-0.0060000047f, 5.191178f, 0f);
            // Each keyframe is stored into the route only after both of its vectors are set. The
            // route fields are typed Pair, so reading a route's a or b gives a Pair, not a
            // Keyframe.
            l0.a = side;
            Pair side2 = new Keyframe();
            side2.a = new Vec3(138.81738f, 178.67656f, 31.02157f);
            // Tiny values such as -2.7418137E-9f are kept exactly as written. l6's first keyframe
            // has a similarly tiny first angle component, -1.7783046E-7f.
            side2.b = new Vec3(-2.7418137E-9f, 3.9491692f, 0f);
            l0.b = side2;
        }
        // Every route is built the same way: a KeyframePair(5) with a fields holding the first
        // keyframe and b holding the second.
        Pair l1 = new KeyframePair(5);
        {
            Pair side = new Keyframe();
            side.a = new Vec3(105.49623f, 57.43907f, 71.6857f);
            side.b = new Vec3(0.5879999f, 4.345172f, 0f);
            l1.a = side;
            Pair side2 = new Keyframe();
            side2.a = new Vec3(42.72851f, -90.01109f, 74.52281f);
            // Across all routes the second angle component runs from 0.228 in l13's second
            // keyframe up to 6.043 here, the largest value in the table.
            side2.b = new Vec3(0.4860001f, 6.043184f, 0f);
            l1.b = side2;
        }
        Pair l2 = new KeyframePair(5);
        {
            Pair side = new Keyframe();
            side.a = new Vec3(-67.5429f, -33.614006f, 63.343178f);
            side.b = new Vec3(0.43200058f, 0.92399937f, 0f);
            l2.a = side;
            Pair side2 = new Keyframe();
            side2.a = new Vec3(44.376965f, 70.590225f, 69.28773f);
            side2.b = new Vec3(0.6060004f, 3.9420197f, 0f);
            l2.b = side2;
        }
        Pair l3 = new KeyframePair(5);
        {
            Pair side = new Keyframe();
            side.a = new Vec3(38.70162f, 30.623598f, 29.440075f);
            side.b = new Vec3(0.14999987f, 4.2120214f, 0f);
            l3.a = side;
            Pair side2 = new Keyframe();
            side2.a = new Vec3(5.7086897f, 98.68388f, 23.767622f);
            side2.b = new Vec3(0.023999907f, 2.862012f, 0f);
            l3.b = side2;
        }
        Pair l4 = new KeyframePair(5);
        {
            Pair side = new Keyframe();
            side.a = new Vec3(126.77376f, 82.41196f, 64.885254f);
            side.b = new Vec3(0.52200043f, 4.0091696f, 0f);
            l4.a = side;
            Pair side2 = new Keyframe();
            side2.a = new Vec3(121.066086f, 111.07565f, 25.369492f);
            side2.b = new Vec3(0.012000057f, 4.513173f, 0f);
            l4.b = side2;
        }
        Pair l5 = new KeyframePair(5);
        {
            Pair side = new Keyframe();
            side.a = new Vec3(122.68426f, 6.090239f, 26.5372f);
            side.b = new Vec3(0.035999957f, 3.996019f, 0f);
            l5.a = side;
            Pair side2 = new Keyframe();
            side2.a = new Vec3(101.98425f, 74.69182f, 20.949017f);
            side2.b = new Vec3(-0.024000034f, 4.9500256f, 0f);
            l5.b = side2;
        }
        Pair l6 = new KeyframePair(5);
        {
            Pair side = new Keyframe();
            side.a = new Vec3(129.50261f, 142.17693f, 24.739943f);
            side.b = new Vec3(-1.7783046E-7f, 3.618003f, 0f);
            l6.a = side;
            Pair side2 = new Keyframe();
            side2.a = new Vec3(-97.36259f, 173.84734f, 21.665823f);
            side2.b = new Vec3(-0.012000122f, 2.622002f, 0f);
            l6.b = side2;
        }
        Pair l7 = new KeyframePair(5);
        {
            Pair side = new Keyframe();
            // l7 through l10 and l13 have a third position component well above 100 in at least
            // one keyframe. The other routes stay below about 76.
            side.a = new Vec3(75.2062f, 75.03824f, 185.00992f);
            // In l7 to l10 and l13, the routes with a height above 100, the first angle component
            // lies between 0.87 and 1.21 in both keyframes. Routes whose two heights are both
            // under 30 (l3, l5, l6 and l14) keep it within 0.15 of zero.
            side.b = new Vec3(1.0079999f, 3.7559998f, 0f);
            l7.a = side;
            Pair side2 = new Keyframe();
            side2.a = new Vec3(-29.0283f, 42.78429f, 189.6044f);
            side2.b = new Vec3(1.0920006f, 2.3879986f, 0f);
            l7.b = side2;
        }
        Pair l8 = new KeyframePair(5);
        {
            Pair side = new Keyframe();
            side.a = new Vec3(103.99016f, 74.626785f, 156.2951f);
            side.b = new Vec3(0.98999965f, 4.032004f, 0f);
            l8.a = side;
            Pair side2 = new Keyframe();
            side2.a = new Vec3(-178.87892f, -5.9855227f, 177.84074f);
            side2.b = new Vec3(0.9599997f, 1.6260037f, 0f);
            l8.b = side2;
        }
        Pair l9 = new KeyframePair(5);
        {
            Pair side = new Keyframe();
            side.a = new Vec3(60.910362f, 119.53804f, 81.02589f);
            side.b = new Vec3(0.89399993f, 3.4200048f, 0f);
            l9.a = side;
            Pair side2 = new Keyframe();
            side2.a = new Vec3(-182.57057f, 34.927425f, 183.3838f);
            side2.b = new Vec3(0.9479998f, 1.9920008f, 0f);
            l9.b = side2;
        }
        Pair l10 = new KeyframePair(5);
        {
            Pair side = new Keyframe();
            side.a = new Vec3(7.545758f, 107.43893f, 124.109116f);
            side.b = new Vec3(1.0620002f, 2.736002f, 0f);
            l10.a = side;
            Pair side2 = new Keyframe();
            side2.a = new Vec3(-107.07097f, -121.59933f, 155.70934f);
            side2.b = new Vec3(0.8699998f, 0.9540011f, 0f);
            l10.b = side2;
        }
        Pair l11 = new KeyframePair(5);
        {
            Pair side = new Keyframe();
            side.a = new Vec3(80.27741f, 171.75749f, 68.776405f);
            side.b = new Vec3(0.7019999f, 3.2100005f, 0f);
            l11.a = side;
            Pair side2 = new Keyframe();
            side2.a = new Vec3(-140.18307f, -137.175f, 65.08952f);
            side2.b = new Vec3(0.45600024f, 1.1220002f, 0f);
            l11.b = side2;
        }
        Pair l12 = new KeyframePair(5);
        {
            Pair side = new Keyframe();
            side.a = new Vec3(50.706085f, 86.05104f, 102.37602f);
            side.b = new Vec3(0.82199985f, 2.808001f, 0f);
            l12.a = side;
            Pair side2 = new Keyframe();
            side2.a = new Vec3(-5.9423084f, -62.32189f, 75.148125f);
            side2.b = new Vec3(0.7379996f, 4.704005f, 0f);
            l12.b = side2;
        }
        Pair l13 = new KeyframePair(5);
        {
            Pair side = new Keyframe();
            // This keyframe holds the largest height of any route, 218.73, and the largest first
            // angle component, 1.206.
            side.a = new Vec3(-141.2027f, 27.67937f, 218.7299f);
            side.b = new Vec3(1.2060007f, 1.6259998f, 0f);
            l13.a = side;
            Pair side2 = new Keyframe();
            side2.a = new Vec3(67.05718f, -151.7519f, 125.82315f);
            side2.b = new Vec3(0.99f, 0.22799924f, 0f);
            l13.b = side2;
        }
        Pair l14 = new KeyframePair(5);
        {
            Pair side = new Keyframe();
            // l14's second keyframe has the lowest height of all thirty keyframes, 15.27.
            side.a = new Vec3(-145.80145f, 114.136406f, 22.47009f);
            side.b = new Vec3(-0.02400003f, 1.9740007f, 0f);
            l14.a = side;
            Pair side2 = new Keyframe();
            side2.a = new Vec3(-123.39785f, -117.2612f, 15.269743f);
            side2.b = new Vec3(0.017999943f, 1.1759973f, 0f);
            l14.b = side2;
        }
        // This is assigned last, after all fifteen pairs are complete. Readers see only this
        // array's order, so inserting a route moves the index of every later route.
        cameraRoutes = new Pair[]{l0, l1, l2, l3, l4, l5, l6, l7, l8, l9, l10, l11, l12, l13, l14};
    }
}
