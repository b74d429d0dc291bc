package us.zoom.zphone.zpbx;

import us.zoom.zphone.server.NosSIPCallItem;

/**
 * The phone call that arrived by push notification (NOS) and rings before the call itself reaches
 * the engine: the push handling keeps its item here until the call is answered or goes away.
 */
public class CmmSIPNosManager {
    private static final CmmSIPNosManager INSTANCE = new CmmSIPNosManager();

    private NosSIPCallItem nosSIPCallItem;

    public static CmmSIPNosManager getInstance() {
        return INSTANCE;
    }

    /** The ringing push call's item; null when no push call rings. */
    public synchronized NosSIPCallItem getNosSIPCallItem() {
        return nosSIPCallItem;
    }

    public synchronized void setNosSIPCallItem(NosSIPCallItem item) {
        nosSIPCallItem = item;
    }
}
