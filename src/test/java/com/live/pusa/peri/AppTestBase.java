/*
 * Base for Robolectric tests. Before each test it starts the local backend on the port of
 * ColorUtil.baseUrl, resets it to seed data, and wipes the stored session and call state.
 * Subclasses use signIn to store a token, serverUser to read the backend's users, waitUntil to
 * pump the main looper while HTTP replies arrive, and nextStartedActivity to take launched
 * intents.
 */
package com.live.pusa.peri;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorsalin.pusa.base.model.user.PeriAuthToken;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.URI;
import java.util.function.BooleanSupplier;

import app.common.module.base.call.CallSession;
import app.generated.session.SessionUtil;
import app.peri.util.ColorUtil;
import backend.PeriBackend;

/**
 * Runs the app as the manifest joins it (PeriApp first) against the backend stand-in on
 * 127.0.0.1 at the app's base URL, put back to its seed data before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Uids of two seeded users that the subclasses sign in as.
     */
    protected static final long ALICE = 10001L;
    protected static final long BOB = 10002L;

    protected PeriBackend backend;

    @Before
    public void startBackend() throws Exception {
        // The port of the app's base URL setting (the build reserves a free one for each run).
        int port = URI.create(ColorUtil.baseUrl).getPort();
        backend = PeriBackend.start(port);
        // start returns null when the port is already taken; failing here keeps the test from
        // running against another server.
        if (backend == null) {
            fail("port " + port + " is served by another process");
        }
        backend.reset();
        // The session store and call state of an earlier test's application must not leak into
        // this one, as a new process would not have them.
        SessionUtil.init(RuntimeEnvironment.getApplication());
        // init runs just before, so clear acts on this test's application.
        SessionUtil.clear();
        CallSession.instance().release();
    }

    /** The server back after PeriBackend.stop(): its seed data, and no session. */
    protected void restartBackend() throws IOException {
        backend = PeriBackend.start(URI.create(ColorUtil.baseUrl).getPort());
    }

    /** A stored session for the user, as a earlier login would have left it. */
    protected void signIn(long uid) {
        // The token comes from the running backend, so it is only valid until that backend stops.
        SessionUtil.saveToken(new PeriAuthToken(backend.issueToken(uid)));
    }

    /** The user as the server holds it. */
    protected JsonObject serverUser(long uid) {
        // Linear search over the backend's users; a missing uid throws AssertionError, which fails
        // the test.
        for (JsonElement e : backend.recorded("users")) {
            if (e.getAsJsonObject().get("uid").getAsLong() == uid) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + uid);
    }

    /** Runs the main looper until the condition holds, while HTTP answers come in on other threads. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline is 15 s; with 20 ms pauses that is at most about 750 rounds of idle and
        // check.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt restores the flag and returns early without calling fail.
                Thread.currentThread().interrupt();
                return;
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStartedActivity() {
        // Robolectric removes the intent from its queue, so each started activity is returned
        // once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
