/*
 * Holds three icon resource IDs as int constants assigned once in the static initializer.
 */
package app.res;

public final class IconRes {
    public static final int iconFirst;

    public static final int iconSecond;

    public static final int iconThird;
    static {
        iconFirst = 2131231182;
        iconSecond = 2131231183;
        iconThird = 2131231184;
    }
}
