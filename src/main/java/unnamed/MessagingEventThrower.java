/*
 * Singleton Consumer2 whose rethrow throws ExceptionFactory's exception for its first argument.
 * Loading the class also calls FieldKey.of for messagingClientEventExtension.
 */
package unnamed;

public final class MessagingEventThrower implements Consumer2 {
    public static final MessagingEventThrower INSTANCE;

    static {
        MessagingEventThrower messagingEventThrower = new MessagingEventThrower();
        INSTANCE = messagingEventThrower;
        FieldKey.of("messagingClientEventExtension");
    }

    @Override
    public final void rethrow(Object obj, Object obj2) {
        throw ExceptionFactory.create(obj);
    }
}
