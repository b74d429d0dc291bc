// Stand-in for the native phone engine's summary of who a call's feature is on for (the call-enabled
// summary the engine keeps per call): whether it is on for the user and for which other participants.
package us.zoom.zphone.server;

import java.util.ArrayList;
import java.util.List;

public final class CallEnabledSummary {
    private final boolean myselfEnabled;
    private final List<Participant> otherParticipants;

    public CallEnabledSummary(boolean myselfEnabled, List<Participant> otherParticipants) {
        this.myselfEnabled = myselfEnabled;
        this.otherParticipants = otherParticipants == null ? new ArrayList<>() : new ArrayList<>(otherParticipants);
    }

    public boolean isMyselfEnabled() {
        return myselfEnabled;
    }

    public boolean isOthersEnabled() {
        return !otherParticipants.isEmpty();
    }

    public List<Participant> getOtherParticipants() {
        return otherParticipants;
    }

    /** Another participant the feature is on for. */
    public static final class Participant {
        private final String displayName;
        private final String phoneNumber;

        public Participant(String displayName, String phoneNumber) {
            this.displayName = displayName;
            this.phoneNumber = phoneNumber;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }
    }
}
