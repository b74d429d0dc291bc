package us.zoom.zmsg.view.mm;

import androidx.annotation.Nullable;

/**
 * An animated emoji of the user's own (a GIF the user added to the emoji panel), picked to be
 * sent: its file id on the server and its local path.
 */
public class SelfEmojiGif {

    @Nullable
    private final String fileId;
    @Nullable
    private final String localPath;

    public SelfEmojiGif(@Nullable String fileId, @Nullable String localPath) {
        this.fileId = fileId;
        this.localPath = localPath;
    }

    @Nullable
    public String getFileId() {
        return fileId;
    }

    @Nullable
    public String getLocalPath() {
        return localPath;
    }
}
