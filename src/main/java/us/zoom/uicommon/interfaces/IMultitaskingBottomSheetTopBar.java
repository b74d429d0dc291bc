package us.zoom.uicommon.interfaces;

/** Top bar of the multitasking bottom sheet. */
public interface IMultitaskingBottomSheetTopBar {
    String getTopBarTitle();

    void addTopBarListener(IMultitaskingTopBarListener listener);

    void removeTopBarListener(IMultitaskingTopBarListener listener);

    /** Called once the bar is attached to the sheet. */
    void initialize();

    /** Called when the sheet drops the bar. */
    void release();
}
