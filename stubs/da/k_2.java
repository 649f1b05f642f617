// Stand-in for Firestore's FieldValue (shrunken name da.k_2); d_2 is its increment value.
package da;

public class k_2 {
    public static final class d_2 extends k_2 {
        public final long delta;

        public d_2(long delta) {
            this.delta = delta;
        }
    }
}
