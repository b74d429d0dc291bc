/*
 * Adapter item wrapping one file attachment and the click listener for its view, with data-class
 * style copy and component accessors. Equality and hash code look only at the attachment's file
 * id. Two entries for the same file with different listeners or attachment objects therefore count
 * as equal, and an entry never equals an object of another type. The attachment must be non-null,
 * since equals and hashCode call getFileId on it.
 */
package us.zoom.zmsg.view.adapter.javabeans;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import us.zoom.zmsg.view.adapter.AdapterItem;
import us.zoom.zmsg.view.mm.FileAttachment;
import us.zoom.zmsg.view.mm.FileAttachmentView;

public final class FileItemEntry extends AdapterItem {
    public static final int DEFAULT_SIZE = 8;

    private final FileAttachmentView.OnClickListener clickListener;
    private final FileAttachment fileBean;

    public FileItemEntry(FileAttachment fileAttachment, FileAttachmentView.OnClickListener clickListener) {
        this.fileBean = fileAttachment;
        this.clickListener = clickListener;
    }

    /**
     * Each argument whose mask bit is set is replaced from the source entry: bit 1 keeps the
     * attachment and bit 2 the listener. For example, mask 3 ignores both arguments and yields an
     * entry with the original's fields. marker is not read.
     */
    public static FileItemEntry copy$default(FileItemEntry fileItemEntry, FileAttachment fileAttachment, FileAttachmentView.OnClickListener clickListener, int mask, Object marker) {
        if ((mask & 1) != 0) {
            fileAttachment = fileItemEntry.fileBean;
        }
        if ((mask & 2) != 0) {
            clickListener = fileItemEntry.clickListener;
        }
        return fileItemEntry.copy(fileAttachment, clickListener);
    }

    @Override
    public Class<?> getItemClass() {
        return FileItemEntry.class;
    }

    public final FileAttachment component1() {
        return this.fileBean;
    }

    public final FileAttachmentView.OnClickListener component2() {
        return this.clickListener;
    }

    /**
     * Returns the same listener as component2.
     */
    public final FileAttachmentView.OnClickListener getListener() {
        return this.clickListener;
    }

    // Entries are equal when they refer to the same file.
    public boolean equals(Object other) {
        if (other instanceof FileItemEntry) {
            // Intrinsics.areEqual treats two null ids as equal, so two entries whose files both
            // lack an id match.
            return Intrinsics.areEqual(((FileItemEntry) other).fileBean.getFileId(), this.fileBean.getFileId());
        }
        return this == other;
    }

    public final FileAttachment getItem() {
        return this.fileBean;
    }

    public int hashCode() {
        // Uses the file id only, as equals does; a null id hashes to 0.
        return Objects.hashCode(this.fileBean.getFileId());
    }

    public String toString() {
        return "FileItemEntry(fileBean=" + this.fileBean + ", clickListener=" + this.clickListener + ")";
    }

    /**
     * The new entry holds the same attachment and listener references that were passed in.
     */
    public final FileItemEntry copy(FileAttachment fileAttachment, FileAttachmentView.OnClickListener clickListener) {
        return new FileItemEntry(fileAttachment, clickListener);
    }
}
