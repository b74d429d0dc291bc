package us.zoom.zmsg.dataflow;

/**
 * What handles a list page's search bar for its view model (the page's dispatcher hands it on).
 */
public interface SearchBarHandler {

    /** The search bar was tapped: true when this page handled it, false to leave it to the host. */
    boolean onClickSearchBar();
}
