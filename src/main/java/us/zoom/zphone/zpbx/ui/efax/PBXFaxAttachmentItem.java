/*
 * Immutable value describing one fax attachment by raw path, file path, file name and size, with
 * equality, hashing and a readable string all built from the four fields. FaxItemAdapter registers
 * a renderer for this type and finds items with indexOf, which depends on the equals defined here.
 */
package us.zoom.zphone.zpbx.ui.efax;

import kotlin.jvm.internal.Intrinsics;

import unnamed.HashUtils;
import unnamed.MessageFormatter;

public final class PBXFaxAttachmentItem {
    private final String rawPath;
    private final String filePath;
    private final String fileName;
    private final long fileSize;

    public PBXFaxAttachmentItem(String rawPath, String filePath, String fileName, long fileSize) {
        this.rawPath = rawPath;
        this.filePath = filePath;
        this.fileName = fileName;
        this.fileSize = fileSize;
    }

    public PBXFaxAttachmentItem copy(String rawPath, String filePath, String fileName, long fileSize) {
        return new PBXFaxAttachmentItem(rawPath, filePath, fileName, fileSize);
    }

    public final String getFilePath() {
        return filePath;
    }

    public final String getFileName() {
        return fileName;
    }

    public final long getFileSize() {
        return fileSize;
    }

    /**
     * Returns the same field as getFileName; in the same way getFilePathAlt, getSizeBytes and
     * getRawPathAlt return the same fields as getFilePath, getFileSize and getRawPath.
     */
    public final String getFileNameAlt() {
        return fileName;
    }

    public final String getFilePathAlt() {
        return filePath;
    }

    public final long getSizeBytes() {
        return fileSize;
    }

    public final String getRawPath() {
        return rawPath;
    }

    public final String getRawPathAlt() {
        return rawPath;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PBXFaxAttachmentItem)) {
            return false;
        }
        PBXFaxAttachmentItem other = (PBXFaxAttachmentItem) o;
        // Compares the three strings null-safely, then the sizes by value, so two items with the
        // same paths and name but different sizes are not equal.
        if (!Intrinsics.areEqual(this.rawPath, other.rawPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filePath, other.filePath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fileName, other.fileName)) {
            return false;
        }

        return this.fileSize == other.fileSize;
    }

    @Override
    public int hashCode() {
        // Starts from rawPath's hash times 31, folds in filePath and then fileName through
        // HashUtils.combine, passing 31 each time, and adds the Long hash of the size.
        return Long.hashCode(this.fileSize) + HashUtils.combine(HashUtils.combine(this.rawPath.hashCode() * 31, 31, this.filePath), 31, this.fileName);
    }

    public String toString() {
        String str = this.rawPath;
        String str2 = this.filePath;
        String str3 = this.fileName;
        long size = this.fileSize;
        StringBuilder builder = MessageFormatter.newBuilder("PBXFaxAttachmentItem(rawPath=", str, ", filePath=", str2, ", fileName=");
        builder.append(str3);
        builder.append(", fileSize=");
        builder.append(size);
        builder.append(")");
        return builder.toString();
    }

    public static PBXFaxAttachmentItem copy(PBXFaxAttachmentItem item, String rawPath, String filePath, String fileName, long fileSize, int n, Object o) {
        // Each set bit in n keeps this item's field instead of the argument: bit 1 rawPath, bit 2
        // filePath, bit 4 fileName, bit 8 fileSize. Example: n = 5 keeps rawPath and fileName and
        // takes filePath and fileSize from the arguments.
        if ((n & 1) != 0) {
            rawPath = item.rawPath;
        }
        if ((n & 2) != 0) {
            filePath = item.filePath;
        }
        if ((n & 4) != 0) {
            fileName = item.fileName;
        }
        if ((n & 8) != 0) {
            fileSize = item.fileSize;
        }
        return item.copy(rawPath, filePath, fileName, fileSize);
    }
}
