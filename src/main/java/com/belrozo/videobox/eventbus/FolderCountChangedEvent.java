package com.belrozo.videobox.eventbus;

/**
 * Posted when the contacts of a cloud contacts folder change: the folder's id and how many
 * contacts it holds now.
 */
public class FolderCountChangedEvent {
    public final String folderId;
    public final int count;

    public FolderCountChangedEvent(String folderId, int count) {
        this.folderId = folderId;
        this.count = count;
    }
}
