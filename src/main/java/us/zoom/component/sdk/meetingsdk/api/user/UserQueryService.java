package us.zoom.component.sdk.meetingsdk.api.user;

import java.util.List;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

/**
 * User lookups and counts for one conference instance. The lookups differ in which key they
 * accept.
 */
public interface UserQueryService {
   boolean isFlagSet(ConfInstInfo confInst, boolean flag);

   int getUserCount(ConfInstInfo confInst);

   boolean isOtherFlagSet(ConfInstInfo confInst, boolean flag);

   List<UserInfo> getUserList(ConfInstInfo confInst, boolean flag);

   boolean isFlagInverse(ConfInstInfo confInst, boolean flag);

   int getUserTotal(ConfInstInfo confInst);

   /**
    * Counts against an int array of types, where getUserTotal takes no filter.
    */
   int getUserTotalEx(ConfInstInfo confInst, int[] types);

   /**
    * Index is an int here but a long in getUserByIndex.
    */
   UserInfo getUserAt(ConfInstInfo confInst, int index);

   List<UserInfo> getUserListEx(ConfInstInfo confInst, boolean flag);

   /**
    * nodeId is an int here; getUserByNode takes a long node id.
    */
   UserInfo getUserByNodeId(ConfInstInfo confInst, int nodeId);

   UserInfo getUserById(ConfInstInfo confInst, long id);

   UserInfo getUserByIndex(ConfInstInfo confInst, long index);

   UserInfo getUserBySession(ConfInstInfo confInst, long sessionId);

   UserInfo getUserByUserId(ConfInstInfo confInst, long userId);

   int getLocalUserIndex(ConfInstInfo confInst);

   UserInfo getUserByNode(ConfInstInfo confInst, long nodeId);

   UserInfo getUserByGuid(ConfInstInfo confInst, String guid);

   UserInfo getUserByName(ConfInstInfo confInst, String name);

   List<UserInfo> getViewUserList2(ConfInstInfo confInst);

   List<UserInfo> getAllUsers(ConfInstInfo confInst);

   int getOnlineCount(ConfInstInfo confInst);

   int getRaiseHandCount(ConfInstInfo confInst);

   int getOfflineCount(ConfInstInfo confInst);

   UserInfo getMyself(ConfInstInfo confInst);

   UserInfo getActiveSpeaker(ConfInstInfo confInst);

   UserInfo getHostUser(ConfInstInfo confInst);

   UserInfo getFirstUser(ConfInstInfo confInst);

   boolean isHostPresent(ConfInstInfo confInst);

   boolean hasCoHost(ConfInstInfo confInst);

   boolean hasVideo(ConfInstInfo confInst);

   boolean hasAudio(ConfInstInfo confInst);

   boolean hasShare(ConfInstInfo confInst);

   boolean isRecording(ConfInstInfo confInst);

   UserInfo getCurrentUser(ConfInstInfo confInst);

   UserInfo getUserByFlags(ConfInstInfo confInst, boolean first, boolean second);

   UserInfo getUserByIdentity(ConfInstInfo confInst, String identity);

   boolean isUserInMeeting(ConfInstInfo confInst, long userId);

   UserInfo getUserByKey(ConfInstInfo confInst, String key);
}
