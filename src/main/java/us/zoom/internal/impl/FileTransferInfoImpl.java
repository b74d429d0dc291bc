package us.zoom.internal.impl;

import us.zoom.sdk.ZoomSDKFileTransferInfo;

/**
 * One chat file transfer as the engine reports it: the id the engine knows it by, and the other
 * user, the receiver for a file this user sends and the sender for one this user receives.
 */
public class FileTransferInfoImpl implements ZoomSDKFileTransferInfo {
    protected String transferId;
    protected long userId;
    protected long senderUserId;
}
