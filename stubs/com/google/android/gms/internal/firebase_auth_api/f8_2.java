// Stand-in for a class of Firebase Auth's bundled internals (not served): only what app.support.PrefsHelper uses.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Arrays;

/** An AES-CMAC key proto: version (field 1), key bytes (field 2), parameters (field 3, tag size in field 1). */
public final class f8_2 {
    private int version;
    private nc_2 value = nc_2.a(new byte[0]);
    private f8_2 params;

    public static f8_2 y(byte[] data, p0 registry) throws zzadn {
        f8_2 message = new f8_2();
        try {
            for (int i = 0; i < data.length; ) {
                // Reads tags and lengths as single bytes, unlike protobuf, where both are varints
                // that may span several bytes.
                int tag = data[i++];
                if ((tag & 7) == 0) {
                    int number = 0;
                    for (int shift = 0; ; shift += 7) {
                        int b = data[i++];
                        number |= (b & 0x7f) << shift;
                        if (b >= 0) {
                            break;
                        }
                    }
                    if (tag >> 3 == 1) {
                        message.version = number;
                    }
                } else if ((tag & 7) == 2) {
                    int length = data[i++];
                    byte[] field = Arrays.copyOfRange(data, i, i + length);
                    i += length;
                    if (tag >> 3 == 2) {
                        message.value = nc_2.a(field);
                    } else if (tag >> 3 == 3) {
                        message.params = y(field, registry);
                    }
                } else {
                    // Protobuf skips fixed-width fields; this stub rejects them.
                    throw new zzadn();
                }
            }
        } catch (ArrayIndexOutOfBoundsException | NegativeArraySizeException | IllegalArgumentException e) {
            throw new zzadn();
        }
        return message;
    }

    public int v() {
        return version;
    }

    public nc_2 A() {
        return value;
    }

    public f8_2 z() {
        return params != null ? params : new f8_2();
    }
}
