/*
 * Provides a shared BiHandler whose accept always throws the error MessageFormatter builds from
 * its first argument. The second argument is ignored.
 */
package unnamed;

public final class ThrowingConsumer4
  implements BiHandler
{
  public static final ThrowingConsumer4 INSTANCE;
  
  static
  {
    Class<ComponentType> zWClass = ComponentType.class;
    Class<ComponentType> zObjectClass = ComponentType.class;
    INSTANCE = new ThrowingConsumer4();
    // The value returned by seal is discarded, so this chain runs once at class load only for its
    // effect.
    StringFormatter.seal(StringFormatter.wrap(ComponentType.class, StringFormatter.nest(StringFormatter.wrap(zObjectClass, StringFormatter.nest(StringFormatter.wrap(zWClass, new ReleaseAction(1)), 2)), 3)));
  }
  
  @Override
  public final void accept(Object obj, Object obj2)
  {
    throw MessageFormatter.toError(obj);
  }
}
