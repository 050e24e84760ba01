// Stand-in for the unidentified library class g.m.a.g_2 (a status bar manager with a companion factory); keeps its obfuscated name.
package g.m.a;

import android.content.Context;

public final class g_2 {

    /** Companion: hands out the one manager. */
    public static final a h = new a();

    private g_2() {
    }

    public static final class a {
        private final g_2 instance = new g_2();

        public g_2 b() {
            return instance;
        }
    }

    /** Reads the status bar height of the context's display in pixels. */
    public int y(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
