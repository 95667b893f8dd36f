/*
 * Shows the settings from R.xml.prefs and posts a FormLoader in mode 1 to the main looper, so the
 * consent check runs after onCreate returns, not inside it.
 */
package org.androidworks.livewallpaper.flowers;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceActivity;

import app.wallpaper.FormLoader;

import util.Ref;

/** The wallpaper's settings screen; opening it runs the consent check on the main thread. */
public class Prefs extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.prefs);
        new Handler(Looper.getMainLooper()).post(new FormLoader(new Ref(this), 1));
    }
}
