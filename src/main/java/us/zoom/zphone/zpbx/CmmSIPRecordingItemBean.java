package us.zoom.zphone.zpbx;

import com.belrozo.videobox.ptapp.PhoneProtos;

/**
 * The recording attached to a call log. The transcript status changes after the transcript
 * request returns, so it has a setter.
 */
public final class CmmSIPRecordingItemBean {
    private final String id;
    private final int recordingType;
    private final String mediaFile;
    private final boolean canDownload;
    private int transcriptStatus;
    private String transLang;
    private CmmRecordingTranscriptBean transcriptBean;

    public CmmSIPRecordingItemBean(String id, int recordingType, String mediaFile, boolean canDownload, int transcriptStatus) {
        this.id = id;
        this.recordingType = recordingType;
        this.mediaFile = mediaFile;
        this.canDownload = canDownload;
        this.transcriptStatus = transcriptStatus;
    }

    /**
     * Copies each proto field one to one. An unset proto gives empty strings and zeros.
     */
    public static CmmSIPRecordingItemBean protoToSIPRecordingItemBean(PhoneProtos.CmmSIPRecordingItemProto proto) {
        return new CmmSIPRecordingItemBean(proto.getId(), proto.getRecordingType(), proto.getMediaFile(), proto.getCanDownload(), proto.getTranscriptStatus());
    }

    public final String getId() {
        return this.id;
    }

    public final int getRecordingType() {
        return this.recordingType;
    }

    public final String getMediaFile() {
        return this.mediaFile;
    }

    public final boolean isCanDownload() {
        return this.canDownload;
    }

    public final int getTranscriptStatus() {
        return this.transcriptStatus;
    }

    public final void setTranscriptStatus(int transcriptStatus) {
        this.transcriptStatus = transcriptStatus;
    }

    /** The language the transcript is in; set when the transcript is made again in another language. */
    public final String getTransLang() {
        return this.transLang;
    }

    public final void setTransLang(String transLang) {
        this.transLang = transLang;
    }

    /** The transcript, once a transcript request returned it; else null. */
    public final CmmRecordingTranscriptBean getTranscriptBean() {
        return this.transcriptBean;
    }

    public final void setTranscriptBean(CmmRecordingTranscriptBean transcriptBean) {
        this.transcriptBean = transcriptBean;
    }

    private CmmSIPMediaFileItemBean mediaFileItem;

    /**
     * The media file as an item (its id and download state), made once from the media file's id so
     * that a finished download can refresh it; null when the recording has no media file.
     */
    public final CmmSIPMediaFileItemBean getMediaFileItem() {
        if (this.mediaFileItem == null && this.mediaFile != null && !this.mediaFile.isEmpty()) {
            this.mediaFileItem = new CmmSIPMediaFileItemBean(
                    PhoneProtos.CmmSIPMediaFileItemProto.newBuilder().setId(this.mediaFile).build());
        }
        return this.mediaFileItem;
    }
}
