package unnamed;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public abstract class TypeHierarchySorter {
   public static final TypeTokenFactory FACTORY = new TypeTokenFactory();

   // Depth of a type: interfaces start at 1, every supertype level adds one; results are cached in the map.
   public final int depth(Object type, HashMap depths) {
      Integer known = (Integer)depths.get(type);
      if (known != null) {
         return known;
      } else {
         int depth = this.getRawType(type).isInterface() ? 1 : 0;

         for(Iterator iterator = this.getInterfaces2(type).iterator(); iterator.hasNext(); ) {
            depth = Math.max(depth, this.depth(iterator.next(), depths));
         }

         Object supertype = this.getSupertype(type);
         if (supertype != null) {
            depth = Math.max(depth, this.depth(supertype, depths));
         }

         ++depth;
         depths.put(type, depth);
         return depth;
      }
   }

   public final vp4 sortByDepth(TypeIterable types) {
      HashMap depths = new HashMap();
      Iterator iterator = types.iterator();

      while(iterator.hasNext()) {
         this.depth(iterator.next(), depths);
      }

      DepthComparator comparator = new DepthComparator(depths);
      Iterable keys = depths.keySet();
      ImmutableCollectionType emptyType = ImmutableLists.EMPTY;
      Collection collection;
      if (keys instanceof Collection) {
         collection = (Collection)keys;
      } else {
         Iterator keyIterator = keys.iterator();
         ArrayList list = new ArrayList();

         while(keyIterator.hasNext()) {
            list.add(keyIterator.next());
         }

         collection = list;
      }

      Object[] sorted = collection.toArray();
      d48.a(sorted);
      Arrays.sort(sorted, comparator);
      return ImmutableLists.fromArray(sorted.length, sorted);
   }

   public Iterable getInterfaces2(Object type) {
      return Arrays.asList(((Class)type).getInterfaces());
   }

   public Class getRawType(Object type) {
      return ((TypeHolder)type).getRawClass();
   }

   public Object getSupertype(Object type) {
      TypeHolder holder = (TypeHolder)type;
      Type resolved = holder.type;
      if (resolved instanceof TypeVariable) {
         Type bound = ((TypeVariable)resolved).getBounds()[0];
         TypeHolder boundHolder = new TypeHolder(bound);
         if (boundHolder.getRawClass().isInterface()) {
            return null;
         }
         return boundHolder;
      }

      if (resolved instanceof WildcardType) {
         Type bound = ((WildcardType)resolved).getUpperBounds()[0];
         TypeHolder boundHolder = new TypeHolder(bound);
         if (boundHolder.getRawClass().isInterface()) {
            return null;
         }
         return boundHolder;
      }

      Type genericSuperclass = holder.getRawClass().getGenericSuperclass();
      if (genericSuperclass == null) {
         return null;
      }
      return holder.resolveSupertype(genericSuperclass);
   }
}
