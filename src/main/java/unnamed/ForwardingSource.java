/*
 * Wraps another ve3: width, height, a() and b() are forwarded to source, and both switch branches
 * do the same. c() stores sizeLimit as a boundary index on the shared ResourceCache and then runs
 * trimmer.c(). With kind 0 it then drops every table entry whose key is missing from the slot list
 * or lies at or beyond that boundary, and disposes from currentIndex. With any other kind it
 * disposes from currentIndex only when the root has no lookahead root.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ForwardingSource implements ve3 {
    public final byte kind;
    public final ResourceCache cache;
    public final int sizeLimit;
    public final ve3 trimmer;
    public final ve3 source;

    public ForwardingSource(ve3 source, ResourceCache resourceCache, int sizeLimit, ve3 trimmer, byte b) {
        this.kind = b;
        this.cache = resourceCache;
        this.sizeLimit = sizeLimit;
        this.trimmer = trimmer;
        this.source = source;
    }

    @Override
    public final Function1 a() {
        switch (kind) {
            case 0:
                return source.a();
            default:
                return source.a();
        }
    }

    @Override
    public final Map b() {
        switch (kind) {
            case 0:
                return source.b();
            default:
                return source.b();
        }
    }

    @Override
    public final void c() {
        byte k = kind;
        ve3 measureResult = trimmer;
        int sizeLimit = this.sizeLimit;
        ResourceCache resourceCache = cache;
        switch (k) {
            case 0: {
                resourceCache.lookaheadIndex = sizeLimit;
                measureResult.c();
                CacheSlots slots = resourceCache.slots;
                CacheTable table = resourceCache.table;
                long[] metadata = table.metadata;
                // Metadata holds one control byte per table slot, eight to a long; lastGroup is
                // the last long scanned, and a length below 2 skips the scan.
                int lastGroup = metadata.length - 2;
                if (lastGroup >= 0) {
                    int group = 0;
                    while (true) {
                        // word is a local copy, so table.removeAt changing the metadata does not
                        // alter which slots this pass visits in the current group.
                        long word = metadata[group];
                        // skip groups without any occupied slot
                        if ((~word << 7 & word & 0x8080808080808080L) != 0x8080808080808080L) {
                            // Gives 8 for every group before the last and 7 for the last, since ~0
                            // >>> 31 is 1. With 3 longs, lastGroup is 1, so group 0 scans indices
                            // 0 to 7 and group 1 scans 8 to 14.
                            int slotCount = 8 - (~(group - lastGroup) >>> 31);
                            for (int slot = 0; slot < slotCount; slot++) {
                                // a clear high bit marks an occupied slot
                                if ((word & 0xffL) < 128L) {
                                    int index = (group << 3) + slot;
                                    Object key = table.keys[index];
                                    SlotHandle handle = (SlotHandle) table.values[index];
                                    int position = slots.indexOf(key);
                                    // An entry is dropped when its key is absent from slots or
                                    // sits at or beyond lookaheadIndex; a found slot is
                                    // overwritten with the tombstone marker.
                                    if (position < 0 || position >= resourceCache.lookaheadIndex) {
                                        if (position >= 0) {
                                            slots.items[position] = Tombstone.MARKER;
                                        }
                                        // The handle is disposed only if its key was still in
                                        // reusableSlots; otherwise the entry leaves the table
                                        // without dispose.
                                        if (resourceCache.reusableSlots.remove(key)) {
                                            handle.dispose();
                                        }
                                        table.removeAt(index);
                                    }
                                }
                                // Shifts the next slot's control byte into the low eight bits
                                // tested above.
                                word >>= 8;
                            }
                            // Only the last group yields 7, so this ends the scan after it.
                            if (slotCount != 8) {
                                break;
                            }
                        }
                        if (group == lastGroup) {
                            break;
                        }
                        group++;
                    }
                }
                resourceCache.disposeFrom(resourceCache.currentIndex);
                return;
            }
            default:
                resourceCache.currentIndex = sizeLimit;
                measureResult.c();
                // The disposal after trimmer.c() is skipped when the root has a lookahead root.
                if (resourceCache.root.lookaheadRoot == null) {
                    resourceCache.disposeFrom(resourceCache.currentIndex);
                    return;
                }
                return;
        }
    }

    @Override
    public final int getHeight() {
        switch (kind) {
            case 0:
                return source.getHeight();
            default:
                return source.getHeight();
        }
    }

    @Override
    public final int getWidth() {
        switch (kind) {
            case 0:
                return source.getWidth();
            default:
                return source.getWidth();
        }
    }
}
