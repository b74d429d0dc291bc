/*
 * Turns an AI call-summary proto into a status code and a list of call records for the peers that
 * have summaries enabled. A status of 2 means finished, and a summary counts as present once it is
 * finished or lists any peer.
 */
package us.zoom.zphone.zpbx;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CallSummaryInfo {
    public static final int MAX_PEERS = 8;

    private final List<NosCallRecord> peers;
    private final int status;

    public CallSummaryInfo(PhoneProtos.PBXAICallSummaryInfoProto summaryInfoProto) {
        this.peers = new ArrayList<>();
        this.status = summaryInfoProto.getStatus();
        // Without the peers message the list stays empty, so hasPeers returns false.
        if (summaryInfoProto.hasPeersEnabledSummary()) {
            Iterator<PhoneProtos.CmmSIPEntityProto> iterator = summaryInfoProto.getPeersEnabledSummary().getListList().iterator();
            while (iterator.hasNext()) {
                PhoneProtos.CmmSIPEntityProto entityProto = iterator.next();
                NosCallRecord nosCallRecord = new NosCallRecord(entityProto);
                String displayName = nosCallRecord.getDisplayName();
                // Fall back to the entity's name when no display name is set.
                if (displayName == null || displayName.length() == 0) {
                    nosCallRecord.setDisplayName(entityProto.getName());
                }
                // Peers keep the proto's order.
                this.peers.add(nosCallRecord);
            }
        }
    }

    public final List<NosCallRecord> getPeers() {
        return this.peers;
    }

    public final int getStatus() {
        return this.status;
    }

    public final boolean hasPeers() {
        return !this.peers.isEmpty();
    }

    public final boolean hasSummary() {
        // True for a finished summary with no peers, and also for an unfinished one with at least
        // one peer.
        return isFinished() || hasPeers();
    }

    public final boolean isFinished() {
        return this.status == 2;
    }
}
