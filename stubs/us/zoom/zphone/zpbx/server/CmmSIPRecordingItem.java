// Stand-in for the native phone engine's call recording item (CmmSIPRecordingItem): a wrapper of one
// recording that the call repository keeps. Without the engine's server no call is recorded.
package us.zoom.zphone.zpbx.server;

public class CmmSIPRecordingItem {
    private final String id;

    public CmmSIPRecordingItem(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
