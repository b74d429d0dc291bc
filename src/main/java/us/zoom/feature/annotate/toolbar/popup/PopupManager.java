/*
 * Tracks the toolbar popups currently on screen so they can be dismissed together, either all of
 * them or only the floating ones. Popups add and remove themselves as they show and dismiss.
 */
package us.zoom.feature.annotate.toolbar.popup;

import java.util.ArrayList;
import java.util.List;

import us.zoom.feature.annotate.toolbar.ToolbarComponent;
import us.zoom.feature.annotate.toolbar.popup.toolbarpopup.FloatingToolbarPopup;

public class PopupManager implements ToolbarComponent {
    private final List<BaseToolbarPopup> popups = new ArrayList<>();

    public void dismissAll() {
        // Loops over a copy because each dismiss runs the popup's dismiss listener, which calls
        // removePopup on this list.
        ArrayList<BaseToolbarPopup> popupsCopy = new ArrayList<>();
        popupsCopy.addAll(popups);
        for (BaseToolbarPopup popup : popupsCopy) {
            popup.dismiss();
        }
        popups.clear();
        popupsCopy.clear();
    }

    public void dismissFloatingPopups() {
        ArrayList<BaseToolbarPopup> popupsCopy = new ArrayList<>();
        for (BaseToolbarPopup popup : popups) {
            if (popup instanceof FloatingToolbarPopup) {
                popupsCopy.add(popup);
            }
        }
        for (BaseToolbarPopup popup : popupsCopy) {
            popup.dismiss();
        }
        popups.removeAll(popupsCopy);
        popupsCopy.clear();
    }

    @Override
    public void release() {
        dismissAll();
    }

    public void addPopup(BaseToolbarPopup popup) {
        // Null popups and popups already listed are ignored, so a popup shown twice is listed
        // once.
        if (popup != null && !popups.contains(popup)) {
            popups.add(popup);
        }
    }

    public void removePopup(BaseToolbarPopup popup) {
        if (popup == null) {
            return;
        }
        popups.remove(popup);
    }
}
