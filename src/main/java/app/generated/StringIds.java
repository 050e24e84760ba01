package app.generated;

public final class StringIds {

    /**
     * The four ids are consecutive, 2131886312 to 2131886315, and every caller holds a compiled-in
     * copy.
     */
    public static final int stringIdFirst = 2131886312;

    public static final int stringIdSecond = 2131886313;

    public static final int stringIdThird = 2131886314;

    public static final int stringIdFourth = 2131886315;
}
