/*
 * Builds and creates the service with Robolectric's service controller and asks it for its engine.
 * It then gives the engine a bare wrapper object whose only set field is mIsPreview, and calls
 * onCreate with the engine's own surface holder. The wrapper is put in place before onCreate, so
 * that any isPreview() call made during or after creation already gets the requested answer.
 */
package org.androidworks.livewallpaper.flowers;

import android.service.wallpaper.WallpaperService;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays Android's part for the wallpaper under Robolectric: binds the service, creates its engine
 * and attaches it. Robolectric's own attach path fails on SDK 35, so the engine gets a bare
 * IWallpaperEngineWrapper that only answers isPreview().
 */
public final class Host {
    public static FlowersWallpaperService.FlowersEngine start(boolean preview) throws Exception {
        FlowersWallpaperService service = Robolectric.buildService(FlowersWallpaperService.class).create().get();
        FlowersWallpaperService.FlowersEngine engine = (FlowersWallpaperService.FlowersEngine) service.onCreateEngine();
        // allocateInstance on sun.misc.Unsafe makes an object without running any constructor, so
        // every field of the wrapper stays null, false or 0 unless it is set below.
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        // A nested class's binary name joins the outer and inner names with '$'.
        Class<?> wrapperClass = Class.forName(WallpaperService.class.getName() + "$IWallpaperEngineWrapper");
        Object wrapper = unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, wrapperClass);
        ReflectionHelpers.setField(wrapper, "mIsPreview", preview);
        ReflectionHelpers.setField(engine, "mIWallpaperEngine", wrapper);
        engine.onCreate(engine.getSurfaceHolder());
        return engine;
    }
}
