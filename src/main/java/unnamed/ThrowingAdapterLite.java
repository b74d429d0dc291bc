package unnamed;

public final class ThrowingAdapterLite implements BiHandler {
    public static final ThrowingAdapterLite INSTANCE = new ThrowingAdapterLite();

    static {
        Class<ProtoTag> tagClass = ProtoTag.class;
        FieldDescriptors.build(FieldDescriptors.property(ProtoTag.class, FieldDescriptors.tagged(FieldDescriptors.property(tagClass, new ProtoTagImpl(1)), 2)));
    }

    @Override
    public final void accept(Object key, Object value) {
        throw MessageFormatter.exceptionFor(key);
    }
}
