package us.zoom.android.navigation;

/**
 * A listener of the page items the navigation item dispatcher hands out. The dispatcher's list is
 * fixed empty, so nothing is ever called on one.
 */
public interface PageItemListener {
}
