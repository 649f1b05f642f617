// Stand-in for a class of Firebase Auth's bundled internals (not served): only what app.support.PrefsHelper uses.
package com.google.android.gms.internal.firebase_auth_api;

/** Curve25519 helpers: the public keys of small order, and a conditional swap of field elements. */
public final class yb_2 {
    /** 0, 1, the two points of order 8, p - 1, p and p + 1 (p = 2^255 - 19), little-endian. */
    public static final byte[][] a = {bytes("00"), bytes("01"),
            bytes("e0eb7a7c3b41b8ae1656e3faf19fc46ada098deb9c32b1fd866205165f49b800"),
            bytes("5f9c95bca3508c24b1d0b1559c83ef5b04445cc4581c8e86d8224eddd09f1157"),
            bytes("ecffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff7f"),
            bytes("edffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff7f"),
            bytes("eeffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff7f")};

    /** Swaps the ten limbs of x and y when swap is 1, without branching on it. */
    public static void a(long[] x, long[] y, int swap) {
        long mask = -swap;
        for (int i = 0; i < 10; i++) {
            long diff = mask & (x[i] ^ y[i]);
            x[i] ^= diff;
            y[i] ^= diff;
        }
    }

    private static byte[] bytes(String littleEndianHex) {
        byte[] out = new byte[32];
        for (int i = 0; i < littleEndianHex.length() / 2; i++) {
            out[i] = (byte) Integer.parseInt(littleEndianHex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
