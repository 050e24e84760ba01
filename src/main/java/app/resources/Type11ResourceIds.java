package app.resources;

// Resource ids of type 0x11, named by entry index.
public final class Type11ResourceIds {
    public static final int entry00B0;
    public static final int entry023C;
    public static final int entry023D;
    public static final int entry023E;

    static {
        // 2131820720 is 0x7F1100B0: package 0x7F, type 0x11, entry 0x00B0.
        entry00B0 = 2131820720;
        entry023C = 2131821116;
        entry023D = 2131821117;
        entry023E = 2131821118;
    }
}
