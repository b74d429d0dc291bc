/*
 * BiHandler singleton whose handle always throws the exception MessageFormatter.createException
 * builds from the first argument. It follows the same pattern with the nested tag types.
 */
package unnamed;

public final class ThrowingValidator implements BiHandler {
    public static final ThrowingValidator INSTANCE = new ThrowingValidator();

    static {
        // Runs once during class initialization. NestedChainTagValue(1) is wrapped in
        // NestedChainTag, then each tag from 2 through 7 is applied and the result wrapped again.
        // That makes seven wraps in all before complete is called.
        TagChains.complete(TagChains.wrapNested(NestedChainTag.class,
                TagChains.withNestedTag(TagChains.wrapNested(NestedChainTag.class,
                TagChains.withNestedTag(TagChains.wrapNested(NestedChainTag.class,
                TagChains.withNestedTag(TagChains.wrapNested(NestedChainTag.class, TagChains.withNestedTag(TagChains.wrapNested(NestedChainTag.class, TagChains.withNestedTag(TagChains.wrapNested(NestedChainTag.class, TagChains.withNestedTag(TagChains.wrapNested(NestedChainTag.class, new NestedChainTagValue(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void handle(Object first, Object second) {
        throw MessageFormatter.createException(first);
    }
}
