/*
 * Six share-state queries for a conference, not event callbacks: only isShareOwner takes a user
 * id, and getShareId alone returns a long rather than a boolean.
 */
package us.zoom.component.sdk.meetingsdk.api.share;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public interface ShareStateListener {
    long getShareId(ConfInstInfo confInst);

    boolean isShareOwner(ConfInstInfo confInst, long userId);

    boolean canStartShare(ConfInstInfo confInst);

    boolean isShareRunning(ConfInstInfo confInst);

    boolean isShareOutEnabled(ConfInstInfo confInst);
    boolean isRecordingEnabled(ConfInstInfo confInst);
}
