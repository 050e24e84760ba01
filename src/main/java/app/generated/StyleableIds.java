/*
 * Provides int arrays of attribute ids plus plain int positions for picking entries out of them.
 * Arrays and indexes are separate fields with no link in code, so pairing an index with the right
 * array is up to the caller, and an index too large for that array fails at lookup time.
 */
package app.generated;

/**
 * Attribute arrays of styleable resources and the indexes into them.
 */
public final class StyleableIds {

    /**
     * Index values repeat (0 for LowerD, LowerL, LowerN and LowerR; 3 for LowerG and LowerI); they
     * are positions, not ids, so repeats are expected.
     */
    public static final int styleableIndexLowerD = 0;

    public static final int styleableIndexLowerE = 1;

    public static final int styleableIndexLowerF = 2;

    public static final int styleableIndexLowerG = 3;

    public static final int styleableIndexLowerI = 3;

    public static final int styleableIndexLowerJ = 5;

    public static final int styleableIndexLowerL = 0;

    public static final int styleableIndexLowerN = 0;

    public static final int styleableIndexLowerO = 1;

    public static final int styleableIndexLowerP = 2;

    public static final int styleableIndexLowerR = 0;

    public static final int styleableIndexLowerS = 1;

    public static final int styleableIndexLowerT = 3;

    /**
     * This index, 7, and every later one except styleableIndexLowerB run past the end of the
     * group, item, single and list arrays (at most six entries), so they only fit
     * styleableMainAttrs or styleableExtraAttrs.
     */
    public static final int styleableIndexLowerU = 7;

    public static final int styleableIndexLowerV = 8;

    public static final int styleableIndexLowerW = 11;

    public static final int styleableIndexLowerX = 12;

    public static final int styleableIndexLowerY = 13;

    public static final int styleableIndexLowerZ = 14;

    public static final int styleableIndexA = 15;

    public static final int styleableIndexLowerB = 2;

    public static final int styleableIndexB = 17;

    public static final int styleableIndexC = 18;

    public static final int styleableIndexD = 19;

    /**
     * Largest index, 20, selects the last entry of the 21-entry styleableExtraAttrs, 2130969324.
     */
    public static final int styleableIndexE = 20;

    /**
     * Values ascend across the whole array.
     */
    public static final int[] styleableMainAttrs = new int[] {
            16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968677, 2130968678, 2130968679, 2130968751, 2130968838, 2130968839, 2130969100, 2130969101,
            2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109,
            2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117,
            2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125,
            2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969132, 2130969133, 2130969134,
            2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969143,
            2130969144, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969222,
            2130969227, 2130969232, 2130969234
    };

    public static final int[] styleableGroupAttrs = new int[] {
            2130968735, 2130968736, 2130968737, 2130968738
    };

    public static final int[] styleableItemAttrs = new int[] {
            2130968710, 2130969018, 2130969081, 2130969399, 2130969437, 2130969438
    };

    /**
     * One-entry array, so only index 0 is in range.
     */
    public static final int[] styleableSingleAttr = new int[] {
            2130969387
    };

    public static final int[] styleableListAttrs = new int[] {
            2130969332, 2130969333, 2130969334
    };

    public static final int[] styleableExtraAttrs = new int[] {
            2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311,
            2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319,
            2130969320, 2130969321, 2130969322, 2130969323, 2130969324
    };
}
