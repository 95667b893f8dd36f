/*
 * Tests FormLoader in two modes. In mode 0 it runs a PendingTask's callback under the task's lock.
 * In mode 1 it runs the consent check for a Prefs screen: the check answers at once when consent
 * is already recorded, shows a form that records consent when a config exists, and fails with code
 * 3 when none does.
 */
package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import consent.ConsentComponent;
import consent.ConsentFormSource;

import org.androidworks.livewallpaper.flowers.Prefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import util.Ref;

@RunWith(RobolectricTestRunner.class)
public class FormLoaderTest {
    private final ConsentComponent consent = ConsentComponent.get(RuntimeEnvironment.getApplication());

    /**
     * Without a config, no form can be built.
     */
    private void removeConfig() {
        ((ConsentFormSource) consent.formSourceProvider.get()).configRef.set(null);
    }

    /** Runs the consent check for a Prefs screen; true when it ended in the no-form error. */
    private boolean check() {
        // The main looper is idled so posted work runs before the log written by
        // ConsentFormCallback is read.
        new FormLoader(new Ref(Robolectric.buildActivity(Prefs.class).get()), 1).run();
        ShadowLooper.idleMainLooper();
        return ShadowLog.getLogsForTag("Prefs").stream()
                .anyMatch(l -> l.msg.equals("Consent form failed (3): No available form can be built."));
    }

    @Test
    public void modeZeroDispatchesASetCallbackOnceUnderTheLock() {
        PendingTask task = new PendingTask();
        new FormLoader(task, 0).run(); // no callback yet: nothing happens
        int[] calls = {0};
        task.callback = new TaskCallback(new TaskCallback.Handler("done", result -> {
            // The handler runs while the loader holds task.lock and receives the handler's own
            // value.
            assertTrue(Thread.holdsLock(task.lock));
            assertEquals("done", result);
            calls[0]++;
        }));
        new FormLoader(task, 0).run();
        // The first run had no callback, so the count of 1 comes only from the second run.
        assertEquals(1, calls[0]);
    }

    @Test
    public void readyStatusAnswersAtOnceWithoutBuildingAForm() {
        consent.store.recordConsent();
        removeConfig(); // a form built now would fail with code 3
        // No code 3 error shows that the recorded consent answered before any form was built.
        assertFalse(check());
    }

    @Test
    public void notReadyWithAConfigShowsTheFormWhichRecordsConsent() {
        assertFalse(check());
        assertTrue(consent.store.hasConsent());
    }

    @Test
    public void noConfigReportsCode3AndLoadsNothing() {
        removeConfig();
        assertTrue(check());
        assertFalse(consent.store.hasConsent());
    }

    @Test
    public void openingPrefsListsTheSettingsAndRunsTheConsentCheck() {
        // setup runs onCreate, which posts the FormLoader, and idling the looper then runs it.
        Prefs prefs = Robolectric.buildActivity(Prefs.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(4, prefs.getPreferenceScreen().getPreferenceCount());
        assertTrue(consent.store.hasConsent());
    }
}
