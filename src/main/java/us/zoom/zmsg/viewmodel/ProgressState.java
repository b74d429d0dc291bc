package us.zoom.zmsg.viewmodel;

/** The request is under way: how far it got (a fraction, a count: as the request reports it). */
public final class ProgressState<T> extends DataState<T> {
    private final Object progress;

    public ProgressState(Object progress) {
        this.progress = progress;
    }

    public Object getProgress() {
        return progress;
    }
}
