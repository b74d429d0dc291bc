/*
 * Works on conference users by UuiConfUserKeyProto: reads their action data, checks whether an int
 * action applies to one, and performs it with a common parameter proto.
 */
package us.zoom.component.sdk.meetingsdk.api.universalui;

import com.belrozo.videobox.confapp.ConfAppProtos;

public interface UuiConfUserActionHandler {

    ConfAppProtos.UuiConfUserActionDataProto getUserActionData(ConfAppProtos.UuiConfUserKeyProto userKey);

    boolean hasActionOnUser(ConfAppProtos.UuiConfUserKeyProto userKey, int action);

    boolean doActionOnUser(ConfAppProtos.UuiConfUserKeyProto userKey, int action, ConfAppProtos.UuiCommonParamProto commonParam);
}
