package unnamed;

import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;

public final class BuddySyncRunnable implements Runnable {

    public final byte actionId;

    public final ZMBuddySyncInstance instance;

    public BuddySyncRunnable(ZMBuddySyncInstance instance, byte actionId) {
        this.actionId = actionId;
        this.instance = instance;
    }

    @Override
    public final void run() {
        byte id = this.actionId;
        ZMBuddySyncInstance target = this.instance;
        // Action 0 starts sync; every other value stops it.
        switch (id) {
            case 0 -> ZMBuddySyncInstance.startSync(target);
            default -> ZMBuddySyncInstance.stopSync(target);
        }
    }
}
