/*
 * Drives DispatchRunnable through several of its kinds, which the last constructor argument
 * selects. Kinds 1, 2, 4 and 5 start ad loads. Kind 6 reads a cache entry into a future, kind 7
 * pings a click URL and reports a failure, and kind 8 hands a listener and configuration to an
 * adapter. Each test checks what reaches the callback, the future, the reporters or a local HTTP
 * server.
 */
package app.ads.dispatch;

import static org.junit.Assert.*;

import android.content.Context;

import adapters.AdapterHolder;
import adcallback.InterstitialAdCallback;
import adrequest.AdRequestWrapper;
import adsettings.AdsSettingsRegistry;

import com.google.android.gms.internal.ads.*;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdDispatchTest {
    Context ctx = RuntimeEnvironment.getApplication();
    J6.Service service = new J6.Service();
    k6 connection;
    je result = new je();

    /**
     * Returns the most recent report, and throws if the reporter has recorded nothing.
     */
    static Object[] last(zc reporter) {
        return reporter.reports.get(reporter.reports.size() - 1);
    }

    @Test
    public void loadsAnswerNoAdAndReportFailures() {
        // Indexed by kind; slots 0 and 3 stay null because the loop never uses those kinds.
        String[] labels = {null, "AppOpenAd.load", "InterstitialAd.load", null, "RewardedAd.load", "RewardedInterstitialAd.load"};
        for (int kind : new int[] {1, 2, 4, 5}) {
            in callback = kind == 2 ? new InterstitialAdCallback() : new in();
            // With an id set, the load starts and ends with the "No ad" error on the callback.
            new DispatchRunnable(callback, ctx, "unit", new AdRequestWrapper(null), kind).run();
            assertEquals("No ad", callback.error);
            // Without an ad unit id the load can't start: reported under the kind's label, not thrown.
            new DispatchRunnable(callback, ctx, null, new AdRequestWrapper(null), kind).run();
            assertEquals(labels[kind], last(zc.a(ctx))[0]);
        }
    }

    void read(boolean secondary, String key) {
        H6 client = new H6(new J6(service), secondary);
        connection = new k6(client);
        // Kind 6 looks the key up through the client and completes result with the entry or with
        // the failure.
        new DispatchRunnable(result, new Bt(connection), client, new I6(key), 6).run();
    }

    @Test
    public void cacheEntryReachesCallbackWithWholeStream() throws Exception {
        service.lookups.get(0).put("a", new G6(new byte[] {1, 2, 3}, true, false, true));
        read(false, "a");
        M6 read = (M6) result.get();
        assertArrayEquals(new byte[] {1, 2, 3}, read.stream.readAllBytes());
        // The three flags given to G6 come back as f, g and i, and h equals the three bytes
        // stored.
        assertTrue(read.f && !read.g && read.i);
        assertEquals(3, read.h);
        // A successful read leaves the client on the connection, while the failing reads below
        // leave it null.
        assertNotNull(connection.client);
    }

    @Test
    public void cacheEntryWithoutContentsFails() {
        service.lookups.get(0).put("a", new G6(new byte[] {1}, false, false, false));
        read(true, "a");
        // The failure reaches the future as the cause of an ExecutionException and keeps its
        // message.
        assertEquals("No entry contents.", assertThrows(ExecutionException.class, result::get).getCause().getMessage());
        assertNull(connection.client);
    }

    @Test
    public void emptyCacheStreamFails() {
        service.lookups.get(1).put("a", new G6(new byte[0], false, false, false));
        read(true, "a");
        assertTrue(assertThrows(ExecutionException.class, result::get).getCause() instanceof IOException);
        assertNull(connection.client);
    }

    @Test
    public void clickFailureReportedAndUrlPinged() throws Exception {
        List<String> hits = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port; each request is recorded as method and path and
        // answered 204 with no body.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", ex -> {
            hits.add(ex.getRequestMethod() + " " + ex.getRequestURI());
            ex.sendResponseHeaders(204, -1);
            ex.close();
        });
        server.start();
        try {
            String url = "http://localhost:" + server.getAddress().getPort() + "/click";
            Mg state = new Mg(ctx);
            Throwable failure = new Exception("no attribution");
            for (boolean full : new boolean[] {true, false}) {
                // Runs once with b8.t9 true and once false. The true run is reported to zc.e(ctx),
                // the false run is reported under the Sampled label to zc.a(ctx), and both runs
                // ping the URL.
                AdsSettingsRegistry.shared.c.values.put(b8.t9, full);
                new DispatchRunnable(url, new Bt(state), failure, new Cu(), 7).run();
            }
            assertSame(zc.e(ctx), state.i);
            assertSame(zc.a(ctx), state.h);
            assertArrayEquals(new Object[] {"AttributionReporting.registerSourceAndPingClickUrl", failure}, last(zc.e(ctx)));
            assertArrayEquals(new Object[] {"AttributionReportingSampled.registerSourceAndPingClickUrl", failure}, last(zc.a(ctx)));
            assertEquals(List.of("GET /click", "GET /click"), hits);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void adapterReceivesListener() {
        rt adapter = new rt();
        lt listener = new lt();
        So configuration = new So();
        new DispatchRunnable(configuration, new AdapterHolder(adapter), adapter, listener, 8).run();
        assertSame(listener, adapter.listener);
        assertSame(configuration, adapter.configuration);
    }
}
