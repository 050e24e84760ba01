/*
 * Turns a chat target id into a user id via ImUtils.normalizeTargetId.
 */
package g.l.a.a.x.o;

import app.lib.peri.base.util.im.ImUtils;

public final class ChatTargetUtil {

    private ChatTargetUtil() {
    }

    public static String getUserId(String targetId) {
        return ImUtils.normalizeTargetId(targetId);
    }
}
