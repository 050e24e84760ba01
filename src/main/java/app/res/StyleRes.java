/*
 * Holds the dialog theme ID that MatchCallDialog passes to the Dialog constructor.
 */
package app.res;

public final class StyleRes {
    public static final int styleDialog;
    static {
        styleDialog = 2131886312;
    }
}
