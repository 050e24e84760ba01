package app.resources;

// Resource ids of type 0x07, named by entry index.
public final class Type07ResourceIds {
    public static final int entry00AC;
    public static final int entry00AD;

    static {
        // 2131165356 is 0x7F0700AC; low 16 bits must equal the name's entry.
        entry00AC = 2131165356;
        entry00AD = 2131165357;
    }
}
