package us.zoom.uicommon.interfaces;

/** Told which button of a two-button (confirm / cancel) dialog was tapped. */
public interface OnDialogButtonClickListener {

    /** The confirming (positive) button. */
    void onPositiveClick();

    /** The cancelling (negative) button; most confirm dialogs only close on it. */
    default void onNegativeClick() {
    }
}
