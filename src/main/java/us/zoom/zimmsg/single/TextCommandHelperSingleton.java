/*
 * Lazily creates one shared text command helper bound to the IM messenger instance from
 * MessengerModule.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.util.TextCommandHelper;

public class TextCommandHelperSingleton extends TextCommandHelper {

    private static TextCommandHelperSingleton instance;

    public TextCommandHelperSingleton() {
        super(MessengerModule.getIMInst());
    }

    /**
     * Synchronized, so concurrent first calls still construct only a single helper.
     */
    public static synchronized TextCommandHelperSingleton getInstance() {
        if (instance == null) {
            instance = new TextCommandHelperSingleton();
        }
        return instance;
    }
}
