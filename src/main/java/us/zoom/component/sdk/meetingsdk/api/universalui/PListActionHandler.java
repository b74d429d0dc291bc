/*
 * Serves list nodes keyed by UuiPListNodeKeyProto: per-node display and action data, a user tree
 * under a parent node id, bar action data, and checks on whether an action id is enabled, visible
 * or present on a user. Actions run through doActionOnUser and doBarAction, and
 * confirmActionOnUser and confirmActionOnBar are separate confirm calls. The three static helpers
 * stand in for default arguments: each tests one value in a mask, swaps in a default for the
 * marked argument, then calls the matching instance method. Each of them throws instead when its
 * final Object argument is non-null.
 */
package us.zoom.component.sdk.meetingsdk.api.universalui;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public interface PListActionHandler {

   ConfAppProtos.UuiPListUserDisplayDataProto getUserDisplayData(ConfAppProtos.UuiPListNodeKeyProto key);

   boolean isActionEnabled(int actionId);

   // Fills in the default for the last argument when bit 8 of defaultMask is set
   static boolean doActionOnUserDefault(PListActionHandler handler, ConfAppProtos.UuiPListNodeKeyProto key, int actionId, ConfAppProtos.UuiCommonParamProto param, boolean visibility, int defaultMask, Object unused) {
      // A non-null trailing argument throws UnsupportedOperationException without calling the
      // handler.
      if (unused == null) {
         // Only the 8 value is tested, so defaultMask 8 or 12 passes false whatever visibility was
         // given, while defaultMask 4 leaves the caller's visibility in place.
         boolean defaultVisibility = (defaultMask & 8) != 0 ? false : visibility;
         return handler.doActionOnUser(key, actionId, param, defaultVisibility);
      } else {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: doActionOnUser");
      }
   }

   // Fills in a null param when bit 4 of defaultMask is set
   static boolean confirmActionOnBarDefault(PListActionHandler handler, ConfInstInfo confInst, int flags, ConfAppProtos.UuiCommonParamProto param, int defaultMask, Object unused) {
      if (unused == null) {
         // defaultMask 4 or 12 sends null even when a param was supplied; defaultMask 8 forwards
         // the given param unchanged.
         ConfAppProtos.UuiCommonParamProto defaultParam = (defaultMask & 4) != 0 ? null : param;
         return handler.confirmActionOnBar(confInst, flags, defaultParam);
      } else {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: confirmActionOnBar");
      }
   }

   // Fills in a null param when bit 4 of defaultMask is set
   static boolean confirmActionOnUserDefault(PListActionHandler handler, ConfAppProtos.UuiPListNodeKeyProto key, int actionId, ConfAppProtos.UuiCommonParamProto param, int defaultMask, Object unused) {
      if (unused == null) {
         // As with the bar variant, defaultMask 4 forces a null param, and any mask without the 4
         // value keeps the caller's param.
         ConfAppProtos.UuiCommonParamProto defaultParam = (defaultMask & 4) != 0 ? null : param;
         return handler.confirmActionOnUser(key, actionId, defaultParam);
      } else {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: confirmActionOnUser");
      }
   }

   boolean confirmActionOnUser(ConfAppProtos.UuiPListNodeKeyProto key, int actionId, ConfAppProtos.UuiCommonParamProto param);

   boolean doActionOnUser(ConfAppProtos.UuiPListNodeKeyProto key, int actionId, ConfAppProtos.UuiCommonParamProto param, boolean visibility);

   boolean confirmActionOnBar(ConfInstInfo confInst, int flags, ConfAppProtos.UuiCommonParamProto param);

   ConfAppProtos.UuiPListUserActionDataProto getUserActionData(ConfAppProtos.UuiPListNodeKeyProto key);

   boolean isActionVisible(int actionId);

   ConfAppProtos.UuiPListBarActionDataProto getBarActionData(ConfInstInfo confInstInfo);

   /**
    * The parent node id is a string, unlike the proto node keys the other node methods take.
    */
   ConfAppProtos.UuiPListNodeProto getUserTree(ConfInstInfo confInstInfo, String parentNodeId);

   boolean hasActionOnUser(ConfAppProtos.UuiPListNodeKeyProto nodeKey, int action);

   boolean doBarAction(ConfInstInfo confInstInfo, int action);
}
