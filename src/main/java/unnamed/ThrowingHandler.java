/*
 * Singleton handler whose a never returns normally; it throws the exception that mu.c builds from
 * target.
 */
package unnamed;

public final class ThrowingHandler implements jx3 {
    public static final ThrowingHandler INSTANCE = new ThrowingHandler();

    static {
        yv6.t(yv6.p(jn7.class, yv6.r(yv6.p(jn7.class, yv6.r(yv6.p(jn7.class, new bn7(1)), 2)), 3)));
    }

    @Override
    public final void a(Object target, Object value) {
        throw mu.c(target);
    }
}
