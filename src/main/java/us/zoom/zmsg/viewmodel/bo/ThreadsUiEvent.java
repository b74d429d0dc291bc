package us.zoom.zmsg.viewmodel.bo;

/**
 * An event of the threads page's UI that its listener hands to the threads view model.
 */
public class ThreadsUiEvent {
}
