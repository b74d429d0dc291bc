/*
 * Holds the view-pager indicator's selected position, its item count and an optional list of scene
 * labels, as a copyable value with equality and logging.
 */
package us.zoom.switchscene.ui.state;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

import us.zoom.switchscene.ui.data.Copyable;

public class IndicatorState implements Copyable<IndicatorState> {

    /**
     * Only mutable field, so a holder can move the selection while count and list stay fixed.
     */
    public int selectedIndex;

    public final int count;

    @Nullable
    public final List<String> list;

    public IndicatorState(int selectedIndex, int count, @Nullable List<String> list) {
        this.selectedIndex =
                selectedIndex;
        this.count = count;
        this.list = list;
    }

    @Override
    public IndicatorState copy() {
        // The copy shares the same list instance with this state.
        return new IndicatorState(selectedIndex, count, list);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof IndicatorState) {
            IndicatorState that = (IndicatorState) obj;
            // The list is compared by reference, so two states holding equal but distinct lists
            // are not equal.
            return this.selectedIndex == that.selectedIndex && this.count == that.count && this.list == that.list;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(selectedIndex, count, list);
    }

    @NonNull
    @Override
    public String toString() {
        return "selectedIndex:" + selectedIndex + ", count:" + count + ", list:" + list;
    }
}
