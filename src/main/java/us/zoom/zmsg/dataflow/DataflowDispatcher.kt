package us.zoom.zmsg.dataflow

/**
 * Hands a page's search bar taps and scroll-to-top requests on to whatever handles them now; either
 * may be null when nothing does.
 */
interface DataflowDispatcher {
    val searchListHandler: ScrollHandler?
    val searchBarHandler: SearchBarHandler?
}
