/*
 * Immutable value pairing a user-agent string with a list of dates, with equality, hashing and a
 * readable text form over both fields.
 */
package unnamed;

import java.util.ArrayList;

public final class HeartBeatResult {
    public final String userAgent;
    public final ArrayList usedDates;

    public HeartBeatResult(String userAgent, ArrayList usedDates) {
        // NullChecks.fail runs first, and if it returns, throw null raises a NullPointerException.
        // usedDates is stored as given.
        if (userAgent == null) {
            NullChecks.fail("Null userAgent");
            throw null;
        }
        this.userAgent = userAgent;
        this.usedDates = usedDates;
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof HeartBeatResult) {
            HeartBeatResult heartBeatResult = (HeartBeatResult) other;
            if (this.userAgent.equals(heartBeatResult.userAgent) && this.usedDates.equals(heartBeatResult.usedDates)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Mixes the two field hashes with the multiplier 1000003, so objects that are equal under
        // equals hash alike.
        return ((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode();
    }

    public final String toString() {
        return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
    }
}
