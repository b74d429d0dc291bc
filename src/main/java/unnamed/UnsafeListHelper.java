/*
 * Reads a list field at a raw offset inside base and, if that list is not mutable, writes back a
 * mutable copy and returns the copy. A list that is already mutable is returned as is.
 */
package unnamed;

public final class UnsafeListHelper {

    public static MutableProtoList ensureMutableList(long offset, Object base) {
        MutableProtoList list = (MutableProtoList) UnsafeAccess.getObject(base, offset);

        if (!((ProtoListBase) list).mutable) {
            ProtoListBase mutableList = (ProtoListBase) list;
            int size = mutableList.size;
            // The copy gets double the current size, or 10 when the list is empty: size 4 gives
            // capacity 8.
            int newCapacity = size == 0 ? 10 : size << 1;
            MutableProtoList grownList = ((ProtoListBase) list).copyWithCapacity(newCapacity);
            UnsafeAccess.putObject(base, offset, grownList);
            return grownList;
        }

        return list;
    }
}
