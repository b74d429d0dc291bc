package us.zoom.zmsg.dataflow;

/**
 * Something a view model asks its page to do (open a page, show a dialog or a message, ...),
 * sent through the view model's reaction flow. A clean action replaces what the page still shows
 * from the previous one.
 */
public abstract class DataflowAction {
    private boolean clean;

    public boolean isClean() {
        return clean;
    }

    public void setClean(boolean clean) {
        this.clean = clean;
    }
}
