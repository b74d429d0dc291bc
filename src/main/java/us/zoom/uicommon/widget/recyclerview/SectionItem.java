package us.zoom.uicommon.widget.recyclerview;

/**
 * A row of a ZMSectionAdapter. The adapter uses the key to tell rows apart (the same key is the same row).
 */
public interface SectionItem {
    Object getSectionItemKey();
}
