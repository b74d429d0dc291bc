/*
 * Walks a type's generic structure in one of two modes fixed by the constructor. Mode 0, from the
 * no-argument constructor, climbs from a class through its generic superclass and interfaces and
 * records in a HashMap which actual argument each type variable is bound to. Mode 1, from the
 * ClassSetBuilder constructor, collects the raw classes met along the way into that builder. Both
 * modes follow type-variable bounds and wildcard upper bounds by handing them back to
 * resolveTypes.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.HashMap;

public final class TypeHierarchyVisitor extends TypedAdapterBase {
    /**
     * typeMap holds a HashMap in mode 0 and a ClassSetBuilder in mode 1, so every cast of it
     * relies on the mode.
     */
    public final byte mode;
    public final Object typeMap;

    public TypeHierarchyVisitor() {
        super((byte) 12);
        this.mode = 0;
        this.typeMap = new HashMap();
    }

    @Override
    public final void visitClass(Class clazz) {
        switch (this.mode) {
            // In mode 0 a plain class records nothing itself; only its generic supertypes can
            // carry bindings.
            case 0:
                resolveTypes(clazz.getGenericSuperclass());
                resolveTypes(clazz.getGenericInterfaces());
                return;
            default:
                ((ClassSetBuilder) this.typeMap).add(clazz);
                return;
        }
    }

    @Override
    public final void visitGenericArray(GenericArrayType genericArrayType) {
        // Mode 1 builds a zero-length array of the component's raw type just to get its class, so
        // List<String>[] contributes List[].class; mode 0 ignores generic arrays.
        switch (this.mode) {
            case 1:
                ((ClassSetBuilder) this.typeMap).add(Array.newInstance(new TypeToken(genericArrayType.getGenericComponentType()).getRawType(), 0).getClass());
                return;
            default:
                return;
        }
    }

    @Override
    public final void visitParameterizedType(ParameterizedType parameterizedType) {
        byte kind = this.mode;
        Object target = this.typeMap;
        switch (kind) {
            case 0: {
                Class rawType = (Class) parameterizedType.getRawType();
                TypeVariable[] typeParameters = rawType.getTypeParameters();
                Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
                // Parameters and arguments must line up one to one; otherwise
                // TypeResolution.throwMismatch is called and nothing is recorded.
                if (typeParameters.length == actualTypeArguments.length) {
                    for (int i = 0; i < typeParameters.length; i++) {
                        VariableKey key = new VariableKey(typeParameters[i]);
                        Type argument = actualTypeArguments[i];
                        HashMap map = (HashMap) target;
                        // The first binding seen for a variable wins; later ones are skipped.
                        if (!map.containsKey(key)) {
                            Type current = argument;
                            // Follows existing bindings from the argument: an unmapped variable or
                            // a concrete type ends the walk and the binding is stored, but
                            // reaching the key means a cycle. Example: with T bound to U, binding
                            // U to T walks T, then U, finds the key, removes the T entry and
                            // stores nothing for U.
                            while (true) {
                                if (current == null) {
                                    map.put(key, argument);
                                    break;
                                }
                                boolean isVariable = current instanceof TypeVariable;
                                boolean isSameVariable = isVariable ? key.equalsType((TypeVariable) current) : false;
                                VariableKey currentKey = null;
                                if (isSameVariable) {
                                    // The mapping leads back to this variable: drop the whole chain.
                                    for (; argument != null; argument = (Type) map.remove(argument instanceof TypeVariable
                                            ? new VariableKey((TypeVariable) argument) : null)) {
                                    }
                                    break;
                                }
                                if (isVariable) {
                                    currentKey = new VariableKey((TypeVariable) current);
                                }
                                // Only VariableKey keys are ever stored, so a null key from a
                                // concrete type finds nothing and ends the walk.
                                current = (Type) map.get(currentKey);
                            }
                        }
                    }
                    // The raw class and owner type are then visited, so bindings further up the
                    // hierarchy are gathered too.
                    resolveTypes(rawType);
                    resolveTypes(parameterizedType.getOwnerType());
                } else {
                    TypeResolution.throwMismatch();
                }
                return;
            }
            // Mode 1 records only the raw class; the type arguments are not visited.
            default:
                ((ClassSetBuilder) target).addClass((Class) parameterizedType.getRawType());
                return;
        }
    }

    @Override
    public final void visitTypeVariable(TypeVariable typeVariable) {
        // Both modes handle a variable through its bounds, so T extends Number leads to Number.
        switch (this.mode) {
            case 0:
                resolveTypes(typeVariable.getBounds());
                return;
            default:
                resolveTypes(typeVariable.getBounds());
                return;
        }
    }

    @Override
    public final void visitWildcardType(WildcardType wildcardType) {
        // Only upper bounds are followed; the lower bound of ? super X is ignored in both modes.
        switch (this.mode) {
            case 0:
                resolveTypes(wildcardType.getUpperBounds());
                return;
            default:
                resolveTypes(wildcardType.getUpperBounds());
                return;
        }
    }

    /**
     * Starts in mode 1, collecting into the given builder.
     */
    public TypeHierarchyVisitor(ClassSetBuilder classSetBuilder) {
        super((byte) 12);
        this.mode = 1;
        this.typeMap = classSetBuilder;
    }
}
