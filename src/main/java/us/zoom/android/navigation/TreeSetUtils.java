/*
 * Fetches a TreeSet element by its ascending-order index by copying the set into a list on each
 * call.
 */
package us.zoom.android.navigation;

import java.util.ArrayList;
import java.util.TreeSet;

public final class TreeSetUtils {

    public static final <T> T getAt(TreeSet<T> treeSet, int index) {
        return new ArrayList<>(treeSet).get(index);
    }
}
