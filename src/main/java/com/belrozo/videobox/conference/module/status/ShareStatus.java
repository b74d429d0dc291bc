/*
 * Tracks local and remote screen-share state, plus the on-screen offset and native render handle
 * of the main share view. updateSharing keeps a pending-stop flag so isSharingOrPending stays true
 * from a stop until a later update clears it.
 */
package com.belrozo.videobox.conference.module.status;

import us.zoom.core.helper.LogHelper;

/**
 * 共享状态管理类
 */
public class ShareStatus implements ConfStatusListener {

    private final String TAG = "ZmShareStatus";

    // 正在共享
    private boolean sharing = false;

    // 结束共享
    private boolean pendingStop = false;

    // 远程正在共享
    private boolean remoteSharing = false;

    private boolean hidden = false;

    /**
     * Index 0 holds left and index 1 top; setLeftTopOffset replaces the whole array.
     */
    private int[] leftTopOffset = new int[2];

    /**
     * Zero until setMainShareRenderHandle runs.
     */
    private long mainShareRenderHandle;

    /**
     * Keeps the caller's array itself; it must be non-null with at least two elements, since the
     * log reads indexes 0 and 1.
     */
    public void setLeftTopOffset(int[] leftTopOffset) {
        LogHelper.e(TAG, "setShareScreenLeftTopOffset left=" + leftTopOffset[0] + " top=" + leftTopOffset[1]);
        this.leftTopOffset = leftTopOffset;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isRemoteSharing() {
        return remoteSharing;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isSharing() {
        return sharing;
    }

    public boolean isSharingOrPending() {
        return sharing || pendingStop;
    }

    /**
     * Resets only sharing, remoteSharing and hidden; pendingStop, the offset and the render handle
     * keep their values.
     */
    @Override
    public void release() {
        sharing = false;
        remoteSharing = false;
        hidden = false;
    }

    public int[] getLeftTopOffset() {
        return leftTopOffset;
    }

    /**
     * Example: (false, true) sets pendingStop, so isSharingOrPending stays true; a later (false,
     * false) clears it; any call with sharing true leaves pendingStop as it was.
     */
    public void updateSharing(boolean sharing, boolean stopping) {
        this.sharing = sharing;
        if (stopping) {
            if (!sharing) {
                pendingStop = true;
            }
        } else if (!sharing) {
            pendingStop = false;
        }
    }

    public long getMainShareRenderHandle() {
        LogHelper.debug(TAG, new StringBuilder("getMainShareRenderHandle() called, mainShareRenderHandle = [")
                .append(mainShareRenderHandle).append("]").toString());
        return mainShareRenderHandle;
    }

    public void setMainShareRenderHandle(long mainShareRenderHandle) {
        LogHelper.debug(TAG, "setMainShareRenderHandle() called with: mainShareRenderHandle = [" + mainShareRenderHandle + "]");
        this.mainShareRenderHandle = mainShareRenderHandle;
    }

    public void setRemoteSharing(boolean remoteSharing) {
        this.remoteSharing = remoteSharing;
    }
}
