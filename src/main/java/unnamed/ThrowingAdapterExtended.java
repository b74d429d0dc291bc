package unnamed;

public final class ThrowingAdapterExtended implements BiHandler {
    public static final ThrowingAdapterExtended INSTANCE = new ThrowingAdapterExtended();

    static {
        Class<ProtoTag> tagClass1 = ProtoTag.class;
        Class<ProtoTag> tagClass2 = ProtoTag.class;
        Class<ProtoTag> tagClass3 = ProtoTag.class;
        Class<ProtoTag> tagClass4 = ProtoTag.class;
        FieldDescriptors.build(FieldDescriptors.property(ProtoTag.class,
                FieldDescriptors.tagged(FieldDescriptors.property(tagClass4, FieldDescriptors.tagged(FieldDescriptors.property(tagClass3, FieldDescriptors.tagged(FieldDescriptors.property(tagClass2, FieldDescriptors.tagged(FieldDescriptors.property(tagClass1, new ProtoTagImpl(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void accept(Object key, Object obj) {
        throw MessageFormatter.exceptionFor(key);
    }
}
