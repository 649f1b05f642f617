/*
 * Works on ten-limb long arrays modulo 2^255 - 19 and reads and writes the favourite times of
 * azkar_chapters rows in farmudaDb. A product runs mulWide into 19 limbs, then reduceWrap folds
 * the upper nine back, then carryReduce brings each limb back to its width; feMul chains the three
 * in that order. feAdd and feSub never carry, and feToBytes gives the reduced encoding whatever
 * the size or sign of the limbs. The two database methods share only the static farmudaDb handle,
 * which must be non-null.
 */
package app.util;

import android.database.Cursor;

import java.math.BigInteger;
import java.util.ArrayList;

import app.db.QuranDbHelper;
import app.prayer.Event;

/**
 * Arithmetic modulo 2^255 - 19 on ten limbs of alternately 26 and 25 bits (limb i starts at bit ceil(25.5 i)).
 */
public final class AppHelpers {
    /** Byte and bit where each limb starts. */
    public static final int[] bitOffsets = {0, 3, 6, 9, 12, 16, 19, 22, 25, 28};
    /**
     * Paired entry by entry with bitOffsets: limb 3 starts at bit 77, which is byte 9 (72 bits)
     * plus 5 bits, and limb 5 starts at bit 128, byte 16 bit 0.
     */
    public static final int[] bitShifts = {0, 2, 3, 5, 6, 0, 1, 3, 4, 6};
    /**
     * Masks for even limbs (2^26 - 1) and odd limbs (2^25 - 1), so LIMIT_MASKS[i & 1] is the mask
     * of limb i.
     */
    public static final long[] LIMIT_MASKS = {0x3ffffffL, 0x1ffffffL};
    private static final BigInteger P = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));

    /**
     * No carry is done, so a limb can exceed its width; out may be a or b because each index is
     * read before it is written.
     */
    public static void feAdd(long[] out, long[] a, long[] b) {
        for (int i = 0; i < 10; i++) {
            out[i] = a[i] + b[i];
        }
    }

    /**
     * Limbs may go negative; the floor shifts in carryReduce and BigInteger.mod in feToBytes both
     * accept that.
     */
    public static void feSub(long[] out, long[] a, long[] b) {
        for (int i = 0; i < 10; i++) {
            out[i] = a[i] - b[i];
        }
    }

    /** The 19 limbs of a * b; two odd limbs meet half a bit above their sum's limb, so they count twice. */
    public static void mulWide(long[] out, long[] a, long[] b) {
        // Limb k sums a[i] * b[k - i] over indexes within 0..9, so for k = 15, i runs 6..9.
        for (int k = 0; k < 19; k++) {
            long sum = 0;
            for (int i = Math.max(0, k - 9); i <= Math.min(9, k); i++) {
                // Limbs 1 and 1 each start at bit 26, so their product sits at bit 52, one bit
                // above limb 2's start at 51; the factor 2 puts it on that scale.
                sum += a[i] * b[k - i] * ((i & 1) == 1 && ((k - i) & 1) == 1 ? 2 : 1);
            }
            out[k] = sum;
        }
    }

    /** Folds limbs 10..18 into 0..8, as 2^255 is 19. */
    public static void reduceWrap(long[] out) {
        for (int i = 0; i < 9; i++) {
            // Limb 12 starts at bit 306 = 255 + 51, so 2^255 times it becomes 19 times it at limb
            // 2; the upper limbs keep their values.
            out[i] += 19 * out[i + 10];
        }
    }

    /** Carries each of the ten limbs into the next, the top one back into the first (times 19). */
    public static void carryReduce(long[] out) {
        // Limb 10 still holds what reduceWrap already folded into limb 0; it is cleared to collect
        // limb 9's carry.
        out[10] = 0;
        for (int i = 0; i < 10; i++) {
            int bits = (i & 1) == 0 ? 26 : 25;
            // The arithmetic shift floors, so with 26 bits a limb of -1 gives carry -1 and keeps
            // 2^26 - 1.
            long carry = out[i] >> bits;
            out[i] -= carry << bits;
            out[i + 1] += carry;
        }
        // Limb 9 ends at bit 255, so its carry is worth 2^255, which is 19 mod p; the extra carry
        // from limb 0 absorbs what this adds.
        out[0] += 19 * out[10];
        out[10] = 0;
        long carry = out[0] >> 26;
        out[0] -= carry << 26;
        out[1] += carry;
    }

    public static void feMul(long[] out, long[] a, long[] b) {
        // All 19 limbs are worked on in this scratch array, and only limbs 0..9 are copied out, so
        // out may also be a or b.
        long[] wide = new long[19];
        mulWide(wide, a, b);
        reduceWrap(wide);
        carryReduce(wide);
        System.arraycopy(wide, 0, out, 0, 10);
    }

    public static void feSquare(long[] out, long[] a) {
        feMul(out, a, a);
    }

    /** The 32 little-endian bytes of the value, reduced below 2^255 - 19. */
    public static byte[] feToBytes(long[] in) {
        BigInteger value = BigInteger.ZERO;
        for (int i = 9; i >= 0; i--) {
            // Integer form of ceil(25.5 i): i = 3 gives 154 / 2 = 77.
            int start = (51 * i + 1) / 2;
            value = value.add(BigInteger.valueOf(in[i]).shiftLeft(start));
        }
        // mod gives 0..p-1 even for negative sums; toByteArray is big-endian and may be shorter
        // than 32, so the bytes are copied from its end and the high bytes stay 0.
        byte[] big = value.mod(P).toByteArray();
        byte[] out = new byte[32];
        for (int i = 0; i < 32 && i < big.length; i++) {
            out[i] = big[big.length - 1 - i];
        }
        return out;
    }

    /**
     * The favourite farmuda (hadith) chapters of farmuda.db, as the backup writes them: each an
     * Event holding the chapter id (start) and the time it was marked (timestamp).
     */
    public static ArrayList<Event> getFavorites() {
        ArrayList<Event> favorites = new ArrayList<>();
        // Rows with fav_time 0 or less are left out, so writing 0 with updateFavoriteTime takes a
        // chapter off the list.
        Cursor cursor = QuranDbHelper.farmudaDb.rawQuery("SELECT _id, fav_time FROM azkar_chapters WHERE fav_time > 0", null);
        while (cursor.moveToNext()) {
            // Column indexes are looked up by name on every row; Event receives fav_time first and
            // _id second.
            favorites.add(new Event(cursor.getLong(cursor.getColumnIndex("fav_time")), cursor.getInt(cursor.getColumnIndex("_id"))));
        }
        cursor.close();
        return favorites;
    }

    /** Restores a farmuda chapter's favourite time. */
    public static void updateFavoriteTime(long time, int id) {
        // An _id that matches no row updates nothing and raises no error.
        QuranDbHelper.farmudaDb.execSQL("UPDATE azkar_chapters SET fav_time=? WHERE _id=?", new Object[]{time, id});
    }
}
