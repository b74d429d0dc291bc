package us.zoom.switchscene.data;

/**
 * The states of a shared screen that change which main inside scene fits: being annotated, and
 * being remote-controlled.
 */
public enum ExtralState {
    ShareExtralStateForEdit,
    ShareExtralStateForRemoteControl
}
