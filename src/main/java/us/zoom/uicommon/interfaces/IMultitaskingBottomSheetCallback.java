package us.zoom.uicommon.interfaces;

import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum;

/** What the multitasking bottom sheet offers to the content it shows. */
public interface IMultitaskingBottomSheetCallback {
    ZmMultitaskingContainerStateEnum getBottomSheetState();

    /** Height in pixels the content gets in the given state. */
    int getBottomSheetHeight(ZmMultitaskingContainerStateEnum state);

    /** Moves the sheet to the state; false when the state can't be shown. */
    boolean setBottomSheetState(ZmMultitaskingContainerStateEnum state);

    /** The content has loaded: the sheet drops its loading hint. */
    void notifyStateLoading();

    /** The content asks the sheet to hide. */
    void notifyStateHidden();

    /** Height in pixels of the part left below the sheet when it is collapsed. */
    int getCollapsedHeight();
}
