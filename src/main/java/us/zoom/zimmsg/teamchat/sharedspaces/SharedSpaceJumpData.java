/*
 * Immutable pair of a shared space id and name, with value equality over both fields. getId and
 * getDisplayName return the same fields as getSharedSpaceId and getSharedSpaceName. copy$default
 * fills any unselected copy arguments from a source instance before delegating to copy.
 */
package us.zoom.zimmsg.teamchat.sharedspaces;

import kotlin.jvm.internal.Intrinsics;

public final class SharedSpaceJumpData {
   public static final int STABILITY = 0;
   private final String sharedSpaceId;
   private final String sharedSpaceName;

   public SharedSpaceJumpData(String sharedSpaceId, String sharedSpaceName) {
      this.sharedSpaceId = sharedSpaceId;
      this.sharedSpaceName = sharedSpaceName;
   }

   public final String getId() {
      return this.sharedSpaceId;
   }

   public final String getSharedSpaceId() {
      return this.sharedSpaceId;
   }

   public final String getSharedSpaceName() {
      return this.sharedSpaceName;
   }

   public final String getDisplayName() {
      return this.sharedSpaceName;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SharedSpaceJumpData)) {
         return false;
      } else {
         SharedSpaceJumpData data = (SharedSpaceJumpData) other;
         // Compares id first, then name; areEqual treats two nulls as equal.
         if (!Intrinsics.areEqual(this.sharedSpaceId, data.sharedSpaceId)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.sharedSpaceName, data.sharedSpaceName);
         }
      }
   }

   @Override
   public int hashCode() {
      // Multiplies the id hash by 31 and adds the name hash. Both fields are dereferenced here, so
      // both must be non-null.
      return this.sharedSpaceId.hashCode() * 31 + this.sharedSpaceName.hashCode();
   }

   @Override
   public String toString() {
      return "SharedSpaceJumpData(sharedSpaceId=" + this.sharedSpaceId + ", sharedSpaceName=" + this.sharedSpaceName + ")";
   }

   public final SharedSpaceJumpData copy(String sharedSpaceId, String sharedSpaceName) {
      return new SharedSpaceJumpData(sharedSpaceId, sharedSpaceName);
   }

   // Bits in mask select which fields are taken from the source instance
   public static SharedSpaceJumpData copy$default(SharedSpaceJumpData source, String sharedSpaceId, String sharedSpaceName, int mask, Object unused) {
      // Example: mask 1 keeps the source id and takes the given name, mask 3 reproduces the
      // source, and mask 0 uses both arguments as given.
      if ((mask & 1) != 0) {
         sharedSpaceId = source.sharedSpaceId;
      }

      if ((mask & 2) != 0) {
         sharedSpaceName = source.sharedSpaceName;
      }

      return source.copy(sharedSpaceId, sharedSpaceName);
   }
}
