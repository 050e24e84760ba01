package app.generated;

/**
 * These are compile-time constants that callers copy in, so changing a value needs those callers
 * recompiled.
 */
public final class LayoutIds {

    public static final int layoutIdFirst = 2130903048;

    public static final int layoutIdSecond = 2130903049;
}
