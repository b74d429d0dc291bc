package us.zoom.component.sdk.meetingsdk.api.video;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

/**
 * The gallery's video order as the engine keeps it: its order setting dialog, open while the user
 * drags the gallery's videos into an order of their own.
 */
public interface GalleryOrderService {

    OrderSettingDialog getOrderSettingDialog();

    /** The engine's gallery order setting dialog of a conference instance. */
    interface OrderSettingDialog {
        boolean isShowing(ConfInstInfo confInst);

        void setShowing(ConfInstInfo confInst, boolean showing);
    }
}
