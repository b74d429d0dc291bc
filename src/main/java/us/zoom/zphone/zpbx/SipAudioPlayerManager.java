/*
 * Forwards playback requests to a SIP audio file player fetched from the main service through
 * ServiceBridge on every call, without caching it. When the service or the player is absent, each
 * method does nothing and returns false or 0. Most state getters (looping, muted, ready, seeking,
 * stopped and position) also return false or 0 unless the player reports that it is playing, while
 * isPlaying, isPaused and getDuration ask the player directly. The play, seek and file methods
 * call start first when the player is not playing. Listener methods register with the shared
 * ISIPAudioFilePlayerEventSinkListenerUI, and attachListener makes that instance the player's
 * event sink.
 */
package us.zoom.zphone.zpbx;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.IMainService;
import us.zoom.zphone.server.ISIPAudioFilePlayer;
import us.zoom.zphone.server.ISIPAudioFilePlayerEventSinkListenerUI;

public class SipAudioPlayerManager {
    private static final String TAG = "CmmSIPCallManager";
    private static SipAudioPlayerManager instance;

    private SipAudioPlayerManager() {
    }

    /**
     * Double-checked lazy creation: the lock is taken only while no instance exists.
     */
    public static SipAudioPlayerManager getInstance() {
        SipAudioPlayerManager instance2 = instance;
        if (instance2 == null) {
            synchronized (SipAudioPlayerManager.class) {
                instance2 = instance;
                if (instance2 == null) {
                    SipAudioPlayerManager cmmSIPAudioPlayerManager = new SipAudioPlayerManager();
                    instance = cmmSIPAudioPlayerManager;
                    return cmmSIPAudioPlayerManager;
                }
            }
        }
        return instance2;
    }

    /**
     * Returns null when the main service is missing or its player object is not an
     * ISIPAudioFilePlayer.
     */
    private ISIPAudioFilePlayer getPlayer() {
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (!(iMainService != null)) {
            return null;
        }
        Object sipAudioPlayer = iMainService.getSipAudioPlayer();
        if (sipAudioPlayer instanceof ISIPAudioFilePlayer) {
            return (ISIPAudioFilePlayer) sipAudioPlayer;
        }
        return null;
    }

    /**
     * Starts the player if it is not playing. If the player already has a file path, it calls
     * isReady and start again before passing the argument to play; the isReady result is not used.
     */
    public void play(String str) {
        ISIPAudioFilePlayer player = getPlayer();
        if (player == null) {
            return;
        }
        if (!player.isPlaying()) {
            player.start();
        }
        if (!StringUtils.isEmptyOrNull(player.getFilePath())) {
            player.isReady();
            player.start();
        }
        player.play(str);
    }

    public void release() {
        ISIPAudioFilePlayer player = getPlayer();
        if (player == null) {
            return;
        }
        player.release();
    }

    public boolean start() {
        ISIPAudioFilePlayer player = getPlayer();
        return player != null ? player.start() : false;
    }

    public boolean isLooping() {
        ISIPAudioFilePlayer player = getPlayer();
        if (player == null) {
            return false;
        }
        if (!player.isPlaying()) {
            return false;
        }
        return player.isLooping();
    }

    public boolean isMuted() {
        ISIPAudioFilePlayer player = getPlayer();
        if (player == null) {
            return false;
        }
        if (!player.isPlaying()) {
            return false;
        }
        return player.isMuted();
    }

    public boolean isPlaying() {
        ISIPAudioFilePlayer player = getPlayer();
        return player != null ? player.isPlaying() : false;
    }

    /**
     * Unlike most of the getters around it, this one does not require isPlaying to be true.
     */
    public boolean isPaused() {
        ISIPAudioFilePlayer player = getPlayer();
        return player != null && player.isPaused();
    }

    public boolean isReady() {
        ISIPAudioFilePlayer player = getPlayer();
        if (player == null) {
            return false;
        }
        if (!player.isPlaying()) {
            return false;
        }
        return player.isReady();
    }

    public boolean isSeeking() {
        ISIPAudioFilePlayer player = getPlayer();
        if (player == null) {
            return false;
        }
        if (!player.isPlaying()) {
            return false;
        }
        return player.isSeeking();
    }

    public boolean isStopped() {
        ISIPAudioFilePlayer player = getPlayer();
        if (player == null) {
            return false;
        }
        if (!player.isPlaying()) {
            return false;
        }
        return player.isStopped();
    }

    public int getDuration() {
        ISIPAudioFilePlayer player = getPlayer();
        if (player != null) {
            return player.getDuration();
        }
        return 0;
    }

    /**
     * Same value as getPositionMs, narrowed to int; 0 when there is no player or it is not
     * playing.
     */
    public int getPlayPosition() {
        ISIPAudioFilePlayer player = getPlayer();
        if (player == null) {
            return 0;
        }
        if (!player.isPlaying()) {
            return 0;
        }
        return (int) player.getPositionMs();
    }

    public long getPositionMs() {
        ISIPAudioFilePlayer player = getPlayer();
        if (player == null) {
            return 0;
        }
        if (!player.isPlaying()) {
            return 0;
        }
        return player.getPositionMs();
    }

    /**
     * With no player available, no sink is set and nothing else happens.
     */
    public void attachListener() {
        ISIPAudioFilePlayer player = getPlayer();
        if (player == null) {
            return;
        }
        player.setEventSink(ISIPAudioFilePlayerEventSinkListenerUI.getInstance());
    }

    /**
     * Starts the player first when it is not playing, then returns the player's own seek result.
     */
    public boolean seekTo(int i) {
        ISIPAudioFilePlayer player = getPlayer();
        if (player == null) {
            return false;
        }
        if (!player.isPlaying()) {
            player.start();
        }
        return player.seekTo(i);
    }

    /**
     * Same as playFileAt with a start position of 0.
     */
    public boolean playFile(String str, String str2, String str3) {
        return playFileAt(str, 0, str2, str3);
    }

    public boolean playFileAt(String str, int i, String str2, String str3) {
        ISIPAudioFilePlayer player = getPlayer();
        if (player == null) {
            return false;
        }
        if (!player.isPlaying()) {
            player.start();
        }
        return player.playFileAt(str, i, str2, str3);
    }

    public void removeListener(ISIPAudioFilePlayerEventSinkListenerUI.Listener listener) {
        if (listener == null) {
            return;
        }
        ISIPAudioFilePlayerEventSinkListenerUI.getInstance().removeListener(listener);
    }

    public void addListener(ISIPAudioFilePlayerEventSinkListenerUI.Listener listener) {
        if (listener == null) {
            return;
        }
        ISIPAudioFilePlayerEventSinkListenerUI.getInstance().addListener(listener);
    }

    /** Plays a file from its URL; the file's type tells the player how to read it. */
    public boolean playUrl(String url, String fileType, String extra) {
        ISIPAudioFilePlayer player = getPlayer();
        return player != null && player.playUrl(url, fileType, extra);
    }

    /**
     * pause, resume and stop each return false when no player exists and otherwise return the
     * player's own result.
     */
    public boolean pause() {
        ISIPAudioFilePlayer player = getPlayer();
        return player != null && player.pause();
    }

    public boolean resume() {
        ISIPAudioFilePlayer player = getPlayer();
        return player != null && player.resume();
    }

    public boolean stop() {
        ISIPAudioFilePlayer player = getPlayer();
        return player != null && player.stop();
    }
}
