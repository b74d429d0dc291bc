/*
 * Small object helpers: an identity label, a null-tolerant equality test, a shared marker and lock
 * creation.
 */
package unnamed;

import java.util.Arrays;

public abstract class ObjectUtils {
    public static final NamedMarker NO_OWNER = new NamedMarker("NO_OWNER", (byte) 2);

    public static MutexLock createLock() {
        return new MutexLock(false);
    }

    public static final String identityString(Object obj) {
        // Anonymous classes use getName because their simple name is empty; an identity hash of
        // 255 prints as "Foo@00000ff".
        return (obj.getClass().isAnonymousClass() ? obj.getClass().getName() : obj.getClass().getSimpleName()) + '@' + String.format("%07x", Arrays.copyOf(new Object[]{Integer.valueOf(System.identityHashCode(obj))}, 1));
    }

    public static boolean equalsNullSafe(Object a, Object b) {
        if (a == b) {
            return true;
        }

        return a != null && a.equals(b);
    }
}
