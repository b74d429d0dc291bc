/*
 * Singleton jx3 whose callback a throws whatever mu.c builds from the value, ignoring the context;
 * its static block runs a chain of yv6 calls over jj7 when the class loads.
 */
package unnamed;

public final class ExceptionThrower
implements jx3 {
    public static final ExceptionThrower INSTANCE = new ExceptionThrower();

    @Override
    public final void a(Object value, Object context) {
        throw mu.c(value);
    }

    static {
        Class<jj7> type = jj7.class;
        yv6.t(yv6.o(jj7.class, yv6.q(yv6.o(type, new aj7(1)), 2)));
    }
}
