/*
 * Routes bottom toolbar clicks to one ToolbarClickListener, chosen either by Android view id or by
 * recycler item type. Both routing methods fetch the listener from the instance returned by
 * getInstance(), not from the receiver, so only the listener set on the shared instance is ever
 * called. Each returns the listener's result, or false when no listener is set or the id or type
 * has no mapping.
 */
package com.belrozo.videobox.sdk;

import com.belrozo.videobox.view.btrecycle.ZmBottomRecyclerItemType;

import us.zoom.videomeetings.R;

public class ConfBottomBarActions{

    /**
     * volatile so the double-checked creation in getInstance() publishes a fully built object to
     * other threads.
     */
    private static volatile ConfBottomBarActions sInstance;

    private ToolbarClickListener listener;

    public boolean onButtonClicked(int buttonId) {
        ToolbarClickListener listener = getInstance().getListener();
        if (listener == null) {
            return false;
        }
        // Only this id path reaches onClickEndButton; onItemClicked has no case for it.
        if (buttonId == R.id.btnAudio) {
            return listener.onClickAudioButton();
        } else if (buttonId == R.id.btnVideo) {
            return listener.onClickVideoButton();
        } else if (buttonId == R.id.btnLeave) {
            return listener.onClickEndButton();
        } else if (buttonId == R.id.btnPList) {
            return listener.onClickParticipantsButton();
        } else if (buttonId == R.id.btnShare) {
            return listener.onClickShareButton();
        } else if (buttonId == R.id.btnMore) {
            return listener.onClickMoreButton();
        }
        return false;
    }

    public ToolbarClickListener getListener() {
        return listener;
    }

    public void setListener(ToolbarClickListener listener) {
        this.listener = listener;
    }

    public static ConfBottomBarActions getInstance() {
        if (sInstance == null) {
            synchronized (ConfBottomBarActions.class) {
                if (sInstance == null) {
                    sInstance = new ConfBottomBarActions();
                }
            }
        }
        return sInstance;
    }

    public boolean onItemClicked(ZmBottomRecyclerItemType item) {
        ToolbarClickListener listener = getInstance().getListener();
        if (listener == null) {
            return false;
        }
        switch (item) {
            case TYPE_AUDIO:
                return listener.onClickAudioButton();
            case TYPE_VIDEO:
                return listener.onClickVideoButton();
            case TYPE_PARTICIPANTS:
                return listener.onClickParticipantsButton();
            case TYPE_SHARE:
                return listener.onClickShareButton();
            case TYPE_MORE:
                return listener.onClickMoreButton();
            // Any other item type falls through to false without calling the listener.
            default:
        }
        return false;
    }
}
