/*
 * Orders video users and keeps pinned and dragged lists per conference instance, with checks
 * against pin limits.
 */
package us.zoom.component.sdk.meetingsdk.api.universalui;

import java.util.List;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;

public interface UserListManager {

   /**
    * Accepts a list of any UserInfo subtype but returns List<UserInfo>; the two flags and the type
    * are positional.
    */
   List<UserInfo> getOrderedVideoUserList(ConfInstInfo confInstInfo, boolean flag, boolean extraFlag, int type, List<? extends UserInfo> userList);

   boolean setPinnedList(ConfInstInfo confInstInfo, List<? extends UserInfo> userList);

   boolean isParticipantReachMultiPinLimit(ConfInstInfo confInstInfo);

   void clearDraggedList(ConfInstInfo confInstInfo);

   void clearPinnedList(ConfInstInfo confInstInfo);

   boolean isDraggedListSet(ConfInstInfo confInstInfo);

   boolean setDraggedList(ConfInstInfo confInstInfo, List<? extends UserInfo> userList);

   boolean isParticipantReachPinLimit(ConfInstInfo confInstInfo);
}
