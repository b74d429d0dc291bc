package unnamed;

import com.pelteza.app.ui.ZoomMeetingActivity;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Kind 1 answers every in-meeting event by hiding the apps notifier again on the current meeting
 * screen, since the SDK may show it anew on each change. Object's own methods answer as for a
 * plain object.
 */
public final class ListenerInvocationHandler implements InvocationHandler {
    public final byte kind;

    public ListenerInvocationHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return "InMeetingServiceListener@" + Integer.toHexString(System.identityHashCode(proxy));
            default:
                ZoomMeetingActivity activity = ZoomMeetingActivity.currentActivityRef != null ? ZoomMeetingActivity.currentActivityRef.get() : null;
                if (activity != null) activity.mainHandler.post(new MeetingActionTask(activity, (byte) 26));
                return null;
        }
    }
}
