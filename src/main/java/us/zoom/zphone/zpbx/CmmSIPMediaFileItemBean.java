package us.zoom.zphone.zpbx;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.File;

/**
 * A media file of the phone service (a call's recording, a voicemail's audio): its id, where it
 * was downloaded to on this device and how long it plays.
 */
public class CmmSIPMediaFileItemBean {
    private String id;
    private String localPath;
    private int fileDuration;
    /** Set while a download of the file was asked for and has not finished. */
    private boolean fileDownloading;

    public CmmSIPMediaFileItemBean(PhoneProtos.CmmSIPMediaFileItemProto proto) {
        fromProto(proto);
    }

    /** Takes the file's state as the phone service reports it (e.g. once it is downloaded). */
    public void fromProto(PhoneProtos.CmmSIPMediaFileItemProto proto) {
        this.id = proto.getId();
        this.localPath = proto.getLocalPath();
        this.fileDuration = proto.getFileDuration();
        this.fileDownloading = false;
    }

    public String getId() {
        return id;
    }

    /** Where the file was downloaded to on this device (empty until it is). */
    public String getLocalFileName() {
        return localPath;
    }

    public boolean isFileDownloading() {
        return fileDownloading;
    }

    public void setFileDownloading(boolean downloading) {
        this.fileDownloading = downloading;
    }

    /** How long it plays, in seconds. */
    public int getFileDuration() {
        return fileDuration;
    }

    /** Whether the file was downloaded and is still on the device. */
    public boolean isFileExist() {
        return localPath != null && !localPath.isEmpty() && new File(localPath).exists();
    }
}
