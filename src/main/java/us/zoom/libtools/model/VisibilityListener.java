package us.zoom.libtools.model;

/**
 * A page inside a pager or a tab host, told when it is brought into view and when it leaves it.
 */
public interface VisibilityListener {
    void onShow();

    void onHide();
}
