/*
 * The ordinal, toIndex and ordinalOf aliases all return toMode; buildQuery joins its three parts
 * by string concatenation.
 */
package app.mode;

/**
 * Maps the reading style of AppUtils.getAyahStyle() (1 list, 2 book, 3 mushaf) to the mode 0, 1
 * or 2 used by the switches; any other style gives -1.
 */
public final class ModeMapper {
    public static int toMode(int style) {
        // For example style 2 gives 1, while style 0 or 4 gives -1.
        return style >= 1 && style <= 3 ? style - 1 : -1;
    }

    public static int ordinal(int style) {
        return toMode(style);
    }

    public static int toIndex(int style) {
        return toMode(style);
    }

    public static int ordinalOf(int style) {
        return toMode(style);
    }

    public static String buildQuery(String start, int value, String end) {
        return start + value + end;
    }
}
