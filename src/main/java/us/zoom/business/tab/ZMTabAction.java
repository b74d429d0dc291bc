package us.zoom.business.tab;

/**
 * An action the main navigation hands to a tab's fragment (BusinessTabItem.onZMTabHandleTabAction).
 */
public enum ZMTabAction {
    /** A meeting was scheduled; the param is the scheduled meeting. */
    TAB_ACTION_ON_SCHEDULE_SUCCESS,
    /** The phone tab shows its call history. */
    TAB_ACTION_SWITCH_TO_HISTORY
}
