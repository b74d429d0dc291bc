/*
 * Runnable that logs one playback event to the PlaybackTracker reached through
 * service.callback.host.eventLogger. The event code depends on kind. Each constructor fixes kind:
 * the (int, long, long) form sets 7, (long) sets 3, (String, long, long) sets 1, and (Context2,
 * Params) sets 5. The remaining form takes an explicit byte. Apart from the poster, no constructor
 * argument is stored. Every run logs with a fresh id from nextId and a new EventPayload built from
 * byte 26.
 */
package unnamed;

public final class EventRunnable implements Runnable {
    /**
     * Selects the event code in run. Values 0 through 6 map to fixed codes and any other value
     * falls to the default.
     */
    public final byte kind;
    public final EventPoster service;

    /**
     * Kind 7 has no case of its own, so run logs the default code 1011.
     */
    public EventRunnable(EventPoster eventPoster, int i, long j, long j2) {
        this.kind = (byte) 7;
        this.service = eventPoster;
    }

    public EventRunnable(EventPoster eventPoster, long j) {
        this.kind = (byte) 3;
        this.service = eventPoster;
    }

    /**
     * An explicit kind outside 0 to 6 logs code 1011.
     */
    public EventRunnable(EventPoster eventPoster, Object source, byte b) {
        this.kind = b;
        this.service = eventPoster;
    }

    public EventRunnable(EventPoster eventPoster, String str, long j, long j2) {
        this.kind = (byte) 1;
        this.service = eventPoster;
    }

    @Override
    public final void run() {
        // Mapping of kind to code: 0 logs 1012, 1 logs 1008, 2 logs 1029, 3 logs 1010, 4 logs
        // 1007, 5 logs 1009, 6 logs 1014, and anything else logs 1011.
        switch (kind) {
            case 0:
                EventPoster eventPoster = this.service;
                int sdkInt = MathUtils2.SDK_INT;
                final PlaybackTracker eventLogger = eventPoster.callback.host.eventLogger;
                // Arguments are evaluated left to right, so nextId is called before the payload is
                // built and before log runs.
                eventLogger.log(eventLogger.nextId(), 1012, new EventPayload((byte) 26));
                return;
            case 1:
                EventPoster eventPoster2 = this.service;
                int sdkInt2 = MathUtils2.SDK_INT;
                final PlaybackTracker eventLogger2 = eventPoster2.callback.host.eventLogger;
                eventLogger2.log(eventLogger2.nextId(), 1008, new EventPayload((byte) 26));
                return;
            case 2:
                EventPoster eventPoster3 = this.service;
                int sdkInt3 = MathUtils2.SDK_INT;
                final PlaybackTracker eventLogger3 = eventPoster3.callback.host.eventLogger;
                eventLogger3.log(eventLogger3.nextId(), 1029, new EventPayload((byte) 26));
                return;
            case 3:
                EventPoster eventPoster4 = this.service;
                int sdkInt4 = MathUtils2.SDK_INT;
                final PlaybackTracker eventLogger4 = eventPoster4.callback.host.eventLogger;
                eventLogger4.log(eventLogger4.nextId(), 1010, new EventPayload((byte) 26));
                return;
            case 4:
                EventPoster eventPoster5 = this.service;
                int sdkInt5 = MathUtils2.SDK_INT;
                final PlaybackTracker eventLogger5 = eventPoster5.callback.host.eventLogger;
                eventLogger5.log(eventLogger5.nextId(), 1007, new EventPayload((byte) 26));
                return;
            case 5:
                EventPoster eventPoster6 = this.service;
                int sdkInt6 = MathUtils2.SDK_INT;
                final PlaybackTracker eventLogger6 = eventPoster6.callback.host.eventLogger;
                eventLogger6.log(eventLogger6.nextId(), 1009, new EventPayload((byte) 26));
                return;
            case 6:
                EventPoster eventPoster7 = this.service;
                int sdkInt7 = MathUtils2.SDK_INT;
                final PlaybackTracker eventLogger7 = eventPoster7.callback.host.eventLogger;
                eventLogger7.log(eventLogger7.nextId(), 1014, new EventPayload((byte) 26));
                return;
            default:
                EventPoster eventPoster8 = this.service;
                int sdkInt8 = MathUtils2.SDK_INT;
                final PlaybackTracker eventLogger8 = eventPoster8.callback.host.eventLogger;
                eventLogger8.log(eventLogger8.nextId(), 1011, new EventPayload((byte) 26));
                return;
        }
    }

    /**
     * Kind 5 makes run log code 1009.
     */
    public EventRunnable(EventPoster eventPoster, Context2 context2, Params params) {
        this.kind = (byte) 5;
        this.service = eventPoster;
    }
}
