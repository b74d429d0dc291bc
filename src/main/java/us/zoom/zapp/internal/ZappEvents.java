package us.zoom.zapp.internal;

/**
 * Events the apps' engine callbacks post on the EventBus.
 */
public final class ZappEvents {
    private ZappEvents() {
    }

    /** A side car event: its type (1 opens the side car) and its data. */
    public static final class SidecarEvent {
        public final int type;
        public final String data;

        public SidecarEvent(int type, String data) {
            this.type = type;
            this.data = data;
        }
    }
}
