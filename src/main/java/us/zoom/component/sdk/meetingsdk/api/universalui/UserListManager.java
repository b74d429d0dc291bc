package us.zoom.component.sdk.meetingsdk.api.universalui;

import java.util.List;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;

/**
 * Operations on the user list of one conference instance.
 */
public interface UserListManager {
   /**
    * Accepts a list of any UserInfo subtype but always returns a List of UserInfo.
    */
   List<UserInfo> filterUserList(ConfInstInfo confInst, boolean first, boolean second, int mode, List<? extends UserInfo> users);

   boolean containsUsers(ConfInstInfo confInst, List<? extends UserInfo> users);

   boolean isUserListReady(ConfInstInfo confInst);

   void clearUserList(ConfInstInfo confInst);

   boolean removeUsers(ConfInstInfo confInst, List<? extends UserInfo> users);

   boolean isUserListLocked(ConfInstInfo confInst);

   void refreshUserList(ConfInstInfo confInst);

   boolean isUserListEmpty(ConfInstInfo confInst);
}
