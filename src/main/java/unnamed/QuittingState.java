package unnamed;

import android.os.Message;

/**
 * The state the machine moves to when it quits; it handles no message.
 */
public final class QuittingState extends StateBase {

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}
