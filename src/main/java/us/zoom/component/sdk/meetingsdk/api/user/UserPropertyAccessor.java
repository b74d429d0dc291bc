/*
 * Reads per-user properties from a UserInfo: names, email, phone number and avatar paths, ids and
 * keys, role checks, audio, video and share status, hand raising, reactions and name tags. Every
 * method takes the user as its only argument except setDisplayName, which also takes a name string
 * and returns a boolean.
 */
package us.zoom.component.sdk.meetingsdk.api.user;

import com.belrozo.videobox.confapp.CmmUserSmartNameTag;
import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.HashMap;

public interface UserPropertyAccessor {
   long getCameraId(UserInfo user);

   boolean hasBoundPhoneUser(UserInfo user);

   boolean isDeletable(UserInfo user);

   long getDeviceId(UserInfo user);

   boolean isEditable(UserInfo user);

   String getEmail(UserInfo user);

   boolean isEnabled(UserInfo user);

   String getFirstName(UserInfo user);

   /**
    * Returns an untyped Object, so callers must cast it to whatever the implementation stores.
    */
   Object getExtra(UserInfo user);

   int getFlags(UserInfo user);

   boolean hasVideoSource(UserInfo user);

   boolean isAudioActive(UserInfo user);

   boolean isAudioMuted(UserInfo user);

   boolean isHidden(UserInfo user);

   boolean isHostOnly(UserInfo user);

   boolean isBoModerator(UserInfo user);

   boolean isAudioOn(UserInfo user);

   boolean isIdle(UserInfo user);

   boolean isCoHost(UserInfo user);

   boolean isFeedbackHidden(UserInfo user);

   boolean isH323OrSipUser(UserInfo user);

   /**
    * A separate method from isHidden; implementers supply each one independently.
    */
   boolean isHiddenUser(UserInfo user);

   boolean isHost(UserInfo user);

   long getKey(UserInfo user);

   boolean isNameTagHidden(UserInfo user);

   String getAvatarPath(UserInfo user);

   boolean isLeaving(UserInfo user);

   String getLastName(UserInfo user);

   boolean isPhoneUser(UserInfo user);

   String getEmojiUnicode(UserInfo user);

   boolean isReactionHidden(UserInfo user);

   boolean isSmartNameTagEnabled(UserInfo user);

   boolean isSmartNameTagHidden(UserInfo user);

   boolean isNew(UserInfo user);

   boolean isVideoEmojiAllowed(UserInfo user);

   boolean isOwner(UserInfo user);

   /**
    * Returned as an int code, unlike getAudioStatus, which returns the whole proto.
    */
   int getAudioConnectStatus(UserInfo user);

   boolean isOnHold(UserInfo user);

   String getPhoneNumber(UserInfo user);

   boolean isPaused(UserInfo user);

   /**
    * Audio status comes back as the full CmmAudioStatus proto; isAudioMuted, isAudioOn and
    * isAudioActive are separate boolean reads.
    */
   ConfAppProtos.CmmAudioStatus getAudioStatus(UserInfo user);

   boolean isQuiet(UserInfo user);

   boolean isQuestionAsked(UserInfo user);

   boolean isQuickJoin(UserInfo user);

   boolean isReady(UserInfo user);

   boolean isRecordingAllowed(UserInfo user);

   boolean isRemote(UserInfo user);

   boolean isSpeaker(UserInfo user);

   long getSessionId(UserInfo user);

   boolean isSelected(UserInfo user);

   /**
    * The identity comes back as a proto, while getIdentity returns a String.
    */
   ConfAppProtos.CmmIdpIdentity getIdpIdentity(UserInfo user);

   String getTitle(UserInfo user);

   boolean isTranslating(UserInfo user);

   boolean isUnavailable(UserInfo user);

   boolean isUnreachable(UserInfo user);

   long getBoundPhoneUserId(UserInfo user);

   String getVersion(UserInfo user);

   boolean isVerified(UserInfo user);

   boolean isVisible(UserInfo user);

   int getReactionState(UserInfo user);

   String getLocalAvatarPath(UserInfo user);

   boolean isWhiteboardAllowed(UserInfo user);

   boolean isExcludedFromMeeting(UserInfo user);

   int getReactionType(UserInfo user);

   String getScreenName(UserInfo user);

   boolean isYieldable(UserInfo user);

   boolean isYesHand(UserInfo user);

   String getSecondAlternateName(UserInfo user);

   boolean isZoomEnabled(UserInfo user);

   boolean isZeroed(UserInfo user);

   boolean isZoomActive(UserInfo user);

   long getCreateTime(UserInfo user);

   int getSequence(UserInfo user);

   int getSortOrder(UserInfo user);

   boolean isBlocked(UserInfo user);

   boolean isBotUser(UserInfo user);

   String getClientName(UserInfo user);

   boolean isCameraOn(UserInfo user);

   boolean isDeviceAudioMuted(UserInfo user);

   boolean isDialIn(UserInfo user);

   boolean isEmailVerified(UserInfo user);

   boolean isExternal(UserInfo user);

   boolean isFeatured(UserInfo user);

   boolean isFocused(UserInfo user);

   String getIdentity(UserInfo user);

   boolean isGuest(UserInfo user);

   boolean isGuestHost(UserInfo user);

   boolean isHandRaised(UserInfo user);

   boolean isHighlighted(UserInfo user);

   boolean isInMeeting(UserInfo user);

   boolean isJoinedByPhone(UserInfo user);

   boolean isJoiningFromLobby(UserInfo user);

   long getNodeId(UserInfo user);

   int getUserIndex(UserInfo user);

   boolean isLocalUser(UserInfo user);

   boolean isLoggedIn(UserInfo user);

   /**
    * Returns a raw int array whose length and order are set by the implementation.
    */
   int[] getVideoLayouts(UserInfo user);

   String getNodeName(UserInfo user);

   boolean isNoVideo(UserInfo user);

   boolean isOnPhone(UserInfo user);

   int getOrder(UserInfo user);

   boolean isPinned(UserInfo user);

   boolean isPresenter(UserInfo user);

   String getDisplayQuality(UserInfo user);

   boolean isQueued(UserInfo user);

   boolean isRaisingHand(UserInfo user);

   /**
    * A long time value, read apart from the isRaisingHand and isHandRaised booleans.
    */
   long getRaiseHandTime(UserInfo user);

   /**
    * The full share status proto; isSharing is the separate boolean check.
    */
   ConfAppProtos.CmmShareStatus getShareStatus(UserInfo user);

   boolean isSharing(UserInfo user);

   boolean isTalking(UserInfo user);

   /**
    * A proto for the user's local live stream, which callers read field by field.
    */
   ConfAppProtos.CmmLocalLiveStreamInfo getLiveStreamInfo(UserInfo user);

   boolean isUnmuted(UserInfo user);

   boolean isUploading(UserInfo user);

   boolean isVideoOn(UserInfo user);

   String getVanityId(UserInfo user);

   boolean isWaiting(UserInfo user);

   boolean isWebUser(UserInfo user);

   boolean isXmppUser(UserInfo user);

   boolean isExcluded(UserInfo user);

   boolean isYielded(UserInfo user);

   boolean isYoung(UserInfo user);

   /**
    * The full video status proto, alongside the isVideoOn, isCameraOn and isNoVideo booleans.
    */
   ConfAppProtos.CmmVideoStatus getVideoStatus(UserInfo user);

   boolean isZoomRoom(UserInfo user);

   boolean isZoomUser(UserInfo user);

   /**
    * Tags come back in a HashMap keyed by Integer; SmartNameTagProvider answers related questions
    * by node id rather than by UserInfo.
    */
   HashMap<Integer, CmmUserSmartNameTag> getSmartNameTags(UserInfo user);

   /**
    * The boolean result is the only report of whether the name was set.
    */
   boolean setDisplayName(UserInfo user, String name);

   boolean isBeingCalled(UserInfo user);

   boolean isBlockedByHost(UserInfo user);

   boolean isBreakoutRoom(UserInfo user);

   int getColor(UserInfo user);

   String getDisplayName(UserInfo user);

   boolean isAlternate(UserInfo user);

   boolean isIngestedRawName(UserInfo user);

   long getUserId(UserInfo user);

   /**
    * Returns an untyped Object like getExtra, so callers must cast it.
    */
   Object getNameTag(UserInfo user);

   /** The user is a room system's speaker-zoom view (smart zoom room). */
   boolean isSZRUser(UserInfo user);
}
