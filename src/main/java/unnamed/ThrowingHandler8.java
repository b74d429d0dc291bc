/*
 * Singleton jx3 whose method a always throws; loading the class runs a chain of yv6 calls over
 * jj7.class.
 */
package unnamed;

public final class ThrowingHandler8 implements jx3 {
    public static final ThrowingHandler8 INSTANCE = new ThrowingHandler8();

    static {
        // Runs once at class load: aj7(1) is wrapped by six yv6.o/yv6.q pairs, each taking
        // jj7.class and a count from 2 to 7, working outward, and then by a final yv6.o and yv6.t.
        Class<jj7> firstType = jj7.class;
        Class<jj7> secondType = jj7.class;
        Class<jj7> thirdType = jj7.class;
        Class<jj7> fourthType = jj7.class;
        Class<jj7> fifthType = jj7.class;
        Class<jj7> sixthType = jj7.class;
        yv6.t(yv6.o(jj7.class,
                yv6.q(yv6.o(sixthType,
                yv6.q(yv6.o(fifthType,
                yv6.q(yv6.o(fourthType, yv6.q(yv6.o(thirdType, yv6.q(yv6.o(secondType, yv6.q(yv6.o(firstType, new aj7(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void a(Object runnable, Object passiveRunnable) {
        // Never returns normally: it throws the exception built from the first argument and
        // ignores the second.
        throw MessageFormatter.unsupportedValue(runnable);
    }
}
