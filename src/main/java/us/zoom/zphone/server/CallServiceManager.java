package us.zoom.zphone.server;

/**
 * The phone's call service state on the device. So far it keeps whether a meeting holds an
 * active audio session, as the partner call service reports it.
 */
public class CallServiceManager {
    private static final CallServiceManager INSTANCE = new CallServiceManager();

    private volatile boolean meetingAudioSessionActive;

    public static CallServiceManager getInstance() {
        return INSTANCE;
    }

    public void updateMeetingAudioSessionStatus(boolean isActive) {
        meetingAudioSessionActive = isActive;
    }

    /** Whether a meeting's audio session is active (the last status reported). */
    public boolean isConfActive() {
        return meetingAudioSessionActive;
    }

    /** Told when a phone call starts on the device and when it ends. */
    public interface PhoneCallListener {
        void onCallStarted();

        void onCallEnded();
    }

    private final java.util.List<PhoneCallListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public void addListener(PhoneCallListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PhoneCallListener listener) {
        listeners.remove(listener);
    }

    private volatile boolean serviceStopped;
    private volatile boolean callVisible;

    /** The phone's calls are gone from the service: each listener is told its call ended. */
    public void clearCalls() {
        for (PhoneCallListener listener : listeners) {
            listener.onCallEnded();
        }
    }

    /** Stops the phone's call service. */
    public void stopService() {
        serviceStopped = true;
    }

    public boolean isServiceStopped() {
        return serviceStopped;
    }

    /** Shows or hides the phone's call in the app (its call bar and notification). */
    public void setCallVisible(boolean visible) {
        callVisible = visible;
    }

    public boolean isCallVisible() {
        return callVisible;
    }

    private volatile boolean enabled = true;

    /** Lets the phone's call service take calls, or stops it from taking them (a call is being moved to a meeting). */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
