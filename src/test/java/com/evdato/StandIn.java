package com.evdato;

import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Callable;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in server for the app's tests: started once, and the app pointed at it through the setting.
 */
public final class StandIn {
    private static StandInServer server;

    private StandIn() {
    }

    public static synchronized StandInServer server() throws IOException {
        if (server == null) {
            System.setProperty("evdato.server.quiet", "true");
            server = StandInServer.start(0);
        }
        System.setProperty("evdato.server", server.url());
        return server;
    }

    /** Runs the main looper until the condition holds: server replies arrive on OkHttp's threads. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
