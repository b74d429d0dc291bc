/*
 * Suspend-style updaters for the session content info, visibility, active flag and feed status.
 * Each takes a Continuation and returns Object, the Java-side form of a Kotlin suspend function.
 */
package us.zoom.feature.shareout.state;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import us.zoom.feature.shareout.data.ShareOutContentInfo;

public interface ShareStateHandler {
    Object updateShareSession(ShareOutContentInfo shareOutContentInfo, Continuation<? super Unit> continuation);
    Object setShareVisible(boolean visible, Continuation<? super Unit> continuation);
    Object setShareActive(boolean active, Continuation<? super Unit> continuation);
    Object updateShareStatus(ShareOutFeedDataState shareOutFeedDataState, Continuation<? super Unit> continuation);
}
