/*
 * Static one-shot marker: the first complete call records the elapsed-realtime clock and may log,
 * and later calls return at once.
 */
package app.generated.startup;

import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

/**
 * Marks the end of start-up (the splash has loaded the app data) and logs how long the process
 * took to get there (Android 7 and up know the process start).
 */
public final class StartupTask {

    private static long completedAt;

    private StartupTask() {
    }

    public static void complete() {
        // Zero means not yet completed; elapsedRealtime counts from boot, so a recorded time is
        // never zero.
        if (completedAt != 0L) {
            return;
        }
        completedAt = SystemClock.elapsedRealtime();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Both values use the elapsed-realtime clock, so their difference is the time since
            // the process started.
            Log.i("StartupTask", "start-up took " + (completedAt - Process.getStartElapsedRealtime()) + " ms");
        }
    }
}
