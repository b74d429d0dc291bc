/*
 * BiHandler singleton whose handle always throws. It throws the exception
 * MessageFormatter.createException builds from the first argument.
 */
package unnamed;

public final class ThrowingChecker implements BiHandler {
    public static final ThrowingChecker INSTANCE = new ThrowingChecker();

    static {
        // Wraps ChainTagValue(1) in ChainTag, then applies tags 2, 3 and 4, each followed by
        // another wrap. That makes four wraps before complete runs once during class
        // initialization.
        TagChains.complete(TagChains.wrap(ChainTag.class, TagChains.withTag(TagChains.wrap(ChainTag.class, TagChains.withTag(TagChains.wrap(ChainTag.class, TagChains.withTag(TagChains.wrap(ChainTag.class, new ChainTagValue(1)), 2)), 3)), 4)));
    }

    @Override
    public final void handle(Object first, Object second) {
        throw MessageFormatter.createException(first);
    }
}
