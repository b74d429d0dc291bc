package us.zoom.zphone.zpbx.ui.efax;

import java.util.Objects;

/**
 * A fax cover template the engine offers: its id, title, the preview file's id and the paths of its
 * small (list row) and original preview images.
 */
public final class FaxCover {
    private final String coverId;
    private final String title;
    private final String previewFileId;
    private final String smallPreviewFilePath;
    private final String originalPreviewFilePath;

    public FaxCover(String coverId, String title, String previewFileId, String smallPreviewFilePath,
                    String originalPreviewFilePath) {
        this.coverId = coverId;
        this.title = title;
        this.previewFileId = previewFileId;
        this.smallPreviewFilePath = smallPreviewFilePath;
        this.originalPreviewFilePath = originalPreviewFilePath;
    }

    public String getCoverId() {
        return this.coverId;
    }

    public String getTitle() {
        return this.title;
    }

    public String getPreviewFileId() {
        return this.previewFileId;
    }

    /** The small preview image shown in a cover row. */
    public String getPreviewPath() {
        return this.smallPreviewFilePath;
    }

    /** The original preview image; the list marks the cover whose path is the selected one. */
    public String getPath() {
        return this.originalPreviewFilePath;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FaxCover)) {
            return false;
        }
        FaxCover cover = (FaxCover) other;
        return Objects.equals(coverId, cover.coverId) && Objects.equals(title, cover.title)
                && Objects.equals(previewFileId, cover.previewFileId)
                && Objects.equals(smallPreviewFilePath, cover.smallPreviewFilePath)
                && Objects.equals(originalPreviewFilePath, cover.originalPreviewFilePath);
    }

    @Override
    public int hashCode() {
        return Objects.hash(coverId, title, previewFileId, smallPreviewFilePath, originalPreviewFilePath);
    }
}
