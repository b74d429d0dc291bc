package us.zoom.docs.ui.pt;

/** Told once the docs PT screen's UI is ready. */
public interface PtUiCallback {
    void onPtUiReady();
}
