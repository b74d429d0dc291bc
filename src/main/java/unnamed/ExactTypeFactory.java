/*
 * A Gson adapter factory that returns a DeserializingAdapter for a single type token and null for
 * every other token.
 */
package unnamed;

public final class ExactTypeFactory implements AdapterFactory {
    public final ValueDeserializer handler;
    public final TypeToken2 exactType;
    public final boolean matchRawType;

    public ExactTypeFactory(Object handler, TypeToken2 exactType, boolean matchRawType) {
        this.handler = (ValueDeserializer) handler;
        this.exactType = exactType;
        this.matchRawType = matchRawType;
    }

    @Override
    public final TypeAdapter create(Gson parser, TypeToken2 typeToken) {
        TypeToken2 exactType = this.exactType;
        // With matchRawType, a stored List token also matches a requested List<String>, because
        // the requested raw type equals the stored type.
        if (!exactType.equals(typeToken) && (!matchRawType || exactType.getType() != typeToken.getRawType())) {
            return null;
        }
        return new DeserializingAdapter(handler, parser, typeToken, this, true);
    }
}
