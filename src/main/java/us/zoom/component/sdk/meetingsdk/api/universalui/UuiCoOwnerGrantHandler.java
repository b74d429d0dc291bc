/*
 * Stores and reads grant data keyed by an int type together with a conference user key: set, get,
 * clear, and isGranted as a boolean check for the same pair.
 */
package us.zoom.component.sdk.meetingsdk.api.universalui;

import com.belrozo.videobox.confapp.ConfAppProtos;

public interface UuiCoOwnerGrantHandler {
   boolean isGranted(int type, ConfAppProtos.UuiConfUserKeyProto userKey);

   ConfAppProtos.UuiGrantCoOwnerDataProto getGrantData(int type, ConfAppProtos.UuiConfUserKeyProto userKey);

   void setGrantData(int type, ConfAppProtos.UuiConfUserKeyProto userKey, ConfAppProtos.UuiGrantCoOwnerDataProto grantData);

   void clearGrant(int type, ConfAppProtos.UuiConfUserKeyProto userKey);
}
