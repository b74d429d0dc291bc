/*
 * Contract exposing two Function1 values, a key function and a type function.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface KeyTypeSpec {
    public Function1 getKey();

    public Function1 getType();
}
