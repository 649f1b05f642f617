// Stand-in for a Firebase internal holder (shrunken g5.f_2) that HandleFCM checks before a clean-up call; nothing sets it here.
package g5;

public final class f_2 {
    public static Object b;
}
