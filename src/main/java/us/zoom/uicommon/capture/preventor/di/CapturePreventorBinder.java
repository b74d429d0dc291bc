package us.zoom.uicommon.capture.preventor.di;

import androidx.appcompat.app.AppCompatActivity;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;

/**
 * Attach targets cover container hosts, activities, bottom sheets, dialogs and action sheets.
 * Enable, disable and refreshCapturePrevention act on all of them at once.
 */
public interface CapturePreventorBinder {
    void enable();

    void attachTo(AppCompatActivity host);

    void attachToActivity(ZMActivity activity);

    void attachToBottomSheet(ZMBaseBottomSheetFragment fragment);

    void attachToDialog(ZMDialogFragment dialog);

    void attachToActionSheet(ZmBaseActionSheet sheet);

    void disable();

    void refreshCapturePrevention();
}
