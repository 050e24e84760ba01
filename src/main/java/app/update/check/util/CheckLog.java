/*
 * Each call runs String.format only while enabled is set, and enabled starts true. A template that
 * does not match its arguments can therefore still throw while enabled.
 */
package app.update.check.util;

/**
 * 日志工具：输出已移除，只格式化消息.
 */
public final class CheckLog {

    public static boolean enabled;
    static {enabled = true;}

    public static void logInfo(String template, Object... args) {
        if (enabled) {
            String.format(template, args);
        }
    }

    public static void logError(Throwable error, String template, Object... args) {
        if (enabled) {
            String.format(template, args);
        }
    }
}
