package us.zoom.zapp.onzoom;

import androidx.lifecycle.ViewModel;

import us.zoom.libtools.lifecycle.LiveDataCompat;

/**
 * Requests to reload the events lobby's list (the title bar's refresh button). Each request is a
 * new Object, so every press counts as a distinct event even though it carries no payload.
 */
public class OnZoomRefreshViewModel extends ViewModel {

    private final LiveDataCompat<Object> refreshEvent = new LiveDataCompat<>();

    public void requestRefresh(Object request) {
        refreshEvent.setValue(request);
    }

    public LiveDataCompat<Object> getRefreshEvent() {
        return refreshEvent;
    }
}
