/*
 * Key identified by a string that may be null. Two keys are equal when EqualityUtils.equal accepts
 * their strings.
 */
package unnamed;

import java.util.Arrays;

public final class ValueKey2 implements Key {
    /**
     * EMPTY holds a null key. Its hash is 31, since Arrays.hashCode of a one-element array is 31
     * plus the element's hash, and a null element hashes to 0.
     */
    public static final ValueKey2 EMPTY = new ValueKey2((String) null);
    public final String key;

    public ValueKey2(String str) {
        this.key = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ValueKey2)) {
            return false;
        }
        return EqualityUtils.equal(this.key, ((ValueKey2) obj).key);
    }

    @Override
    public final int hashCode() {
        // Hashes through a one-element array, so a key "a" gives 31 + "a".hashCode(), which is 31
        // + 97 = 128.
        return Arrays.hashCode(new Object[]{this.key});
    }
}
