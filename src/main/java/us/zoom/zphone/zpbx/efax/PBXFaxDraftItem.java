/*
 * Wraps one native fax draft through the handle returned by PBXFaxDataService.getDraftById. Every
 * public method returns null, false or 0 when the handle is zero and otherwise delegates to a
 * matching native method. Values are read from native code on each call, not cached, so reads
 * after updateDraft see whatever the native object then holds.
 */
package us.zoom.zphone.zpbx.efax;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

public class PBXFaxDraftItem {
    /**
     * Pointer to the native draft. Zero marks an absent draft, and every method checks for it.
     */
    private final long nativeHandle;

    public PBXFaxDraftItem(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    /**
     * Also rejects a null input with false. The proto is serialized to bytes for the native
     * update.
     */
    public boolean updateDraft(PhoneProtos.CmmPBXFaxInputProto input) {
        long handle = this.nativeHandle;
        if (handle == 0 || input == null) {
            return false;
        }
        return updateDraftImpl(handle, input.toByteArray());
    }

    public String getId() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        return getIDImpl(handle);
    }

    /**
     * The time getters return 0 for a missing handle, which callers cannot tell apart from a
     * native zero.
     */
    public long getCreateTime() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0L;
        }
        return getCreateTimeImpl(handle);
    }

    public long getModifyTime() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0L;
        }
        return getModifyTimeImpl(handle);
    }

    /**
     * 0 stands in for a missing handle here as well.
     */
    public long getStatus() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0L;
        }
        return getStatusImpl(handle);
    }

    public String getNote() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        return getNoteImpl(handle);
    }

    public String getCoverId() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        return getCoverIDImpl(handle);
    }

    /**
     * The list comes directly from native code. Null means there is no handle.
     */
    public List<Long> getFileItems() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        return getFileItemImpl(handle);
    }

    public boolean isUploaded() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return isUploadedImpl(handle);
    }

    public String getPreviewPath() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        return getPreviewPathImpl(handle);
    }

    public List<String> getOriginFilesPath() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        return getOriginFilesPathImpl(handle);
    }

    /**
     * Returns 0 when there is no handle, the same value a native send status of 0 would give.
     */
    public int getSendStatus() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0;
        }
        return getSendStatusImpl(handle);
    }

    /**
     * False either when there is no handle or when native code reports the draft invalid.
     */
    public boolean isValid() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return isValidImpl(handle);
    }

    public List<Long> toEntity() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        return toEntityImpl(handle);
    }

    /**
     * The filters int is passed to native code as is. False when there is no handle.
     */
    public boolean testFilter(int filters) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return testFilterImpl(handle, filters);
    }

    /**
     * Returns the long produced by fromEntityImpl, or 0 when there is no handle.
     */
    public long get() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0L;
        }
        return fromEntityImpl(handle);
    }

    /**
     * Each native method receives this draft's handle as its first argument.
     */
    private final native long fromEntityImpl(long handle);

    private final native String getCoverIDImpl(long handle);

    private final native long getCreateTimeImpl(long handle);

    private final native List<Long> getFileItemImpl(long handle);

    private final native String getIDImpl(long handle);

    private final native long getModifyTimeImpl(long handle);

    private final native String getNoteImpl(long handle);

    private final native List<String> getOriginFilesPathImpl(long handle);

    private final native String getPreviewPathImpl(long handle);

    private final native int getSendStatusImpl(long handle);

    private final native long getStatusImpl(long handle);

    private final native boolean isUploadedImpl(long handle);

    private final native boolean isValidImpl(long handle);

    private final native boolean testFilterImpl(long handle, int filters);

    private final native List<Long> toEntityImpl(long handle);

    private final native boolean updateDraftImpl(long handle, byte[] data);
}
