package us.zoom.component.sdk.meetingsdk.api.universalui;

import com.belrozo.videobox.confapp.ConfAppProtos;

/**
 * Per-user actions keyed by a user key proto and an int action id.
 */
public interface UuiConfUserActionHandler {
   boolean canPerformAction(ConfAppProtos.UuiConfUserKeyProto userKey, int actionId);

   boolean performAction(ConfAppProtos.UuiConfUserKeyProto userKey, int actionId, ConfAppProtos.UuiCommonParamProto param);

   ConfAppProtos.UuiConfUserActionDataProto getActionData(ConfAppProtos.UuiConfUserKeyProto userKey);
}
