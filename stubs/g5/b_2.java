// Stand-in for a Firebase internal clean-up call (shrunken g5.b_2.a) that HandleFCM makes when g5.f_2.b is set.
package g5;

public final class b_2 {
    public static void a() {
        f_2.b = null;
    }
}
