package app.res;

/**
 * Assigned in a static block, so these are not compile-time constants and callers don't inline
 * them.
 */
public final class StringRes {
    public static final int stringFirst;

    public static final int stringSecond;

    public static final int stringThird;
    static {
        stringFirst = 2131624042;
        stringSecond = 2131624055;
        stringThird = 2131624058;
    }
}
