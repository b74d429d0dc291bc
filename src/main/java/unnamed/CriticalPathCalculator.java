/*
 * Recursive walks over w81 nodes that find the smallest and largest offset reachable from a start
 * node. Each step follows the w81 entries in a node's k list that belong to another owner, adding
 * the target's f to the offset. A walk stops at owners of type ob2. When a walk reaches an owner's
 * end node i (for the minimum) or start node h (for the maximum), it also crosses that owner by
 * subtracting or adding owner.j().
 */
package unnamed;

import java.util.ArrayList;

public final class CriticalPathCalculator {
    public cj6 run;
    public ArrayList runs;

    /**
     * Example: offset 10 with one dependent whose f is 5 and whose owner is an ob2 gives min(10,
     * 15) = 10 here, and 15 from maxOffset. Entries in k that are not w81 are skipped.
     */
    public static long minOffset(w81 node, long offset) {
        cj6 owner = node.d;
        ArrayList dependents = node.k;
        if (owner instanceof ob2) {
            return offset;
        }
        int size = dependents.size();
        long result = offset;
        for (int index = 0; index < size; index++) {
            u81 dependency = (u81) dependents.get(index);
            if (dependency instanceof w81) {
                w81 target = (w81) dependency;
                // Links to nodes of the same owner are skipped; the owner is crossed only through
                // the end-to-start step below.
                if (target.d != owner) {
                    result = Math.min(result, CriticalPathCalculator.minOffset(target, target.f + offset));
                }
            }
        }
        w81 end = owner.i;
        w81 start = owner.h;
        if (node == end) {
            long startOffset = offset - owner.j();
            // Besides the walk from start, the candidate startOffset minus start.f also competes
            // for the minimum.
            return Math.min(Math.min(result, CriticalPathCalculator.minOffset(start, startOffset)), startOffset - start.f);
        }
        return result;
    }

    public static long maxOffset(w81 node, long offset) {
        cj6 owner = node.d;
        ArrayList dependents = node.k;
        if (owner instanceof ob2) {
            return offset;
        }
        int size = dependents.size();
        long result = offset;
        for (int index = 0; index < size; index++) {
            u81 dependency = (u81) dependents.get(index);
            if (dependency instanceof w81) {
                w81 target = (w81) dependency;
                if (target.d != owner) {
                    result = Math.max(result, CriticalPathCalculator.maxOffset(target, target.f + offset));
                }
            }
        }
        w81 start = owner.h;
        w81 end = owner.i;
        if (node == start) {
            long endOffset = owner.j() + offset;
            // Mirrors the minimum case: the walk from end and endOffset minus end.f both compete
            // for the maximum.
            return Math.max(Math.max(result, CriticalPathCalculator.maxOffset(end, endOffset)), endOffset - end.f);
        }
        return result;
    }
}
