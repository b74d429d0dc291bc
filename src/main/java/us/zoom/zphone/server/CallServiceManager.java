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
}
