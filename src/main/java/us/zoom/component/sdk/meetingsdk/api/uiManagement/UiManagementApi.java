/*
 * Declares queries and toggles for meeting UI and its users: user lists and counts, per-user
 * selected, pinned and active checks, and setters for panel, toolbar and UI enablement. Most
 * methods take a ConfInstInfo, but getAllUsers, getMyself, getActiveUsers, isReady and isSameUser
 * take none, and each setter reports its outcome as a boolean.
 */
package us.zoom.component.sdk.meetingsdk.api.uiManagement;

import android.graphics.Bitmap;

import java.util.List;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;

public interface UiManagementApi {
   List<UserInfo> getAllUsers();

   UserInfo getMyself();

   List<UserInfo> getActiveUsers();

   boolean isUiVisible(ConfInstInfo confInst);

   List<UserInfo> getUserList(ConfInstInfo confInst, boolean filter);

   boolean isUiEnabled(ConfInstInfo confInst);

   int getUserCount(ConfInstInfo confInst);

   boolean isSameUser(long userId, long otherUserId);

   boolean isUserSelected(ConfInstInfo confInst, long userId);

   boolean isUserPinned(ConfInstInfo confInst, long userId);

   boolean isUserActive(ConfInstInfo confInst, long userId);

   boolean setPanelVisible(ConfInstInfo confInst, boolean visible);

   boolean setToolbarVisible(ConfInstInfo confInst, boolean visible);

   boolean setUiEnabled(ConfInstInfo confInst, boolean enabled);

   boolean isReady();

   /**
    * The three flags carry no meaning beyond their position, so callers must pass them in the
    * order the implementation reads them.
    */
   int resolveLayoutType(boolean first, boolean second, boolean third);

   long[] getUserIds(ConfInstInfo confInst);

   List<UserInfo> getVisibleUsers(ConfInstInfo confInst);

   int getStatus(String key);

   int getType(String key);

   boolean saveBitmap(String path, Bitmap bitmap);

   boolean setBooleanValue(String key, boolean value);

   /** The emoji type the engine knows the named emoji by. */
   int getResId(String emojiName);

   /** The skin tone the engine knows the named emoji by. */
   int getDrawableId(String emojiName);
}
