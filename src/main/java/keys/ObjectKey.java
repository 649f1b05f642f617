/*
 * Wraps a non-null object as a Glide cache key: equals and hashCode delegate to the wrapped value,
 * and the disk-cache key is its toString bytes.
 */
package keys;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

import app.support.PrefsHelper;

public final class ObjectKey implements Key {
    public final Object value;

    public ObjectKey(Object obj) {
        // The value must not be null, because updateDiskCacheKey, equals and hashCode all call methods
        // on it.
        PrefsHelper.checkNotNull(obj);
        this.value = obj;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Values whose toString texts match give the same disk digest even when equals tells them
        // apart.
        messageDigest.update(this.value.toString().getBytes(Key.CHARSET));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return this.value.equals(((ObjectKey) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.value + '}';
    }
}
