package us.zoom.feature.annotate.toolbar;

/**
 * A part of the annotation toolbar that ToolbarManager holds and releases with the toolbar.
 */
public interface ToolbarComponent {
    void release();
}
