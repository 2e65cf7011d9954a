package com.misaza.yiding;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.misaza.yiding.stubserver.StubServer;

import java.util.concurrent.Callable;

/** The shop server's stand-in, started once per sandbox before HttpPath reads yiding.host. */
public final class TestServer {
    private static StubServer server;

    public static synchronized StubServer get() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("yiding.host", server.host());
        }
        return server;
    }

    /** Runs the main looper until the condition holds (HTTP replies arrive on it), at most 10 s. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
