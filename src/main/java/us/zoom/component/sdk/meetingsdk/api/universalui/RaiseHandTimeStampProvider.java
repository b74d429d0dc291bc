/*
 * For a user id in a conference instance, gives that user's rank as an int and the minimum
 * raise-hand timestamp record in the user's group as a proto.
 */
package us.zoom.component.sdk.meetingsdk.api.universalui;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public interface RaiseHandTimeStampProvider {

   int getRaiseHandRankById(ConfInstInfo confInstInfo, long userId);

   ConfAppProtos.RaiseHandTimeStampInfoProto getMinRaiseHandTimeStampInGroup(ConfInstInfo confInstInfo, long userId);
}
