/*
 * Tracks at most one pending outgoing invitation (callee and channel) in a process-wide singleton.
 * sendInvitation records it, opens the CallSession and notifies the Peer. A matching accept or
 * reject, or cancelInvite, clears it and tells the Listener. State is read and written under the
 * instance lock, but Peer and Listener are always called after the lock is released, so their
 * callbacks can call back into this class without deadlock.
 */
package app.common.module.base.call;

import app.lib.peri.base.chat.ChatManager;

/**
 * Call signalling for outgoing calls: one invitation at a time goes to the callee, who accepts
 * or rejects it, and the caller may cancel it. The remote signalling service is stood in for
 * in-process: the answering side is played by whoever holds the peer (a test, or nobody, in which
 * case the invitation stays unanswered until it is cancelled).
 */
public class CallManager {

    public interface Listener {
        void notifyAccepted();

        void notifyRejected();

        void onCanceled();
    }

    /**
     * The callee's side: told of each invitation and its cancellation; it answers with
     * {@link #accept(Long)} or {@link #reject(Long)}.
     */
    public interface Peer {
        void onInvited(String callerUid, String calleeUid, Long channelId, String invitationJson);

        void onInvitationCanceled(String calleeUid, Long channelId);
    }

    private static final CallManager INSTANCE = new CallManager();

    /**
     * listener and peer may be null, and each callback is skipped then.
     */
    private Listener listener;
    private Peer peer;
    private String calleeUid;
    /**
     * A null channelId means no invitation is pending; accept, reject and cancelInvite all test
     * it.
     */
    private Long channelId;

    public static CallManager instance() {
        return INSTANCE;
    }

    public synchronized void setListener(Listener listener) {
        this.listener = listener;
    }

    public synchronized void setPeer(Peer peer) {
        this.peer = peer;
    }

    /**
     * Sends the invitation (the caller's profile as JSON) for the channel; a new invitation
     * replaces one still pending.
     */
    public void sendInvitation(String calleeUid, Long channelId, String invitationJson) {
        Peer currentPeer;
        // Overwrites any pending invitation without telling the old callee or the listener.
        synchronized (this) {
            this.calleeUid = calleeUid;
            this.channelId = channelId;
            currentPeer = peer;
        }
        // The session opens even when no peer is set.
        CallSession.instance().open();
        if (currentPeer != null) {
            currentPeer.onInvited(ChatManager.getInstance().getUserId(), calleeUid, channelId, invitationJson);
        }
    }

    /**
     * Withdraws the pending invitation; the listener hears onCanceled once the callee side has
     * been told. Nothing happens when no invitation is pending.
     */
    public void cancelInvite() {
        Peer currentPeer;
        Listener currentListener;
        String callee;
        Long channel;
        synchronized (this) {
            // A second cancel, or a cancel after an answer, returns here, so onCanceled fires at
            // most once per invitation.
            if (channelId == null) {
                return;
            }
            callee = calleeUid;
            channel = channelId;
            calleeUid = null;
            channelId = null;
            currentPeer = peer;
            currentListener = listener;
        }
        // The peer is told before the listener.
        if (currentPeer != null) {
            currentPeer.onInvitationCanceled(callee, channel);
        }
        if (currentListener != null) {
            currentListener.onCanceled();
        }
    }

    /**
     * The callee accepts the invitation of channelId; ignored unless it is the pending one.
     */
    public void accept(Long channelId) {
        Listener currentListener = answer(channelId);
        if (currentListener != null) {
            currentListener.notifyAccepted();
        }
    }

    /**
     * The callee rejects the invitation of channelId; ignored unless it is the pending one.
     */
    public void reject(Long channelId) {
        Listener currentListener = answer(channelId);
        if (currentListener != null) {
            currentListener.notifyRejected();
        }
    }

    private synchronized Listener answer(Long channelId) {
        // equals is used because channel ids are boxed Longs, and a null argument never matches.
        // With 42 pending, accept(42) clears the state and returns the listener, and a later
        // reject(42) gets null and does nothing.
        if (this.channelId == null || !this.channelId.equals(channelId)) {
            return null;
        }
        // Clearing the state makes each answer one-shot and turns a later cancelInvite into a
        // no-op.
        this.calleeUid = null;
        this.channelId = null;
        return listener;
    }
}
