package us.zoom.module.api;

/** What the main page host does with a fragment page it is asked to navigate to. */
public enum PageAction {
    SHOW,
    HIDE,
    REMOVE
}
