package us.zoom.uicommon.widget.recyclerview;

import java.util.ArrayList;

/**
 * The rows of a list screen: an ArrayList whose removeRange (protected in ArrayList) can be called
 * from outside, to drop a run of rows at once.
 */
public class RangeRemoveList<E> extends ArrayList<E> {

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        super.removeRange(fromIndex, toIndex);
    }
}
