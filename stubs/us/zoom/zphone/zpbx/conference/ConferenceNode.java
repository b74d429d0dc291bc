// Stand-in for the native phone engine's conference node: the participant list the engine keeps for
// a call that became a conference (SipCall.getConferenceNode). Here it holds the list it is made
// with.
package us.zoom.zphone.zpbx.conference;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

public class ConferenceNode {
    private final List<PhoneProtos.ConferenceParticipantProto> participants = new ArrayList<>();

    public ConferenceNode(List<PhoneProtos.ConferenceParticipantProto> participants) {
        if (participants != null) {
            this.participants.addAll(participants);
        }
    }

    /** The conference's participants, in the engine's order. */
    public List<PhoneProtos.ConferenceParticipantProto> getParticipantList() {
        return new ArrayList<>(participants);
    }
}
