package us.zoom.uicommon.model;

/** How much of the screen the multitasking container (a side panel over the meeting) takes. */
public enum ZmMultitaskingContainerStateEnum {
    NONE,
    HIDDEN,
    HALF_SCREEN,
    FULL_SCREEN
}
