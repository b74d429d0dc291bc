/*
 * Requests and releases Android audio focus for the app and reports each later focus change to
 * registered listeners as a single gained or lost flag. requestFocus and abandonFocus post their
 * work to a main-looper Handler. On that thread the focus controller talks to AudioManager,
 * passing it the shared focusChangeListener. When the system reports a focus change, that listener
 * turns the code into a boolean, and dispatchFocusChange hands it to every registered
 * AudioFocusListener. One lazily created instance owns the handler, the listener registry and the
 * controller.
 */
package us.zoom.zphone;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RequiresApi;

import unnamed.AudioAttributesHelper;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.libtools.ZmBaseApplication;

public class AudioFocusManager {
    private static final String TAG = "ZMAudioFocusManager";
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static AudioFocusManager INSTANCE;

    /**
     * Listeners receive true after any kind of focus gain and false after any kind of loss.
     * Extending ListenerArrayProvider lets them be stored in ListenerRegistry.
     */
    public interface AudioFocusListener extends ListenerArrayProvider {
        void onFocusStateChanged(boolean gained);
    }

    /**
     * Built lazily by initHandler on the first request or abandon call. If no main looper exists
     * it stays null, and those calls do nothing.
     */
    private Handler mainHandler;

    private ListenerRegistry listeners = new ListenerRegistry();

    /**
     * The three loss codes, including a transient loss where ducking is allowed, all report false.
     * The four gain codes all report true. Any other code is ignored. For example,
     * AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK makes every listener receive false.
     */
    private AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            LogHelper.e(TAG, "[onAudioFocusChange],%d", focusChange);

            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    notifyFocusChange(AudioFocusManager.this, false);
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                    notifyFocusChange(AudioFocusManager.this, true);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Receives the shared listener at construction, so focus changes for requests made by this
     * controller come back through notifyFocusChange.
     */
    private FocusController focusController = new ApiO26FocusController(focusChangeListener);

    private AudioFocusManager() {
    }

    private void initHandler() {
        // Only builds the handler when a main looper exists, so mainHandler is never bound to a
        // missing looper.
        if (Looper.getMainLooper() != null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static AudioFocusManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AudioFocusManager();
        }
        return INSTANCE;
    }

    public static FocusController getFocusController(AudioFocusManager manager) {
        return manager.focusController;
    }

    /**
     * Static bridge that the anonymous focus listener uses to reach the private dispatch method.
     */
    public static void notifyFocusChange(AudioFocusManager manager, boolean gained) {
        manager.dispatchFocusChange(gained);
    }

    /**
     * Returns before the request is made. The controller's granted or denied result is dropped
     * inside the posted Runnable, so callers learn of focus only through listener callbacks.
     */
    public void requestFocus(final int streamType) {
        LogHelper.e(TAG, "[requestFocus]streamType:%d", streamType);
        if (mainHandler == null) {
            initHandler();
        }
        if (mainHandler != null) {
            // Both request and abandon post to the same handler, so their AudioManager calls run
            // on the main thread in the order the methods were called. A request followed by an
            // abandon is therefore never reordered.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (focusController != null) {
                        focusController.requestFocus(streamType);
                    }
                }
            });
        }
    }

    public void abandonFocus() {
        LogHelper.e(TAG, "[abandonFocus]");
        if (mainHandler == null) {
            initHandler();
        }
        if (mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (focusController != null) {
                        focusController.abandonFocus();
                    }
                }
            });
        }
    }

    /**
     * Entries are matched by reference (==), not equals. An instance already present is removed
     * before add runs again.
     */
    public void registerListener(AudioFocusListener listener) {
        ListenerArrayProvider[] arrays = listeners.getAll();
        for (int i = 0; i < arrays.length; i++) {
            if (arrays[i] == listener) {
                unregisterListener(listener);
            }
        }
        listeners.add(listener);
    }

    public void unregisterListener(AudioFocusListener listener) {
        listeners.remove(listener);
    }

    /**
     * Works on the array returned by getAll. The cast holds because registerListener, which
     * accepts only AudioFocusListener, is the only method that adds entries.
     */
    private void dispatchFocusChange(boolean gained) {
        ListenerArrayProvider[] arrs = listeners.getAll();
        for (ListenerArrayProvider arr : arrs) {
            ((AudioFocusListener) arr).onFocusStateChanged(gained);
        }
    }

    /**
     * Each method returns whether AudioManager reported the operation as successful.
     */
    interface FocusController {
        boolean requestFocus(int streamType);
        boolean abandonFocus();
    }


    /**
     * Uses the stream-type focus API and fetches AudioManager on the first request.
     */
    private static class LegacyFocusController implements FocusController {
        private AudioManager.OnAudioFocusChangeListener listener;
        private AudioManager audioManager;

        public LegacyFocusController(AudioManager.OnAudioFocusChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean requestFocus(int streamType) {
            // If the app context is unavailable, audioManager stays null and the request returns
            // false without contacting the system.
            if (audioManager == null) {
                Context context = ZmBaseApplication.getAppContext();
                if (context != null) {
                    audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                }
            }
            if (audioManager == null) {
                return false;
            }
            // Always asks for transient exclusive focus, whatever the stream type; only the stream
            // varies between calls.
            int result = audioManager.requestAudioFocus(listener,
                    streamType, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE);
            LogHelper.e(TAG, "[requestFocus],result:%d", result);
            return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }

        @Override
        public boolean abandonFocus() {
            // Returns true when no AudioManager was ever fetched, since no request was made. It
            // returns false only when the system answers FAILED or DELAYED.
            if (audioManager != null) {
                int result = audioManager.abandonAudioFocus(listener);
                LogHelper.e(TAG, "[abandonFocus],result:%d", result);
                if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED || result == AudioManager.AUDIOFOCUS_REQUEST_DELAYED) {
                    return false;
                }
            }
            return true;
        }

    }

    /**
     * Keeps the last AudioFocusRequest, because abandonAudioFocusRequest must be given the same
     * request object that was granted.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static class ApiO26FocusController implements FocusController {
        private AudioManager.OnAudioFocusChangeListener listener;
        /**
         * Replaced on each requestFocus and set to null by abandonFocus.
         */
        private AudioFocusRequest focusRequest;
        private AudioManager audioManager;

        public ApiO26FocusController(AudioManager.OnAudioFocusChangeListener listener) {
            this.listener = listener;
        }

        /**
         * Converts a stream constant to an AudioAttributes usage, and any stream not listed
         * becomes USAGE_UNKNOWN. For example, STREAM_VOICE_CALL becomes USAGE_VOICE_COMMUNICATION
         * and STREAM_DTMF becomes the signalling usage.
         */
        private int toAudioUsage(int streamType) {
            switch (streamType) {
                case AudioManager.STREAM_VOICE_CALL:
                    return AudioAttributes.USAGE_VOICE_COMMUNICATION;
                case AudioManager.STREAM_DTMF:
                    return AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING;
                case AudioManager.STREAM_RING:
                    return AudioAttributes.USAGE_NOTIFICATION_RINGTONE;
                case AudioManager.STREAM_MUSIC:
                    return AudioAttributes.USAGE_MEDIA;
                case AudioManager.STREAM_ALARM:
                    return AudioAttributes.USAGE_ALARM;
                case AudioManager.STREAM_NOTIFICATION:
                    return AudioAttributes.USAGE_NOTIFICATION;
                case 10:
                    return AudioAttributes.USAGE_ASSISTANCE_ACCESSIBILITY;
                default:
                    return AudioAttributes.USAGE_UNKNOWN;
            }
        }

        @Override
        public boolean requestFocus(int streamType) {

            if (audioManager == null) {
                Context context = ZmBaseApplication.getAppContext();
                if (context != null) {
                    audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                }
            }

            // The usage follows the stream type, but the content type is always music.
            AudioAttributes.Builder builder = new AudioAttributes.Builder()
                    .setUsage(toAudioUsage(streamType))
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC);

            // Extra attribute policies are applied only on API 29 and above, before the attributes
            // are built.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AudioAttributesHelper.applyCapturePolicy(builder);
                AudioAttributesHelper.applyHapticsPolicy(builder);
            }
            // Requests the same transient exclusive gain as the legacy controller and attaches the
            // listener so that changes reach this manager.
            AudioFocusRequest.Builder focusRequestBuilder = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
                    .setAudioAttributes(builder.build());
            focusRequestBuilder.setOnAudioFocusChangeListener(listener);
            focusRequest = focusRequestBuilder.build();
            int result = audioManager.requestAudioFocus(focusRequest);
            LogHelper.e(TAG, "[requestFocus],result:%d", result);
            return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }

        @Override
        public boolean abandonFocus() {
            if (audioManager != null) {
                // Stays -1 when no request is stored. Because -1 is not GRANTED, abandoning with
                // nothing requested returns false.
                int result = -1;
                if (focusRequest != null) {
                    result = audioManager.abandonAudioFocusRequest(focusRequest);
                }
                LogHelper.e(TAG, "[abandonFocus],result:%d", result);
                // Cleared even when the release fails, so a second abandon returns false until a
                // new request is made.
                focusRequest = null;
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    return true;
                }
            }
            return false;
        }
    }
}
