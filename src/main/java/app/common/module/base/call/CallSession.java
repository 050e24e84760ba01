/*
 * Process-wide on/off flag for a call: open sets it and release clears it. All three methods lock
 * the singleton, so a reader sees the latest write. Opens are not counted, so one release clears
 * the flag however many times open was called.
 */
package app.common.module.base.call;

/**
 * Whether a call is on. A session opens with an outgoing invitation or an incoming call screen
 * and is released when the call ends; an accepted call keeps it for the video chat, whose screen
 * releases it.
 */
public class CallSession {

    private static final CallSession INSTANCE = new CallSession();

    private boolean active;

    public static CallSession instance() {
        return INSTANCE;
    }

    public synchronized void open() {
        active = true;
    }

    public synchronized boolean isActive() {
        return active;
    }

    public synchronized void release() {
        active = false;
    }
}
