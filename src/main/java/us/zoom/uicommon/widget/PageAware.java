package us.zoom.uicommon.widget;

/**
 * A page's root view that wants to know the name of the page it shows, so what it tracks is
 * recorded under that page.
 */
public interface PageAware {

    void setPage(String pageName);
}
