/*
 * Groups the media items of one folder, identified by bucket id and path. setItems keeps only
 * entries whose files exist. The cover URI, cover path, date and media type getters are derived
 * from the first stored item and return defaults when the list is empty.
 */
package us.zoom.zmsg.photopicker.entity;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.FileUtils;

public class MediaFolder {

    private String bucketId;
    private Uri coverUri;
    private long dateModified;

    private List<MediaItem> items = new ArrayList<>();
    private int mediaType;
    private String name;
    private String path;

    public MediaFolder(String path) {
        this.path = path;
    }

    /**
     * Filters the given list in place and stores that same list, so the caller sees the removals;
     * a null list keeps the current items. Example: [a missing, b, c missing] of size 3 removes a
     * at index 0, keeps b and moves to index 1, then removes c, leaving [b].
     */
    public void setItems(List<MediaItem> list) {
        if (list != null) {
            int size = list.size();
            int i = 0;
            // Drops items whose file check fails; the index only advances past kept items since removal shifts the list.
            for (int checked = 0; checked < size; checked++) {
                MediaItem mediaItem = list.get(i);
                if (mediaItem == null || !FileUtils.exists(mediaItem.getPath())) {
                    list.remove(i);
                } else {
                    i++;
                }
            }
            this.items = list;
        }
    }

    public Uri getCoverUri() {
        List<MediaItem> list = this.items;
        if (list.isEmpty()) {
            return null;
        }
        // Empty folders give null here, 0 from getDateModified, -1 from getMediaType and an empty
        // string from getCoverPath.
        return list.get(0).getContentUri();
    }

    public long getDateModified() {
        List<MediaItem> list = this.items;
        if (list.isEmpty()) {
            return 0;
        }
        return list.get(0).getDateSeconds();
    }

    public int getMediaType() {
        List<MediaItem> list = this.items;
        if (list.isEmpty()) {
            return -1;
        }
        return list.get(0).isVideo() ? 5 : 3;
    }

    public String getBucketId() {
        return this.bucketId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaFolder)) {
            return false;
        }
        MediaFolder mediaFolder = (MediaFolder) obj;
        String ownBucketId = this.bucketId;
        // Equality needs both bucket ids non-empty and equal, plus equal paths (null equals null),
        // so two folders without bucket ids are equal only when they are the same object.
        if (TextUtils.isEmpty(ownBucketId) || TextUtils.isEmpty(mediaFolder.bucketId) || !TextUtils.equals(ownBucketId, mediaFolder.bucketId) || !TextUtils.equals(this.path, mediaFolder.path)) {
            return false;
        }
        return true;
    }

    public String getPath() {
        return this.path;
    }

    public List<String> getItemNames() {
        ArrayList<String> arrayList = new ArrayList<>(this.items.size());
        for (MediaItem mediaItem : this.items) {
            arrayList.add(mediaItem.getPath());
        }
        return arrayList;
    }

    public List<MediaItem> getItems() {
        // Returns the live list, so changes made by the caller affect the cover, date and type
        // getters.
        return this.items;
    }

    @Override
    public int hashCode() {
        // Uses whichever of bucket id and path is non-empty. Bucket "b" and path "p" give 98 × 31
        // + 112 = 3150; equal folders share both values, so they hash alike.
        String ownBucketId = this.bucketId;
        if (TextUtils.isEmpty(ownBucketId)) {
            if (TextUtils.isEmpty(this.path)) {
                return 0;
            }
            return this.path.hashCode();
        } else if (TextUtils.isEmpty(this.path)) {
            return ownBucketId.hashCode();
        } else {
            return (ownBucketId.hashCode()*31) + this.path.hashCode();
        }
    }

    public MediaFolder() {
    }

    public void setCoverUri(Uri uri) {
        this.coverUri = uri;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getCoverPath() {
        List<MediaItem> list = this.items;
        if (list.isEmpty()) {
            return "";
        }
        return list.get(0).getPath();
    }

    public void addItem(MediaItem mediaItem) {
        // Appends without the file-existence check that setItems applies.
        this.items.add(mediaItem);
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }
}
