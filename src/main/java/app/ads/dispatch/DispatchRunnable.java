/*
 * Bundles several unrelated deferred tasks into one Runnable: kind picks the branch in run(), and
 * the four untyped fields carry that branch's arguments, cast when used. Kind 0 stores worker
 * progress inside a database transaction and completes a future. Kinds 1, 2, 4 and 5 start ad
 * loads. Kind 3 feeds one item to a processor twice. Kind 6 fetches a cache entry and hands a
 * stream to a callback. Kind 7 reports a failure and passes on a click URL. Kind 8 calls Op.c, and
 * any other kind closes a sub-menu and performs a menu item. A field holding the wrong type fails
 * its cast at run time.
 */
package app.ads.dispatch;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.MenuItem;

import androidx.work.impl.WorkDatabase;

import com.google.android.gms.internal.ads.Bt;
import com.google.android.gms.internal.ads.Cu;
import com.google.android.gms.internal.ads.D6;
import com.google.android.gms.internal.ads.G6;
import com.google.android.gms.internal.ads.H6;
import com.google.android.gms.internal.ads.I6;
import com.google.android.gms.internal.ads.Id;
import com.google.android.gms.internal.ads.J6;
import com.google.android.gms.internal.ads.L6;
import com.google.android.gms.internal.ads.M6;
import com.google.android.gms.internal.ads.Mg;
import com.google.android.gms.internal.ads.Op;
import com.google.android.gms.internal.ads.So;
import com.google.android.gms.internal.ads.U5;
import com.google.android.gms.internal.ads.W5;
import com.google.android.gms.internal.ads.Y7;
import com.google.android.gms.internal.ads.b8;
import com.google.android.gms.internal.ads.in;
import com.google.android.gms.internal.ads.je;
import com.google.android.gms.internal.ads.k6;
import com.google.android.gms.internal.ads.lt;
import com.google.android.gms.internal.ads.rt;
import com.google.android.gms.internal.ads.ud;
import com.google.android.gms.internal.ads.wm;
import com.google.android.gms.internal.ads.za;
import com.google.android.gms.internal.ads.zc;
import com.google.android.gms.internal.ads.zd;

import adapters.AdapterHolder;
import adcallback.InterstitialAdCallback;
import adlog.AdLogger;
import adprocessing.DequeProcessor;
import adrequest.AdRequestWrapper;
import adsettings.AdsSettingsRegistry;
import futures.ResultFuture;
import menu.MenuBuilderHolder;
import menu.MenuItemHandler;
import menu.MenuPopupHost;
import persistence.Database;
import workapi.Logger;
import workapi.OutputData;
import workdata.ProgressEntry;
import workdata.ProgressInsertAdapter;
import workdata.WorkSpecRecord;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.UUID;

public final class DispatchRunnable implements Runnable {
    // Selects which task run() performs.
    public final int kind;
    /**
     * The slots have no fixed meaning; it depends on kind. For kind 0, first holds the
     * WorkerWrapper, second the work UUID, third the progress OutputData and fourth the
     * ResultFuture.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Stores each argument in the field of the same name.
     */
    public DispatchRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Rotates the arguments: position 1 goes to second, 2 to third, 3 to fourth and 4 to first.
     * The boolean only gives this overload a distinct signature; its value plays no part in the
     * assignment.
     */
    public DispatchRunnable(Object third, Object fourth, Object first, Object second, int kind, boolean reordered) {
        this.kind = kind;
        this.second = third;
        this.third = fourth;
        this.fourth = first;
        this.first = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ResultFuture resultFuture = (ResultFuture) this.fourth;
                WorkerWrapper workerWrapper = (WorkerWrapper) this.first;
                UUID uuid = (UUID) this.second;
                // The string form of the UUID is the key for both the spec lookup and the progress
                // row.
                String workSpecId = uuid.toString();
                Logger logger = Logger.get();
                String tag = WorkerWrapper.TAG;
                String progressMessage = "Updating progress for " + uuid + " (" + ((OutputData) this.third) + ")";
                logger.debug(tag, progressMessage);
                Database database = workerWrapper.workDatabase;
                WorkDatabase workDatabase = workerWrapper.workDatabase;
                // database and workDatabase refer to the same object, so the begin here and the
                // endTransaction in the finally block pair up.
                database.beginTransaction();
                try {
                    WorkSpecRecord workSpec = workDatabase.n().j(workSpecId);
                    // A null lookup throws here. The catch below then logs it and fails
                    // resultFuture with it, so nothing propagates out of run().
                    if (workSpec == null) {
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }
                    // State 2 is the RUNNING state.
                    if (workSpec.state == 2) {
                        // Progress is written only for running work, as a row that pairs the id
                        // with the output data.
                        ProgressEntry progressEntry = new ProgressEntry(workSpecId, (OutputData) this.third);
                        Id progressDao = workDatabase.m();
                        Database progressDatabase = (Database) progressDao.f;
                        // This branch must run off the main thread.
                        progressDatabase.assertNotMainThread();
                        progressDatabase.beginTransaction();
                        try {
                            ((ProgressInsertAdapter) progressDao.g).insert(progressEntry);
                            // The insert is committed within its own begin/end pair, which is
                            // nested inside the outer transaction.
                            progressDatabase.setTransactionSuccessful();
                        } finally {
                            progressDatabase.endTransaction();
                        }
                    } else {
                        // Work in any other state skips the write, but the future below still
                        // completes with null, exactly as it does after a stored update.
                        Logger ignoreLogger = Logger.get();
                        String ignoreMessage = "Ignoring setProgressAsync(...). WorkSpec (" + workSpecId + ") is not in a RUNNING state.";
                        ignoreLogger.info(tag, ignoreMessage);
                    }
                    // The future completes before the outer transaction is marked successful. A
                    // throwable raised earlier in the block goes to setException instead.
                    resultFuture.set(null);
                    workDatabase.setTransactionSuccessful();
                } catch (Throwable th) {
                    Logger.get().error(WorkerWrapper.TAG, "Error updating Worker progress", th);
                    resultFuture.setException(th);
                } finally {
                    // This runs on every path. When setTransactionSuccessful was not reached, the
                    // transaction ends without being marked successful.
                    workDatabase.endTransaction();
                }
                return;
            case 1:
                // Kinds 1, 2, 4 and 5 share a layout: second is the Context, third the ad unit id,
                // fourth the wrapper whose request field is passed on, and first the callback. An
                // IllegalStateException is handed to zc.a(context).b with a label naming the
                // format, and run() returns normally.
                Context context = (Context) this.second;
                String adUnitId = (String) this.third;
                AdRequestWrapper adRequest = (AdRequestWrapper) this.fourth;
                in adLoadCallback = (in) this.first;
                try {
                    new D6(context, adUnitId, adRequest.request, adLoadCallback).a();
                } catch (IllegalStateException e) {
                    zc.a(context).b("AppOpenAd.load", e);
                }
                return;
            case 2:
                Context context2 = (Context) this.second;
                String adUnitId2 = (String) this.third;
                AdRequestWrapper adRequest2 = (AdRequestWrapper) this.fourth;
                // Unlike kinds 1, 4 and 5, this callback is an InterstitialAdCallback rather than
                // an in.
                InterstitialAdCallback interstitialAdCallback = (InterstitialAdCallback) this.first;
                try {
                    new za(context2, adUnitId2).c(adRequest2.request, interstitialAdCallback);
                    return;
                } catch (IllegalStateException e) {
                    zc.a(context2).b("InterstitialAd.load", e);
                    return;
                }
            case 3:
                DequeProcessor dequeProcessor = (DequeProcessor) this.second;
                wm item = (wm) this.third;
                ArrayDeque arrayDeque = (ArrayDeque) this.fourth;
                ArrayDeque arrayDeque2 = (ArrayDeque) this.first;
                // The same item goes first against fourth's deque with label "to", then against
                // first's deque with label "of".
                dequeProcessor.process(item, arrayDeque, "to");
                dequeProcessor.process(item, arrayDeque2, "of");
                return;
            case 4:
                Context context3 = (Context) this.second;
                String adUnitId3 = (String) this.third;
                AdRequestWrapper adRequest3 = (AdRequestWrapper) this.fourth;
                in rewardedLoadCallback = (in) this.first;
                try {
                    new ud(context3, adUnitId3).b(adRequest3.request, rewardedLoadCallback);
                    return;
                } catch (IllegalStateException e) {
                    zc.a(context3).b("RewardedAd.load", e);
                    return;
                }
            case 5:
                Context context4 = (Context) this.second;
                String adUnitId4 = (String) this.third;
                AdRequestWrapper adRequest4 = (AdRequestWrapper) this.fourth;
                in adLoadCallback2 = (in) this.first;
                try {
                    new zd(context4, adUnitId4).b(adRequest4.request, adLoadCallback2);
                    return;
                } catch (IllegalStateException e) {
                    zc.a(context4).b("RewardedInterstitialAd.load", e);
                    return;
                }
            case 6:
                Bt cacheContext = (Bt) this.second;
                H6 cacheServiceProvider = (H6) this.third;
                je cacheCallback = (je) this.first;
                // Declared outside the try so the IOException handler can close a stream that was
                // opened but never passed on.
                L6 cacheStream = null;
                try {
                    U5 cacheService = (J6) cacheServiceProvider.t();
                    // z() selects the code passed to f0: 2 when true, 1 otherwise. Both paths
                    // write the same request parcel and read a G6 from the reply.
                    boolean useSecondaryLookup = cacheServiceProvider.z();
                    I6 cacheRequestParcel = (I6) this.fourth;
                    G6 cacheEntry;
                    if (useSecondaryLookup) {
                        Parcel request = cacheService.e0();
                        W5.c(request, cacheRequestParcel);
                        Parcel reply = cacheService.f0(request, 2);
                        cacheEntry = (G6) W5.a(reply, G6.CREATOR);
                        // Once the G6 has been read the reply parcel is no longer needed, so it is
                        // recycled.
                        reply.recycle();
                    } else {
                        Parcel request = cacheService.e0();
                        W5.c(request, cacheRequestParcel);
                        Parcel reply = cacheService.f0(request, 1);
                        cacheEntry = (G6) W5.a(reply, G6.CREATOR);
                        reply.recycle();
                    }
                    // An entry without contents gets the same pair of calls as every handled
                    // failure below: c on the callback, then k6.i on cacheContext.h.
                    if (!cacheEntry.c()) {
                        cacheCallback.c(new RuntimeException("No entry contents."));
                        k6.i((k6) cacheContext.h);
                        return;
                    }
                    cacheStream = new L6(cacheContext, cacheEntry.b());
                    // One byte is read to detect an empty stream. A result of -1 becomes the
                    // IOException below; otherwise unread pushes the byte back so M6's reader
                    // starts at the first byte.
                    int read = cacheStream.read();
                    if (read != -1) {
                        cacheStream.unread(read);
                        boolean firstFlag;
                        // M6 receives the stream plus four values read from the entry in the order
                        // f, i, h, g, each read inside a synchronized block on cacheEntry.
                        synchronized (cacheEntry) {
                            firstFlag = cacheEntry.f;
                        }
                        boolean secondFlag;
                        synchronized (cacheEntry) {
                            secondFlag = cacheEntry.i;
                        }
                        long entryLongValue;
                        synchronized (cacheEntry) {
                            entryLongValue = cacheEntry.h;
                        }
                        boolean thirdFlag;
                        synchronized (cacheEntry) {
                            thirdFlag = cacheEntry.g;
                        }
                        cacheCallback.b(new M6(cacheStream, firstFlag, secondFlag, entryLongValue, thirdFlag));
                    } else {
                        throw new IOException("Unable to read from cache.");
                    }
                    return;
                } catch (IOException e) {
                    AdLogger.error("Unable to obtain a cache service instance.", e);
                    // An empty or unreadable stream is closed here, as M6 never receives it.
                    if (cacheStream != null) {
                        try {
                            // A failure while closing is dropped, so the original exception still
                            // reaches the callback.
                            cacheStream.close();
                        } catch (IOException closeFailure) {
                        }
                    }
                    cacheCallback.c(e);
                    k6.i((k6) cacheContext.h);
                    return;
                } catch (RemoteException e) {
                    AdLogger.error("Unable to obtain a cache service instance.", e);
                    cacheCallback.c(e);
                    k6.i((k6) cacheContext.h);
                    return;
                }
            case 7:
                // The boolean setting read through b8.t9 decides which reporter field of Mg is
                // replaced and which label the failure is reported under.
                Y7 attributionFlag = b8.t9;
                boolean booleanValue = ((Boolean) AdsSettingsRegistry.shared.c.a(attributionFlag)).booleanValue();
                Bt clickContext = (Bt) this.second;
                Throwable failure = (Throwable) this.third;
                if (booleanValue) {
                    Mg reporterHolder = (Mg) clickContext.h;
                    // When the setting is true, field i is replaced with zc.e(a) and reports under
                    // AttributionReporting. Otherwise field h is replaced with zc.a(a) and reports
                    // under AttributionReportingSampled. Each run replaces the stored field.
                    reporterHolder.i = zc.e(reporterHolder.a);
                    ((Mg) clickContext.h).i.b("AttributionReporting.registerSourceAndPingClickUrl", failure);
                } else {
                    Mg reporterHolder2 = (Mg) clickContext.h;
                    reporterHolder2.h = zc.a(reporterHolder2.a);
                    ((Mg) clickContext.h).h.b("AttributionReportingSampled.registerSourceAndPingClickUrl", failure);
                }
                // Whatever the setting, the URL in first is passed to fourth's a with a null
                // second argument, after the failure has been reported.
                String clickUrl = (String) this.first;
                ((Cu) this.fourth).a(clickUrl, null);
                return;
            case 8:
                Object adapterValue = ((AdapterHolder) this.second).value;
                // Passes third, fourth and first to Op.c, in that order.
                Op.c((rt) this.third, (lt) this.fourth, (So) this.first);
                return;
            default:
                // Every kind not matched above, including negative values, falls into this menu
                // branch.
                MenuBuilderHolder menuBuilderHolder = (MenuBuilderHolder) this.second;
                // A null holder skips the close, and only the item step below runs.
                if (menuBuilderHolder != null) {
                    com.google.ads.mediation.d_2 popupOwner = (com.google.ads.mediation.d_2) this.first;
                    ((MenuPopupHost) popupOwner.e).closingSubMenu = true;
                    menuBuilderHolder.menu.c(false);
                    ((MenuPopupHost) popupOwner.e).closingSubMenu = false;
                }
                MenuItem menuItem = (MenuItem) this.third;
                // Only an enabled item that has a sub-menu is performed, with action flag 4 and a
                // null second argument. Any other item is ignored.
                if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
                    ((MenuItemHandler) this.fourth).performItemAction(menuItem, null, 4);
                    return;
                }
                return;
        }
    }
}
