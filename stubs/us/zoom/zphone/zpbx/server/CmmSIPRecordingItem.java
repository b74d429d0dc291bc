// Stand-in for the native phone engine's call recording item (CmmSIPRecordingItem): a wrapper of one
// recording that the call repository keeps. Without the engine's server no call is recorded.
package us.zoom.zphone.zpbx.server;

public class CmmSIPRecordingItem {
    private final String id;
    private int transcriptStatus;
    private us.zoom.zphone.zpbx.CmmRecordingTranscriptBean transcriptBean;
    private String transLang;

    public CmmSIPRecordingItem(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** The transcript's status (0 not asked, 1 ready, 2 being made, 3 network error, 4/5 failed, 6 off by the admin). */
    public int getTranscriptStatus() {
        return transcriptStatus;
    }

    public void setTranscriptStatus(int transcriptStatus) {
        this.transcriptStatus = transcriptStatus;
    }

    /** The transcript once it is made, else null. */
    public us.zoom.zphone.zpbx.CmmRecordingTranscriptBean getTranscriptBean() {
        return transcriptBean;
    }

    public void setTranscriptBean(us.zoom.zphone.zpbx.CmmRecordingTranscriptBean transcriptBean) {
        this.transcriptBean = transcriptBean;
    }

    /** The language the transcript is in. */
    public String getTransLang() {
        return transLang;
    }

    public void setTransLang(String transLang) {
        this.transLang = transLang;
    }
}
