package unnamed;

public final class ThrowingHandler implements jx3 {
  public static final ThrowingHandler INSTANCE = new ThrowingHandler();

  // Evaluated once when the class is loaded.
  static {
    Class<jn7> first = jn7.class;
    Class<jn7> second = jn7.class;
    Class<jn7> third = jn7.class;
    yv6.t(yv6.p(jn7.class, yv6.r(yv6.p(third, yv6.r(yv6.p(second, yv6.r(yv6.p(first, new bn7(1)), 2)), 3)), 4)));
  }

  @Override  // jx3
  public final void a(Object throwable, Object directives) {
    // Never returns normally; it always throws what mu.c returns.
    throw mu.c(throwable);
  }
}
