/*
 * Pairs a message with its file for bindFileCard, and follows the Kotlin data-class pattern: value
 * equality, hashing, toString and copy helpers. getFile and getZoomFile return the same field, and
 * so do getMessage and getMessageItem.
 */
package us.zoom.zmsg.view.mm.message.filecard;

import kotlin.jvm.internal.Intrinsics;

import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.view.mm.MessageItem;

public final class FileCardInformationModel {
    public static final int DEFAULT_SIZE = 8;
    private final MessageItem message;
    private final MMZoomFile zoomFile;

    /**
     * The message may be null. hashCode and bindFileCard dereference zoomFile without a check, so
     * the file needs to be non-null.
     */
    public FileCardInformationModel(MessageItem messageItem, MMZoomFile file) {
        this.message = messageItem;
        this.zoomFile = file;
    }

    public final MMZoomFile getZoomFile() {
        return this.zoomFile;
    }

    public final FileCardInformationModel copy(MessageItem messageItem, MMZoomFile file) {
        return new FileCardInformationModel(messageItem, file);
    }

    public final MMZoomFile getFile() {
        return this.zoomFile;
    }

    public final MessageItem getMessage() {
        return this.message;
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof us.zoom.zmsg.view.mm.message.filecard.FileCardInformationModel)) {
            return false;
        }
        us.zoom.zmsg.view.mm.message.filecard.FileCardInformationModel fileCardInformationModel = (us.zoom.zmsg.view.mm.message.filecard.FileCardInformationModel) other;
        // Intrinsics.areEqual is null-safe, so two models with null messages and equal files
        // compare equal.
        if (!Intrinsics.areEqual(this.message, fileCardInformationModel.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.zoomFile, fileCardInformationModel.zoomFile)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode;
        MessageItem messageItem = this.message;
        if (messageItem == null) {
            hashCode = 0;
        } else {
            hashCode = messageItem.hashCode();
        }
        // Combines the two hashes with multiplier 31: a message hash of 5 and a file hash of 7
        // give 7 + 5*31 = 162. A null message counts as 0.
        return this.zoomFile.hashCode() + (hashCode * 31);
    }

    @Override
    public java.lang.String toString() {
        return "FileCardInformationModel(message=" + this.message + ", zoomFile=" + this.zoomFile + ")";
    }

    /**
     * Bit 1 of the mask keeps the current message and bit 2 keeps the current file. For example,
     * mask 2 takes the passed message but keeps the existing file.
     */
    public static us.zoom.zmsg.view.mm.message.filecard.FileCardInformationModel copy$default(us.zoom.zmsg.view.mm.message.filecard.FileCardInformationModel fileCardInformationModel, MessageItem messageItem, MMZoomFile file, int i, java.lang.Object obj) {
        if ((i & 1) != 0) {
            messageItem = fileCardInformationModel.message;
        }
        if ((i & 2) != 0) {
            file = fileCardInformationModel.zoomFile;
        }
        return fileCardInformationModel.copy(messageItem, file);
    }

    public final MessageItem getMessageItem() {
        return this.message;
    }
}
