package unnamed;

/**
 * The video overlay's posted steps over its controls: kind 0 hides the buttons (posted 5 s after
 * they are shown), any other kind shows them again (posted 150 ms after scheduleUpdate).
 */
public final class OverlayRunnable implements Runnable {
    public final byte kind;
    public final MeetingVideoOverlay overlay;

    public OverlayRunnable(MeetingVideoOverlay overlay, byte kind) {
        this.kind = kind;
        this.overlay = overlay;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.overlay.hideButtons();
                return;
            default:
                this.overlay.showControls();
                return;
        }
    }
}
