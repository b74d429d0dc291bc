/*
 * Node element that carries one function and copies it into the modifier node it creates or
 * updates.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

final class FunctionNodeElement extends StateBinder {
    public final Function1 function;

    public FunctionNodeElement(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FunctionNodeElement)) {
            return false;
        }
        // Equality is by identity of the function, so elements built from distinct but equivalent
        // function objects are unequal.
        return this.function == ((FunctionNodeElement) object).function;
    }

    @Override
    public final ModifierNode create() {
        ModifierNodeImpl node = new ModifierNodeImpl();
        node.callback = this.function;
        return node;
    }

    /**
     * Rebinds an existing node to this element's function instead of building a new node.
     */
    @Override
    public final void update(ModifierNode node) {
        ((ModifierNodeImpl) node).callback = this.function;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Needs a non-null function; identical functions give equal hashes, matching equals.
        return this.function.hashCode();
    }
}
