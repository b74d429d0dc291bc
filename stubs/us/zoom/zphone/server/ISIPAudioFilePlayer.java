// Stand-in for the native phone engine's audio file player (the engine plays recordings and
// voicemails through its own audio path). Without the engine there is no player to open a file:
// play requests are refused, the player stays stopped at position 0, and the event sink the code
// sets is kept until release.
package us.zoom.zphone.server;

public class ISIPAudioFilePlayer {
    private ISIPAudioFilePlayerEventSinkListenerUI eventSink;

    public boolean play(String filePath) {
        return false;
    }

    public boolean playFileAt(String filePath, int positionMs, String fileId, String extra) {
        return false;
    }

    public boolean start() {
        return false;
    }

    public boolean seekTo(int positionMs) {
        return false;
    }

    public void release() {
        eventSink = null;
    }

    public void setEventSink(ISIPAudioFilePlayerEventSinkListenerUI sink) {
        eventSink = sink;
    }

    public ISIPAudioFilePlayerEventSinkListenerUI getEventSink() {
        return eventSink;
    }

    public String getFilePath() {
        return null;
    }

    public boolean isReady() {
        return false;
    }

    public boolean isPlaying() {
        return false;
    }

    public boolean isPaused() {
        return false;
    }

    public boolean isStopped() {
        return true;
    }

    public boolean isSeeking() {
        return false;
    }

    public boolean isLooping() {
        return false;
    }

    public boolean isMuted() {
        return false;
    }

    public int getDuration() {
        return 0;
    }

    public long getPositionMs() {
        return 0;
    }

    /** Playing from a URL is refused, as a file play is. */
    public boolean playUrl(String url, String fileType, String extra) {
        return false;
    }

    /** Nothing plays, so there is nothing to pause, resume or stop. */
    public boolean pause() {
        return false;
    }

    public boolean resume() {
        return false;
    }

    public boolean stop() {
        return false;
    }
}
