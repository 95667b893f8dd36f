/*
 * Runs the scene as a live wallpaper. Each engine connects a GLSurfaceView subclass to the
 * engine's own surface, gives it a GLES 3 WallpaperRenderer, and feeds that renderer the stored
 * preferences. A preference change writes the renderer's fields directly. A changed colour effect
 * also sets needsReload and, if the wallpaper is visible, pauses and resumes the view so the
 * programs are rebuilt. Visibility pauses and resumes the render thread, and destruction
 * unregisters the listener before stopping that thread.
 */
package org.androidworks.livewallpaper.flowers;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import app.flower.WallpaperRenderer;
import app.wallpaper.gl.ContextHolder;

/**
 * The live wallpaper: each engine draws the scene with a WallpaperRenderer on a GLES 3 surface.
 */
public class FlowersWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new FlowersEngine();
    }

    public final class FlowersEngine extends Engine implements ContextHolder, SharedPreferences.OnSharedPreferenceChangeListener {
        public EngineView view;
        public WallpaperRenderer renderer;
        public SharedPreferences prefs;

        // A GLSurfaceView that draws into the engine's surface instead of a window of its own.
        public final class EngineView extends GLSurfaceView {
            public EngineView(Context context) {
                super(context);
            }

            @Override
            public SurfaceHolder getHolder() {
                // Returning the engine's holder makes GLSurfaceView create its EGL surface on the
                // wallpaper surface rather than on a surface of its own.
                return getSurfaceHolder();
            }

            public void release() {
                // The view is never attached to a window, so this call is what stops its render
                // thread when the engine goes away.
                super.onDetachedFromWindow();
            }
        }

        @Override
        public Context getContext() {
            return FlowersWallpaperService.this;
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            view = new EngineView(FlowersWallpaperService.this);
            // GLSurfaceView needs the client version before setRenderer, because setRenderer
            // starts the render thread.
            view.setEGLContextClientVersion(3);
            renderer = new WallpaperRenderer(FlowersWallpaperService.this, this);
            renderer.engine = this;
            view.setRenderer(renderer);
            prefs = PreferenceManager.getDefaultSharedPreferences(FlowersWallpaperService.this);
            prefs.registerOnSharedPreferenceChangeListener(this);
            // Applies the stored values once at start; it must come after the renderer is built
            // because it writes into it.
            onSharedPreferenceChanged(prefs, null);
        }

        /**
         * Hands the renderer what Prefs stores. The colour effect is baked into the programs, so
         * a change asks for a fresh surface, on which the renderer rebuilds them.
         */
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            renderer.settings.mode = Integer.parseInt(prefs.getString("sky_mode", "1"));
            renderer.cameraMode = Integer.parseInt(prefs.getString("camera_mode", "2"));
            renderer.speedMultiplier = Float.parseFloat(prefs.getString("speed", "1.0"));
            // Every value is stored as a string, so a non-numeric one makes the parse throw
            // NumberFormatException here.
            int effect = Integer.parseInt(prefs.getString("color_effect", "1"));
            if (effect != renderer.effectMode) {
                renderer.effectMode = effect;
                renderer.needsReload = Boolean.TRUE;
                // While hidden the view is already paused, so the next onResume from
                // onVisibilityChanged brings the fresh surface.
                if (isVisible()) {
                    view.onPause();
                    view.onResume();
                }
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (visible) {
                view.onResume();
            } else {
                view.onPause();
            }
        }

        @Override
        public void onDestroy() {
            prefs.unregisterOnSharedPreferenceChangeListener(this);
            view.release();
            super.onDestroy();
        }
    }
}
