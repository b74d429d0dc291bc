/*
 * Callbacks that hand over lists of integer ids after a selection, removal, move or change.
 */
package us.zoom.zphone.zpbx.ui.efax.listener;

import java.util.List;

public interface IdListListener {
    void onIdsSelected(List<Integer> selectedIds);

    void onIdsRemoved(List<Integer> removedIds);

    void onIdsMoved(List<Integer> movedIds);

    void onIdsChanged(List<Integer> changedIds);
}
