/*
 * Navigation contract for chat screens. Each method takes, as its first non-null argument, the
 * fragment to navigate from, plus whatever session, channel, space or contact details the target
 * screen needs. Builder arguments are typed as Object, so implementations must cast them to the
 * type they expect. @Keep stops shrinking tools from removing or renaming the interface.
 */
package us.zoom.module.api.chat;

import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import us.zoom.bridge.template.IZmService;

@Keep
public interface IIMJumpService extends IZmService {

    void jumpToSessionMembers(@NonNull Fragment zmBuddyMetaInfoStorageFragment, String sessionId);

    void jumpToInviteNewContact(@NonNull Fragment zmBuddyMetaInfoStorageFragment, Bundle args);

    void jumpToSearch(@NonNull Fragment zmBuddyMetaInfoStorageFragment);

    void jumpToCreateChannel(@NonNull Fragment zmBuddyMetaInfoStorageFragment);

    void jumpToJoinChannel(@NonNull Fragment zmBuddyMetaInfoStorageFragment);

    void jumpToCreateFolder(@NonNull Fragment zmBuddyMetaInfoStorageFragment);

    void jumpToSessionById(@NonNull Fragment zmBuddyMetaInfoStorageFragment, String sessionId);

    void jumpToSelectCustomGroup(@NonNull Fragment zmBuddyMetaInfoStorageFragment, String action);

    /**
     * Only this selection call takes a requestCode and extras as well as the builder; the
     * recent-sessions variant takes the builder alone.
     */
    void jumpToSelectContacts(@NonNull Fragment zmBuddyMetaInfoStorageFragment, Object builder, Bundle extras, int requestCode);

    void jumpToSelectRecentSessions(@NonNull Fragment zmBuddyMetaInfoStorageFragment, Object builder);

    void jumpToDraft(@NonNull Fragment zmBuddyMetaInfoStorageFragment, boolean isDraft);

    void jumpToJoinConsentRequest(@NonNull Fragment zmBuddyMetaInfoStorageFragment, Bundle extras);

    void jumpToOneToOneChat(@NonNull Fragment zmBuddyMetaInfoStorageFragment, String sessionId);

    void jumpToGroupChat(@NonNull Fragment zmBuddyMetaInfoStorageFragment, String sessionId);

    void jumpToSharedSpaceChannels(@NonNull Fragment zmBuddyMetaInfoStorageFragment, String spaceId, String spaceName);
}
