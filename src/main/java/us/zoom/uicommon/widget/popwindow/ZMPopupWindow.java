package us.zoom.uicommon.widget.popwindow;

import android.content.Context;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

/**
 * A tip's popup window. A tip shown without its own close button closes on a touch outside it; one with
 * the button stays until the button (or the code) closes it.
 */
public class ZMPopupWindow extends PopupWindow {

    public ZMPopupWindow(@NonNull Context context) {
        super(context);
    }

    /** Whether the tip has no close button of its own: then a touch outside it closes it. */
    public void setWithoutButton(boolean withoutButton) {
        setOutsideTouchable(withoutButton);
    }
}
