/*
 * Exposes the Android Context for code that needs to reach app resources.
 */
package app.wallpaper.gl;

import android.content.Context;

public interface ContextHolder {

    Context getContext();

}
