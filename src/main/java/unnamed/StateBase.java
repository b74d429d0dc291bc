package unnamed;

import android.os.Message;

/**
 * A state of the Bluetooth audio state machine (DeviceEventHandler). enter and exit run when the
 * machine moves into or out of it; handleMessage returns whether the state handled the message
 * (else its parent is asked).
 */
public abstract class StateBase {

    public void enter() {
    }

    public void exit() {
    }

    public boolean handleMessage(Message message) {
        return false;
    }

    /** The class's simple name, for logs; states override it with their own. */
    public String getName() {
        String name = getClass().getName();
        return name.substring(name.lastIndexOf('$') + 1);
    }
}
