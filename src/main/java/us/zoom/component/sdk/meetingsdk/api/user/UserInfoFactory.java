/*
 * Builds UserInfo objects, either from type, value, flags and timestamp or from a conference
 * instance, and hands out the query service and property accessor that read users. The two static
 * helpers emulate default arguments: each tests one mask value, substitutes zero for the marked
 * argument, then calls the instance method, and a non-null marker makes them throw instead.
 */
package us.zoom.component.sdk.meetingsdk.api.user;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public interface UserInfoFactory {
   /**
    * Both the interface and UserInfoDefaults define a zero default timestamp; the three-argument
    * newUserInfo uses the interface's constant.
    */
   public static final UserInfoFactory.UserInfoDefaults DEFAULTS = UserInfoFactory.UserInfoDefaults.INSTANCE;
   public static final long DEFAULT_TIMESTAMP = 0L;

   UserInfo newUserInfo(int type, int value, long flags, long timestamp);

   /** The user at the default timestamp. */
   default UserInfo newUserInfo(int type, int value, long flags) {
      return newUserInfo(type, value, flags, DEFAULT_TIMESTAMP);
   }

   UserQueryService getUserQueryService();

   boolean isValidUser(ConfInstInfo confInst, long userId, long otherId);

   boolean isSameUser(UserInfo user, UserInfo otherUser);

   UserInfo newUserInfoInConf(ConfInstInfo confInst, long timestamp, long flags);

   UserPropertyAccessor getUserPropertyAccessor();

   // Fills in a zero timestamp when bit 8 of bitmask is set
   static UserInfo newUserInfoDefault(UserInfoFactory factory, int type, int value, long flags, long timestamp, int bitmask, Object marker) {
      // A non-null marker throws UnsupportedOperationException; the factory is not called.
      if (marker == null) {
         // bitmask 8 or 12 gives 0, the same timestamp the three-argument overload passes, while
         // bitmask 4 keeps the caller's timestamp.
         long actualTimestamp = (bitmask & 8) != 0 ? 0L : timestamp;
         return factory.newUserInfo(type, value, flags, actualTimestamp);
      } else {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newUserInfo");
      }
   }

   // Fills in zero flags when bit 4 of bitmask is set
   static UserInfo newUserInfoInConfDefault(UserInfoFactory factory, ConfInstInfo confInst, long timestamp, long flags, int bitmask, Object marker) {
      if (marker == null) {
         // bitmask 4 or 6 forces flags to 0; bitmask 8 forwards the given flags.
         long actualFlags = (bitmask & 4) != 0 ? 0L : flags;
         return factory.newUserInfoInConf(confInst, timestamp, actualFlags);
      } else {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newUserInfo");
      }
   }

   public static final class UserInfoDefaults {
      public static final long DEFAULT_TIMESTAMP = 0L;
      static final UserInfoFactory.UserInfoDefaults INSTANCE = new UserInfoFactory.UserInfoDefaults();

      /**
       * The private constructor leaves INSTANCE as the only instance, which callers reach through
       * DEFAULTS.
       */
      private UserInfoDefaults() {
      }
   }
}
