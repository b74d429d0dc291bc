package us.zoom.uicommon.interfaces;

import android.content.Context;

import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum;

/** Content shown in the multitasking bottom sheet: gets the sheet's callback and supplies its top bar. */
public interface IMultitaskingBottomSheet {
    void setCallback(IMultitaskingBottomSheetCallback callback);

    /** The top bar shown above the content, or null for none. */
    IMultitaskingBottomSheetTopBar onGetTopbarView(Context context);

    void notifyContainerStateChanged(ZmMultitaskingContainerStateEnum state);

    /** The soft keyboard opened over the sheet. */
    void onSofKeyboardOpen();

    void onSoftKeyboardClosed();
}
