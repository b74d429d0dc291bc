package us.zoom.unite.navigation;

/**
 * Implemented by a page fragment whose navigation bar is driven by its web page: it hands out the
 * page's navigation handler.
 */
public interface HybridNavigationAware {
    HybridNavigationListener getHybridNavigationHandler();
}
