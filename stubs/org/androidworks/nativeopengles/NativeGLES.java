package org.androidworks.nativeopengles;

/**
 * Stand-in for the native bridge to the GPU driver's variable shading rate extensions
 * (GL_QCOM_shading_rate, GL_EXT_fragment_shading_rate), which have no Java binding and need a
 * device. This one finds neither extension, so the renderer never asks for a shading rate.
 */
public final class NativeGLES {

    /** GL_QCOM_shading_rate found. */
    public boolean a;
    /** GL_EXT_fragment_shading_rate found. */
    public boolean b;

    public void initialize() {
        a = false;
        b = false;
    }

    public void glShadingRateEXT(int rate) {
        throw new UnsupportedOperationException("GL_EXT_fragment_shading_rate not available");
    }

    public void glShadingRateQCOM(int rate) {
        throw new UnsupportedOperationException("GL_QCOM_shading_rate not available");
    }

}
