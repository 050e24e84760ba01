package app.resources;

// Resource ids of type 0x12, named by entry index.
public final class Type12ResourceIds {
    public static final int entry02EF;
    public static final int entry02F1;

    static {
        // 2131886831 is 0x7F1202EF: package 0x7F, type 0x12, entry 0x02EF.
        entry02EF = 2131886831;
        entry02F1 = 2131886833;
    }
}
