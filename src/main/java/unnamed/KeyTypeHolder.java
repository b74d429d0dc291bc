/*
 * Holds a key function, a type function and a ContentBlock passed to the constructor. It
 * implements KeyTypeSpec by returning the two functions, and leaves the converter as a public
 * field outside the interface.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class KeyTypeHolder
implements KeyTypeSpec {
    public final Function1 keyFunction;
    public final Function1 typeFunction;
    public final ContentBlock converter;

    public KeyTypeHolder(Function1 key, Function1 type, ContentBlock converter) {
        this.keyFunction = key;
        this.typeFunction = type;
        this.converter = converter;
    }

    @Override
    public final Function1 getKey() {
        return this.keyFunction;
    }

    @Override
    public final Function1 getType() {
        return this.typeFunction;
    }
}
