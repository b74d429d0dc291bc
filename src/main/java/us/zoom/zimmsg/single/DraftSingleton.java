/*
 * Lazily creates one shared draft update helper bound to the IM messenger instance from
 * MessengerModule.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.draft.DraftUpdateHelper;

public class DraftSingleton extends DraftUpdateHelper {
    private static DraftSingleton instance;

    public DraftSingleton() {
        super(MessengerModule.getIMInst());
    }

    /**
     * Synchronized so concurrent first calls still produce a single instance.
     */
    public synchronized static DraftSingleton getInstance() {
        if (instance == null) {
            instance = new DraftSingleton();
        }

        return instance;
    }
}
