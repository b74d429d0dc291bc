/*
 * Updates fields of SettableResult and WaiterEntry through sun.misc.Unsafe. The static block gets
 * an Unsafe, directly or through a privileged UnsafeAccessAction, and records the memory offsets
 * of SettableResult's H, B and p fields and WaiterEntry's a and b fields. Failures go to
 * PrfDispatcher.throwRuntimeCause, or to ErrorReporter and ExceptionLogger. The three cas methods
 * each compare-and-swap one SettableResult field by reference. putNext and putThread write
 * WaiterEntry fields with plain stores.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class UnsafeReferenceUpdater extends ReferenceUpdater {
    public static final Unsafe UNSAFE;
    public static final long headOffset;
    public static final long listenersOffset;
    public static final long nextOffset;
    public static final long resultOffset;
    public static final long threadOffset;

    static {
        Unsafe unsafe;
        try {
            // getUnsafe can throw SecurityException. The instance is then fetched inside
            // AccessController.doPrivileged, and if that fails, the exception thrown inside the
            // action is passed on as e.getCause().
            unsafe = Unsafe.getUnsafe();
        } catch (SecurityException unused) {
            try {
                unsafe = (Unsafe) AccessController.doPrivileged(new UnsafeAccessAction((byte) 0));
            } catch (PrivilegedActionException e) {
                PrfDispatcher.throwRuntimeCause("Could not initialize intrinsics", e.getCause());
                throw null;
            }
        }
        try {
            // offsets of the fields updated through compare-and-swap
            headOffset = unsafe.objectFieldOffset(SettableResult.class.getDeclaredField("H"));
            listenersOffset = unsafe.objectFieldOffset(SettableResult.class.getDeclaredField("B"));
            resultOffset = unsafe.objectFieldOffset(SettableResult.class.getDeclaredField("p"));
            threadOffset = unsafe.objectFieldOffset(WaiterEntry.class.getDeclaredField("a"));
            nextOffset = unsafe.objectFieldOffset(WaiterEntry.class.getDeclaredField("b"));
            // UNSAFE is assigned only after all five offsets were found.
            UNSAFE = unsafe;
        } catch (Exception e2) {
            ErrorReporter.report(e2);
            ExceptionLogger.rethrow(e2);
            throw null;
        }
    }

    @Override
    public final boolean casListeners(SettableResult result, ListenerEntry expected, ListenerEntry update) {
        boolean compareAndSwapObject;
        // The loop repeats only while the field still holds expected, compared by reference. For
        // example, expected is null and another thread has already stored a listener: the CAS
        // fails, the read returns non-null, and the method returns false.
        do {
            compareAndSwapObject = UNSAFE.compareAndSwapObject(result, listenersOffset, expected, update);
            if (compareAndSwapObject) {
                break;
            }
        } while (UNSAFE.getObject(result, listenersOffset) == expected);
        return compareAndSwapObject;
    }

    @Override
    public final boolean casValue(SettableResult result, Object expected, Object update) {
        boolean compareAndSwapObject;
        do {
            // Same retry rule as casListeners, applied to the p field.
            compareAndSwapObject = UNSAFE.compareAndSwapObject(result, resultOffset, expected, update);
            if (compareAndSwapObject) {
                break;
            }
        } while (UNSAFE.getObject(result, resultOffset) == expected);
        return compareAndSwapObject;
    }

    @Override
    public final boolean casWaiters(SettableResult result, WaiterEntry expected, WaiterEntry update) {
        boolean compareAndSwapObject;
        do {
            // Same retry rule, applied to the H field.
            compareAndSwapObject = UNSAFE.compareAndSwapObject(result, headOffset, expected, update);
            if (compareAndSwapObject) {
                break;
            }
        } while (UNSAFE.getObject(result, headOffset) == expected);
        return compareAndSwapObject;
    }

    @Override
    public final void putNext(WaiterEntry waiter, WaiterEntry next) {
        // A plain store without the ordering of the CAS methods above.
        UNSAFE.putObject(waiter, nextOffset, next);
    }

    @Override
    public final void putThread(WaiterEntry waiter, Thread thread) {
        // Also a plain store, made into WaiterEntry's a field.
        UNSAFE.putObject(waiter, threadOffset, thread);
    }
}
