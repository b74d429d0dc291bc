package us.zoom.module.api.zoomdocs;

/**
 * Which tip the docs share dialog shows.
 */
public enum DocsShareDialogType {
    /** No host is in the meeting, so a docs share turns into a normal share. */
    NO_HOST_FOR_DOCS_TO_NORMAL
}
