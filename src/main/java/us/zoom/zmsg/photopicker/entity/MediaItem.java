/*
 * Describes one media file from the device store by id, path, size, time in seconds, MIME type and
 * duration. Display strings and a content URI are computed on first use and then cached. Identity
 * rests on the id alone: equals and hashCode both use it.
 */
package us.zoom.zmsg.photopicker.entity;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.uicommon.utils.FileSizeUtils;
import us.zoom.uicommon.utils.TimeFormatUtils;

public class MediaItem {
    private Uri contentUri = null;
    private String displayName;
    private long duration = 0;
    private String extension = null;
    private String formattedDate = null;
    private String formattedSize = null;
    private int id = 0;
    private String mimeType;
    private String path;
    private long size;
    private long timePos;

    public MediaItem(int id, String displayName, String path, long size, long timePos, String mimeType, long duration) {
        this.id = id;
        this.displayName = displayName;
        this.path = path;
        this.size = size;
        this.timePos = timePos;
        this.mimeType = mimeType;
        this.duration = duration;
    }

    public String getDisplayName() {
        String name = this.displayName;
        return name == null ? "" : name;
    }

    public long getDateSeconds() {
        return this.timePos;
    }

    public String getFormattedDate() {
        if (TextUtils.isEmpty(this.formattedDate)) {
            // timePos holds seconds and is scaled to milliseconds, so 1700000000 becomes
            // 1700000000000; an empty result is recomputed on each call.
            this.formattedDate = TimeFormatUtils.formatDateTime(ZmBaseApplication.getAppContext(), this.timePos * 1000);
        }
        return this.formattedDate;
    }

    public long getDuration() {
        return this.duration;
    }

    public int getId() {
        return this.id;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaItem)) {
            return false;
        }
        // Items with the same id are equal whatever their paths, so changing the id with setId
        // while the item sits in a hash-based collection breaks lookups.
        return this.id == ((MediaItem) obj).id;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public String getPath() {
        return this.path;
    }

    public String getExtension() {
        // Computed once from the path; a null or empty path leaves it null.
        if (TextUtils.isEmpty(this.extension) && !TextUtils.isEmpty(this.path)) {
            this.extension = FileUtils.getFileExtension(this.path);
        }
        return this.extension;
    }

    @Override
    public int hashCode() {
        return this.id;
    }

    public long getSize() {
        return this.size;
    }

    public String getFormattedSize() {
        if (TextUtils.isEmpty(this.formattedSize)) {
            this.formattedSize = FileSizeUtils.formatSize(ZmBaseApplication.getAppContext(), this.size);
        }
        return this.formattedSize;
    }

    public Uri getContentUri() {
        Uri uri;
        // A URI is built only on Android Q (API 29) and later, from the video or image external
        // collection plus the id: a video with id 42 maps to that video collection URI ending in
        // /42. Earlier versions get null. The result is cached, so a later setId does not change
        // it.
        if (this.contentUri == null && ZmOsUtils.isAtLeastQ()) {
            if (isVideo()) {
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else {
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }
            this.contentUri = ContentUris.withAppendedId(uri, (long) getId());
        }
        return this.contentUri;
    }

    public boolean isSupportedExtension() {
        return ZmMimeTypeUtils.isSupportedExtension(getExtension());
    }

    public boolean isVideo() {
        // Media type code 5 marks video, the same code that MediaFolder.getMediaType reports.
        return ZmMimeTypeUtils.getMediaType(this.mimeType) == 5;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public MediaItem(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public MediaItem() {
    }
}
