/*
 * Remembers session ids that have already been reported and, for each new batch, returns only the
 * ids not reported before.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class SeenSessionTracker {

    /**
     * LinkedHashSet keeps ids in the order they were first seen and ignores repeats.
     */
    private final Set<String> seenIds = new LinkedHashSet<>();

    // Returns the ids not seen before and marks them as seen
    @NotNull
    public final List<String> addUnseen(@NotNull Collection<String> collection) {
        // The seen set is updated only after the loop, so a duplicate within one batch is returned
        // twice: for a new batch ["a","a"] the result is ["a","a"], while the set gains one "a".
        Collection arrayList = new ArrayList();
        for (Object next : collection) {
            if (!seenIds.contains((String) next)) {
                arrayList.add(next);
            }
        }
        seenIds.addAll((List) arrayList);
        return (List) arrayList;
    }

    public final void clearSeen() {
        this.seenIds.clear();
    }
}
