/*
 * Carries a handler, a timestamp and an index so that a later run() can call
 * dispatchSmartNameTagChanged with them.
 */
package unnamed;

import us.zoom.internal.event.SDKCmmMultiStreamEventSinkHandler;

/**
 * kind picks the target: 0 is a SDKCmmMultiStreamEventSinkHandler. run casts payload to match.
 */
public final class DispatchRunnable3 implements Runnable {
    public final byte kind;
    public final Object payload;
    public final int index;
    public final long timestamp;

    @Override
    public final void run() {
        byte kind = this.kind;
        long timestamp = this.timestamp;
        int index = this.index;
        Object target = this.payload;
        // Any kind other than 0 falls through, and run returns without doing anything.
        switch (kind) {
            case 0:
                SDKCmmMultiStreamEventSinkHandler.dispatchSmartNameTagChanged((SDKCmmMultiStreamEventSinkHandler) target, timestamp, index);
                return;
        }
    }

    /**
     * Fixes kind at 0, so run always takes the only handled branch.
     */
    public DispatchRunnable3(SDKCmmMultiStreamEventSinkHandler handler, long timestamp, int index) {
        this.kind = (byte) 0;
        this.payload = handler;
        this.timestamp = timestamp;
        this.index = index;
    }
}
