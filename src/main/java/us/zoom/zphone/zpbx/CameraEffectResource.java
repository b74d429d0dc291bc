/*
 * Holds one camera effect or virtual background entry mirrored from a native resource proto, plus
 * local UI state that only this object carries. The proto constructor and updateFromProto copy the
 * same set of proto fields, while selection, ordering, title, preview path and the none/add/blur
 * flags are set only through setters. The native handle belongs to
 * CmmPBXCameraEffectResourceService and is released through it, either explicitly or from
 * finalize. toDisplayItem turns the three special-entry flags into string and drawable resource
 * ids for the list UI.
 */
package us.zoom.zphone.zpbx;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.server.CmmPBXCameraEffectResourceService;

public class CameraEffectResource {
    /**
     * previewPath and title start as empty strings, while the other strings stay null until
     * assigned; neither constructor sets these two from the proto.
     */
    private String previewPath = "";
    private String localPath;
    private String webId;
    private String url;
    private boolean isDefault;
    private boolean active;
    private String name;
    private String title = "";
    private String thumbnailUrl;
    private String fileId;
    private int type;
    private int fileServerType;
    private boolean inLocal;
    private boolean downloading;
    private int downloadProgress;
    private boolean addItem;
    private boolean blurItem;
    private boolean noneItem;
    /**
     * Set to 0 only after the service reports a successful release.
     */
    private long nativeHandle;
    private int sortOrder;
    private int displayOrder;

    public CameraEffectResource(PhoneProtos.CmmPBXCameraEffectResourceViewProto bgResource) {
        this.webId = bgResource.getWebId();
        this.url = bgResource.getUrl();
        this.name = bgResource.getName();
        this.type = bgResource.getType();
        this.thumbnailUrl = bgResource.getThumbnailImgUrl();

        this.fileId = bgResource.getFileId();
        this.fileServerType = bgResource.getFileServerType();
        this.localPath = bgResource.getLocalPath();
        this.inLocal = bgResource.getInLocal();
        this.downloading = bgResource.getDownloading();
        this.downloadProgress = bgResource.getDownloadProgress();
        this.nativeHandle = bgResource.getNativeHandle();
    }

    /**
     * Refreshes only the proto-derived fields, so active, isDefault, sortOrder, displayOrder,
     * title, previewPath and the item flags survive a refresh from the native side.
     */
    public void updateFromProto(PhoneProtos.CmmPBXCameraEffectResourceViewProto bgResource) {
        this.webId = bgResource.getWebId();
        this.url = bgResource.getUrl();
        this.name = bgResource.getName();
        this.type = bgResource.getType();
        this.thumbnailUrl = bgResource.getThumbnailImgUrl();

        this.fileId = bgResource.getFileId();
        this.fileServerType = bgResource.getFileServerType();
        this.localPath = bgResource.getLocalPath();
        this.inLocal = bgResource.getInLocal();
        this.downloading = bgResource.getDownloading();
        this.downloadProgress = bgResource.getDownloadProgress();
        this.nativeHandle = bgResource.getNativeHandle();
    }


    public void setActive(boolean active) {
        this.active = active;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getName() {
        return name;
    }

    public long getNativeHandle() {
        return nativeHandle;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getType() {
        return type;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getUrl() {
        return url;
    }

    public String getWebId() {
        return webId;
    }

    public boolean isAddItem() {
        return addItem;
    }

    public boolean isBlurItem() {
        return blurItem;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isNoneItem() {
        return noneItem;
    }

    public String getFileId() {
        return fileId;
    }

    public int getFileServerType() {
        return fileServerType;
    }

    public boolean isInLocal() {
        return inLocal;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setInLocal(boolean inLocal) {
        this.inLocal = inLocal;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    /**
     * Runs during garbage collection and calls release again even if an earlier explicit release
     * already zeroed the handle, so it passes whatever nativeHandle holds at that moment.
     */
    @Override
    public void finalize() throws Throwable {
        releaseNativeHandle();
        super.finalize();
    }

    /**
     * The handle is cleared only when the service returns true, so a failed release keeps the
     * value and can be retried.
     */
    public boolean releaseNativeHandle() {
        boolean ret = CmmPBXCameraEffectResourceService.getInstance().release(nativeHandle);
        if (ret) {
            this.nativeHandle = 0;
        }
        return ret;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setNoneItem(boolean noneItem) {
        this.noneItem = noneItem;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public String getPreviewPath() {
        return previewPath;
    }

    public void setPreviewPath(String previewPath) {
        this.previewPath = previewPath;
    }

    public void setBlurItem(boolean blurItem) {
        this.blurItem = blurItem;
    }

    public void setAddItem(boolean addItem) {
        this.addItem = addItem;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public interface ResourceType {
        int TYPE_NONE = 0;
        int TYPE_ADD = 1;
        int TYPE_BLUR = 2;
        int TYPE_ITEM = 3;
    }

    /**
     * Leaves every proto-derived field at its Java default (null strings, zero numbers,
     * nativeHandle 0); only previewPath and title start as empty strings.
     */
    public CameraEffectResource() {}

    /**
     * The flags are tested in the order none, add, blur, and the first one set wins. An ordinary
     * entry with no flag set returns title and icon ids of 0 and only the order filled in.
     */
    public DisplayItem toDisplayItem() {
        DisplayItem item = new DisplayItem();
        item.order = getDisplayOrder();
        if (isNoneItem()) {
            item.titleResId = R.string.zm_lbl_virtual_background_none_item_262452;
            item.iconResId = R.drawable.icon_ve_none_for_videobox;
        } else if (isAddItem()) {
            // show add icon
            item.titleResId = R.string.zm_lbl_virtual_background_add_item_327545;
            item.iconResId = R.drawable.icon_ve_add_for_videobox;
        } else if (isBlurItem()) {
            // show background blur icon
            item.titleResId = R.string.zm_lbl_virtual_background_blur_item_262452;
            item.iconResId = R.drawable.icon_ve_blur_for_videobox;
        }
        return item;
    }

    public static class DisplayItem {
        /**
         * A value of 0 in titleResId or iconResId means no resource was chosen for that entry.
         */
        public int titleResId = 0;
        public int iconResId = 0;
        public int order = 0;
    }
}
