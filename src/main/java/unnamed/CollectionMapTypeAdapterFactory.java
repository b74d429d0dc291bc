/*
 * Chooses Gson adapters for container types, with kind picking the branch: 0 handles Collection
 * subtypes and any other value handles Map subtypes. Each branch resolves the container's generic
 * supertype against the requested type to find element, key or value types, fetches their adapters
 * from Gson, and passes them, with the instance creator from the held ConstructorConstructor, to
 * sk0 or fc3. Returning null tells Gson this factory does not handle the type, so it moves on to
 * the next factory.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The kind flag lets one class serve as two separate factories and is fixed at construction.
 */
public final class CollectionMapTypeAdapterFactory implements TypeAdapterFactory {
        public final ConstructorConstructor gson;
        public final byte kind;

        public CollectionMapTypeAdapterFactory(ConstructorConstructor gson, byte b) { this.kind = b; this.gson = gson; }

        @Override
        public final TypeAdapter create(Gson gson, TypeToken typeToken) {
            byte b = this.kind;
            ConstructorConstructor constructorConstructor = this.gson;
            // Fallback type argument when the container is raw, so a raw ArrayList gets elements
            // read as Object.
            Type objectType = Object.class;
            switch (b) {
                case 0:
                    Type type = typeToken.getType();
                    Class<?> rawType = typeToken.getRawType();
                    if (Collection.class.isAssignableFrom(rawType)) {
                        // A wildcard such as "? extends List<String>" is narrowed to its first
                        // upper bound, List<String>, before resolving.
                        type = type instanceof WildcardType ? ((WildcardType) type).getUpperBounds()[0] : type;
                        $Gson$Preconditions.checkArgument(Collection.class.isAssignableFrom(rawType));
                        // Resolving through the generic supertype finds the element type even on
                        // subclasses, so a class extending ArrayList<Integer> yields Integer.
                        Type collectionType = $Gson$Types.resolve(type, rawType, $Gson$Types.getGenericSupertype(type, rawType, Collection.class), new HashMap());
                        if (collectionType instanceof ParameterizedType) objectType = ((ParameterizedType) collectionType).getActualTypeArguments()[0];
                        return new sk0(gson, objectType, gson.getAdapter(TypeToken.get(objectType)), constructorConstructor.get(typeToken));
                    }
                    return null;
                default:
                    Type type2 = typeToken.getType();
                    Class<?> rawType2 = typeToken.getRawType();
                    if (Map.class.isAssignableFrom(rawType2)) {
                        Type[] typeArguments = null;
                        // Properties is treated as String to String directly, without generic
                        // resolution.
                        if (type2 == Properties.class) {
                            typeArguments = new Type[]{String.class, String.class};
                        } else {
                            type2 = type2 instanceof WildcardType ? ((WildcardType) type2).getUpperBounds()[0] : type2;
                            $Gson$Preconditions.checkArgument(Map.class.isAssignableFrom(rawType2));
                            Type mapType = $Gson$Types.resolve(type2, rawType2, $Gson$Types.getGenericSupertype(type2, rawType2, Map.class), new HashMap());
                            if (mapType instanceof ParameterizedType) {
                                typeArguments = ((ParameterizedType) mapType).getActualTypeArguments();
                            } else {
                                typeArguments = new Type[]{objectType, objectType};
                            }
                        }
                        Type keyType = typeArguments[0];
                        // Boolean keys use the string-form boolean adapter because JSON object
                        // keys are strings, so true is written as "true".
                        return new fc3(this, gson, typeArguments[0], (keyType == Boolean.TYPE || keyType == Boolean.class) ? TypeAdapters.BOOLEAN_AS_STRING : gson.getAdapter(TypeToken.get(keyType)), typeArguments[1], gson.getAdapter(TypeToken.get(typeArguments[1])), constructorConstructor.get(typeToken));
                    }
                    return null;
            }
        }
    }
