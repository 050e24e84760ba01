/*
 * Holds a single attribute resource id as a literal int constant.
 */
package app.generated;

public final class AttrIds {

    public static final int attrIdFirst = 2130969216;
}
