/*
 * Turns ring-out on and off through the ring-out API and adds or removes ring-out event listeners
 * on the shared sink. A static flag remembers the last state, so a repeated enable or disable is a
 * no-op.
 */
package us.zoom.zphone.zpbx;

import us.zoom.zphone.server.PhoneServerUtil;
import us.zoom.zphone.zpbx.server.ISIPRingOutMgrAPI;
import us.zoom.zphone.zpbx.server.ISIPRingOutMgrEventSink;

public final class SipRingOutManager {
    private static boolean enabled;
    public static final SipRingOutManager INSTANCE = new SipRingOutManager();

    public static final int maxCount = 8;

    private SipRingOutManager() {
    }

    private final ISIPRingOutMgrAPI getApi() {
        return PhoneServerUtil.getRingOutMgrApi();
    }

    /**
     * The flag flips even when the API is null, so a later enable will not reach the API until
     * disable has run first.
     */
    public final void enable() {
        if (enabled) {
            return;
        }
        ISIPRingOutMgrAPI mApi = getApi();
        if (mApi != null) {
            mApi.enable();
        }
        enabled = true;
    }

    public final void disable() {
        if (!enabled) {
            return;
        }
        ISIPRingOutMgrAPI mApi = getApi();
        if (mApi != null) {
            mApi.disable();
        }
        enabled = false;
    }

    public final void addListener(ISIPRingOutMgrEventSink.Listener listener) {
        ISIPRingOutMgrEventSink.getInstance().addListener(listener);
    }

    public final void removeListener(ISIPRingOutMgrEventSink.Listener listener) {
        ISIPRingOutMgrEventSink.getInstance().removeListener(listener);
    }
}
