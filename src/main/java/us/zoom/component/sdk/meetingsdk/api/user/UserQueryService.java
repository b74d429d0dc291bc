/*
 * Looks up users in a conference instance by position, numeric id, string id, guid, unique user id
 * or join index, and answers counts and presence checks over them. Users who have left are reached
 * through the getLeft methods, by unique user id, user id or conf user id, and getLeftUsers lists
 * them.
 */
package us.zoom.component.sdk.meetingsdk.api.user;

import java.util.List;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public interface UserQueryService {

   int getUserCount(ConfInstInfo confInst);

   /**
    * Together with getUserCount a caller can walk users by position; the interface fixes no index
    * base or out-of-range result.
    */
   UserInfo getUserAt(ConfInstInfo confInst, int index);

   UserInfo getUserById(ConfInstInfo confInst, long id);

   /**
    * getUserByUserId and getUserByConfUserID both take a String id but are separate lookups.
    */
   UserInfo getUserByUserId(ConfInstInfo confInst, String userId);

   UserInfo getUserByGuid(ConfInstInfo confInst, String guid);

   int getRaiseHandCount(ConfInstInfo confInst);

   UserInfo getMyself(ConfInstInfo confInst);

   UserInfo getHostUser(ConfInstInfo confInst);

   UserInfo getPeerUser(ConfInstInfo confInst, boolean containVideoOn, boolean containVideoOff);

   UserInfo getLeftUserByUniqueUserId(ConfInstInfo confInst, long uniqueUserId);

   /**
    * Returns a List, whereas the other left-user methods return one UserInfo.
    */
   List<UserInfo> getLeftUsers(ConfInstInfo confInst);

   UserInfo getLeftUserById(ConfInstInfo confInst, long userId);

   UserInfo getUserByUniqueUserId(ConfInstInfo confInst, long uniqueUserId);

   List<UserInfo> getLocalLiveStreamingUserList(ConfInstInfo confInst);

   UserInfo getCCEditorUser(ConfInstInfo confInst);

   int getNDIBroadcastingUserCount(ConfInstInfo confInst);

   UserInfo getSimuliveMasterVideoPlayer(ConfInstInfo confInst);

   UserInfo getE2EELeaderUser(ConfInstInfo confInst);

   int getLocalLiveStreamUserCount(ConfInstInfo confInst);

   boolean hasSpeechToBoUserInMeeting(ConfInstInfo confInst);

   boolean hasSupportControlAICompanionHostCoHost(ConfInstInfo confInst);

   boolean hasCoHostUserInMeeting(ConfInstInfo confInst);

   boolean hasSupportEnableSummaryAdmin(ConfInstInfo confInst);

   boolean hasSupportStartQueryHostCoHost(ConfInstInfo confInst);

   boolean hasSupportStartSummaryHostCohost(ConfInstInfo confInst);

   UserInfo getLeftUserByConfUserID(ConfInstInfo confInst, String userId);

   List<UserInfo> getNoAudioClientUsers(ConfInstInfo confInst, boolean audible);

   boolean hasNoAudioClientUser(ConfInstInfo confInst, boolean audible);

   UserInfo getUserByUniqueJoinIndex(ConfInstInfo confInst, long userIndex);

   int getSilentModeUserCount(ConfInstInfo confInst);

   List<UserInfo> getPureCallInUsers(ConfInstInfo confInst, boolean audible);

   boolean isUserinviteByMe(ConfInstInfo confInst, long userId);

   boolean hasHostCoHostUserInMeeting(ConfInstInfo confInst, boolean audible);

   /**
    * Also takes an int index, like getUserAt, but is a separate lookup.
    */
   UserInfo getUserByBeFilteredByEnterNewBOAt(ConfInstInfo confInst, int index);

   int getUserCountForAutoWR(ConfInstInfo confInst);

   UserInfo getUserByConfUserID(ConfInstInfo confInst, String userId);

   /**
    * Takes an int array of constraints; how they combine into the count is left to the
    * implementation.
    */
   int getUserCountWithUserConstraint(ConfInstInfo confInst, int[] userConstraints);

   boolean hasPureCallInUser(ConfInstInfo confInst, boolean audible);
}
