/*
 * Clears the local blocked mark of a user after an unblock; a null uid does nothing.
 */
package app.common.core.main.manager.user;

import app.peri.feed.FeedUtils;

/**
 * Local side of the black list: what follows a successful unblock on the server.
 */
public final class UserManager {

    private UserManager() {
    }

    /**
     * The user shows in feeds and lists again; an open profile of theirs reloads on resume.
     */
    public static void onUserUnblocked(Long uid) {
        if (uid == null) {
            return;
        }
        // Only the FeedUtils flag changes here; nothing is sent to the server.
        FeedUtils.setBlocked(uid, false);
    }
}
